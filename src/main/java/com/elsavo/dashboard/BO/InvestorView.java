/*
 * Holds two flags, selected and non-activated, both false until set; IDV3 extends this class, so
 * each of its entries carries them.
 */
package com.elsavo.dashboard.BO;

public class InvestorView {
    private boolean isSelected = false;
    private boolean isNonActivated = false;

    public boolean isNonActivated() {
        return this.isNonActivated;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setNonActivated(boolean isNonActivated) {
        this.isNonActivated = isNonActivated;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
