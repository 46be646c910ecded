/*
 * Unwraps a callback-wrapped reply by keeping the text between the first "(" and the final
 * character; parseResult passes text through unchanged.
 */
package volley.resultparse;

import volley.JsonParser;
import volley.Response;

/**
 * qq字符串解析类
 *
 */
public class QQParse extends JsonParser<String> {
	@Override
	protected String parseResult(int returncode, String resultJson)
			throws Exception {
		return resultJson;
	}

	@Override
	public Response parser(String json) throws Exception {
		// E.g. "cb({...})" becomes "{...}"; with no "(" only the last character is dropped.
		String myJson = json.substring(json.indexOf("(") + 1, json.length() - 1);
		String message = "登录失败";
		int code = 0;
		return new Response(myJson, message, code);
	}
}
