/*
 * Mutable holder for one finance product, carrying product identity, the owning platform's id,
 * name, icon and registered capital, terms such as lock period, minimum purchase and profit
 * bounds, and display fields. Most values are strings. num, type and state are ints, so those
 * three read 0 until set. Nothing here parses the money or rate strings or checks that min_profit
 * is below max_profit.
 */
package been;

/**
 * 描述：理财产品
 */
public class RankingFinance {
    //	产品ID
    private String product_id;
    //	产品名称
    private String product_name;
    //	平台ID
    private String plat_id;
    //	平台名称
    private String plat_name;
    /**
     * No bounds check; an unset num reads 0, the same as a real zero.
     */
    private int num;
    //	锁定期
    private String limit_day;
    //	产品风险评级
    private String risk_rank;
    //	起购金额
    private String start_money;
    //	最低预期收益率
    private String min_profit;
    //	最高浮动收益率
    private String max_profit;
    //	起息日
    private String start_date;
    //	存管行
    private String disbank;
    //	产品类型
    private int type;
    //	运营状态
    private int state;
    //	平台注册资金
    private String registered_capital;
//	平台的平台图标
    private String plat_icon;
//	信托金额
    private String trust_funds;
    /**
     * schedule and tag are free text, stored and returned exactly as given.
     */
    private String schedule;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getTrust_funds() {
        return trust_funds;
    }

    public void setTrust_funds(String trust_funds) {
        this.trust_funds = trust_funds;
    }

    public String getPlat_icon() {
        return plat_icon;
    }

    public void setPlat_icon(String plat_icon) {
        this.plat_icon = plat_icon;
    }

    public String getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(String limit_day) {
        this.limit_day = limit_day;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the raw int code; this class defines no constants naming its values, so each code's
     * meaning is not fixed here.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A String here but an int in PlatformBankScore, so the same figure has different types across
     * classes.
     */
    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * min_profit and max_profit are strings, so comparing them as text puts "9" after "10"; parse
     * both before comparing or checking that the minimum is below the maximum.
     */
    public String getMin_profit() {
        return min_profit;
    }

    public void setMin_profit(String min_profit) {
        this.min_profit = min_profit;
    }

    public String getRisk_rank() {
        return risk_rank;
    }

    public void setRisk_rank(String risk_rank) {
        this.risk_rank = risk_rank;
    }

    public String getMax_profit() {
        return max_profit;
    }

    public void setMax_profit(String max_profit) {
        this.max_profit = max_profit;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getStart_money() {
        return start_money;
    }

    public void setStart_money(String start_money) {
        this.start_money = start_money;
    }

    /**
     * Raw int code like type; 0 is both the default and a possible real value.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getDisbank() {
        return disbank;
    }

    public void setDisbank(String disbank) {
        this.disbank = disbank;
    }
}
