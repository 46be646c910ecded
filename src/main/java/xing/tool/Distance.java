/*
 * Great-circle distance in kilometres between two points given in degrees, using the haversine
 * formula with an Earth radius of 6378137 metres.
 */
package xing.tool;

public class Distance {


    public static double GetDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        double a = 0;
        double b = 0;
        double R_EARTH = 6378137;
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (lng1 - lng2) * Math.PI / 180.0;
        double sa2 = Math.sin(a / 2.0);
        double sb2 = Math.sin(b / 2.0);
        // The int cast truncates to whole metres before dividing by 1000, so 1234.9 m gives 1.234.
        int s = (int)(2 * R_EARTH * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2) * sb2 * sb2)));
        return s/1000.0;
    }


}
