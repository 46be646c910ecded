package been;

/**
 * One exposure. state: "0" pending, "1" approved, "-1" rejected, "2" closed. In the favourites list
 * typeId is the exposure id and createdDate is epoch milliseconds.
 */
public class HomeExposure {

    private String eid;
    private String typeId;
    private String productName;
    private String icon;
    private String title;
    private String clickCnt;
    private String createdDate;
    private String state;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickCnt() {
        return clickCnt;
    }

    public void setClickCnt(String clickCnt) {
        this.clickCnt = clickCnt;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
