/*
 * Holder for a platform's custodian institution name, trust funds amount and trust funds date, all
 * plain strings with no checks.
 */
package been;

/**
 * 描述：平台的存管行
 */
public class PlatformTrustBank {

    /**
     * custodian_institution : 北京银行
     */
    private String custodian_institution;
    /**
     * trust_funds_date is declared further down, below its own accessors; where a field sits in
     * the class body does not matter, and both are ordinary instance fields that stay null until
     * set.
     */
    private String trust_funds;

    public String getTrust_funds() {
        return trust_funds;
    }

    public void setTrust_funds(String trust_funds) {
        this.trust_funds = trust_funds;
    }

    public String getTrust_funds_date() {
        return trust_funds_date;
    }

    public void setTrust_funds_date(String trust_funds_date) {
        this.trust_funds_date = trust_funds_date;
    }

    private String trust_funds_date;

    public String getCustodian_institution() {
        return custodian_institution;
    }

    public void setCustodian_institution(String custodian_institution) {
        this.custodian_institution = custodian_institution;
    }
}
