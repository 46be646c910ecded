/*
 * Mutable holder for a platform's scoring figures: several double sub-scores, a total, an int
 * registered capital, a rank string and three dates kept as strings. The class computes nothing.
 * total_score is stored as given, not derived from the sub-scores, and no date is parsed or
 * checked for order against another.
 */
package been;

/**
 * 描述：平台详情-基本信息/平台评分
 */
public class PlatformBankScore {
    /**
     * Doubles default to 0.0, so an unset score reads the same as a real zero.
     */
    private double evaluate_score;
    /**
     * Dates stay as raw strings; any parsing, formatting or comparison with opening_date or
     * start_date is left to callers.
     */
    private String end_date;
    private double info_disclosure_score;
    //风控
    private double risk_score;
    //平台丰富度
    private double product_rich_score;
    /**
     * Set on its own; changing a sub-score through its setter leaves this value as it was.
     */
    private double total_score;
    //注册资本
    private int registered_capital;
    //运营能力
    private double profit_score;
    private double release_score;
    /**
     * A string, not a number, so sorting by it compares text: "10" sorts before "9".
     */
    private String jztRank;
    //开业时间
    private String opening_date;
    //开始时间
    private String start_date;

    public String getJztRank() {
        return jztRank;
    }

    public void setJztRank(String jztRank) {
        this.jztRank = jztRank;
    }

    public double getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(double evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public double getInfo_disclosure_score() {
        return info_disclosure_score;
    }

    public void setInfo_disclosure_score(double info_disclosure_score) {
        this.info_disclosure_score = info_disclosure_score;
    }

    public double getRisk_score() {
        return risk_score;
    }

    public void setRisk_score(double risk_score) {
        this.risk_score = risk_score;
    }

    public double getProduct_rich_score() {
        return product_rich_score;
    }

    public void setProduct_rich_score(double product_rich_score) {
        this.product_rich_score = product_rich_score;
    }

    /**
     * An int here, while PlatformCreditDisclosure and PlatformDetail keep registered capital as a
     * String, so copying between them needs a conversion; an int tops out at 2147483647.
     */
    public int getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(int registered_capital) {
        this.registered_capital = registered_capital;
    }

    public double getProfit_score() {
        return profit_score;
    }

    public void setProfit_score(double profit_score) {
        this.profit_score = profit_score;
    }

    public double getRelease_score() {
        return release_score;
    }

    public void setRelease_score(double release_score) {
        this.release_score = release_score;
    }

    public double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(double total_score) {
        this.total_score = total_score;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
