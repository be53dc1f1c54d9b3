/*
 * Binds the capital-gains error screen to an MFCapitalGainsViewModel and an included disclaimer
 * binding, using the AndroidX data binding library. setViewModel, LiveData changes reported to
 * onFieldChange, and invalidateAll each set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads the view model's error view state and passes
 * that value to binding adapters that set the button, image and texts. Clicks on the two buttons
 * reach _internalCallbackOnClick, which calls the view model only when one is set.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CapitalGainErrorLayoutBindingImpl extends CapitalGainErrorLayoutBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots, matching the size given to mapBindings; the view in slot 1 holds the
        // disclaimer include, whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_disclaimer"},
            new int[] {7},
            new int[] {com.fiadvisor.R.layout.include_layout_disclaimer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.facebook.R.id.scrollView, 8);
        sViewsWithIds.put(com.fiadvisor.R.id.tv_disclaimer_header, 9);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CapitalGainErrorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CapitalGainErrorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the disclaimer binding and 1 is the error view state
        // LiveData, the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.elsavo.databinding.IncludeLayoutDisclaimerBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the layout's binding tags from views now held in fields; the root gets this
        // binding's tag from setRootTag, which is how DataBindingUtil.getBinding finds it later.
        this.btRefresh.setTag(null);
        this.cl.setTag(null);
        this.constraintLayout.setTag(null);
        this.ivEmptyState.setTag(null);
        // Links the included disclaimer binding to this one, so its rebinds are driven from here.
        setContainedBinding(this.llDisclaimer);
        this.tvErrorSubheaderText.setTag(null);
        this.tvErrorText.setTag(null);
        this.verifyBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag and passes the 0xe, 0x8 and 0xc masks in
                // executeBindings; assigning replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        llDisclaimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts even when this binding's own flags are clear.
        if (llDisclaimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llDisclaimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the only variable id handled, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false.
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
            // Flag 0x4 makes the next pass re-read the error state (0x4 & 0xe) and hand the model
            // to the include (0x4 & 0xc), but not re-attach listeners (0x4 & 0x8 = 0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler sets its flag and returns true so a rebind is scheduled, or false
                // for field ids it ignores.
                return onChangeLlDisclaimer((com.elsavo.databinding.IncludeLayoutDisclaimerBinding) object, fieldId);
            case 1 :
                return onChangeViewModelErrorViewState((androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlDisclaimer(com.elsavo.databinding.IncludeLayoutDisclaimerBinding LlDisclaimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewState(androidx.lifecycle.MutableLiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState> ViewModelErrorViewState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0x2 passes only the 0xe mask: 0x2 & 0xe = 0x2 reruns the adapters,
                        // while 0x2 & 0xc = 0 leaves the include's model alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving mid-pass set fresh flags
            // and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState viewModelErrorViewStateGetValue = null;
        androidx.lifecycle.LiveData<com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState> viewModelErrorViewState = null;

        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorViewState
                    viewModelErrorViewState = viewModel.getErrorViewState();
                }
                // Called even with null, so an old LiveData stops being observed when the model is
                // replaced or cleared; the new one reports changes as local field 1, and the
                // adapters below get null when there is no state.
                updateLiveDataRegistration(1, viewModelErrorViewState);


                if (viewModelErrorViewState != null) {
                    // read viewModel.errorViewState.getValue()
                    viewModelErrorViewStateGetValue = viewModelErrorViewState.getValue();
                }
        }
        // Only a full refresh sets listeners, since both callbacks are fixed objects made in the
        // constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btRefresh.setOnClickListener(mCallback1);
            this.verifyBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setButtonVisibility(this.btRefresh, viewModelErrorViewStateGetValue);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setErrorContent(this.ivEmptyState, viewModelErrorViewStateGetValue);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setSubHeaderText(this.tvErrorSubheaderText, viewModelErrorViewStateGetValue);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setErrorText(this.tvErrorText, viewModelErrorViewStateGetValue);
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setPrimaryCTAVisibility(this.verifyBtn, viewModelErrorViewStateGetValue);
        }
        // Only a new model or full refresh (0xc = 0x4 | 0x8) pushes the model into the include.
        if ((dirtyFlags & 0xcL) != 0) {

            this.llDisclaimer.setViewModel(viewModel);
        }
        // Runs the include's pending bindings in this pass, after its model may have changed
        // above.
        executeBindingsOn(llDisclaimer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback1 on btRefresh and 2 from mCallback2 on verifyBtn; the
        // model is read once into a local so the null check and the call see the same reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRetryClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRetryClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llDisclaimer
        flag 1 (0x2L): viewModel.errorViewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
