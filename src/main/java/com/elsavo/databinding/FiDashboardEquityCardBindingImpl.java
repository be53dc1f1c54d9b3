/*
 * Implements the equity card binding: it finds views through an id-to-slot table and passes them
 * to the parent, then tracks pending work in a long of dirty bits. Bit 0x1 stands for eqData, 0x2
 * for viewModel and 0x4 for a full refresh. The setters set a bit and request a rebind;
 * executeBindings takes a snapshot of the bits, clears them under a lock, then fills the text
 * views from the Equity through the BindingAdapterKt formatters and wires the click listeners
 * during a full refresh. Taps on the card or the entry icon both go through
 * _internalCallbackOnClick to viewModel.dashboardItemClick with the current equity.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

/**
 * Implementing Listener lets each callback OnClickListener, built with this object and a source
 * id, call back into _internalCallbackOnClick.
 */
public class FiDashboardEquityCardBindingImpl extends FiDashboardEquityCardBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings has no included layouts to resolve in this card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 8 to 27 hold views that are found only
     * by id, while slots 0 to 7 hold the views that mapBindings finds by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_dashboard_view, 8);
        sViewsWithIds.put(R.id.cl_dashboard, 9);
        sViewsWithIds.put(R.id.guideline_1, 10);
        sViewsWithIds.put(R.id.tv_product_type, 11);
        sViewsWithIds.put(R.id.guideline_3, 12);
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
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    /**
     * mapBindings walks the root view and fills an array of 28 slots (indexes 0 to 27) that the
     * private constructor then reads.
     */
    public FiDashboardEquityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FiDashboardEquityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its parent parameter; for example, slot 9 (cl_dashboard
        // in the table) becomes clDashboard, and slot 1 becomes dashboardCard. A local field count
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the lookup tags on the views in slots 0 to 7 now that they are held in fields.
        this.dashboardCard.setTag(null);
        this.ivProductEntry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mfGainValue.setTag(null);
        this.tvAnnualReturnsTextValue.setTag(null);
        this.tvCurrentValue.setTag(null);
        this.tvTodayChangeValue.setTag(null);
        this.tvTotalInvestedValueLabel.setTag(null);
        // Links the root view to this binding so it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass: flag 0x4 makes executeBindings both attach the listeners and
        // fill the equity views.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 alone, which is enough: executeBindings tests the equity views
     * with mask 0x5, and 0x4 & 0x5 = 0x4, which is non-zero. No views depend on the viewModel bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a setter or invalidateAll until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 6 and 30 are the ones this class passes to notifyPropertyChanged for eqData and
     * viewModel; any other id returns false, and a value of the wrong type fails in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setEqData((com.elsavo.dashboard.model.Equity) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.dashboard.viewmodel.FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set, so the pass started by requestRebind reads the
     * new Equity.
     */
    public void setEqData(@Nullable com.elsavo.dashboard.model.Equity EqData) {
        this.mEqData = EqData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Only bit 0x2 is set, and executeBindings never tests it alone (0x2 & 0x5 = 0 and 0x2 & 0x4 =
     * 0), so the pass changes no views; the new view model takes effect at the next click.
     */
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during the pass sets bits
        // for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null eqData passes null to each formatter.
        java.lang.Double eqDataGetGain = null;
        com.elsavo.dashboard.model.Equity eqData = mEqData;
        java.lang.Double eqDataGetAvailableCash = null;
        java.lang.Double eqDataGetGrandTotal = null;
        java.lang.Double eqDataGetChangePercentage = null;
        java.lang.Double eqDataGetInvestedAmount = null;
        java.lang.Double eqDataGetChange = null;

        // Mask 0x5 covers a new eqData (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (eqData != null) {
                    // read eqData.availableCash
                    eqDataGetAvailableCash = eqData.getAvailableCash();
                    // read eqData.gain
                    eqDataGetGain = eqData.getGain();
                    // read eqData.grandTotal
                    eqDataGetGrandTotal = eqData.getGrandTotal();
                    // read eqData.changePercentage
                    eqDataGetChangePercentage = eqData.getChangePercentage();
                    // read eqData.investedAmount
                    eqDataGetInvestedAmount = eqData.getInvestedAmount();
                    // read eqData.change
                    eqDataGetChange = eqData.getChange();
                }
        }
        // The listener objects never change, so they are attached only during a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.dashboardCard.setOnClickListener(mCallback28);
            this.ivProductEntry.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // gain goes to mfGainValue as a coloured percentage; availableCash, grandTotal and
            // investedAmount go to tvAnnualReturnsTextValue, tvCurrentValue and
            // tvTotalInvestedValueLabel in rupee format; change together with changePercentage
            // goes to tvTodayChangeValue.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setColorPercentFormat(this.mfGainValue, eqDataGetGain);
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvAnnualReturnsTextValue, eqDataGetAvailableCash);
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvCurrentValue, eqDataGetGrandTotal);
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setColorFormatter(this.tvTodayChangeValue, eqDataGetChange, eqDataGetChangePercentage);
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvTotalInvestedValueLabel, eqDataGetInvestedAmount);
        }
    }
    // callback impls
    // source 1: dashboardCard, source 2: ivProductEntry
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources run the same code, so a tap on the card and a tap on the entry icon have
        // the same effect.
        switch (sourceId) {
            case 1:
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
                // eqData
                com.elsavo.dashboard.model.Equity eqData = mEqData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Passes the current Equity, which may be null, with false as the second
                    // argument.
                    viewModel.dashboardItemClick(eqData, false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eqData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
