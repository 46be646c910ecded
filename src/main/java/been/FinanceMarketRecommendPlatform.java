/*
 * Plain holder for one recommended platform entry: company, name, id, an icon file name and a type
 * with a go address, all kept as strings.
 */
package been;

public class FinanceMarketRecommendPlatform {

    /**
     * company : rerwr
     * type : 3
     * platId : 00D10865C8F05313BB093A04059C06BC
     * goType : 1
     * platName : myCopy22222111
     * goAddress :
     * icon : 3eb74e60fd0c436f9b0360eb4ec36415_logo.png
     */

    private String company;
    /**
     * type and goType hold numbers as text in the sample, so comparing them means comparing
     * strings or parsing first.
     */
    private String type;
    private String platId;
    private String goType;
    private String platName;
    /**
     * goAddress may be empty, as in the sample, so callers check it before using it.
     */
    private String goAddress;
    /**
     * In the sample icon is a bare file name, not a full address.
     */
    private String icon;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getGoType() {
        return goType;
    }

    public void setGoType(String goType) {
        this.goType = goType;
    }

    public String getGoAddress() {
        return goAddress;
    }

    public void setGoAddress(String goAddress) {
        this.goAddress = goAddress;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
