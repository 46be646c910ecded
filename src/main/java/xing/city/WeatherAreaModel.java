package xing.city;

/**
 * One area of the city list: areaname1 is the province, areaname2 the city and areaname3 the
 * district.
 */
public class WeatherAreaModel {
    private String areaid;
    private String areaname1;
    private String areaname2;
    private String areaname3;

    public WeatherAreaModel(String areaid, String areaname3, String areaname2, String areaname1) {
        this.areaid = areaid;
        this.areaname3 = areaname3;
        this.areaname2 = areaname2;
        this.areaname1 = areaname1;
    }

    public String areaid() {
        return areaid;
    }

    public String areaname1() {
        return areaname1;
    }

    public String areaname2() {
        return areaname2;
    }

    public String areaname3() {
        return areaname3;
    }
}
