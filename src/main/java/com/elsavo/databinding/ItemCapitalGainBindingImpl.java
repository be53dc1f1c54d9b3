/*
 * Binds one capital-gain list row to its data. A tax-category object supplies the asset label, the
 * purchase and redemption amounts and the short- and long-term gains. A boolean shows or hides the
 * overflow arrow, and a view model's LiveData flag drives the redeemed label text. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind; executeBindings then copies
 * and clears those bits and refreshes only the views whose mask overlaps them. Clicks on the card
 * or the overflow icon return through _internalCallbackOnClick, which passes the current row
 * object to the click listener.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class ItemCapitalGainBindingImpl extends ItemCapitalGainBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    /**
     * Null because the row layout pulls in no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to slots 8 to 13 of the bindings array;
        // slots 0 to 7 hold the bound views, so mapBindings is asked for 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_capital_gain, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
        sViewsWithIds.put(R.id.tv_purchased_text, 10);
        sViewsWithIds.put(R.id.guideline_2, 11);
        sViewsWithIds.put(R.id.tv_capital_gain_short_text, 12);
        sViewsWithIds.put(R.id.tv_capital_gain_long_text, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback20 carries source id 1 and goes on the card, while mCallback21 carries source id 2
     * and goes on the overflow icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ItemCapitalGainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemCapitalGainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered as
        // field 0 in executeBindings; each array index must match the slot the view was mapped to.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the tag on each of the eight bound views in slots 0 to 7; setRootTag then links
        // the root view back to this binding.
        this.cvCapitalGain.setTag(null);
        this.ivOverflowMenu.setTag(null);
        this.tvCapitalGainLongTextValue.setTag(null);
        this.tvCapitalGainShortTextValue.setTag(null);
        this.tvCapitalGainValue.setTag(null);
        this.tvPurchasedTextValue.setTag(null);
        this.tvRedeemedText.setTag(null);
        this.tvRedeemedTextValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings finds every field, including both click wrappers,
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x20, and it overlaps every mask in executeBindings
                // (0x22, 0x24, 0x31 and 0x20), so the next pass rebinds all views and reattaches
                // both listeners; assigning instead of OR-ing also drops any bits already pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidate until executeBindings consumes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; an
        // unknown id changes nothing and returns false, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (20 == variableId) {
            setMfcapitalgain((com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory) variable);
        }
        else if (26 == variableId) {
            setShowArrow((boolean) variable);
        }
        else if (4 == variableId) {
            setClickListener((com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMfcapitalgain(@Nullable com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory Mfcapitalgain) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field when it runs.
        this.mMfcapitalgain = Mfcapitalgain;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed, the view model's isChecked LiveData registered in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        // Setting bit 0x1 makes the next pass reapply setDynamicText through the 0x31 mask, and
        // returning true asks for that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs while views are
        // being updated leaves its bit for the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double mfcapitalgainLongTermGain = null;
        com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory mfcapitalgain = mMfcapitalgain;
        java.lang.Double mfcapitalgainInvestmentCost = null;
        int showArrowViewVISIBLEViewGONE = 0;
        java.lang.Double mfcapitalgainRedemptionCost = null;
        java.lang.Boolean viewModelIsChecked = null;
        boolean showArrow = mShowArrow;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
        java.lang.Double mfcapitalgainShortTermGain = null;
        java.lang.String mfcapitalgainAsset = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModel_isChecked = null;

        // Mask 0x22 is the row object's bit plus the full-invalidate bit; with a null row object
        // the five values stay null and are still handed to the adapters below.
        if ((dirtyFlags & 0x22L) != 0) {



                if (mfcapitalgain != null) {
                    // read mfcapitalgain.longTermGain
                    mfcapitalgainLongTermGain = mfcapitalgain.getLongTermGain();
                    // read mfcapitalgain.asset
                    mfcapitalgainAsset = mfcapitalgain.getAsset();
                    // read mfcapitalgain.redemptionCost
                    mfcapitalgainRedemptionCost = mfcapitalgain.getRedemptionCost();
                    // read mfcapitalgain.shortTermGain
                    mfcapitalgainShortTermGain = mfcapitalgain.getShortTermGain();
                    // read mfcapitalgain.investmentCost
                    mfcapitalgainInvestmentCost = mfcapitalgain.getInvestmentCost();
                }
        }
        // For example, setShowArrow(false) sets 0x4, 0x4 & 0x24 is nonzero, so the icon gets
        // View.GONE; true gives View.VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {



                // read showArrow ? View.VISIBLE : View.GONE
                showArrowViewVISIBLEViewGONE = ((showArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x31 joins the LiveData value bit, the view model bit and the full-invalidate bit,
        // so both a new view model and a change in its isChecked value reach setDynamicText.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isChecked
                    viewModel_isChecked = viewModel.get_isChecked();
                }
                // Runs even when the LiveData is null, so observation moves from any earlier view
                // model's LiveData to the current one, or ends.
                updateLiveDataRegistration(0, viewModel_isChecked);


                if (viewModel_isChecked != null) {
                    // read viewModel.isChecked.getValue()
                    viewModelIsChecked = viewModel_isChecked.getValue();
                }
        }
        // Listeners are attached only on a full invalidate, and bit 0x8 from setClickListener is
        // in no mask; this works because the callbacks read mClickListener at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cvCapitalGain.setOnClickListener(mCallback20);
            this.ivOverflowMenu.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.ivOverflowMenu.setVisibility(showArrowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCapitalGainLongTextValue, mfcapitalgainLongTermGain);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCapitalGainShortTextValue, mfcapitalgainShortTermGain);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setAssetClassFormat(this.tvCapitalGainValue, mfcapitalgainAsset);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setRupeeFormat(this.tvPurchasedTextValue, mfcapitalgainInvestmentCost);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setRupeeFormat(this.tvRedeemedTextValue, mfcapitalgainRedemptionCost);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setDynamicText(this.tvRedeemedText, viewModelIsChecked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases copy mClickListener and mMfcapitalgain into locals first, so the null check
        // and the call use the same listener even if a setter runs in between; with no listener
        // the click does nothing, and card and icon clicks produce the same onItemClicked call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // mfcapitalgain
                com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory mfcapitalgain = mMfcapitalgain;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onItemClicked(mfcapitalgain);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // mfcapitalgain
                com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory mfcapitalgain = mMfcapitalgain;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onItemClicked(mfcapitalgain);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isChecked
        flag 1 (0x2L): mfcapitalgain
        flag 2 (0x4L): showArrow
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
