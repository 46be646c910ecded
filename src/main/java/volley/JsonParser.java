/*
 * Turns a reply of the form {"res":..,"message":..,"data":..} into a Response and leaves
 * subclasses to parse a {"result": data} wrapper.
 */
package volley;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class JsonParser<T> {
     public Response parser(String json)throws Exception {
          JSONObject object = new JSONObject(json);
          // getInt throws when "res" is absent, so such a reply fails the whole parse.
          int returncode = object.getInt("res");
          String message = null;
          if(object.has("message")){
               message = object.getString("message");
          }
          if(TextUtils.isEmpty(message)){
               message = "网络异常";
          }
          String resultJson = "\"no message\"";
          if(object.has("data")){
               resultJson = object.getString("data");
          }
          // the login reply carries a bare string, so it is quoted
          if("登陆成功".equals(message)){
               resultJson = "{\"result\":\"" + resultJson + "\"}";
          }else{
               // Example: data {"id":3} becomes {"result":{"id":3}}; with no data it becomes
               // {"result":"no message"}.
               resultJson = "{\"result\":" + resultJson + "}";
          }
          T result = parseResult(returncode, resultJson);
          // A subclass result equal to the bare placeholder string is replaced with "{}".
          if ("no message".equals(result)) {
               result = (T) "{}";
          }
          return new Response(result,message,returncode);
     }

     protected abstract T parseResult(int returncode, String resultJson) throws Exception;
}
