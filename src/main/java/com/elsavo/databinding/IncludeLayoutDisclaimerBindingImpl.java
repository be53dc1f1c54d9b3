/*
 * Concrete binding for the disclaimer layout. The constructor maps the view tree into a five-slot
 * array, with the root at index 0 and the four text views at 1 to 4 as set in sViewsWithIds, hands
 * them to the base class and marks the binding dirty. Setting the view model, or a change in its
 * errorViewState LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, re-reads errorViewState, re-registers the LiveData in slot 0 and
 * applies setMarginBottom to the root with the current value. Only the root's bottom margin
 * depends on data; the text views are just exposed.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class IncludeLayoutDisclaimerBindingImpl extends IncludeLayoutDisclaimerBinding {

    /**
     * Null because this layout contains no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array. The constructor reads the same
        // indexes when it casts each slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_disclaimer_text_first, 1);
        sViewsWithIds.put(R.id.tv_disclaimer_text_second, 2);
        sViewsWithIds.put(R.id.tv_disclaimer_text_third, 3);
        sViewsWithIds.put(R.id.tv_disclaimer_text_fourth, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeLayoutDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeLayoutDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, used for errorViewState. The slot arguments follow
        // the parent constructor's parameter order (first, fourth, second, third), which is why
        // bindings[4] comes second.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the view can later
        // be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit so that the first executeBindings applies the margin even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the catch-all flag. It falls inside the 0x7 mask in executeBindings,
                // so a full invalidation always reapplies the margin.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set. The flags are read under the same lock that
            // writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts. Any other id returns false and leaves
        // the state unchanged.
        if (30 == variableId) {
            setViewModel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the view model itself changed, so the next pass re-reads its
            // errorViewState LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 30 as setVariable, so observers of this binding hear about the new view
        // model.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the errorViewState LiveData registered in executeBindings, is observed; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorViewState((androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewState(androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState> ViewModelErrorViewState, int fieldId) {
        // fieldId 0 is the only id treated as a change. It sets bit 0x1 and returns true so that
        // the base class schedules a rebind.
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
        // Taking and clearing the flags in one locked step means a change that arrives while this
        // pass runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState> viewModelErrorViewState = null;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState viewModelErrorViewStateGetValue = null;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;

        // The 0x7 mask covers all three bits, so any change reruns the whole body. For example,
        // flags equal to 0x1 (only the LiveData value changed) still call
        // viewModel.getErrorViewState() again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorViewState
                    viewModelErrorViewState = viewModel.getErrorViewState();
                }
                // Called even when the LiveData is null, so a replaced or cleared view model has
                // its old LiveData unregistered from slot 0.
                updateLiveDataRegistration(0, viewModelErrorViewState);


                // When either the view model or its LiveData is null, the value stays null and
                // setMarginBottom receives null.
                if (viewModelErrorViewState != null) {
                    // read viewModel.errorViewState.getValue()
                    viewModelErrorViewStateGetValue = viewModelErrorViewState.getValue();
                }
        }
        // Same mask as above, so the margin is reapplied on every pass that has any dirty bit.
        if ((dirtyFlags & 0x7L) != 0) {

            // setMarginBottom must accept a null state, because both null cases above reach this
            // call.
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setMarginBottom(this.mboundView0, viewModelErrorViewStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorViewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
