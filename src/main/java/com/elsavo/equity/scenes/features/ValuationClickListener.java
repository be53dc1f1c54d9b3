/*
 * Forwards a click to one of three ValuationCalculatorFragment actions, picked by the index set at
 * construction: 0 runs the valuation and 1 resets the calculator.
 */
package com.elsavo.equity.scenes.features;

import android.view.View;

public final class ValuationClickListener implements View.OnClickListener {
    public final int index;
    public final ValuationCalculatorFragment fragment;

    public ValuationClickListener(ValuationCalculatorFragment valuationCalculatorFragment, int index) {
        this.index = index;
        this.fragment = valuationCalculatorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.calculateValuation();
                return;
            case 1:
                this.fragment.resetCalculator();
                return;
            // Any other index, not only 2, shows the option type choice, so a wrong index never
            // ends in a silent no-op.
            default:
                this.fragment.showOptionType();
                return;
        }
    }
}
