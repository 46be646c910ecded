/*
 * Holds one record as private fields, each with a getter and setter, plus an explicit empty
 * constructor; nothing is computed, checked or converted. It combines the rate, sum and score
 * Strings also found in MyForceFinance with n-prefixed text fields and with the numeric bounds
 * also kept in MineTrail, adding max_duration. The int and double fields start at 0 or 0.0, and
 * every String starts null. Field declarations are scattered between accessors and indented
 * unevenly, which has no effect on behaviour.
 */
package been;

public class MyForcePlatform {

    private String aid;
    private String btotal_score2;
    private String bsum1;
    private String bsum2;
    private String pname;
    private String picon;
    private String btotal_score1;
    private String avg_interest_rate;
    private String pdevelopment_rate1;
    private String pinterest_rate1;
    private String pdevelopment_rate2;
    private String pinterest_rate2;
    private String product_name;
    private String product_interest_rate;
    private String product_limit_day;
    private String pstate;
    private String psum1;
    private String psum2;
    private String pturnover;

    /**
     * Written out, so it survives if another constructor is added. It assigns nothing, leaving
     * every field at its default.
     */
    public MyForcePlatform() {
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


    /**
     * pid and company_id are declared after the first accessors. With no initializers, their
     * position has no effect.
     */
    private String pid;

    private String company_id;

    public String getAvg_interest_rate() {
        return avg_interest_rate;
    }

    public void setAvg_interest_rate(String avg_interest_rate) {
        this.avg_interest_rate = avg_interest_rate;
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


    public String getBtotal_score2() {
        return btotal_score2;
    }

    public void setBtotal_score2(String btotal_score2) {
        this.btotal_score2 = btotal_score2;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }
        /**
         * ptype is an int, as in MyForceFinance but unlike MineTrail's String ptype, so copying it
         * from MineTrail requires parsing.
         */
        private int ptype;


        private String ntitle;
        private String product_id;
        private String nId;
        private String product_state;
        private String nicon;

        public String getNdate() {
            return ndate;
        }

        public void setNdate(String ndate) {
            this.ndate = ndate;
        }

        public String getNfavorites() {
            return nfavorites;
        }

        public void setNfavorites(String nfavorites) {
            this.nfavorites = nfavorites;
        }

        /**
         * ndate and nfavorites are Strings, so a date or a count set here comes back as the same
         * text, with no parsing or format check.
         */
        private String ndate;
        private String nfavorites;

        public String getBtotal_score1() {
            return btotal_score1;
        }

        public void setBtotal_score1(String btotal_score1) {
            this.btotal_score1 = btotal_score1;
        }


        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        public String getNicon() {
            return nicon;
        }

        public void setNicon(String nicon) {
            this.nicon = nicon;
        }

        public String getProduct_state() {
            return product_state;
        }

        public void setProduct_state(String product_state) {
            this.product_state = product_state;
        }

        public String getNtitle() {
            return ntitle;
        }

        public void setNtitle(String ntitle) {
            this.ntitle = ntitle;
        }



        /**
         * Returns 0 when ptype was never set, which is indistinguishable from an explicit 0.
         */
        public int getPtype() {
            return ptype;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }

        public String getPinterest_rate1() {
            return pinterest_rate1;
        }

        public void setPinterest_rate1(String pinterest_rate1) {
            this.pinterest_rate1 = pinterest_rate1;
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

        public String getPsum2() {
            return psum2;
        }

        public void setPsum2(String psum2) {
            this.psum2 = psum2;
        }


        public String getPdevelopment_rate1() {
            return pdevelopment_rate1;
        }

        public void setPdevelopment_rate1(String pdevelopment_rate1) {
            this.pdevelopment_rate1 = pdevelopment_rate1;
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

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }


        /**
         * The accessors use a lowercase n after get and set, so JavaBeans Introspector rules
         * derive the property name "nId". Renaming them to getNId would derive "NId" instead, and
         * code that looks the property up by name would then miss it.
         */
        public String getnId() {
            return nId;
        }

        public void setnId(String nId) {
            this.nId = nId;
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

        /**
         * registered_capital is declared below its accessors and, like the other Strings, is null
         * until set.
         */
        private String registered_capital;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }


        /**
         * These bounds match MineTrail's in name and type: String terms, double interest and int
         * amounts. Values therefore copy between the two classes without conversion, while
         * max_duration has no counterpart in MineTrail.
         */
        private String interest_unit;
        private String min_terms;
        private double min_interest;
        private double max_interest;
        private String max_terms;
        /**
         * Amounts are ints, so nothing above 2147483647 can be stored. The setters apply no range
         * check, so a negative value, or a minimum above the maximum, is kept as given.
         */
        private int min_amount;
        private int max_amount;
        private String max_duration;

        public String getInterest_unit() {
            return interest_unit;
        }

        public void setInterest_unit(String interest_unit) {
            this.interest_unit = interest_unit;
        }

        public String getMin_terms() {
            return min_terms;
        }

        public void setMin_terms(String min_terms) {
            this.min_terms = min_terms;
        }

        /**
         * Returns 0.0 for an unset bound, so a fresh object reports both interest bounds as 0.0.
         */
        public double getMin_interest() {
            return min_interest;
        }

        public void setMin_interest(double min_interest) {
            this.min_interest = min_interest;
        }

        public double getMax_interest() {
            return max_interest;
        }

        public void setMax_interest(double max_interest) {
            this.max_interest = max_interest;
        }

        public String getMax_terms() {
            return max_terms;
        }

        public void setMax_terms(String max_terms) {
            this.max_terms = max_terms;
        }

        public int getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(int min_amount) {
            this.min_amount = min_amount;
        }

        public int getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(int max_amount) {
            this.max_amount = max_amount;
        }

        /**
         * max_duration is a String with no link to max_terms; setting one leaves the other
         * unchanged.
         */
        public String getMax_duration() {
            return max_duration;
        }

        public void setMax_duration(String max_duration) {
            this.max_duration = max_duration;
        }
}
