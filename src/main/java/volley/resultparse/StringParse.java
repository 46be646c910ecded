/*
 * Parses the reply as a JSON object and returns its "result" string field.
 */
package volley.resultparse;

import org.json.JSONObject;

import volley.JsonParser;

/**
 * 字符串解析类
 *
 */
public class StringParse extends JsonParser<String> {
	@Override
	protected String parseResult(int returncode, String resultJson)
			throws Exception {
		return new JSONObject(resultJson).getString("result");
	}
}
