/*
 * Binds the post-login nominee address bottom sheet to a NomineeAddressPostLoginViewModel. Each
 * text change in the city, state and address fields is sent to updateCity, updateState or
 * updateAddress. Construction maps 26 view slots, passes them to the base constructor, creates
 * callbacks with source ids 1 to 3, and invalidates so that the first binding pass attaches them
 * as text watchers. After that, executeBindings does no view work unless invalidateAll runs again,
 * because the callbacks look up the view model on every edit. Pending work is tracked in
 * mDirtyFlags, which is accessed under synchronized(this).
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;
import com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel;

/**
 * The class serves as the target of its own OnTextChanged callbacks; the source id tells it which
 * field changed.
 */
public class FragmentNomineeAddressPostLoginBottomSheetBindingImpl extends FragmentNomineeAddressPostLoginBottomSheetBinding implements com.elsavo.generated.callback.OnTextChanged.Listener {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its array slot, from 4 to 25. Slots 0 to 3 belong to the root,
     * etcity, etstate and etAddress, which are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pincode_progress, 4);
        sViewsWithIds.put(R.id.guidelineStart, 5);
        sViewsWithIds.put(R.id.guidelineEnd, 6);
        sViewsWithIds.put(R.id.containerLayout, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.countryInputLayout, 9);
        sViewsWithIds.put(R.id.etCountry, 10);
        sViewsWithIds.put(R.id.pincodeInputLayout, 11);
        sViewsWithIds.put(R.id.etPinCode, 12);
        sViewsWithIds.put(R.id.btn_tick, 13);
        sViewsWithIds.put(R.id.tvSearchPincode, 14);
        sViewsWithIds.put(R.id.tv_pincode_error, 15);
        sViewsWithIds.put(R.id.cityInputLayout, 16);
        sViewsWithIds.put(R.id.tv_city_error, 17);
        sViewsWithIds.put(R.id.stateInputLayout, 18);
        sViewsWithIds.put(R.id.tv_state_error, 19);
        sViewsWithIds.put(R.id.addressInputLayout, 20);
        sViewsWithIds.put(R.id.tv_address_error, 21);
        sViewsWithIds.put(R.id.spacerView, 22);
        sViewsWithIds.put(R.id.btnBack, 23);
        sViewsWithIds.put(R.id.btnSave, 24);
        // The spacer's id is taken from another package's R class, so the layout's view must use
        // that same id to fill slot 25.
        sViewsWithIds.put(com.facebook.R.id.spacer, 25);
    }
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback23;
    /**
     * mCallback24 watches etAddress and mCallback22 watches etcity; each is created once and
     * reused on every binding pass.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback24;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback22;

    /**
     * 26 slots: four tagged views plus 22 views mapped by id.
     */
    public FragmentNomineeAddressPostLoginBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the base constructor's parameter type in that parameter order; a wrong
     * slot here throws ClassCastException at construction. The 0 means no observable fields are
     * tracked.
     */
    private FragmentNomineeAddressPostLoginBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (android.widget.ImageButton) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that the mapping step used to find these four views.
        this.bottomSheetLayout.setTag(null);
        this.etAddress.setTag(null);
        this.etcity.setTag(null);
        this.etstate.setTag(null);
        // Records this binding on the root view so that a lookup by root returns it.
        setRootTag(root);
        // listeners
        mCallback23 = new com.elsavo.generated.callback.OnTextChanged(this, 2);
        // Source ids: 1 is etcity, 2 is etstate and 3 is etAddress. These ids, not the field
        // names, pick the switch case in the callback method.
        mCallback24 = new com.elsavo.generated.callback.OnTextChanged(this, 3);
        mCallback22 = new com.elsavo.generated.callback.OnTextChanged(this, 1);
        // The initial invalidation is what installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit that executeBindings
                // acts on.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass through the base class rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set 0x1 bit alone also reports pending work, though the next pass only clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 31 is accepted; other ids return false. A mistyped value fails with
        // ClassCastException.
        boolean variableSet = true;
        // 31 is the id of the viewmodel variable
        if (31 == variableId) {
            setViewmodel((NomineeAddressPostLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable NomineeAddressPostLoginViewModel Viewmodel) {
        // Written without the lock; the text callbacks read this field on each edit, so replacing
        // the view model needs no watcher rebinding.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the view-model bit, which executeBindings clears without touching any view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 31 on this binding.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically under the lock, so a flag raised during the pass
        // carries over to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x2 is set, that is after construction or invalidateAll; a flags
        // value of 0x1 from setViewmodel skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only onTextChanged is hooked; setTextWatcher removes any watcher it attached to the
            // same view earlier, so rebinding never doubles the calls.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback24, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etcity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback22, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etstate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback23, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewmodel
        NomineeAddressPostLoginViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Dispatches on the source id given to the callback that fired; the edit's start, before
        // and count values are ignored.
        switch(sourceId) {
            case 3: {
                // viewmodel
                viewmodel = mViewmodel;
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // read callbackArg_0.toString()
                    java.lang.String callbackArg_0Tostring = null;
                    // is callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = false;



                    // Null text is not forwarded. Otherwise the full text goes out: typing "7"
                    // after "Flat 1" sends "Flat 17".
                    callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {


                        callbackArg_0Tostring = callbackArg_0.toString();
                    }
                    if (callbackArg_0JavaLangObjectNull) { {
                        viewmodel.updateAddress(callbackArg_0Tostring);
                    }
                    }
                }
                break;
            }
            // The same flow for etcity, ending in updateCity.
            case 1: {
                // viewmodel
                viewmodel = mViewmodel;
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // read callbackArg_0.toString()
                    java.lang.String callbackArg_0Tostring = null;
                    // is callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = false;



                    callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {


                        callbackArg_0Tostring = callbackArg_0.toString();
                    }
                    if (callbackArg_0JavaLangObjectNull) { {
                        viewmodel.updateCity(callbackArg_0Tostring);
                    }
                    }
                }
                break;
            }
            // The same flow for etstate, ending in updateState.
            case 2: {
                // viewmodel
                viewmodel = mViewmodel;
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // read callbackArg_0.toString()
                    java.lang.String callbackArg_0Tostring = null;
                    // is callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = false;



                    callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {


                        callbackArg_0Tostring = callbackArg_0.toString();
                    }
                    if (callbackArg_0JavaLangObjectNull) { {
                        viewmodel.updateState(callbackArg_0Tostring);
                    }
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
