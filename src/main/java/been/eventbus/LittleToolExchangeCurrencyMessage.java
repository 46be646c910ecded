/*
 * Pairs a LittleToolExchangeChangeCurrency with an int position in one mutable holder; both are
 * set only through their setters, so the reference starts null and position starts at 0.
 */
package been.eventbus;

import been.LittleToolExchangeChangeCurrency;

public class LittleToolExchangeCurrencyMessage {

    private LittleToolExchangeChangeCurrency littleToolExchangeChangeCurrency;
    private int position;

    public LittleToolExchangeChangeCurrency getLittleToolExchangeChangeCurrency() {
        return littleToolExchangeChangeCurrency;
    }

    public void setLittleToolExchangeChangeCurrency(LittleToolExchangeChangeCurrency littleToolExchangeChangeCurrency) {
        this.littleToolExchangeChangeCurrency = littleToolExchangeChangeCurrency;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
