/*
 * Input validators for numeric strings, passwords and phone numbers, each returning false for null
 * or empty input.
 */
package xing.tool;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataCheckUtils {

    public static boolean checkDouble(String date) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(date)) {
            // Whole-string match of an optional minus, digits and an optional fraction. It accepts
            // "12", "-3.5" and "7." and rejects ".5", "+1" and "1e3".
            String decimalPattern = "-?([0-9]+\\.?[0-9]*|0)";
            Pattern pattern = Pattern.compile(decimalPattern);
            Matcher matcher = pattern.matcher(date);
            isOk = matcher.matches();
        }
        return isOk;

    }
    public static boolean checkInteger(String date) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(date)) {
            // Accepts digits with an optional leading minus, such as "-42" or "007". A dot or a
            // plus sign fails.
            String decimalPattern = "-?(([0-9]+)|0)";
            Pattern pattern = Pattern.compile(decimalPattern);
            Matcher matcher = pattern.matcher(date);
            isOk = matcher.matches();
        }
        return isOk;

    }

    /**
     * 验证密码必须包含字母和数字
     * 8-20个字符
     */
    public static boolean checkPsw(String psw) {
        boolean isOk = false;
        if (TextUtils.isEmpty(psw)) {
            return isOk;
        }
        // Length must be 8 to 20 characters inclusive.
        if (psw.length() < 8) {
            return false;
        }
        if (psw.length() > 20) {
            return false;
        }


        //验证密码必须包含字母和数字
        String rexNum = ".*\\d.*";//包含数字
        String rexChar = ".*[A-Za-z].*";//包含字母
        Matcher matcherNum = Pattern.compile(rexNum).matcher(psw);
        Matcher matcherChar = Pattern.compile(rexChar).matcher(psw);

        if (matcherNum.matches() && matcherChar.matches()) {
            isOk = true;
        }

        return isOk;
    }


    /**
     * 检查手机号   简单的位数判断，只要求以1开头
     */
    public static boolean checkPhone(String phone) {
        // Checks only that the text is 11 characters long and starts with "1". The other
        // characters are not checked to be digits.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
            return true;
        }
        return false;
    }

}
