/*
 * Binds a view model's toggle state to a checkbox, the root layout's background and the
 * tvUnRealized text colour, and carries the checkbox's checked state both ways. Changes to the
 * view model or its LiveData fields set bits in mDirtyFlags. requestRebind then schedules
 * executeBindings, which clears the flags and refreshes only the views whose bits were set. User
 * taps travel back through cbCgTypeCheckedAttrChanged into the view model's isChecked LiveData.
 * mDirtyFlags is the shared state and is read and written under the instance lock; until a view
 * model is set, every bound value is false.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public class IncludeCaptialGainToggleBindingImpl extends IncludeCaptialGainToggleBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no bound view is found by id alone; mapBindings finds all three through their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root layout from binding slot 0; its background follows the toggle-enabled value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Writes the checkbox state back into viewModel.isChecked
    private InverseBindingListener cbCgTypeCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state the user has just produced, so the view model gets the checkbox's
            // current value and not an earlier bound one.
            boolean callbackArg_0 = cbCgType.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isChecked != null
            boolean viewModelIsCheckedJavaLangObjectNull = false;
            // viewModel
            com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
            // viewModel.isChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsChecked = null;



            // With no view model the change is dropped without error and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Uses the same accessor as executeBindings, so the LiveData written here is the
                // one observed at slot 2.
                viewModelIsChecked = viewModel.get_isChecked();

                viewModelIsCheckedJavaLangObjectNull = (viewModelIsChecked) != (null);
                if (viewModelIsCheckedJavaLangObjectNull) {




                    // If an observer is active at slot 2, this value reaches
                    // onChangeViewModelIsChecked, which sets bit 0x4 and schedules a pass that
                    // sets the checkbox to the same value and recolours tvUnRealized.
                    viewModelIsChecked.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and collects three tagged views into an array, indexed 0 for the
     * root layout, 1 for the checkbox and 2 for the text view; the private constructor unpacks it.
     */
    public IncludeCaptialGainToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeCaptialGainToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots, matching the indices 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the views, so they are no longer set on them.
        this.cbCgType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUnRealized.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Forces a first full pass, which binds every view and attaches the inverse listener.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, and every mask in executeBindings contains 0x10, so this one bit
     * triggers all four view updates and the listener setup; it replaces the flags instead of
     * ORing because a full pass covers every other bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings clears the flags.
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
     * Only variable id 30 is accepted and passed to setViewModel; any other id leaves the binding
     * untouched and returns false, so the caller can tell the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Bit 0x8 is in the masks 0x19, 0x1c and 0x1e, so a new view model re-reads both
            // LiveData fields, re-registers their observers and refreshes every bound view; the
            // listener is not reattached, because that needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        // Schedules executeBindings and does not run it now, so several setter calls in a row can
        // share one pass.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot index passed to updateLiveDataRegistration. Slots 0 and 1 both hold
     * isToggleEnabled and slot 2 holds isChecked; an unknown slot returns false and causes no
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsToggleEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsToggleEnabled1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 feeds the checkbox's enabled state and the root background. fieldId 0 sets bit 0x1
     * and returns true to ask for a rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewModelIsToggleEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsToggleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same LiveData as slot 0, registered again for the text colour, so its bit 0x2 only reaches
     * the 0x1e branches.
     */
    private boolean onChangeViewModelIsToggleEnabled1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsToggleEnabled1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both setChecked and the unrealised text colour.
     */
    private boolean onChangeViewModelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults are null or false, so with no view model every value unboxes to false.
        java.lang.Boolean viewModelIsToggleEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsToggleEnabled = null;
        boolean viewModelIsToggleEnabled1GetValue = false;
        boolean viewModelIsToggleEnabledGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsToggleEnabled1 = null;
        boolean viewModelIsCheckedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsChecked = null;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsCheckedGetValueJava0langBooleanNull = null;
        java.lang.Boolean viewModelIsToggleEnabled1GetValueJava0langBooleanNull = null;

        // 0x1f covers all five bits; when none is set, nothing is read or bound.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bit 0x1 for slot 0, 0x8 for the view model and 0x10 for full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.isToggleEnabled
                    viewModelIsToggleEnabled = null;
                    // read viewModel
                    if (viewModel != null) {
                        // read viewModel.isToggleEnabled
                        viewModelIsToggleEnabled = viewModel.isToggleEnabled();
                    }
                    // Registering null, when the view model or its LiveData is absent, drops the
                    // observer held at this slot, so a replaced view model no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelIsToggleEnabled);


                    if (viewModelIsToggleEnabled != null) {
                        // read viewModel.isToggleEnabled.getValue()
                        viewModelIsToggleEnabledGetValue = viewModelIsToggleEnabled.getValue();
                    }


                    // safeUnbox turns a null value into false.
                    viewModelIsToggleEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsToggleEnabledGetValue);
                }

                // 0x1e is bits 0x2, 0x4, 0x8 and 0x10, and both values are read together because
                // the text colour needs both. For example, an isChecked change sets only 0x4: 0x4
                // & 0x19 is 0, so the toggle branch is skipped, while 0x4 & 0x1e and 0x4 & 0x1c
                // are non-zero, so the checkbox and the text colour update.
                if ((dirtyFlags & 0x1eL) != 0) {


                        // read viewModel.isToggleEnabled
                        viewModelIsToggleEnabled1 = null;
                        // read viewModel.isChecked
                        viewModelIsChecked = null;
                        // read viewModel
                        if (viewModel != null) {
                            // read viewModel.isToggleEnabled
                            viewModelIsToggleEnabled1 = viewModel.isToggleEnabled();
                            // read viewModel.isChecked
                            viewModelIsChecked = viewModel.get_isChecked();
                        }
                        // Registering slots 1 and 2 here sends later changes to either LiveData
                        // back through onFieldChange.
                        updateLiveDataRegistration(1, viewModelIsToggleEnabled1);
                        updateLiveDataRegistration(2, viewModelIsChecked);


                        if (viewModelIsToggleEnabled1 != null) {
                            // read viewModel.isToggleEnabled.getValue()
                            viewModelIsToggleEnabled1GetValueJava0langBooleanNull = viewModelIsToggleEnabled1.getValue();
                        }
                        if (viewModelIsChecked != null) {
                            // read viewModel.isChecked.getValue()
                            viewModelIsCheckedGetValueJava0langBooleanNull = viewModelIsChecked.getValue();
                        }

                        viewModelIsToggleEnabled1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsToggleEnabled1GetValueJava0langBooleanNull);
                        viewModelIsCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckedGetValueJava0langBooleanNull);
                    }
            }
            // Same mask as the read above, so the value used here was computed in this pass.
            if ((dirtyFlags & 0x19L) != 0) {

                com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setToggleEnabled(this.cbCgType, viewModelIsToggleEnabledGetValue1);
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setBackground(this.mboundView0, viewModelIsToggleEnabledGetValue1);
            }
            // 0x1c leaves out 0x2, so a change seen only through slot 1 recolours the text without
            // setting the checked state again; the checked value is always fresh here because 0x1c
            // lies within 0x1e.
            if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCgType, viewModelIsCheckedGetValue);
            }
            if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on full invalidation, which the constructor triggers. No separate
                // OnCheckedChangeListener is passed, only the inverse listener that writes back to
                // the view model.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbCgType, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbCgTypeCheckedAttrChanged);
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                // The colour depends on both the checked and the toggle-enabled values.
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setColorTextForUnRealised(this.tvUnRealized, viewModelIsCheckedGetValue, viewModelIsToggleEnabled1GetValue);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isToggleEnabled
        flag 1 (0x2L): viewModel.isToggleEnabled
        flag 2 (0x4L): viewModel.isChecked
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
