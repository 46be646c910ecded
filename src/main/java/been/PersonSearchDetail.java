/*
 * Groups one text value with three lists, each holding one of three nested record types that share
 * a common set of company fields. StockholderBean adds capital and share values, BusinessmanBean
 * adds a post, a des and an image path, and CompanyBean keeps only the shared fields. The outer
 * getters return the stored List references themselves, so a caller that adds or removes elements
 * changes what every later caller sees. No list is created here: each stays null until its setter
 * runs, so readers must handle null as well as empty.
 */
package been;

import java.util.List;

public class PersonSearchDetail {

    private String des;
    /**
     * Each list is stored as passed, without copying, so setStockholder(null) makes getStockholder
     * return null.
     */
    private List<StockholderBean> stockholder;
    private List<CompanyBean> company;
    private List<BusinessmanBean> businessman;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Returns the field reference rather than a copy, so changes made through the returned list
     * act on this object's state.
     */
    public List<StockholderBean> getStockholder() {
        return stockholder;
    }

    public void setStockholder(List<StockholderBean> stockholder) {
        this.stockholder = stockholder;
    }

    public List<CompanyBean> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyBean> company) {
        this.company = company;
    }

    /**
     * Like the other list getters, this hands out the stored list itself, or null when none was
     * set.
     */
    public List<BusinessmanBean> getBusinessman() {
        return businessman;
    }

    public void setBusinessman(List<BusinessmanBean> businessman) {
        this.businessman = businessman;
    }

    /**
     * The nested classes are static, so each can be created without an enclosing instance, for
     * example new PersonSearchDetail.StockholderBean().
     */
    public static class StockholderBean {

        /**
         * subscribed_capital, occupies_compared and registered_capital are Strings, so any numbers
         * they carry come back as the same text; sorting or summing them needs parsing first.
         */
        private String subscribed_capital;
        private String companyid;
        private String artificial_person;
        private String occupies_compared;
        private String companyname;
        /**
         * This String shares its name with the outer list field stockholder but is unrelated to
         * it; setting one never touches the other.
         */
        private String stockholder;
        private String icon;
        private String type;
        private String platname;
        private String state;
        private String registered_capital;
        private String platid;
        /**
         * opening_date is plain text with no format check, returned exactly as set.
         */
        private String opening_date;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlatid() {
            return platid;
        }

        public void setPlatid(String platid) {
            this.platid = platid;
        }

        public String getSubscribed_capital() {
            return subscribed_capital;
        }

        public void setSubscribed_capital(String subscribed_capital) {
            this.subscribed_capital = subscribed_capital;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getArtificial_person() {
            return artificial_person;
        }

        public void setArtificial_person(String artificial_person) {
            this.artificial_person = artificial_person;
        }

        public String getOccupies_compared() {
            return occupies_compared;
        }

        public void setOccupies_compared(String occupies_compared) {
            this.occupies_compared = occupies_compared;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getStockholder() {
            return stockholder;
        }

        public void setStockholder(String stockholder) {
            this.stockholder = stockholder;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPlatname() {
            return platname;
        }

        public void setPlatname(String platname) {
            this.platname = platname;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        public String getOpening_date() {
            return opening_date;
        }

        public void setOpening_date(String opening_date) {
            this.opening_date = opening_date;
        }
    }

    /**
     * Holds the shared fields that StockholderBean and BusinessmanBean also carry, without their
     * extras. The three classes share no supertype, so code that handles all three must treat each
     * type separately.
     */
    public static class CompanyBean {

        private String companyid;
        private String artificial_person;
        private String companyname;
        private String icon;
        private String type;
        private String platname;
        private String state;
        private String registered_capital;
        /**
         * platid and companyid are independent fields; neither is derived from or checked against
         * the other.
         */
        private String platid;
        private String opening_date;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlatid() {
            return platid;
        }

        public void setPlatid(String platid) {
            this.platid = platid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getArtificial_person() {
            return artificial_person;
        }

        public void setArtificial_person(String artificial_person) {
            this.artificial_person = artificial_person;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPlatname() {
            return platname;
        }

        public void setPlatname(String platname) {
            this.platname = platname;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        public String getOpening_date() {
            return opening_date;
        }

        public void setOpening_date(String opening_date) {
            this.opening_date = opening_date;
        }
    }

    /**
     * Adds post, businessman, des and img_dir to the shared company fields. Its des is separate
     * from the outer class's des, so setting one leaves the other unchanged.
     */
    public static class BusinessmanBean {

        private String companyid;
        private String post;
        private String artificial_person;
        private String companyname;
        private String icon;
        private String type;
        private String platname;
        private String state;
        private String businessman;
        private String registered_capital;
        private String platid;
        private String opening_date;
        private String des;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * img_dir is declared after its accessors; with no initializer, that position has no
         * effect.
         */
        public String getImg_dir() {
            return img_dir;
        }

        public void setImg_dir(String img_dir) {
            this.img_dir = img_dir;
        }

        private String img_dir;

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getPlatid() {
            return platid;
        }

        public void setPlatid(String platid) {
            this.platid = platid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getArtificial_person() {
            return artificial_person;
        }

        public void setArtificial_person(String artificial_person) {
            this.artificial_person = artificial_person;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPlatname() {
            return platname;
        }

        public void setPlatname(String platname) {
            this.platname = platname;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * This String is unrelated to the outer businessman list, just as stockholder is in
         * StockholderBean.
         */
        public String getBusinessman() {
            return businessman;
        }

        public void setBusinessman(String businessman) {
            this.businessman = businessman;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        /**
         * Returns null until set, like every String field in these nested classes, so display code
         * must handle a missing date.
         */
        public String getOpening_date() {
            return opening_date;
        }

        public void setOpening_date(String opening_date) {
            this.opening_date = opening_date;
        }
    }
}
