/*
 * Checks for an app update on start. onCreate sends one GET, and onSucceed reparses the reply's
 * "version" object into a CheckUpdate with fastjson. It then posts the CheckUpdate on the default
 * EventBus, where any subscriber registered for that type receives it. The service stops itself
 * after any success callback and after a request error.
 */
package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import been.CheckUpdate;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.HttpRequest;
import volley.RequestError;
import volley.Response;
import volley.resultparse.StringParse;

public class CheckUpdateService extends Service {

    /**
     * 检查更新
     */

    private HttpRequest httpRequest;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is started and ends itself with stopSelf.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHttpRequest();
        httpRequest.doGetRequest(getClass().getSimpleName(), 100, "http://api.example/app-api/rest/v1/appUpdate/detail/0", StringParse.class);
    }

    private void onSucceed(int requestCode, Response response, Object... objs) {
        if (requestCode == 100) {
            if (response.getRes() == 0) {
                String jstr = (String) response.getData();
                try {
                    JSONObject json = new JSONObject(jstr);
                    // getJSONObject throws JSONException when "version" is absent or not an
                    // object; that case is only printed, no event is posted, and the service still
                    // stops below.
                    jstr = json.getJSONObject("version").toString();
                    CheckUpdate checkUpdate = com.alibaba.fastjson.JSONObject.parseObject(jstr, CheckUpdate.class);
                    EventBus.getDefault().post(checkUpdate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sits outside the checks, so any success callback, including a non-zero res or another
        // request code, ends the service.
        stopSelf();
    }

    private void initHttpRequest() {
        if (httpRequest == null) {
            httpRequest = new HttpRequest(this, new HttpRequest.RequestListener() {
                @Override
                public void onRequestSucceed(int requestCode, Response response, Object... objects) {
                    onSucceed(requestCode, response, objects);
                }

                @Override
                public void onRequestError(int requestCode, RequestError requestError, Object... objects) {
                    switch (requestError) {
                        case JSON_ERROR:
                            Log.e(CheckUpdateService.class.getSimpleName(), "网络错误");
                            break;
                        case NETWORK_ERROR:
                            Log.e(CheckUpdateService.class.getSimpleName(), "网络错误");
                            break;
                    }
                    // An error also ends the service, and no event is posted.
                    stopSelf();
                }
            });
        }
    }
}
