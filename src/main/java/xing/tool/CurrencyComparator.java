/*
 * Sorts currencies by getFirstName, with "@" ahead of all others and "#" after all others. Equal
 * names compare as 0, and other names use String.compareTo.
 */
package xing.tool;

import been.LittleToolExchangeChangeCurrency;

import java.util.Comparator;

public class CurrencyComparator implements Comparator<LittleToolExchangeChangeCurrency> {
    @Override
    public int compare(LittleToolExchangeChangeCurrency o1, LittleToolExchangeChangeCurrency o2) {
        // "@" 排在最前，"#" 排在最后
        if (o1.getFirstName().equals(o2.getFirstName())) {
            return 0;
        }
        if (o1.getFirstName().equals("@") || o2.getFirstName().equals("#")) {
            return -1;
        } else if (o1.getFirstName().equals("#") || o2.getFirstName().equals("@")) {
            return 1;
        }
        return o1.getFirstName().compareTo(o2.getFirstName());

    }
}
