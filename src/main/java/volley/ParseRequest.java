package volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley request whose body goes through the given JsonParser; every parsed reply is delivered, whatever its res.
 */
public class ParseRequest extends Request<Response> {
    private final Class<? extends JsonParser> zclass;
    private final com.android.volley.Response.Listener<Response> listener;

    public ParseRequest(int method, String url, Class<? extends JsonParser> zclass,
                        com.android.volley.Response.Listener<Response> listener,
                        com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.zclass = zclass;
        this.listener = listener;
    }

    @Override
    protected com.android.volley.Response<Response> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Response result = zclass.newInstance().parser(body);
            return com.android.volley.Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return com.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Response response) {
        listener.onResponse(response);
    }
}
