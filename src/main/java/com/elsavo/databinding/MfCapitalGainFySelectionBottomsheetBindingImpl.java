/*
 * Fills the financial-year RecyclerView from the view model's financialYearList LiveData, driven
 * by a bitmask of dirty flags. setViewModel, invalidateAll and a LiveData change each set a bit
 * and lead to a rebind. executeBindings then takes and clears the mask under the lock, re-reads
 * the list, re-registers the LiveData as local field 0 and hands its current value to
 * setItemContent.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MfCapitalGainFySelectionBottomsheetBindingImpl extends MfCapitalGainFySelectionBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MfCapitalGainFySelectionBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, the root at index 0 and the RecyclerView at index 1;
        // with no included layouts and no id-only views, both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MfCapitalGainFySelectionBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.rvCapitalGainYears.setTag(null);
        // Links this binding to root so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings reads the view model even if none
        // was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 alone is enough because executeBindings
                // treats any bit inside 0x7 the same way.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the generated id of the "viewModel" variable
        if (30 == variableId) {
            setViewModel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, so the caller can tell the variable does not belong
            // to this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 only records the change; the LiveData is re-read and re-observed later in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinancialYearList((androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinancialYearList(androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel>> ViewModelFinancialYearList, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false and requests no rebind.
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
        synchronized(this) {
            // Copying and zeroing in one locked step means a change made while bindings run sets a
            // fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel> viewModelFinancialYearListGetValue = null;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel>> viewModelFinancialYearList = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.getFinancialYearList()
                        viewModelFinancialYearList = viewModel.getFinancialYearList();
                    }


                    // Runs even when viewModelFinancialYearList is null, so the field-0
                    // registration follows whichever view model is current.
                    updateLiveDataRegistration(0, viewModelFinancialYearList);


                    if (viewModelFinancialYearList != null) {
                        // read viewModel.financialYearList.getValue()
                        viewModelFinancialYearListGetValue = viewModelFinancialYearList.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setViewModel(null) the mask is 0x2, 0x2 & 0x7 is nonzero, and
            // setItemContent receives a null list.
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setItemContent(this.rvCapitalGainYears, viewModelFinancialYearListGetValue);
        }
    }
    /**
     * Starts with every bit set; each later read or write of it happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.financialYearList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
