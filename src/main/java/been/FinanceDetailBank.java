/*
 * Plain holder for one product's detail record, made up of strings and one boolean, with getters
 * and setters only. The field names follow the keys in the sample above, and five extra fields are
 * not in the sample.
 */
package been;

public class FinanceDetailBank {

    /**
     * attention : true
     * company :
     * rank :
     * limit_day : 60
     * link :
     * manual :
     * end_date : 2017-01-31
     * limit_money : 100
     * pro_start_date : 2017-08-01
     * oprate_mode : 理财周期不同
     * start_date : 2017-01-01
     * area : 福建地区
     * expect_profit_year : 3.28
     * profit_type : 无固定投资，每月还本息
     * min_profit : 2
     * max_profit : 2.5
     * name : asdasd
     * start_money : 50
     * days : 30,60,90
     */

    private boolean attention;
    /**
     * Apart from attention, every field is a String, including numeric-looking ones such as
     * limit_day, limit_money, expect_profit_year, min_profit, max_profit and start_money. Callers
     * parse them and must handle null or non-numeric text.
     */
    private String company;
    private String rank;
    private String limit_day;
    private String link;
    private String manual;
    /**
     * Dates are kept as text in the sample's year-month-day form; nothing here parses or checks
     * them.
     */
    private String end_date;
    private String limit_money;
    private String pro_start_date;
    /**
     * oprate_mode and profit_type hold free text in the sample, not codes.
     */
    private String oprate_mode;
    private String start_date;
    private String area;
    private String expect_profit_year;
    private String profit_type;
    private String min_profit;
    private String max_profit;
    private String name;
    private String start_money;
    /**
     * In the sample days packs several values into one comma-separated string, such as "30,60,90",
     * which callers must split themselves.
     */
    private String days;
    /**
     * These five fields are not in the sample keys and stay null unless the source supplies them.
     */
    private String pro_end_date;
    private String plat_id;
    private String customer;
    private String province_name;
    private String platform;

    /**
     * Getters return fields exactly as stored, with no defaults, so an absent value comes back as
     * null.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(String limit_day) {
        this.limit_day = limit_day;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public String getPro_start_date() {
        return pro_start_date;
    }

    public void setPro_start_date(String pro_start_date) {
        this.pro_start_date = pro_start_date;
    }

    public String getOprate_mode() {
        return oprate_mode;
    }

    public void setOprate_mode(String oprate_mode) {
        this.oprate_mode = oprate_mode;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExpect_profit_year() {
        return expect_profit_year;
    }

    public void setExpect_profit_year(String expect_profit_year) {
        this.expect_profit_year = expect_profit_year;
    }

    public String getProfit_type() {
        return profit_type;
    }

    public void setProfit_type(String profit_type) {
        this.profit_type = profit_type;
    }

    public String getMin_profit() {
        return min_profit;
    }

    public void setMin_profit(String min_profit) {
        this.min_profit = min_profit;
    }

    public String getMax_profit() {
        return max_profit;
    }

    public void setMax_profit(String max_profit) {
        this.max_profit = max_profit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_money() {
        return start_money;
    }

    public void setStart_money(String start_money) {
        this.start_money = start_money;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * The boolean getter uses the is prefix; attention is false until it is set.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getPro_end_date() {
        return pro_end_date;
    }

    public void setPro_end_date(String pro_end_date) {
        this.pro_end_date = pro_end_date;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
