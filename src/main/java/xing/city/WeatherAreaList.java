/*
 * Builds a flat list of area models from a nested JSON string resource. Each province entry holds
 * an "array" whose "dict" lists cities, and each city either carries its own "array" of district
 * strings or stands alone. One model is added per district, or one per city when it has no
 * districts.
 */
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
		ArrayList<WeatherAreaModel> list = new ArrayList<WeatherAreaModel>();
		String weatherareaid="",provinceName="",cityName="",districtName="";
		try
		{
			String s = cx.getResources().getString(R.string.citystr);
			
			JSONObject jobj = new JSONObject(s);// dict
			JSONObject dict = jobj.getJSONObject("array");
			JSONArray provinces = dict.getJSONArray("dict"); // 省
			for (int i = 0; i < provinces.length(); i++)
			{
				JSONObject province = provinces.getJSONObject(i); //省对象
				provinceName=province.getString("string");
				JSONObject darray = province.getJSONObject("array"); //省对象下一级别对象
				JSONArray cities = darray.getJSONArray("dict"); //市部分
				
				for (int z = 0; z < cities.length(); z++)
				{
					JSONObject city = cities.getJSONObject(z); //市对象
					// A city without an "array" yields one model, with the city name in the
					// district position and the province name passed twice.
					if (city.has("array"))
					{
						cityName = city.getString("string");
						JSONObject d2array = city.getJSONObject("array");
						JSONArray districts = d2array.getJSONArray("string");
						for (int y = 0; y < districts.length(); y++)
						{
							districtName = districts.getString(y);
							weatherareaid="101340406";
							list.add(new WeatherAreaModel(weatherareaid,districtName,cityName,provinceName));
						}
					}
					else
					{
						cityName = city.getString("string");
						weatherareaid="101340406";
						list.add(new WeatherAreaModel(weatherareaid,cityName,provinceName,provinceName));
					}
				}
			}
		}
		catch (JSONException e)
		{
			// A malformed resource stops the walk and returns whatever was collected so far,
			// instead of throwing.
			e.printStackTrace();
		}
		return list;
	}
}
