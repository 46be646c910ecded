/*
 * Holds one loan product's detail record as fields with getters and setters, plus a list of Tag
 * objects. The record covers amounts, an interest range, duration and term limits with separate
 * unit strings, and text on fees, requirements and applying. The types are mixed: amounts and
 * counts are int, interest bounds double, attention a String, and maxDuration an Object. Getters
 * return fields as stored, so callers must check nulls and types themselves.
 */
package been;

import java.util.List;

public class LoanDetail {

    /**
     * minDurationUnit : 月
     * materials :
     * applyUrl :
     * attention : false
     * maxDuration : null
     */

    private String minDurationUnit;
    /**
     * Unit strings are kept apart from their values, so a duration or rate is only meaningful read
     * together with its unit field.
     */
    private String materials;
    private String applyUrl;
    /**
     * attention is a String here, "false" in the sample, so a check must compare text rather than
     * a boolean.
     */
    private String attention;
    /**
     * Typed Object because the sample value is null. Callers must test for null and check the
     * runtime type before casting.
     */
    private Object maxDuration;
    private String age;
    private String icon;
    /**
     * Null until set. getTag returns this same list, so changing the returned list changes this
     * record.
     */
    private List<Tag> tag;
    /**
     * minAmount and maxAmount are ints that cannot hold fractions, and both default to 0.
     */
    private int minAmount;
    private String otherCost;
    private String maxDurationUnit;
    private String interestUnit;
    private String overdueFee;
    private int applyCount;
    /**
     * minTerms and maxTerms are strings even though they look numeric.
     */
    private String minTerms;
    private String commissionCharge;
    private String description;
    private String platform;
    /**
     * The interest bounds are doubles and default to 0.0 when unset.
     */
    private double maxInterest;
    private String prepayment;
    private String loanTime;
    private String platId;
    private String overdue;
    private String identity;
    private String id;
    private int maxAmount;
    private double minInterest;
    /**
     * successRate is an int, 0 until set.
     */
    private int successRate;
    private String paymentWay;
    private String applyStrategy;
    private String processingTime;
    private String qualification;
    private String maxTerms;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(String otherCost) {
        this.otherCost = otherCost;
    }

    public String getInterestUnit() {
        return interestUnit;
    }

    public void setInterestUnit(String interestUnit) {
        this.interestUnit = interestUnit;
    }

    public String getOverdueFee() {
        return overdueFee;
    }

    public void setOverdueFee(String overdueFee) {
        this.overdueFee = overdueFee;
    }

    /**
     * Reads minDuration, which is declared below this setter pair; Java allows a method to use a
     * field declared later.
     */
    public String getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(String minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * minDuration is a String, unlike maxDuration, which is an Object.
     */
    private String minDuration;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getMinTerms() {
        return minTerms;
    }

    public void setMinTerms(String minTerms) {
        this.minTerms = minTerms;
    }

    public String getCommissionCharge() {
        return commissionCharge;
    }

    public void setCommissionCharge(String commissionCharge) {
        this.commissionCharge = commissionCharge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getMaxInterest() {
        return maxInterest;
    }

    public void setMaxInterest(double maxInterest) {
        this.maxInterest = maxInterest;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMinInterest() {
        return minInterest;
    }

    public void setMinInterest(double minInterest) {
        this.minInterest = minInterest;
    }

    public int getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(int successRate) {
        this.successRate = successRate;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getApplyStrategy() {
        return applyStrategy;
    }

    public void setApplyStrategy(String applyStrategy) {
        this.applyStrategy = applyStrategy;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getMaxTerms() {
        return maxTerms;
    }

    public void setMaxTerms(String maxTerms) {
        this.maxTerms = maxTerms;
    }

    public String getMaxDurationUnit() {
        return maxDurationUnit;
    }

    public void setMaxDurationUnit(String maxDurationUnit) {
        this.maxDurationUnit = maxDurationUnit;
    }

    public String getMinDurationUnit() {
        return minDurationUnit;
    }

    public void setMinDurationUnit(String minDurationUnit) {
        this.minDurationUnit = minDurationUnit;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    /**
     * Returns whatever was stored, with no conversion, so the caller handles every possible type.
     */
    public Object getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(Object maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<Tag> getTag() {
        return tag;
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    /**
     * A non-static inner class, so creating a Tag with new needs an outer LoanDetail instance.
     */
    public class Tag{
        /**
         * name is the only field and is null until set.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
