/*
 * Binds the nominee address bottom sheet layout to an AddressBottomsheetViewmodel and passes each
 * edit in the city, state and address text fields into that view model. The constructor resolves
 * the layout's views into one array through mapBindings and hands them to the base class. It then
 * builds three text-changed callbacks tagged with source ids 1 to 3 and calls invalidateAll. The
 * binding pass that this invalidation triggers attaches the callbacks as text watchers. After
 * that, edits arrive in _internalCallbackOnTextChanged, which reads whatever view model is set at
 * that moment. mDirtyFlags, read and written under synchronized(this), records which rebinding
 * work is pending.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel;

/**
 * The class is also the listener for its own OnTextChanged callbacks, so each watcher routes back
 * into this instance carrying the source id it was created with.
 */
public class FragmentNomineeAddressBottomSheetBindingImpl extends FragmentNomineeAddressBottomSheetBinding implements com.elsavo.generated.callback.OnTextChanged.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 0
     * to 3 are absent because the root and the three watched text fields are located by their
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pincode_progress, 4);
        sViewsWithIds.put(R.id.guidelineMaxHeight, 5);
        sViewsWithIds.put(R.id.guidelineStart, 6);
        sViewsWithIds.put(R.id.guidelineEnd, 7);
        sViewsWithIds.put(R.id.containerLayout, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.countryInputLayout, 10);
        sViewsWithIds.put(R.id.etCountry, 11);
        sViewsWithIds.put(R.id.pincodeInputLayout, 12);
        sViewsWithIds.put(R.id.etPinCode, 13);
        sViewsWithIds.put(R.id.btn_tick, 14);
        sViewsWithIds.put(R.id.tvSearchPincode, 15);
        sViewsWithIds.put(R.id.tv_pincode_error, 16);
        sViewsWithIds.put(R.id.cityInputLayout, 17);
        sViewsWithIds.put(R.id.tv_city_error, 18);
        sViewsWithIds.put(R.id.stateInputLayout, 19);
        sViewsWithIds.put(R.id.tv_state_error, 20);
        sViewsWithIds.put(R.id.addressInputLayout, 21);
        sViewsWithIds.put(R.id.tv_address_error, 22);
        sViewsWithIds.put(R.id.spacerView, 23);
        sViewsWithIds.put(R.id.btnBack, 24);
        sViewsWithIds.put(R.id.btnSave, 25);
        // Slot 26 takes its id from another package's R class, so the layout's spacer view must
        // carry that same id value to be mapped.
        sViewsWithIds.put(com.facebook.R.id.spacer, 26);
    }
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback35;
    /**
     * mCallback33 and mCallback34 are the watchers for etcity and etstate. Each callback is built
     * once in the constructor and reused on every binding pass.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback33;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback34;

    /**
     * 27 is the slot count: the root and the three tagged text fields take slots 0 to 3, and the
     * 23 id-mapped views take slots 4 to 26.
     */
    public FragmentNomineeAddressBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is a bindings slot cast to its view type, in the base constructor's parameter
     * order. If a slot is mismatched here, the cast fails during construction. The 0 tells the
     * base class that no observable fields are tracked.
     */
    private FragmentNomineeAddressBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (android.widget.ImageButton) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        // Drops the tags that mapBindings read to locate these four views, leaving each view's tag
        // null.
        this.bottomSheetLayout.setTag(null);
        this.etAddress.setTag(null);
        this.etcity.setTag(null);
        this.etstate.setTag(null);
        // Stores this binding on the root view so that later lookups by root return this instance.
        setRootTag(root);
        // listeners
        mCallback35 = new com.elsavo.generated.callback.OnTextChanged(this, 3);
        // The second argument is the source id that selects the switch case in
        // _internalCallbackOnTextChanged. Field numbers and source ids do not line up, so match
        // callbacks by that argument.
        mCallback33 = new com.elsavo.generated.callback.OnTextChanged(this, 1);
        mCallback34 = new com.elsavo.generated.callback.OnTextChanged(this, 2);
        // Leaves bit 0x2 set so that the first executeBindings pass installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, replaces the all-ones starting value, so only bit
                // 0x2 remains.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a binding pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model bit alone, even though
            // executeBindings does no view work for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 31 is the only variable this layout accepts. Any other id returns false, and a value
        // of the wrong class makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 31 is the id of the viewmodel variable
        if (31 == variableId) {
            setViewmodel((AddressBottomsheetViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AddressBottomsheetViewmodel Viewmodel) {
        // The field is written outside the lock. Callbacks read it at edit time, so a new view
        // model receives edits from the next keystroke without the watchers being rebuilt.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 is cleared by executeBindings but never acted on, because no binding
            // expression here reads the view model.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 31 as changed to anyone observing this binding.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered; the base class was built
        // with a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag set while this pass runs is kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Watchers are installed only on a full invalidation. For example, after construction the
        // flags are 0x2, so all three watchers are attached. A later setViewmodel sets only 0x1,
        // and the next pass clears that bit and does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            // The null before-change, after-change and inverse listeners mean only onTextChanged
            // is observed. setTextWatcher replaces the watcher it added earlier, so repeated
            // passes do not stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback35, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etcity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback33, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etstate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback34, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewmodel
        AddressBottomsheetViewmodel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // sourceId is the second constructor argument of the firing callback: 1 is etcity, 2 is
        // etstate and 3 is etAddress. The start, before and count arguments of the edit are not
        // used.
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



                    // Null text is skipped. Otherwise the whole current text is sent, not just the
                    // changed span: typing a final "e" after "Pun" sends "Pune".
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
            // Follows the same steps as case 3, applied to etcity.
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
            // Follows the same steps, applied to etstate, whose text goes to updateNewAddress.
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
                        viewmodel.updateNewAddress(callbackArg_0Tostring);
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
