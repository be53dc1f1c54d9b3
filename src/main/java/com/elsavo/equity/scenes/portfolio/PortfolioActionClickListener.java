/*
 * Forwards a click on a portfolio row to a static adapter handler, together with the row's
 * Portfolio and a two-argument callback. Mode 0 uses the holdings adapter's item click, mode 1 the
 * position adapter's item click, and any other mode the position adapter's container click.
 */
package com.elsavo.equity.scenes.portfolio;

import android.view.View;

import com.elsavo.equity.scenes.model.Portfolio;

import kotlin.jvm.functions.Function2;

public final class PortfolioActionClickListener implements View.OnClickListener {
    public final Portfolio portfolio;
    public final int mode;
    public final Function2 action;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                PortfolioPositionAdapter.ListViewHolder.onContainerClick(this.portfolio, this.action, view);
            } else {
                Function2 function2 = this.action;
                PortfolioPositionAdapter.ListViewHolder.onItemClick(this.portfolio, function2, view);
            }
        } else {
            Function2 function2 = this.action;
            PortfolioHoldingsAdapter.ListViewHolder.onItemClick(this.portfolio, function2, view);
        }
    }

    /**
     * Sets mode 2, so this constructor always leads to the container-click handler.
     */
    public PortfolioActionClickListener(Portfolio portfolio, Function2 function2) {
        this.mode = 2;
        this.portfolio = portfolio;
        this.action = function2;
    }

    /**
     * The caller supplies mode here: 0 and 1 select the item-click handlers, while 2 or any other
     * value falls through to the container click.
     */
    public PortfolioActionClickListener(Function2 function2, Portfolio portfolio, int n) {
        this.mode = n;
        this.action = function2;
        this.portfolio = portfolio;
    }
}
