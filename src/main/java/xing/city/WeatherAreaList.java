package xing.city;

import android.content.Context;

import com.wx.jzt.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取城市地址数据信息
 *
 */
public class  WeatherAreaList
{
	////省份 city	天气代码 weatherid	城市 areaname2	地区  areaname3
	public static ArrayList<WeatherAreaModel> GetList(Context cx)
	{
		// Each entry carries an id and up to three names; cities without a district array are
		// stored with the province name repeated.
		ArrayList<WeatherAreaModel> list = new ArrayList<WeatherAreaModel>();
		String weatherareaid="",weathername1="",weathername2="",weathername3="";
		try
		{
			// Expected shape: array.dict[] of provinces, each with a "string" name and
			// array.dict[] of cities.
			String s = cx.getResources().getString(R.string.citystr);
			
			JSONObject jobj = new JSONObject(s);// dict
			JSONObject dict = jobj.getJSONObject("array");
			JSONArray dict2 = dict.getJSONArray("dict"); // 省
			for (int i = 0; i < dict2.length(); i++)
			{
				JSONObject d2obj = dict2.getJSONObject(i); //省对象
				weathername1=d2obj.getString("string");
				JSONObject darray = d2obj.getJSONObject("array"); //省对象下一级别对象
				JSONArray dstring = darray.getJSONArray("dict"); //市部分
				
				for (int z = 0; z < dstring.length(); z++)
				{
					JSONObject d3obj = dstring.getJSONObject(z); //市对象
					// A city that has "array" contributes one entry per name in its "string"
					// array.
					if (d3obj.has("array"))
					{
						weathername2 = d3obj.getString("string");
						JSONObject d2array = d3obj.getJSONObject("array");
						JSONArray d2arraydstring = d2array.getJSONArray("string");
						for (int y = 0; y < d2arraydstring.length(); y++)
						{
							weathername3 = d2arraydstring.getString(y);
							weatherareaid="101340406";
							list.add(new WeatherAreaModel(weatherareaid,weathername3,weathername2,weathername1));
						}
					}
					else
					{
						weathername2 = d3obj.getString("string");
						weatherareaid="101340406";
						list.add(new WeatherAreaModel(weatherareaid,weathername2,weathername1,weathername1));
					}
				}
			}
		}
		catch (JSONException e)
		{
			// On malformed data, the entries parsed so far are still returned, so the list can be
			// partial or empty.
			e.printStackTrace();
		}
		return list;
	}
}
