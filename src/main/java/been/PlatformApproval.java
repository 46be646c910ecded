/*
 * Mutable holder pairing a polarity_type string with an int polarity_qty; plain getters and
 * setters, with no validation of either value.
 */
package been;

/**
 * 描述：平台审核信息 基本信息/许可信息
 */
public class PlatformApproval {
    private String polarity_type;
    /**
     * Primitive int, so it reads 0 until set and an unset quantity can't be told from a real zero.
     */
    private int polarity_qty;

    public String getPolarity_type() {
        return polarity_type;
    }

    public void setPolarity_type(String polarity_type) {
        this.polarity_type = polarity_type;
    }

    public int getPolarity_qty() {
        return polarity_qty;
    }

    public void setPolarity_qty(int polarity_qty) {
        this.polarity_qty = polarity_qty;
    }
}
