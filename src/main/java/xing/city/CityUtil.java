package xing.city;

import android.content.Context;

import java.util.ArrayList;

/**
 * Province, city and district lookups over the areas WeatherAreaList reads. The lists returned are
 * new on every call, so callers may change them.
 */
public class CityUtil {
    private static CityUtil instance;
    private ArrayList<WeatherAreaModel> areaList;

    private CityUtil(Context context) {
        areaList = WeatherAreaList.GetList(context);
    }

    public static CityUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CityUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * One entry per province, in the order of the data.
     */
    public ArrayList<WeatherAreaModel> GetProvinceList() {
        ArrayList<WeatherAreaModel> list = new ArrayList<WeatherAreaModel>();
        ArrayList<String> names = new ArrayList<String>();
        for (WeatherAreaModel model : areaList) {
            if (!names.contains(model.areaname1())) {
                names.add(model.areaname1());
                list.add(model);
            }
        }
        return list;
    }

    /**
     * One entry per city of the province.
     */
    public ArrayList<WeatherAreaModel> GetCityList(String provinceName) {
        ArrayList<WeatherAreaModel> list = new ArrayList<WeatherAreaModel>();
        ArrayList<String> names = new ArrayList<String>();
        for (WeatherAreaModel model : areaList) {
            if (model.areaname1().equals(provinceName) && !names.contains(model.areaname2())) {
                names.add(model.areaname2());
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Every district of the city.
     */
    public ArrayList<WeatherAreaModel> GetStreetList(String cityName) {
        ArrayList<WeatherAreaModel> list = new ArrayList<WeatherAreaModel>();
        for (WeatherAreaModel model : areaList) {
            if (model.areaname2().equals(cityName)) {
                list.add(model);
            }
        }
        return list;
    }

    public WeatherAreaModel GetProvinceByName(String provinceName, ArrayList<WeatherAreaModel> list) {
        for (WeatherAreaModel model : list) {
            if (model.areaname1().equals(provinceName)) {
                return model;
            }
        }
        return null;
    }

    public WeatherAreaModel GetCityByName(String cityName, ArrayList<WeatherAreaModel> list) {
        for (WeatherAreaModel model : list) {
            if (model.areaname2().equals(cityName)) {
                return model;
            }
        }
        return null;
    }

    public WeatherAreaModel GetStreetByName(String streetName, ArrayList<WeatherAreaModel> list) {
        for (WeatherAreaModel model : list) {
            if (model.areaname3().equals(streetName)) {
                return model;
            }
        }
        return null;
    }

    /**
     * First area with the given id.
     */
    public WeatherAreaModel GetNowWeatherArea(String areaid) {
        for (WeatherAreaModel model : areaList) {
            if (model.areaid().equals(areaid)) {
                return model;
            }
        }
        return null;
    }
}
