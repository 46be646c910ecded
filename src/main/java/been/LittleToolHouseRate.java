/*
 * Holds eight double rates in two series, provident and business. Each series is split across the
 * same four bands, named less1, 1And3, 3And5 and More5. The class has getters and setters only.
 */
package been;

public class LittleToolHouseRate {

        /**
         * provident1And3 : 0
         * business1And3 : 0
         * providentless1 : 0
         * businessless1 : 0
         * business3And5 : 0
         * provident3And5 : 0
         * providentMore5 : 0
         * businessMore5 : 0
         */

        private double provident1And3;
        /**
         * Primitive doubles default to 0.0, so an unset rate cannot be told apart from a real
         * zero, as in the sample.
         */
        private double business1And3;
        private double providentless1;
        private double businessless1;
        private double business3And5;
        private double provident3And5;
        private double providentMore5;
        private double businessMore5;

    /**
     * Each getter returns only its own field. The caller picks the band by picking the method, and
     * nothing here maps a term to a band.
     */
    public double getProvident1And3() {
        return provident1And3;
    }

    public void setProvident1And3(double provident1And3) {
        this.provident1And3 = provident1And3;
    }

    public double getBusiness1And3() {
        return business1And3;
    }

    public void setBusiness1And3(double business1And3) {
        this.business1And3 = business1And3;
    }

    public double getProvidentless1() {
        return providentless1;
    }

    public void setProvidentless1(double providentless1) {
        this.providentless1 = providentless1;
    }

    public double getBusinessless1() {
        return businessless1;
    }

    public void setBusinessless1(double businessless1) {
        this.businessless1 = businessless1;
    }

    public double getBusiness3And5() {
        return business3And5;
    }

    public void setBusiness3And5(double business3And5) {
        this.business3And5 = business3And5;
    }

    public double getProvident3And5() {
        return provident3And5;
    }

    public void setProvident3And5(double provident3And5) {
        this.provident3And5 = provident3And5;
    }

    public double getProvidentMore5() {
        return providentMore5;
    }

    public void setProvidentMore5(double providentMore5) {
        this.providentMore5 = providentMore5;
    }

    public double getBusinessMore5() {
        return businessMore5;
    }

    public void setBusinessMore5(double businessMore5) {
        this.businessMore5 = businessMore5;
    }
}
