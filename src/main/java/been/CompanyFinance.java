package been;

/**
 * One financing round of a company. financingDate is epoch milliseconds.
 */
public class CompanyFinance {

    private long financingDate;
    private String roundOfFinancing;
    private String financingValue;
    private String investorType;
    private String investor;

    public long getFinancingDate() {
        return financingDate;
    }

    public void setFinancingDate(long financingDate) {
        this.financingDate = financingDate;
    }

    public String getRoundOfFinancing() {
        return roundOfFinancing;
    }

    public void setRoundOfFinancing(String roundOfFinancing) {
        this.roundOfFinancing = roundOfFinancing;
    }

    public String getFinancingValue() {
        return financingValue;
    }

    public void setFinancingValue(String financingValue) {
        this.financingValue = financingValue;
    }

    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }
}
