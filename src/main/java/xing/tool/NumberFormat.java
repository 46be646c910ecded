package xing.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short number text: values from 10000 on are shown in 万, from 100000000 on in 亿.
 */
public class NumberFormat {

    private static final double WAN = 10000d;
    private static final double YI = 100000000d;

    /**
     * Rounds half up to the given decimals, e.g. (15000, 2) gives "1.50万", (4.9, 2) gives "4.90".
     */
    public static String format(double value, int decimals) {
        double abs = Math.abs(value);
        if (abs >= YI) {
            return round(value / YI, decimals).toPlainString() + "亿";
        } else if (abs >= WAN) {
            return round(value / WAN, decimals).toPlainString() + "万";
        }
        return round(value, decimals).toPlainString();
    }

    /**
     * Same units with at most two decimals and no trailing zeros, e.g. 20000 gives "2万" and
     * 15000 gives "1.5万".
     */
    public static String format(double value) {
        double abs = Math.abs(value);
        if (abs >= YI) {
            return strip(round(value / YI, 2)) + "亿";
        } else if (abs >= WAN) {
            return strip(round(value / WAN, 2)) + "万";
        }
        return strip(round(value, 2));
    }

    private static BigDecimal round(double value, int decimals) {
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP);
    }

    private static String strip(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
