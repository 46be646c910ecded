/*
 * Holds one record as flat mutable fields, each with a matching getter and setter and nothing
 * computed, checked or converted in between. Most values are Strings, even where the names pair a
 * minimum with a maximum, so any arithmetic or comparison happens in the caller after parsing. The
 * primitive fields start at 0 or 0.0 and checked starts false. Every String starts null until its
 * setter runs. Instances come from the implicit no-argument constructor and are filled field by
 * field, in any order.
 */
package been;

public class MineTrail {

    private String fid;
    private String ftime;
    /**
     * ftype is an int, but ptype below is a String, so a caller that needs ptype as a number must
     * parse it first.
     */
    private int ftype;
    private String pid;
    private String product_id;
    private String product_state;
    private String ptype;
    private String pname;
    private String picon;
    private String avg_interest_rate;
    private String bsum1;
    private String bsum2;
    private String btotal_score1;
    private String btotal_score2;
    private String pdevelopment_rate1;
    private String pdevelopment_rate2;
    private String pinterest_rate1;
    private String pinterest_rate2;
    private String product_name;
    private String product_purchase_amount;
    private String product_interest_rate;
    private String product_limit_day;
    private String psum1;
    private String psum2;
    private String pturnover;
    private String company_id;
    /**
     * The interest bounds are doubles, unlike the String term bounds below. Nothing here keeps
     * min_interest at or below max_interest, so min 5.0 with max 3.0 is stored exactly as given.
     */
    private double max_interest;
    private double min_interest;
    private String max_terms;
    private String min_terms;
    private String registered_capital;

    /**
     * pstate is kept apart from product_state; neither is derived from the other, so setting one
     * leaves the other unchanged.
     */
    private String pstate;

    /**
     * max_amount is declared below its accessors, which Java allows for instance fields, so moving
     * the declaration changes nothing. The getter returns 0 until the amount is set.
     */
    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    private int max_amount;

    public int getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    /**
     * min_amount and max_amount are ints, so no value above Integer.MAX_VALUE fits. The setters
     * take the value as passed, with no range check.
     */
    private int min_amount;

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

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

    public String getProduct_limit_day() {
        return product_limit_day;
    }

    public void setProduct_limit_day(String product_limit_day) {
        this.product_limit_day = product_limit_day;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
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

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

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

    /**
     * Returns the primitive, so an unset record reports 0 rather than null, and a caller cannot
     * tell "never set" from an explicit 0.
     */
    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public String getBsum1() {
        return bsum1;
    }

    public void setBsum1(String bsum1) {
        this.bsum1 = bsum1;
    }

    /**
     * checked is not tied to any other field; it starts false and, being private, changes only
     * through setChecked.
     */
    private boolean checked;


    /**
     * The is- prefix on this boolean getter makes JavaBeans introspection expose the property as
     * "checked".
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public double getMax_interest() {
        return max_interest;
    }

    public void setMax_interest(double max_interest) {
        this.max_interest = max_interest;
    }

    public double getMin_interest() {
        return min_interest;
    }

    public void setMin_interest(double min_interest) {
        this.min_interest = min_interest;
    }

    /**
     * Term bounds stay Strings, so "12".compareTo("6") is negative because '1' sorts before '6';
     * numeric ordering needs parsing first.
     */
    public String getMax_terms() {
        return max_terms;
    }

    public void setMax_terms(String max_terms) {
        this.max_terms = max_terms;
    }

    public String getMin_terms() {
        return min_terms;
    }

    public void setMin_terms(String min_terms) {
        this.min_terms = min_terms;
    }
    /**
     * interest_unit, like every other String field, stays null until setInterest_unit runs.
     */
    private String interest_unit;

    public String getInterest_unit() {
        return interest_unit;
    }

    public void setInterest_unit(String interest_unit) {
        this.interest_unit = interest_unit;
    }
}
