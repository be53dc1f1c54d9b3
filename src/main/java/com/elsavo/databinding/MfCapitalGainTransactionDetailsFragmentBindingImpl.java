/*
 * Binds the capital-gain transaction details screen to one MFCapitalGainsSchemes value.
 * setSchemedata stores the value and marks it dirty, and executeBindings reads its long-term and
 * short-term gains into two text views and passes the whole value to an included header binding.
 * The header is registered as local field 0, so its own changes reach onFieldChange and set a
 * dirty bit here. Dirty bits are read and cleared under the instance lock, views are updated
 * outside it, and the included binding is flushed last through executeBindingsOn.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MfCapitalGainTransactionDetailsFragmentBindingImpl extends MfCapitalGainTransactionDetailsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the bindings array size passed to mapBindings; at root index 0 one
        // layout is included, and it is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"mfscheme_info_capitalgain_transactiondetails"},
            new int[] {3},
            new int[] {com.fiadvisor.R.layout.mfscheme_info_capitalgain_transactiondetails});
        // These views carry ids but no binding expressions; mapBindings puts them in slots 4 to 10
        // so the superclass constructor receives every view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fiadvisor.R.id.tv_header, 4);
        sViewsWithIds.put(com.fiadvisor.R.id.guideline, 5);
        sViewsWithIds.put(com.fiadvisor.R.id.guideline_2, 6);
        sViewsWithIds.put(com.fiadvisor.R.id.tv_cgshortterm_label, 7);
        sViewsWithIds.put(com.fiadvisor.R.id.tv_capital_gain_longterm_label, 8);
        sViewsWithIds.put(com.fiadvisor.R.id.cv_transaction_details, 9);
        sViewsWithIds.put(com.fiadvisor.R.id.tableview_transaction, 10);
    }

    public MfCapitalGainTransactionDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 11-element array indexed as set
        // up in the static block; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MfCapitalGainTransactionDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for the included header binding
        // watched in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.elsavo.databinding.MfschemeInfoCapitalgainTransactiondetailsBinding) bindings[3]
            , (com.elsavo.mutualfund.scenes.portfolio.captial_gains.customviews.TableMainLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Tags are cleared after mapBindings has used them to locate the bound views.
        this.clCapitalGain.setTag(null);
        // Links the included header binding to this one as its container.
        setContainedBinding(this.schemeSearchRowHeader);
        this.tvCapitalGainLongTextValue.setTag(null);
        this.tvCgshorttermValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with only the full-rebind bit, so the first
        // executeBindings updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; executeBindings tests 0x6, so a full rebind
                // refreshes the scheme-derived views just as a new scheme would.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included header also counts, even when this binding has no dirty
        // bits of its own.
        if (schemeSearchRowHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25: schemedata
        if (25 == variableId) {
            setSchemedata((com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes) variable);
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
            mDirtyFlags |= 0x2L;
        }
        // Property id 25 matches the id that setVariable dispatches on.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        schemeSearchRowHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSchemeSearchRowHeader((com.elsavo.databinding.MfschemeInfoCapitalgainTransactiondetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchemeSearchRowHeader(com.elsavo.databinding.MfschemeInfoCapitalgainTransactiondetailsBinding SchemeSearchRowHeader, int fieldId) {
        // 0: any field of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only records that the header changed; executeBindings does not test
                    // it, because executeBindingsOn at its end flushes the header regardless.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs concurrently
            // lands its bit in a fresh mask for the next pass, so the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double schemeLongTermGain = null;
        com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes schemedata = mSchemedata;
        java.lang.Double schemeShortTermGain = null;

        // 0x6 means schemedata changed or a full rebind. For example, a header-only change leaves
        // 0x1, so 0x1 & 0x6 is 0 and these reads and view updates are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null scheme, both gains stay null and are passed on to the views as null.
                if (schemedata != null) {
                    // read Schemedata.longTermGain
                    schemeLongTermGain = schemedata.getLongTermGain();
                    // read Schemedata.shortTermGain
                    schemeShortTermGain = schemedata.getShortTermGain();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The header receives the same scheme object, including null.
            this.schemeSearchRowHeader.setAmcdata(schemedata);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCapitalGainLongTextValue, schemeLongTermGain);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextColorBasedOnValue(this.tvCgshorttermValue, schemeShortTermGain);
        }
        executeBindingsOn(schemeSearchRowHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schemeSearchRowHeader
        flag 1 (0x2L): schemedata
        flag 2 (0x4L): null
    flag mapping end*/
}
