/*
 * Carries one record as private fields behind plain getters and setters, with an explicit empty
 * constructor and no behaviour of its own. Values are stored exactly as passed, null included.
 * Most fields are Strings, and ptype is the one int, reading 0 until set. Many field names match
 * those in MineTrail, but ptype is an int here and a String there, so copying between the two
 * classes needs an explicit conversion.
 */
package been;

public class MyForceFinance {

    private String aid;
    /**
     * Text has to be parsed into an int before it is handed to setPtype, and an unset object
     * reports 0.
     */
    private int ptype;
    private String pdevelopment_rate1;
    private String att_time;
    private String pdevelopment_rate2;
    private String avg_interest_rate;
    private String pinterest_rate1;
    private String pinterest_rate2;
    private String product_name;
    private String product_purchase_amount;
    private String product_interest_rate;
    private String product_limit_day;
    private String psum1;
    private String psum2;
    private String pturnover;
    /**
     * company_id is kept apart from product_id and pid; the class never links or checks them
     * against each other.
     */
    private String company_id;

    private String pstate;

    private String btotal_score1;
    private String btotal_score2;

    public String getBtotal_score2() {
        return btotal_score2;
    }

    public void setBtotal_score2(String btotal_score2) {
        this.btotal_score2 = btotal_score2;
    }

    public String getBtotal_score1() {
        return btotal_score1;
    }

    public void setBtotal_score1(String btotal_score1) {
        this.btotal_score1 = btotal_score1;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    public String getProduct_limit_day() {
        return product_limit_day;
    }

    public void setProduct_limit_day(String product_limit_day) {
        this.product_limit_day = product_limit_day;
    }

    /**
     * These fields are declared after some accessors. None has an initializer, so their position
     * has no effect on the methods and they may be moved freely.
     */
    private String bsum1;
    private String bsum2;
    private String pid;

    /**
     * The constructor assigns nothing, so every String starts null and ptype starts 0. Because it
     * is written out, it stays available even if another constructor is added later.
     */
    public MyForceFinance() {
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Returns the primitive, so 0 stands both for "unset" and for an explicit 0.
     */
    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }


    public String getAvg_interest_rate() {
        return avg_interest_rate;
    }

    public void setAvg_interest_rate(String avg_interest_rate) {
        this.avg_interest_rate = avg_interest_rate;
    }

    public String getPsum1() {
        return psum1;
    }

    public void setPsum1(String psum1) {
        this.psum1 = psum1;
    }

    public String getPinterest_rate2() {
        return pinterest_rate2;
    }

    public void setPinterest_rate2(String pinterest_rate2) {
        this.pinterest_rate2 = pinterest_rate2;
    }

    public String getProduct_purchase_amount() {
        return product_purchase_amount;
    }

    public void setProduct_purchase_amount(String product_purchase_amount) {
        this.product_purchase_amount = product_purchase_amount;
    }

    public String getPsum2() {
        return psum2;
    }

    public void setPsum2(String psum2) {
        this.psum2 = psum2;
    }

    public String getPinterest_rate1() {
        return pinterest_rate1;
    }

    public void setPinterest_rate1(String pinterest_rate1) {
        this.pinterest_rate1 = pinterest_rate1;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_state() {
        return product_state;
    }

    public void setProduct_state(String product_state) {
        this.product_state = product_state;
    }

    /**
     * product_id and product_state are declared after their accessors, which Java allows; both
     * start null.
     */
    private String product_id;

    private String product_state;

    /**
     * att_time is a String, so no date parsing or format check happens here, and whatever text is
     * set is returned unchanged.
     */
    public String getAtt_time() {
        return att_time;
    }

    public void setAtt_time(String att_time) {
        this.att_time = att_time;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    private String picon;
    private String pname;
    private String registered_capital;
    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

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

    public String getProduct_interest_rate() {
        return product_interest_rate;
    }

    public void setProduct_interest_rate(String product_interest_rate) {
        this.product_interest_rate = product_interest_rate;
    }

    public String getPicon() {
        return picon;
    }

    public void setPicon(String picon) {
        this.picon = picon;
    }

    public String getBsum2() {
        return bsum2;
    }

    public void setBsum2(String bsum2) {
        this.bsum2 = bsum2;
    }

    public String getBsum1() {
        return bsum1;
    }

    public void setBsum1(String bsum1) {
        this.bsum1 = bsum1;
    }


    /**
     * aid is not linked to pid or product_id in this class; each holds its own independent value.
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPdevelopment_rate2() {
        return pdevelopment_rate2;
    }

    public void setPdevelopment_rate2(String pdevelopment_rate2) {
        this.pdevelopment_rate2 = pdevelopment_rate2;
    }

    public String getPturnover() {
        return pturnover;
    }

    public void setPturnover(String pturnover) {
        this.pturnover = pturnover;
    }

    public String getPdevelopment_rate1() {
        return pdevelopment_rate1;
    }

    public void setPdevelopment_rate1(String pdevelopment_rate1) {
        this.pdevelopment_rate1 = pdevelopment_rate1;
    }

}
