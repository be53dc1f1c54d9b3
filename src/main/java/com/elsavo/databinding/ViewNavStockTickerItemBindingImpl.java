/*
 * Binds one FIStockTickerData object to a row of three text views showing the current value, the
 * exchange and the change. Setters record what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under a lock, and writes fresh values
 * into the views only when a relevant bit is set. The constructor calls invalidateAll, so the
 * first pass runs even before any data arrives.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavo.dashboard.model.response.FIStockTickerData;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public class ViewNavStockTickerItemBindingImpl extends ViewNavStockTickerItemBinding  {

    /**
     * Both stay null, so mapBindings gets neither included layouts nor an extra id-to-index map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLinearLayout;

    /**
     * mapBindings fills four view slots from root, and the private constructor unpacks them.
     */
    public ViewNavStockTickerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout and slots 1 to 3 are the text views handed to the
     * superclass. Each view's tag is reset to null once mapBindings has used it to find that view.
     */
    private ViewNavStockTickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.tvStockChange.setTag(null);
        this.tvStockExchange.setTag(null);
        this.tvStockValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 instead of ORing. executeBindings tests the mask 0x5, and 0x4
     * & 0x5 = 0x4 is non-zero, so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Id 27 goes to setStockTickerData and id 30 goes to setViewModel, each through an unchecked
     * cast, so a value of the wrong type throws ClassCastException. Any other id returns false,
     * which tells the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setStockTickerData((FIStockTickerData) variable);
        }
        else if (30 == variableId) {
            setViewModel((FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, sets bit 0x1, notifies listeners of property 27 and requests a rebind.
     * Null is accepted; the next pass then shows "0.0" as the value and passes null to the other
     * two adapters.
     */
    @Override
    public void setStockTickerData(@Nullable FIStockTickerData StockTickerData) {
        this.mStockTickerData = StockTickerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FIDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A setter that runs during a pass therefore
     * sets a fresh bit for the next pass, and that bit is not wiped out.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.dashboard.model.response.FIStockTickerData stockTickerData = mStockTickerData;
        double androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValue = 0;
        Double stockTickerDataCurrentValue = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValueToString = null;
        Double stockTickerDataChangePercentage = null;
        Double stockTickerDataChangeValue = null;
        java.lang.String stockTickerDataExchange = null;

        // Only bits 0x1 (data set) and 0x4 (invalidateAll) matter. If neither is set, the locals
        // keep their defaults and no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                if (stockTickerData != null) {
                    // read stockTickerData.currentValue
                    stockTickerDataCurrentValue = stockTickerData.getCurrentValue();
                    // read stockTickerData.changePercentage
                    stockTickerDataChangePercentage = stockTickerData.getChangePercentage();
                    // read stockTickerData.changeValue
                    stockTickerDataChangeValue = stockTickerData.getChangeValue();
                    // read stockTickerData.exchange
                    stockTickerDataExchange = stockTickerData.getExchange();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(stockTickerData.currentValue)
                androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValue = androidx.databinding.ViewDataBinding.safeUnbox(stockTickerDataCurrentValue);

            // safeUnbox turns a null Double into 0, so missing data displays "0.0". String.valueOf
            // gives "1520.5" for 1520.5 but "1.0E7" for 10000000.
            androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValueToString = java.lang.String.valueOf(androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValue);
        }
        // Uses the same mask as the read block, so views are written exactly when their values
        // were read. The change value and the percentage travel together in one adapter call.
        if ((dirtyFlags & 0x5L) != 0) {

            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setColorPercentageFormatter(this.tvStockChange, stockTickerDataChangeValue, stockTickerDataChangePercentage);
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setTextFormat(this.tvStockExchange, stockTickerDataExchange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStockValue, androidXDatabindingViewDataBindingSafeUnboxStockTickerDataCurrentValueToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
