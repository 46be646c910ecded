/*
 * Mutable holder for a platform's disclosure figures. Money totals, turnover, registered capital
 * and start time are strings. Average repayment period, average interest rate, per-person
 * investment amount and development rate are doubles. Nothing converts between the two kinds or
 * computes any total. Two more string fields, borrower total and borrow amount, are declared after
 * the other accessors, each with its own getter and setter.
 */
package been;

/**
 * 描述：平台的信披
 */
public class PlatformCreditDisclosure {


    /**
     * Kept as text, so units or separators pass through untouched, and any arithmetic needs the
     * value parsed first.
     */
    private String total_investment;
    private String icon;
    private String month_net_income;
    private String registered_capital;
    private String total_turnover;
    private String start_time;

    /**
     * The double fields read 0.0 when never set, while the string fields stay null, so callers
     * test the two kinds differently for "missing".
     */
    private double avg_repay_period;

    private double avg_interest_rate;

    private String name;

    private double ivestment_amount_per_person;

    private double development_rate;

    private String id;

    private String total_unrepay_amount;

    public String getTotal_investment() {
        return total_investment;
    }

    public void setTotal_investment(String total_investment) {
        this.total_investment = total_investment;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMonth_net_income() {
        return month_net_income;
    }

    public void setMonth_net_income(String month_net_income) {
        this.month_net_income = month_net_income;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    public String getTotal_turnover() {
        return total_turnover;
    }

    public void setTotal_turnover(String total_turnover) {
        this.total_turnover = total_turnover;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public double getAvg_repay_period() {
        return avg_repay_period;
    }

    public void setAvg_repay_period(double avg_repay_period) {
        this.avg_repay_period = avg_repay_period;
    }

    public double getAvg_interest_rate() {
        return avg_interest_rate;
    }

    public void setAvg_interest_rate(double avg_interest_rate) {
        this.avg_interest_rate = avg_interest_rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getIvestment_amount_per_person() {
        return ivestment_amount_per_person;
    }

    public void setIvestment_amount_per_person(double ivestment_amount_per_person) {
        this.ivestment_amount_per_person = ivestment_amount_per_person;
    }

    public double getDevelopment_rate() {
        return development_rate;
    }

    public void setDevelopment_rate(double development_rate) {
        this.development_rate = development_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal_unrepay_amount() {
        return total_unrepay_amount;
    }

    public void setTotal_unrepay_amount(String total_unrepay_amount) {
        this.total_unrepay_amount = total_unrepay_amount;
    }

    /**
     * Declared below the other accessors but an ordinary field of the same record; like the other
     * money values it is held as a string.
     */
    private String total_borrower;
    private String borrow_amount;

    public String getTotal_borrower() {
        return total_borrower;
    }

    public void setTotal_borrower(String total_borrower) {
        this.total_borrower = total_borrower;
    }

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }
}
