package been;

/**
 * One row of the exposure ranking: the exposed platform productName, its icon and the number of
 * exposures in the period.
 */
public class HomeExposureHot {

    private String productName;
    private String icon;
    private String count;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
