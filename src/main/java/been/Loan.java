package been;

/**
 * Summary of a loan product. Amounts are in yuan, interest rates are fractions per interestUnit.
 */
public class Loan {

    private String id;
    private String icon;
    private String platform;
    private int minAmount;
    private int maxAmount;
    private String minTerms;
    private String maxTerms;
    private double minInterest;
    private double maxInterest;
    private String interestUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinTerms() {
        return minTerms;
    }

    public void setMinTerms(String minTerms) {
        this.minTerms = minTerms;
    }

    public String getMaxTerms() {
        return maxTerms;
    }

    public void setMaxTerms(String maxTerms) {
        this.maxTerms = maxTerms;
    }

    public double getMinInterest() {
        return minInterest;
    }

    public void setMinInterest(double minInterest) {
        this.minInterest = minInterest;
    }

    public double getMaxInterest() {
        return maxInterest;
    }

    public void setMaxInterest(double maxInterest) {
        this.maxInterest = maxInterest;
    }

    public String getInterestUnit() {
        return interestUnit;
    }

    public void setInterestUnit(String interestUnit) {
        this.interestUnit = interestUnit;
    }
}
