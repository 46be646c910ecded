/*
 * Mutable holder for one platform entry with identity, location, custodian, score, rate, turnover,
 * stockholder and holding-rate fields. Every field is a string except num, an int that reads 0
 * until set. num, registered_capital, trust_funds, holding_rate and stockholder are declared
 * between or after the accessors. Their position in the class body has no effect: each is a normal
 * instance field.
 */
package been;

public class RankingP2PBank {

    private String id;
    private String name;
    private String start_time;
    private String interest_rate;
    private String total_turnover;
    private String tag_name;
    private String type;
    /**
     * A string, whereas PlatformBankScore holds its scores as doubles; convert the value before
     * doing any arithmetic or numeric sort.
     */
    private String score;
    /**
     * Kept as text, not a boolean, so callers compare its value themselves.
     */
    private String is_listed;
    private String province;
    private String custodian_institution;
    private String city;
    private String icon;
    private String company_id;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIs_listed() {
        return is_listed;
    }

    public void setIs_listed(String is_listed) {
        this.is_listed = is_listed;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Declared after its accessors; an int, so an unset row number reads 0 and can't be told from
     * a real 0.
     */
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    /**
     * Declared below its accessors; a String here, as in PlatformCreditDisclosure, but an int in
     * PlatformBankScore.
     */
    private String registered_capital;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrust_funds() {
        return trust_funds;
    }

    public void setTrust_funds(String trust_funds) {
        this.trust_funds = trust_funds;
    }

    private String trust_funds;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getStockholder() {
        return stockholder;
    }

    public void setStockholder(String stockholder) {
        this.stockholder = stockholder;
    }

    public String getCustodian_institution() {
        return custodian_institution;
    }

    public void setCustodian_institution(String custodian_institution) {
        this.custodian_institution = custodian_institution;
    }

    public String getTotal_turnover() {
        return total_turnover;
    }

    public void setTotal_turnover(String total_turnover) {
        this.total_turnover = total_turnover;
    }

    public String getHolding_rate() {
        return holding_rate;
    }

    public void setHolding_rate(String holding_rate) {
        this.holding_rate = holding_rate;
    }

    /**
     * Rate kept as text; no range or percent format is checked.
     */
    private String holding_rate;
    private String stockholder;
}
