package com.elsavo.tools.BO

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** The tools calculators' formulas (SIP return, target SIP, child education, step-up SIP). */
class CalculatorCalculationTest {
    private val calc = CalculatorCalculation()

    @Test
    fun sipReturnIsTheAnnuityDueFutureValueTruncated() {
        // 1000 a month for 12 months at 12%: 12809.33 shown as 12809.
        assertEquals(12809, calc.sip_rerurn(1000.0, 12.0, 12.0))
    }

    @Test
    fun targetSipAmountUsesTheEffectiveMonthlyRate() {
        assertEquals(7833.0, calc.sip_amount(100000.0, 12.0, 12.0), 0.01)
    }

    @Test
    fun educationPlannerInflatesTheCostThenSolvesTheMonthlySip() {
        val result = calc.sip_education(100000.0, 2.0, 10.0, 12.0)
        assertEquals(4486.0, result[0].replace(',', '.').toDouble(), 0.0)
        assertEquals(121000.0, result[1].replace(',', '.').toDouble(), 0.0)
    }

    @Test
    fun interestIsSimpleForTheMonthsGiven() {
        assertEquals(BigDecimal("600.00"), calc.CalcInterest(BigDecimal(10000), BigDecimal("0.12"), 6.0))
    }

    @Test
    fun stepUpSipGrowsThePaymentEachYearAndCompoundsTheTotal() {
        // Year 1: 12682.50; year 2: 12682.50 + 1521.90 interest + 13950.75 at 1100 a month.
        assertEquals("28155.00", calc.sip_step_up(1000.0, 100.0, 1, 12.0, 2.0))
    }
}
