/*
 * Holds a date string and a double rateCompare. rateCompare is 0.0 until set, and the date is
 * never parsed here.
 */
package been;

public class LittleToolExchange {

    /**
     * date : 2017-0
     * rateCompare : 0
     */

    private String date;
    private double rateCompare;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getRateCompare() {
        return rateCompare;
    }

    public void setRateCompare(double rateCompare) {
        this.rateCompare = rateCompare;
    }
}
