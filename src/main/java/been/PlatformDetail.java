/*
 * Mutable holder for a platform's basic profile: identity, company and registration data,
 * location, contact details, opening and time-range strings, a rank string and an attention flag.
 * Every value except attention is a String, including registered capital, development rate and
 * average interest rate, which sibling classes hold as numbers. Nothing here can be summed or
 * compared numerically without parsing. No method checks or links the values: state is free text,
 * and end_time is never compared with start_time.
 */
package been;

/**
 * 描述：平台详情-基本信息
 */
public class PlatformDetail {
    //平台简介
    private String description;
    //平台标签
    private String type;
    //备案类型
    private String tag_name;
    /**
     * Platform identifier; company_id is a separate string and nothing in this class ties the two
     * together.
     */
    private String id;
    private String company_name;
    /**
     * Raw string; not parsed, and not checked to fall after start_time.
     */
    private String end_time;
    private String start_time;
    //运营状态，表明平台是否在营
    private String state;
    private String name;
    /**
     * Stored exactly as given; no URL format is checked.
     */
    private String web_url;
    //400电话
    private String phone_400;
    //ICON链接
    private String icon;
    //开业时间
    private String opening_date;
    //注册地址
    private String address;
    //法定代表人
    private String artificial_person;
    //营业执照号
    private String business_licence;
    //备案单位ID
    private String company_id;
    //主体城市
    private String city_name;
    //主体省份
    private String province_name;
    //注册资本
    private String registered_capital;
    //发展评分
    private String development_rate;
    //平均利率
    private String avg_interest_rate;
    private String registration_authority;
    /**
     * Held apart from address; each has its own setter, so updating one leaves the other
     * unchanged.
     */
    private String registered_address;
    /**
     * The only primitive field, so it reads false until set; its getter uses the boolean form
     * isAttention rather than getAttention.
     */
    private boolean attention;
    /**
     * A string here, as in PlatformBankScore, so any ordering by rank is text order unless the
     * caller parses it.
     */
    private String jztRank;

    public String getJztRank() {
        return jztRank;
    }

    public void setJztRank(String jztRank) {
        this.jztRank = jztRank;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getRegistration_authority() {
        return registration_authority;
    }

    public void setRegistration_authority(String registration_authority) {
        this.registration_authority = registration_authority;
    }

    public String getRegistered_address() {
        return registered_address;
    }

    public void setRegistered_address(String registered_address) {
        this.registered_address = registered_address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone_400() {
        return phone_400;
    }

    public void setPhone_400(String phone_400) {
        this.phone_400 = phone_400;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns a String, while PlatformCreditDisclosure keeps development_rate as a double, so
     * values moved between the two need converting.
     */
    public String getDevelopment_rate() {
        return development_rate;
    }

    public void setDevelopment_rate(String development_rate) {
        this.development_rate = development_rate;
    }

    /**
     * Text here but a double in PlatformCreditDisclosure; a value such as "8.5%" would need its
     * suffix removed before it could be parsed as a number.
     */
    public String getAvg_interest_rate() {
        return avg_interest_rate;
    }

    public void setAvg_interest_rate(String avg_interest_rate) {
        this.avg_interest_rate = avg_interest_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusiness_licence() {
        return business_licence;
    }

    public void setBusiness_licence(String business_licence) {
        this.business_licence = business_licence;
    }

    /**
     * Returns the raw state text; no known values are checked here, so callers compare the string
     * themselves.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public String getArtificial_person() {
        return artificial_person;
    }

    public void setArtificial_person(String artificial_person) {
        this.artificial_person = artificial_person;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * A String here but an int in PlatformBankScore, so the same figure has different types across
     * the two classes.
     */
    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
