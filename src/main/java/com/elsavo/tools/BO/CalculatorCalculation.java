/*
 * Financial-planning formulas for an investment calculator: future value of periodic payments,
 * interest on a running total, the monthly SIP needed for a target, education and marriage corpus
 * plans, a retirement shortfall and a step-up SIP projection. The class has no fields, so the
 * methods share no state and can be called in any order. Only sip_step_up ties methods together:
 * for each period it calls the private fv and then CalcInterest, and adds both to a running total.
 * Results come back as doubles, ints, formatted strings or a list of BigDecimals read by position.
 */
package com.elsavo.tools.BO;

import com.elsavo.utils.global.NumberFormatter;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CalculatorCalculation {

    //Future value calculation
    private double fv(double rate, double nper, double pmt, double pv,
                      boolean type) {

        // pow is computed before the branch, so it is worked out even when rate is 0 and the
        // branch never uses it.
        double pow = Math.pow(rate + 1, nper), fv;

        if (rate == 0) {
            // With a zero rate there is no compounding, so the result is just the negated sum of
            // payments and present value; nper 6, pmt -1000, pv 0 gives 6000.
            fv = (nper * pmt + pv) * -1;
        } else {
            // Annuity future value: negative payments give a positive result, and type true
            // multiplies by (1 + rate) for payments at the start of each period. For rate 0.01,
            // nper 6, pmt -1000, type false: (1 - 1.061520) * -1000 / 0.01 ≈ 6152.02.
            fv = ((1 - pow) * (type ? (rate + 1) : 1) * pmt / rate - pv * pow);
        }

        return fv;
    }

    //CalcInterest Calculation
    public BigDecimal CalcInterest(BigDecimal BI, BigDecimal monthlyRate, double monthcount) {

        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(monthcount);
        BigDecimal bg4 = new BigDecimal(12);
        NumberFormatter numberFormatter = new NumberFormatter();
        try {
            // Interest is BI × monthlyRate × (monthcount / 12), with the month fraction cut to 8
            // decimals. sip_step_up passes the annual rate here, so BI 6000, rate 0.12 and 6
            // months give 6000 × 0.12 × 0.5 = 360.
            bg2 = numberFormatter.getTwoDecimalBigDecimal(BI.multiply(monthlyRate).multiply(bg3.divide(bg4, 8, RoundingMode.DOWN)));
        } catch (Exception e) {
            // On any exception the trace is printed and bg2 stays zero, so the caller gets 0.
            e.printStackTrace();
        }
        return bg2;
    }

    //SIP_Amount Calculation
    public double sip_amount(double FV, double months, double rConst) {

        double rst = 0, P_Amt, N, r = 0, F;
        try {

            // Monthly growth factor equal to the annual rate compounded monthly; 12% gives
            // 1.12^(1/12) ≈ 1.009489.
            r = Math.pow(1 + (rConst / 100), (1 / 12.0));
            r = 1 + (((r * 100) - 100) / 100);
            N = (months / 12) * 12;
            F = FV;
            // Annuity-due factor r + r^2 + … + r^N, so rst is the payment made at the start of
            // each month that reaches FV. With rConst 0, r is 1, the divide is 0/0 and rst becomes
            // NaN instead of throwing.
            P_Amt = (Math.pow(r, (N)) - 1) * r / (r - 1);
            rst = F / P_Amt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    //Education_Planner Calculation
    public String[] sip_education(Double PV, Double years, Double infRate, Double rate) {

        String[] str = new String[2];
        // The target is PV grown yearly by inflation and rounded to a whole number; PV 100000, 10%
        // over 2 years gives 121000.
        double fv = Math.round(PV * Math.pow(1 + (infRate / 100), years));

        Double corpus = fv;

        // Annual percent to a monthly fraction: 12 becomes 0.01.
        double N1 = rate / 1200;

        double D2 = Math.pow((N1 + 1), (years * 12)) - 1;

        // Sinking-fund payment made at the end of each month that reaches fv after years × 12
        // months.
        double ipmt = fv * N1 / D2;

        // Always two decimals with no grouping and a dot, whatever the default locale.
        String pattern = "#.00";
        DecimalFormat myFormatter = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));

        // The payment is rounded to a whole number before formatting, so str[0] always ends in
        // ".00"; str[1] holds the inflated corpus.
        Double ipmt_final = (double) Math.round(ipmt);

        str[0] = "" + myFormatter.format(ipmt_final);
        str[1] = "" + myFormatter.format(corpus);
        return str;
    }

    //Marriage_Planner Calculation
    public String[] sip_marrage(Double PV, Double years, Double infRate, Double rate) {

        String[] str = new String[2];
        // Same formulas as sip_education, line for line, so a change to one usually has to be made
        // in the other.
        double fv = Math.round(PV * Math.pow(1 + (infRate / 100), years));

        Double corpus = fv;

        double N1 = rate / 1200;

        double D2 = Math.pow((N1 + 1), (years * 12)) - 1;

        double ipmt = fv * N1 / D2;

        String pattern = "#.00";
        DecimalFormat myFormatter = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));

        Double ipmt_final = (double) Math.round(ipmt);

        str[0] = "" + myFormatter.format(ipmt_final);
        str[1] = "" + myFormatter.format(corpus);
        return str;
    }

    //SIP_Rerurn Calculation
    public int sip_rerurn(double SIP_Amt, double Tenure_Month, double expected_rate) {
        int rst = 0;
        double  r = expected_rate / 100, Fv;
        r = r / 12;
        // Monthly rate is expected_rate / 1200; the result is the future value of SIP_Amt paid at
        // the start of each of Tenure_Month months.
        Fv = ((Math.pow(1 + r, Tenure_Month) - 1) / r * SIP_Amt * (1 + r));
        // The cast drops the fraction (12345.9 becomes 12345); a NaN from a zero rate becomes 0.
        rst = (int) Fv;
        rst = (int) Math.round((double) rst);
        return rst;
    }

    /**
     * Returns seven values in fixed positions: retirement years, corpus from current savings,
     * expenses at retirement, shortfall, corpus required, years to retirement and monthly SIP.
     */
    public ArrayList<BigDecimal> sip_retirment(double currentSavings, double currentAge, double retirementAge, double expectedLifetime, double monthlyExpense, double preRetirementReturns, double postRetirementReturns, double inflationRate) {
        int year = 12;

        double preRetirementReturns_x = (preRetirementReturns / 100) + 1;

        // Monthly equivalent of the annual pre-retirement rate, in percent; 12 gives about 0.9489.
        double preRetirementReturns_y = ((Math.pow(preRetirementReturns_x, 1 / (double) year) - 1) * 100);

        double postRetirementReturns_x = (postRetirementReturns / 100) * 3;

        double postRetirementReturns_y = ((Math.pow(postRetirementReturns_x / (double) year + 1, 4) - 1) * 100);

        double postRetirementReturns_z = ((Math.pow(postRetirementReturns_y / 100 + 1, 1 / (double) year) - 1) * 100);

        double retirement_YearsofLiving = expectedLifetime - retirementAge;
        double Years_to_Retirement = retirementAge - currentAge;

        // Savings grow once a year at the annual pre-retirement rate over whole years.
        double currentSavings_Compound = Math.pow(preRetirementReturns_x, (Years_to_Retirement));

        double corpus_atRetirement = currentSavings * currentSavings_Compound;

        double ERR_1 = (postRetirementReturns_z / 100) - (preRetirementReturns_y / 100);
        BigDecimal bg2 = new BigDecimal(ERR_1, MathContext.DECIMAL64);

        // Present value of a growing annuity: the monthly pre-retirement rate is the growth and
        // the monthly post-retirement rate is the discount. If the two rates are equal, the
        // divisor is zero and the double result is infinite or NaN.
        double corpus_Reqd = (1 - (Math.pow((1 + (preRetirementReturns_y / 100)) / (1 + (postRetirementReturns_z / 100)), (retirement_YearsofLiving * 12)))) * (corpus_atRetirement * (1 + (postRetirementReturns_z / 100)) / ((postRetirementReturns_z / 100) - (preRetirementReturns_y / 100)));

        double x2 = inflationRate / 100;

        // The monthly expense is inflated yearly up to retirement and rounded.
        double Expenses_at_Ret = Math.round(monthlyExpense * (Math.pow((1 + x2), (Years_to_Retirement))));

        double Sortfall_Amount = Math.round(corpus_Reqd - (double) Expenses_at_Ret);

        double year_count = 12;
        double x = inflationRate / 100;
        double x_p = x / year_count;
        double y = 1 + x_p;

        // Sinking-fund payment at the monthly inflation rate that covers the shortfall over the
        // years left before retirement.
        double Retirement_Monthly_SIP = Math.round(Sortfall_Amount * x / year_count / (Math.pow(y, (Years_to_Retirement * year_count)) - 1));

        bg2 = new BigDecimal(retirement_YearsofLiving, MathContext.DECIMAL64);
        BigDecimal ret2 = new BigDecimal((double) Math.round(corpus_atRetirement), MathContext.DECIMAL64);
        BigDecimal ret4 = new BigDecimal(Expenses_at_Ret, MathContext.DECIMAL64);
        BigDecimal ret5 = new BigDecimal(Sortfall_Amount, MathContext.DECIMAL64);
        BigDecimal ret6 = new BigDecimal((double) Math.round(corpus_Reqd), MathContext.DECIMAL64);
        BigDecimal ret7 = new BigDecimal(Years_to_Retirement, MathContext.DECIMAL64);
        BigDecimal ret8 = new BigDecimal(Retirement_Monthly_SIP, MathContext.DECIMAL64);

        ArrayList<BigDecimal> arr = new ArrayList<>();
        arr.add(bg2);
        arr.add(ret2);
        arr.add(ret4);
        arr.add(ret5);
        arr.add(ret6);
        arr.add(ret7);
        arr.add(ret8);
        return arr;
    }

    /**
     * Each loop pass is one period of nper months. The first pass values the base payments; later
     * passes raise the payment by the step-up amount and add interest plus the new value. Monthly
     * 1000, step-up 100, frequency 1, 12% over 2 years gives 12682.50, then 12682.50 + 1521.90 +
     * 13950.75 = 28155.15.
     */
    public String sip_step_up(double monthlySIPAmount, double annualStepUpAmount, int monthlySIPFrequency, double expectedReturnsPerAnnum, double sipStepUpYears) {
        double fv, pmt;
        double rate, nper, totSip_val;
        int gross_ret_per_month;

        BigDecimal BI = new BigDecimal(0);
        BigDecimal gross_return_ret_per_yr;

        NumberFormatter nf = new NumberFormatter();

        BigDecimal roundOff;
        BigDecimal bg2, bg3;

        bg2 = new BigDecimal(expectedReturnsPerAnnum);
        bg3 = new BigDecimal(100);
        gross_return_ret_per_yr = bg2.divide(bg3, 8, RoundingMode.DOWN);

        roundOff = gross_return_ret_per_yr.divide(new BigDecimal(12), 8, RoundingMode.DOWN);

        double roundOff1 = roundOff.doubleValue();

        rate = roundOff1;             //monthly_rate

        // Integer division: frequency 1, 2 and 4 give 12, 6 and 3 months. Frequency 0 throws
        // ArithmeticException outside any try, and values above 12 give 0.
        gross_ret_per_month = 12 / monthlySIPFrequency;

        nper = gross_ret_per_month;  //Months_between_SIP

        // The payment is negated so that fv returns a positive value.
        pmt = monthlySIPAmount * -1;

        // Half-yearly SIPs run two periods a year; other frequencies keep the year count.
        if (monthlySIPFrequency == 2)
            sipStepUpYears = 2 * sipStepUpYears;

        totSip_val = sipStepUpYears;

        for (int x = 1; x <= totSip_val; x++) {
            try {
                if (x == 1) {
                    fv = fv(rate, nper, pmt, 0, false);
                    BI = nf.getTwoDecimalBigDecimal(new BigDecimal(fv));
                } else {
                    pmt = pmt - (annualStepUpAmount);

                    fv = fv(rate, nper, pmt, 0, false);
                    BigDecimal fv1 = nf.getTwoDecimalBigDecimal(new BigDecimal(fv));

                    // grow the running total by its interest, then add this period's value
                    BI = BI.add(CalcInterest(BI, gross_return_ret_per_yr, nper)).add(fv1);
                }
            } catch (Exception ex) {
                // A failing period is skipped and BI keeps its earlier value.
                ex.printStackTrace();
            }
        }

        try {
            // If nothing ran, BI is still 0; any formatting failure returns "0".
            return "" + nf.getIntRoundBigValue(NumberFormatter.NullCheckBIG(BI));
        } catch (Exception ex) {
            return "0";
        }
    }
}
