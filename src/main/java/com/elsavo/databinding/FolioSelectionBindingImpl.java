/*
 * Binds the view model's folio list to a RecyclerView and tracks pending work in a bit set of
 * dirty flags. setViewModel, onFieldChange and invalidateAll only set bits under the object's lock
 * and ask for a rebind. executeBindings later takes and clears those bits, reads the view model's
 * folio LiveData again, and passes the list it currently holds to a binding adapter. The same
 * LiveData is watched through observer slot 0, so a new value sets a bit and starts another pass.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class FolioSelectionBindingImpl extends FolioSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and select button are found by resource id, in slots 2 and 3; the
        // constructor reads slot 0 as the root layout and slot 1 as the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gold_folio_title, 2);
        sViewsWithIds.put(R.id.btn_select, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FolioSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length, covering slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FolioSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots and matches the single LiveData registered in slot
        // 0 by executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFolio.setTag(null);
        setRootTag(root);
        // Sets a flag before any view model is given, so the first binding pass still calls the
        // list adapter, with a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x4 alone is enough, since executeBindings acts on
                // any bit within 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means at least one change has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the binding id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.elsavo.gold.ui.viewmodel.GoldViewModel) variable);
        }
        else {
            // Returning false lets the caller see that this binding does not know the id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elsavo.gold.ui.viewmodel.GoldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; the field is written first so that the next pass
            // reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFolioData((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFolioData(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelFolioData, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id changes nothing and returns
        // false.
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
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets new bits and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.gold.ui.viewmodel.GoldViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelFolioData = null;
        java.util.List<java.lang.String> viewModelFolioDataGetValue = null;

        // Any of the three bits re-reads the data; for example, a LiveData change gives 0x1 & 0x7
        // = 1, and a new view model gives 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.folioData
                    viewModelFolioData = viewModel.getFolioData();
                }
                // Called even when viewModelFolioData is null, so slot 0 always follows the
                // current view model instead of an older one.
                updateLiveDataRegistration(0, viewModelFolioData);


                if (viewModelFolioData != null) {
                    // read viewModel.folioData.getValue()
                    viewModelFolioDataGetValue = viewModelFolioData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list passed is null when there is no view model, no LiveData, or no value yet,
            // so the adapter must accept null.
            com.elsavo.gold.binding.GoldBindingAdapterKt.setFolioListItems(this.rvFolio, viewModelFolioDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.folioData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
