/*
 * Sends blocking HTTP GET and POST requests through Apache HttpClient and returns the reply as a
 * string. Each call builds its own DefaultHttpClient with a 3000 ms connect timeout and a 5000 ms
 * read timeout. The GET and the two-argument POST shut that client's connection manager down in a
 * finally block. A 200 status yields the body text, and any other status yields a Chinese label
 * followed by the numeric code, so the caller gets a string instead of an exception. Parameter
 * lists become form pairs through buildNameValuePair.
 */
package xing.tool;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SyncHttp {

	// 用于Get请求，返回字符串
	public String httpGet(String url, String param) throws Exception {

		if (param != null && !param.equals("")) {
			url = url + "?" + param;
		}

		// Both values are milliseconds: the connect timeout covers opening the connection, and the
		// socket timeout covers each wait for data.
		int timeoutConnection = 3000;
		int timeoutSocket = 5000;

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		HttpGet httpGet = new HttpGet(url);

		HttpResponse httpResponse;

		try {
			httpResponse = httpClient.execute(httpGet);
			int httpCode = httpResponse.getStatusLine().getStatusCode();
			String sRetMsg = "";
			if (httpCode == HttpStatus.SC_OK) {
				sRetMsg = EntityUtils.toString(httpResponse.getEntity());
			} else {
				sRetMsg = "返回码：" + httpCode;
			}

			return sRetMsg;
		} catch (Exception e) {
			// Any failure, a timeout included, is rethrown as a plain Exception with the original
			// as its cause.
			throw new Exception(e);
		} finally {
			// Runs after both success and failure, releasing the connections of the client built
			// for this one call.
			httpClient.getConnectionManager().shutdown();
		}
	}

	// 用于Post请求，返回字符串
	public String httpPost(String url, List<Parameter> params) throws Exception {

		int timeoutConnection = 3000;
		int timeoutSocket = 5000;

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		try {
		HttpPost httpPost = new HttpPost(url);
		
		//设置参数
		if (params.size() >= 0) {
			// The body is sent as a UTF-8 form encoding, so a pair with name "a" and value "b c"
			// goes out as "a=b+c".
			httpPost.setEntity(new UrlEncodedFormEntity(
					buildNameValuePair(params), HTTP.UTF_8));
		}

		HttpResponse httpResponse = httpClient.execute(httpPost);
		int httpCode = httpResponse.getStatusLine().getStatusCode();
		String sRetMsg = "";
		if (httpCode == HttpStatus.SC_OK) {
			sRetMsg = EntityUtils.toString(httpResponse.getEntity());
		} else {
			sRetMsg = "返回码：" + httpCode;
		}
		return sRetMsg;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Sends urlparam in the query string and params in the form body of the same POST.
	 */
	public String httpPost(String url,List<Parameter> urlparam,List<Parameter> params)throws Exception{
		//解析参数
		if (urlparam.size() > 0) {
			L.e("WangXing", url+"?"+urlparam.get(0).getName()+"="+ urlparam.get(0).getValue());
		}
		String vals = urlparam.size()>0?url+"?":url;
		for(Parameter param : urlparam){
			// Only values are encoded, using the single-argument URLEncoder.encode with the
			// platform default charset, and names are appended raw.
			vals = vals+param.getName()+"="+URLEncoder.encode(param.getValue())+"&";
		}
		
		int timeoutConnection = 3000;
		int timeoutSocket = 5000;

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		HttpPost httpPost = new HttpPost(vals);
		// States the form encoding and UTF-8 charset in the header as well as through the entity.
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		//设置参数
		if (params.size() >= 0) {
			httpPost.setEntity(new UrlEncodedFormEntity(
					buildNameValuePair(params), HTTP.UTF_8));
		}

		HttpResponse httpResponse = httpClient.execute(httpPost);
		int httpCode = httpResponse.getStatusLine().getStatusCode();
		String sRetMsg = "";
		if (httpCode == HttpStatus.SC_OK) {
			sRetMsg = EntityUtils.toString(httpResponse.getEntity());
		} else {
			sRetMsg = "返回码：" + httpCode;
		}
		return sRetMsg;
	}
	/**
	 * Copies each Parameter's name and value into a pair, keeping list order and any duplicate
	 * names.
	 */
	private List<BasicNameValuePair> buildNameValuePair(List<Parameter> params) {
		List<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
		for (Parameter param : params) {
			BasicNameValuePair valuePair = new BasicNameValuePair(
					param.getName(), param.getValue());
			result.add(valuePair);
		}
		return result;
	}
}
