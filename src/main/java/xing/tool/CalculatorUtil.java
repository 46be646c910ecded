/*
 * Loan repayment calculators that take an annual percentage rate and divide it by 1200 to get a
 * monthly fraction. repay gives the fixed annuity payment. fixPay builds on it with a per-month
 * split of interest and principal for equal installments, while avgCapital builds the same kind of
 * schedule for equal principal. Both schedule methods take the amount in units of 10,000 and
 * multiply it out. They return a raw Map of totals and per-month arrays, and callers must cast
 * each value by its key.
 */
package xing.tool;

import java.util.HashMap;
import java.util.Map;

public class CalculatorUtil {



    /**
     * 计算每月还款额
     * @param cash 贷款额
     * @param rate 利率
     * @param periods 期数
     * @return 每月还款额
     */
    public static Double repay(Double cash,Double rate,int periods){
        //每月利率
        Double mRate = rate / 1200;

        //连乘值
        Double t = mRate + 1;
        // Leaves t = (1 + mRate)^periods, which gives the annuity formula cash*r*(1+r)^n /
        // ((1+r)^n - 1). For example, cash 120000, rate 12 and periods 12 give r 0.01, t about
        // 1.126825 and a payment of about 10661.85. A rate of 0 makes both the numerator and the
        // denominator 0, so the result is NaN.
        for (int i = 0; i < periods - 1; i++) {
            t = t * (mRate + 1);
        }
        //每月还款额
        return (cash*t*mRate)/(t - 1);
    }

    /**
     * 等额本金
     */
    public static Map avgCapital(Double cash, Double rate, int periods){
        // Equal principal: each month repays mCash/periods of principal plus interest on the
        // principal still owed, so the payments fall over time.
        Double mCash = cash * 10000;
        //每月应还本金
        Double monthCapital = mCash / periods;
        Double mRate = rate / 1200;
        //每月还款额
        Double[] monthRepaySum = new Double[periods];
        //每月利息
        Double[] monthInterest = new Double[periods];
        //余额
        Double[] monthRemain = new Double[periods];
        //在偿还个月未的累计偿还额
        Double monthRepayDed = 0d;
        Double sumCapital = 0d;
        Double totalInterest = 0d;
        for (int j = 0; j < periods; j++) {
            //每月利息
            monthInterest[j] = (mCash - sumCapital) * mRate * 100.0 / 100.0;
            //本期偿付的本金和利息
            monthRepaySum[j] = (monthCapital + monthInterest[j]) * 100.0 / 100.0;
            //已经偿还的本金累计额
            sumCapital = sumCapital+monthCapital;

            //总和
            totalInterest += monthInterest[j];
        }
        Double[] monthCapitals = new Double[periods];
        for (int k = 0; k < periods; k++) {
            monthCapitals[k] = monthCapital;
            monthRepayDed += monthRepaySum[k];
            // Remaining balance is total principal plus total interest minus everything paid so
            // far, so it ends near 0 after the last month.
            monthRemain[k] = mCash + totalInterest -  monthRepayDed;
        }
        // monthRepaySub reads indexes 0 and 1, so periods must be at least 2 or an
        // ArrayIndexOutOfBoundsException is thrown. For example, cash 12, rate 12 and periods 12
        // give principal of 10000 a month, interest of 1200 and then 1100, a monthRepaySub of 100
        // and a totalInterest of 7800.
        Map result = new HashMap();
        //利息总计
        result.put("totalInterest", totalInterest);
        //还款总计
        result.put("totalRepay", mCash + totalInterest);
        //每月还款额
        result.put("monthRepaySum", monthRepaySum);
        //每月利息
        result.put("monthInterest", monthInterest);
        //每月应还本金
        result.put("monthCapital", monthCapitals);
        //每月偿还减幅
        result.put("monthRepaySub", monthInterest[0] - monthInterest[1]);
        //剩余本金和利息之和
        result.put("monthRemain", monthRemain);
        return result;
    }




    /**
     * 等额本息
     */
    public static Map fixPay(Double cash,Double rate,int periods){
        // Equal installments: the fixed payment from repay is split each month into interest on
        // the principal still owed and the rest as principal.
        Double mCash = cash * 10000;
        //每月利息+本金
        Double monthRepaySum = repay(mCash, rate, periods);
        Double mRate = rate / 1200;
        Double[] monthInterest = new Double[periods];//每月利息
        Double[] monthCapital = new Double[periods];//每月本金
        Double[] monthRemain = new Double[periods];//月末余额
        //已偿付本金累计
        Double sumCapital = 0.0;
        //偿付利息总计
        Double totalInterest = 0.0;
        for (int i = 0; i < periods; i++) {
            //每月利息
            monthInterest[i] = (mCash - sumCapital) * mRate * 100.0 / 100.0;
            //每月本金
            monthCapital[i] = (monthRepaySum - monthInterest[i]) * 100.0 / 100.0;
            //已偿付本金累计
            sumCapital += monthCapital[i];
            // On the last month, any floating-point leftover of unpaid principal is added to the
            // final principal entry, so the principal column sums to mCash.
            if(i == (periods -1)){
                //最后一次偿还时出现，最后一次用贷款总额减去前面月份已还本金
                Double error = (mCash - sumCapital) * 100.0;
                monthCapital[periods-1] = (monthCapital[periods-1] + error / 100.0) * 100.0 / 100.0;
            }else{
                monthCapital[periods-1] = monthCapital[periods-1];
            }
            //偿付利息总计
            totalInterest += monthInterest[i];
            //月末余额
            monthRemain[i] = Math.abs((monthRepaySum * periods) - sumCapital - totalInterest);
        }
        // Unlike in avgCapital, monthRepaySum here is a single Double and not a Double[], so
        // callers cast that key differently for each method.
        Map result = new HashMap();
        //利息总计
        result.put("totalInterest",totalInterest);
        //还款总计
        result.put("totalRepay",mCash+totalInterest);
        result.put("monthRepaySum",monthRepaySum);
        result.put("monthInterest",monthInterest);
        result.put("monthCapital",monthCapital);
        result.put("monthRemain",monthRemain);
        return result;
    }
}
