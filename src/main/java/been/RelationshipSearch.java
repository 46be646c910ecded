/*
 * Plain mutable holder of strings for one relationship-search result. It covers a platform (id,
 * name, earlier name, type, icon), a company (id, name), a businessman, a stockholder, and an
 * artificial person with its code. Each field has one getter that returns it and one setter that
 * stores the given value with no check, so every field stays null until set. Getter and setter
 * pairs sit apart from the fields they touch, so find a field by name rather than by position in
 * the class.
 */
package been;

public class RelationshipSearch {

    /**
     * Kept alongside platformName as a separate value; nothing in the class links the two or
     * copies one into the other.
     */
    private String platformNameBefore;
    private String platformType;

    public String getPlatformNameBefore() {
        return platformNameBefore;
    }

    public void setPlatformNameBefore(String platformNameBefore) {
        this.platformNameBefore = platformNameBefore;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * The capital C inside the name is repeated in getBusinessmanCertifiCate and
     * setBusinessmanCertifiCate, so any caller must use that exact spelling.
     */
    private String businessmanCertifiCate;
    public String getBusinessmanCertifiCate() {
        return businessmanCertifiCate;
    }

    public void setBusinessmanCertifiCate(String businessmanCertifiCate) {
        this.businessmanCertifiCate = businessmanCertifiCate;
    }
    private String stockholderCertificate;

    public String getStockholderCertificate() {
        return stockholderCertificate;
    }

    public void setStockholderCertificate(String stockholderCertificate) {
        this.stockholderCertificate = stockholderCertificate;
    }
    private String artificialPerson;

    public String getArtificialPerson() {
        return artificialPerson;
    }

    public void setArtificialPerson(String artificialPerson) {
        this.artificialPerson = artificialPerson;
    }

    /**
     * Stored as its own string; it is not derived from artificialPerson.
     */
    private String artificialPersonCode;
    /**法人*/
    private String businessmanName;

    public String getArtificialPersonCode() {
        return artificialPersonCode;
    }

    public void setArtificialPersonCode(String artificialPersonCode) {
        this.artificialPersonCode = artificialPersonCode;
    }

    public String getBusinessmanName() {
        return businessmanName;
    }

    public void setBusinessmanName(String businessmanName) {
        this.businessmanName = businessmanName;
    }

    public String getStockholderName() {
        return stockholderName;
    }

    public void setStockholderName(String stockholderName) {
        this.stockholderName = stockholderName;
    }

    /**股东*/
    private String stockholderName;
    /**平台名称*/
    private String platformName;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    private String platformId;

    /**平台logo图片*/
    private String platformIcon;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**公司id*/
    private String companyId;
    /**公司名称*/
    private String companyName;
}
