package been;

/**
 * A finance product of a platform. For type "p2p" interestRate, limitTime and purchaseAmount apply,
 * otherwise the bank product fields minProfit, maxProfit, days, startMoney and disbank.
 */
public class PlatformFinance {

    private String id;
    private String name;
    private String type;
    private String interestRate;
    private String limitTime;
    private String purchaseAmount;
    private String minProfit;
    private String maxProfit;
    private String days;
    private String startMoney;
    private String disbank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public String getMinProfit() {
        return minProfit;
    }

    public void setMinProfit(String minProfit) {
        this.minProfit = minProfit;
    }

    public String getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(String maxProfit) {
        this.maxProfit = maxProfit;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public String getDisbank() {
        return disbank;
    }

    public void setDisbank(String disbank) {
        this.disbank = disbank;
    }
}
