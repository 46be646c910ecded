/*
 * Wraps Volley with one process-wide RequestQueue and a RequestListener for each instance.
 * doGetRequest and doPostRequest build a ParseRequest that parses the body with the given
 * JsonParser subclass. Each request is tagged for cancelRequest, given a retry policy and
 * enqueued. Volley's success and error callbacks become onRequestSucceed and onRequestError,
 * carrying the caller's request code and extra objects unchanged. The constructor creates the
 * queue before any request can be made.
 */
package volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpRequest {

    /**
     * Shared by every instance and created by the first constructor call; the contexts passed to
     * later constructors are not used for it.
     */
    private static RequestQueue requestQueue;
    private RequestListener requestListener;

    /**
     * Synchronized so two instances built at once cannot create two queues.
     */
    private static synchronized void initRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    public HttpRequest(Context context, RequestListener requestListener) {
        initRequestQueue(context);
        this.requestListener = requestListener;
    }

    public void doGetRequest(String tag, int requestCode, String requestUrl, Class<? extends JsonParser> zclass) {
        // An empty extras array means the listener receives no extra objects.
        doGetRequest(tag, requestCode, requestUrl, zclass, new Object[]{});
    }

    public void doGetRequest(String tag, int requestCode, String requestUrl, Class<? extends JsonParser> zclass, Object... objs) {
        ParseRequest request = new ParseRequest(Request.Method.GET, requestUrl, zclass, getSucceedListener(requestUrl, requestCode, objs), getErrorListener(requestUrl, requestCode, objs));
        request.setTag(tag);
        // 60-second initial timeout, at most two retries, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 1.0f));
        requestQueue.add(request);
    }

    public void doPostRequest(final String tag, int requestCode, String requestUrl, final Map<String, String> params, Class<? extends JsonParser> zclass) {
        doPostRequest(tag, requestCode, requestUrl, params, zclass, new Object[]{});
    }

    public void doPostRequest(final String tag, int requestCode, String requestUrl, final Map<String, String> params, Class<? extends JsonParser> zclass, Object... objs) {
        ParseRequest request = new ParseRequest(Request.Method.POST, requestUrl, zclass, getSucceedListener(requestUrl, requestCode, objs), getErrorListener(requestUrl, requestCode, objs)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> postParams;
                // For example {"a":"1","b":""} is sent as just a=1; a null map falls back to
                // Volley's default parameters.
                if (params != null) {
                    // skip entries with an empty key or value
                    Set<Map.Entry<String, String>> set = params.entrySet();
                    postParams = new HashMap<>();
                    for (Map.Entry<String, String> param : set) {
                        if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                            postParams.put(param.getKey(), param.getValue());
                        }
                    }
                } else {
                    postParams = super.getParams();
                }
                return postParams;
            }
        };
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Cancels every request carrying this tag across all instances, since the queue is shared;
     * does nothing if no instance was ever built.
     */
    public void cancelRequest(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    private com.android.volley.Response.ErrorListener getErrorListener(final String requestUrl, final int requestCode, final Object[] objs) {
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, with or without an HTTP response, is reported to the
                // listener as NETWORK_ERROR.
                if (error.networkResponse == null) {
                } else {
                    int statusCode = error.networkResponse.statusCode;
                }
                // With no listener, the error is dropped silently.
                if (requestListener != null) {
                    requestListener.onRequestError(requestCode, RequestError.NETWORK_ERROR, objs);
                }
            }
        };
        return errorListener;
    }


    private com.android.volley.Response.Listener<Response> getSucceedListener(final String requestUrl, final int requestCode, final Object... objs) {
        com.android.volley.Response.Listener<Response> successListener = new com.android.volley.Response.Listener<Response>() {
            @Override
            public void onResponse(Response rawResposne) {
                // Passes the parsed Response through with the request code and extras captured
                // when the request was built.
                requestListener.onRequestSucceed(requestCode, rawResposne, objs);
            }
        };
        return successListener;
    }


    /**
     * Callbacks arrive on the thread Volley delivers responses on, which is the main thread by
     * default.
     */
    public interface RequestListener {
        void onRequestSucceed(int requestCode, Response rsponse, Object... objects);

        void onRequestError(int requestCode, RequestError requestError, Object... objects);
    }

}
