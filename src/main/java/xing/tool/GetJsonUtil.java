/*
 * Sends POST requests through SyncHttp to a fixed REST base URL and logs the responses via L.
 * postNormal wraps a single value as the parameter "para" and reduces the JSON reply to a boolean.
 * The postNormalForString overloads append a path to the base URL and return the raw body, or null
 * when any exception is thrown.
 */
package xing.tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：
 * 公共的封装获得json类
 */

public class GetJsonUtil {

    public static boolean postNormal(String para) {
        String url = "http://data.example/api/rest/v1/";
        List<Parameter> params = new ArrayList<Parameter>();

        Parameter p = new Parameter();
        p.setName("para");
        p.setValue(para);
        params.add(p);
        boolean b = false;
        SyncHttp syncHttp = new SyncHttp();
        try {
            String retStr = syncHttp.httpPost(url, params);
            JSONObject jsonObject = new JSONObject(retStr);
            L.e("Dev", retStr);
            // getInt throws if "ret" is missing or not numeric, and the catch turns that into
            // false. Only a ret of 0 counts as success.
            int retCode = jsonObject.getInt("ret");
            if (retCode == 0) {
                if (jsonObject.has("data")) {
                }
                L.e("Dev", "Lin OK true!");
                b = true;
            } else {
                L.e("Dev", "Lin OK false!");

            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("Dev", "Lin OK false!");
        }
        return b;
    }

    /**
     * static synchronized locks GetJsonUtil.class, so calls to this overload run one at a time.
     * The three-argument overload below is not synchronized.
     */
    public synchronized static String postNormalForString(String url, List<Parameter> params) {
        String url1 = "http://data.example/api/rest/v1/" + url;
        SyncHttp syncHttp = new SyncHttp();

        try {
            String retStr = syncHttp.httpPost(url1, params);

            L.e("Dev", retStr);

            return retStr;


        } catch (Exception e) {
            e.printStackTrace();
            L.e("Dev", "Lin OK false!");
        }
        return null;
    }

    public static String postNormalForString(String url, List<Parameter> urlparams, List<Parameter> params) {
        String url1 = "http://data.example/api/rest/v1/" + url;
        SyncHttp syncHttp = new SyncHttp();

        try {
            String retStr = syncHttp.httpPost(url1, urlparams, params);

            L.e("Dev", retStr);

            return retStr;


        } catch (Exception e) {
            e.printStackTrace();
            L.e("Dev", "login OK false!");
        }
        return null;
    }


}
