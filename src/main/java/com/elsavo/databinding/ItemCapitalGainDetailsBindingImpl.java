/*
 * Binds one capital-gain scheme row. It pushes a scheme-data object and a view model into a card's
 * views and passes the same scheme data to an included header binding. Setters record which input
 * changed as bits in the shared mDirtyFlags word and request a rebind. executeBindings later takes
 * and clears that word under the object's lock and touches only the view groups whose mask bits
 * are set. The view model's isChecked LiveData is observed through local field 1. Clicks on the
 * card and on the overflow icon both pass through _internalCallbackOnClick.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class ItemCapitalGainDetailsBindingImpl extends ItemCapitalGainDetailsBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size of 17 matches the bindings array; slot 1 (the ConstraintLayout) hosts the
        // included header, which lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"mfscheme_info_header"},
            new int[] {9},
            new int[] {R.layout.mfscheme_info_header});
        // Views that have ids but no binding expressions, mapped to bindings slots 10 through 16
        // so the constructor can hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.tv_purchasevalue_label, 12);
        sViewsWithIds.put(R.id.guideline_2, 13);
        sViewsWithIds.put(R.id.tv_cgshortterm_label, 14);
        sViewsWithIds.put(R.id.tv_capital_gain_longterm_label, 15);
        sViewsWithIds.put(R.id.tv_folio_label, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemCapitalGainDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-slot array, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCapitalGainDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches onFieldChange: slot 0 is the contained header binding
        // and slot 1 is the isChecked LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.elsavo.databinding.MfschemeInfoHeaderBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Each bound view has its lookup tag cleared once it has been mapped into a field.
        this.clCapitalGain.setTag(null);
        this.ivOverflowMenu.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.schemeSearchRowHeader);
        this.tvCapitalGainLongTextValue.setTag(null);
        this.tvCgshorttermValue.setTag(null);
        this.tvFolioValue.setTag(null);
        this.tvPurchasevalue.setTag(null);
        this.tvRedeemedLabel.setTag(null);
        this.tvRedeemedTextValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Sets the initial dirty bits so the first pass assigns the listeners and the scheme data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in both masks 0x14 and 0x1a and is also tested alone, so a full
                // invalidate refreshes every group: the scheme-data views, the redeemed label and
                // the click listeners.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, because its pass runs at the end of this binding's
        // executeBindings.
        schemeSearchRowHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while the header has work left, even when this binding's
        // own flags are zero.
        if (schemeSearchRowHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 and 31 are the binding variable ids. Any other id returns false so the caller knows
        // this layout does not use that variable.
        if (25 == variableId) {
            setSchemedata((com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes) variable);
        }
        else if (31 == variableId) {
            setViewmodel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSchemedata(@Nullable com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes Schemedata) {
        this.mSchemedata = Schemedata;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0x14, so the next pass re-reads every scheme-data field.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that variable 25 changed before the rebind is
        // requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x1a (0x10 | 0x8 | 0x2), so the next pass re-fetches
            // isChecked from the new view model and moves the observation to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included header as well, so the header's bindings get the same
        // lifecycle owner as this row.
        schemeSearchRowHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration: 0 for the contained header and 1
        // for the slot passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeSchemeSearchRowHeader((com.elsavo.databinding.MfschemeInfoHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchemeSearchRowHeader(com.elsavo.databinding.MfschemeInfoHeaderBinding SchemeSearchRowHeader, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, is handled; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears in none of the masks tested in executeBindings; returning
                    // true only tells the base class that the change matters.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is inside mask 0x1a, so only the redeemed label's text is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter running during this pass
            // sets fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double schemedataLongTermGain = null;
        com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes schemedata = mSchemedata;
        int schemedataTransactionsVisibility = 0;
        java.lang.Double schemedataInvestmentCost = null;
        java.lang.String schemedataFolio = null;
        java.lang.Double schemedataRedemptionCost = null;
        boolean schemedataFolioNotNull = false;
        java.lang.String schemedataFolioString = null;
        java.lang.Double schemedataShortTermGain = null;
        java.lang.Boolean viewmodelIsCheckedValue = null;
        java.util.List<com.elsavo.mutualfund.services.network.response.MFCapitalGainsTransactions> schemedataTransactions = null;
        java.lang.String schemedataFolioText = null;
        boolean schemedataTransactionsIsEmpty = false;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsChecked = null;

        // The mask 0x14 is scheme data (0x4) or a full invalidate (0x10).
        if ((dirtyFlags & 0x14L) != 0) {



                // With null scheme data every value stays null. The folio then shows "-", and the
                // transaction list is treated as not empty, so the overflow icon is VISIBLE.
                if (schemedata != null) {
                    // read schemedata.longTermGain
                    schemedataLongTermGain = schemedata.getLongTermGain();
                    // read schemedata.investmentCost
                    schemedataInvestmentCost = schemedata.getInvestmentCost();
                    // read schemedata.folio
                    schemedataFolio = schemedata.getFolio();
                    // read schemedata.redemptionCost
                    schemedataRedemptionCost = schemedata.getRedemptionCost();
                    // read schemedata.shortTermGain
                    schemedataShortTermGain = schemedata.getShortTermGain();
                    // read schemedata.transactions
                    schemedataTransactions = schemedata.getTransactions();
                }


                // read schemedata.folio != null
                schemedataFolioNotNull = (schemedataFolio) != (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(schemedataFolioNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A null list leaves isEmpty false. For example, scheme data with no transactions
                // list keeps the overflow icon visible, while an empty list hides it with GONE.
                if (schemedataTransactions != null) {
                    // read schemedata.transactions.isEmpty()
                    schemedataTransactionsIsEmpty = schemedataTransactions.isEmpty();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(schemedataTransactionsIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read schemedata.transactions.isEmpty() ? View.GONE : View.VISIBLE
                schemedataTransactionsVisibility = ((schemedataTransactionsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                if (schemedataFolioNotNull) {
                    // read schemedata.folio.toString()
                    schemedataFolioString = schemedataFolio.toString();
                }
                // read schemedata.folio != null ? schemedata.folio.toString() : "-"
                schemedataFolioText = ((schemedataFolioNotNull) ? (schemedataFolioString) : ("-"));
        }
        // The mask 0x1a is isChecked (0x2), the view model (0x8) or a full invalidate (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isChecked
                    viewmodelIsChecked = viewmodel.get_isChecked();
                }
                // Points observation slot 1 at the current view model's LiveData, so a later value
                // change reaches onChangeViewmodelIsChecked; a null view model leaves null here.
                updateLiveDataRegistration(1, viewmodelIsChecked);


                // The value stays null when the view model is null or the LiveData holds nothing,
                // and setDynamicText then receives null.
                if (viewmodelIsChecked != null) {
                    // read viewmodel.isChecked.getValue()
                    viewmodelIsCheckedValue = viewmodelIsChecked.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivOverflowMenu.setVisibility(schemedataTransactionsVisibility);
            // The header receives the same scheme-data object that fills this row's own fields.
            this.schemeSearchRowHeader.setAmcdata(schemedata);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCapitalGainLongTextValue, schemedataLongTermGain);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCgshorttermValue, schemedataShortTermGain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolioValue, schemedataFolioText);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setRupeeFormat(this.tvPurchasevalue, schemedataInvestmentCost);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setRupeeFormat(this.tvRedeemedTextValue, schemedataRedemptionCost);
        }
        // Listeners depend on no variable, so they are assigned only when 0x10 is set, which is
        // after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivOverflowMenu.setOnClickListener(mCallback19);
            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setDynamicText(this.tvRedeemedLabel, viewmodelIsCheckedValue);
        }
        // The header's pass runs after setAmcdata above, so it sees the scheme data set in this
        // same pass.
        executeBindingsOn(schemeSearchRowHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes schemedata = mSchemedata;
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel != null



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.filterSelectedItemForSchemeList(schemedata);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes schemedata = mSchemedata;
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel != null



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.filterSelectedItemForSchemeList(schemedata);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: schemeSearchRowHeader
        0x2L: viewmodel.isChecked
        0x4L: schemedata
        0x8L: viewmodel
        0x10L: null
        0x20L / 0x40L: schemedata.folio != null (false / true)
        0x80L / 0x100L: schemedata.transactions.isEmpty() (false / true)
    flag mapping end*/
}
