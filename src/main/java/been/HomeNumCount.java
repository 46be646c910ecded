/*
 * Holds three int counters with getters and setters.
 */
package been;

public class HomeNumCount {

    /**
     * countBank : 1
     * countP2p : 1
     * countProduct : 1
     */

    private int countBank;
    /**
     * Primitive ints default to 0, so an unset count reads as 0 rather than null.
     */
    private int countP2p;
    private int countProduct;

    public int getCountBank() {
        return countBank;
    }

    public void setCountBank(int countBank) {
        this.countBank = countBank;
    }

    public int getCountP2p() {
        return countP2p;
    }

    public void setCountP2p(int countP2p) {
        this.countP2p = countP2p;
    }

    public int getCountProduct() {
        return countProduct;
    }

    public void setCountProduct(int countProduct) {
        this.countProduct = countProduct;
    }
}
