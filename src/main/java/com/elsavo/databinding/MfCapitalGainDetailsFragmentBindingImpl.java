/*
 * Binds an MFCapitalGainsViewModel to a layout whose root ConstraintLayout holds a RecyclerView
 * and a header text view, filling the RecyclerView with the schemes of the view model's selected
 * TaxDashboard. Setting the view model or a change in the observed LiveData sets bits in
 * mDirtyFlags under the instance lock and asks for a rebind. executeBindings later takes and
 * clears those bits, re-registers the LiveData observer, reads the value chain and hands the
 * schemes to setListitems. The constructor calls invalidateAll, so the first frame always binds.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class MfCapitalGainDetailsFragmentBindingImpl extends MfCapitalGainDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the header gets an entry here, as bindings slot 2; the RecyclerView in slot 1 is
        // found through its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MfCapitalGainDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root at 0, the RecyclerView at 1 and the header at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MfCapitalGainDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared, id 0, used for the
        // selectedCategoryForDetailScreen LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.rvCapitalGainDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; any bit inside the 0x7 mask that executeBindings
                // tests forces the full read chain.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so the dirty bits alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id this class uses for viewmodel; any other id gives false, telling the caller
        // this layout has no such variable.
        if (31 == variableId) {
            setViewmodel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Fires id 31 so listeners of the bindable property hear of the new view model.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSelectedCategoryForDetailScreen((androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.services.network.response.TaxDashboard>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedCategoryForDetailScreen(androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.services.network.response.TaxDashboard> ViewmodelSelectedCategoryForDetailScreen, int fieldId) {
        // field id 0 stands for any change of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are read and cleared together under the lock, so a change that arrives while
        // binding sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes> androidxLiveDataMutableLiveDataTaxDashboardSchemes = null;
        com.elsavo.mutualfund.services.network.response.TaxDashboard androidxLiveDataMutableLiveDataTaxDashboardValue = null;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.network.response.TaxDashboard> androidxLiveDataMutableLiveDataTaxDashboard = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null and the chain below yields null
                // schemes.
                if (viewmodel != null) {
                    // read viewmodel.selectedCategoryForDetailScreen
                    androidxLiveDataMutableLiveDataTaxDashboard = viewmodel.getSelectedCategoryForDetailScreen();
                }
                // Runs even when the LiveData is null, so an observer on a previous view model's
                // LiveData is dropped and a new one is watched.
                updateLiveDataRegistration(0, androidxLiveDataMutableLiveDataTaxDashboard);


                if (androidxLiveDataMutableLiveDataTaxDashboard != null) {
                    // read viewmodel.selectedCategoryForDetailScreen.getValue()
                    androidxLiveDataMutableLiveDataTaxDashboardValue = androidxLiveDataMutableLiveDataTaxDashboard.getValue();
                }


                if (androidxLiveDataMutableLiveDataTaxDashboardValue != null) {
                    // read viewmodel.selectedCategoryForDetailScreen.getValue().schemes
                    androidxLiveDataMutableLiveDataTaxDashboardSchemes = androidxLiveDataMutableLiveDataTaxDashboardValue.getSchemes();
                }
        }
        // For example, if only the LiveData changed, dirtyFlags is 0x1, and 0x1 & 0x7 = 1, so the
        // list is re-read and set; null schemes are passed on unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setListitems(this.rvCapitalGainDetails, androidxLiveDataMutableLiveDataTaxDashboardSchemes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.selectedCategoryForDetailScreen
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
