/*
 * Concrete binding for the dashboard card: it locates every view once, then keeps pending work as
 * bits in mDirtyFlags and applies it in executeBindings. A static table maps view ids to slots 6
 * to 30, while slots 0 to 5 hold the root and the five expression-driven text views; mapBindings
 * fills a 31-slot array that the private constructor passes to the parent in parameter order.
 * setMfdata sets bit 0x1 and invalidateAll sets bit 0x4, and executeBindings, run after
 * requestRebind, clears the flags under the lock and writes the invested amount as text into all
 * five views.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class NewDashboardCardViewBindingImpl extends NewDashboardCardViewBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views located by id are listed; the root and the expression-bound text views in
        // slots 0 to 5 are found by their binding tags instead, so they never appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_dashboard_view, 6);
        sViewsWithIds.put(R.id.cl_dashboard, 7);
        sViewsWithIds.put(R.id.dashboard_card, 8);
        sViewsWithIds.put(R.id.guideline_1, 9);
        sViewsWithIds.put(R.id.tv_product_type, 10);
        sViewsWithIds.put(R.id.guideline_3, 11);
        sViewsWithIds.put(R.id.iv_product_entry, 12);
        sViewsWithIds.put(R.id.cl_dashboard_value, 13);
        sViewsWithIds.put(R.id.cl_inner_dashboard_view, 14);
        sViewsWithIds.put(R.id.tv_total_invested_value_text, 15);
        sViewsWithIds.put(R.id.tv_current_value_text, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.cl_gain, 18);
        sViewsWithIds.put(R.id.mf_gain, 19);
        sViewsWithIds.put(R.id.cl_for_fd, 20);
        sViewsWithIds.put(R.id.tv_invested_value_label, 21);
        sViewsWithIds.put(R.id.tv_invested_value, 22);
        sViewsWithIds.put(R.id.guideline_2, 23);
        sViewsWithIds.put(R.id.tv_today_change_label, 24);
        sViewsWithIds.put(R.id.tv_annual_returns_text, 25);
        sViewsWithIds.put(R.id.group_ids, 26);
        sViewsWithIds.put(R.id.iv_product_type, 27);
        sViewsWithIds.put(R.id.view, 28);
        sViewsWithIds.put(R.id.tv_invest, 29);
        sViewsWithIds.put(R.id.grp_invest, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 31 is the array length: one slot for each index 0 through 30 used by the table, the root and
     * the bound views.
     */
    public NewDashboardCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings entry is cast to the type of the matching parent parameter; for example slot
     * 7, which the table assigns to cl_dashboard, becomes clDashboard, and slot 3, a bound view,
     * becomes mfGainValue.
     */
    private NewDashboardCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[28]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the five bound views carried tags only so mapBindings could find them;
        // those marker tags are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.mfGainValue.setTag(null);
        this.tvAnnualReturnsTextValue.setTag(null);
        this.tvCurrentValue.setTag(null);
        this.tvTodayChangeValue.setTag(null);
        this.tvTotalInvestedValueLabel.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Queues the first pass, so the five text views get a value even if setMfdata is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x4 stands for everything dirty and replaces the
                // all-ones initial value of mDirtyFlags; it passes the 0x5 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 from setMfdata or 0x4 from invalidateAll, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 routes to setMfdata and 30 to setViewModel; a value of the wrong type throws
        // ClassCastException, and any other id returns false with nothing stored.
        if (21 == variableId) {
            setMfdata((com.elsavo.dashboard.model.MF) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.dashboard.viewmodel.FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMfdata(@Nullable com.elsavo.dashboard.model.MF Mfdata) {
        this.mMfdata = Mfdata;
        synchronized(this) {
            // Bit 0x1 marks the MF-derived text as stale; it is set under the same lock
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with id 21 before scheduling the rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel) {
        // Stores only: no dirty bit, no notification and no rebind, and executeBindings never
        // reads mViewModel, so this call alone changes no view.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter running during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one MF even if setMfdata runs meanwhile.
        com.elsavo.dashboard.model.MF mfdata = mMfdata;
        java.lang.String mfdataInvestedAmountJavaLangObjectNullJavaLangString = null;
        java.lang.Double mfdataInvestedAmount = null;

        // 0x5 is 0x1 | 0x4: recompute when the MF changed or everything was invalidated. With
        // investedAmount 1250.5 the text is "1250.5"; with a null MF or a null amount, safeUnbox
        // yields 0.0 and the text is "0.0".
        if ((dirtyFlags & 0x5L) != 0) {



                    // read Mfdata.investedAmount
                    mfdataInvestedAmount = (mfdata != null) ? mfdata.getInvestedAmount() : null;


                    // read String.valueOf(safeUnbox(Mfdata.investedAmount))
                    mfdataInvestedAmountJavaLangObjectNullJavaLangString = java.lang.String.valueOf(safeUnbox(mfdataInvestedAmount));
        }
        // Same mask as above, so the string is always computed before it is written; all five
        // views receive the identical invested-amount text.
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mfGainValue, mfdataInvestedAmountJavaLangObjectNullJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnnualReturnsTextValue, mfdataInvestedAmountJavaLangObjectNullJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentValue, mfdataInvestedAmountJavaLangObjectNullJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayChangeValue, mfdataInvestedAmountJavaLangObjectNullJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalInvestedValueLabel, mfdataInvestedAmountJavaLangObjectNullJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
