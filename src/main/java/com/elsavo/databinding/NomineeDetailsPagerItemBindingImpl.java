/*
 * Binds one nominee page of a pager. It pushes a NomineeData snapshot, three Boolean flags
 * (guardian additional fields required, minor, guardian mandatory) and a viewmodel into three text
 * fields, their error labels, the guardian-name hint and visibility, and two included address
 * bindings. It also sends edits in those fields back to the viewmodel. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears
 * those bits under the object lock and refreshes only the views whose masks intersect them. Bit
 * 0x80 stands for a full refresh set by invalidateAll, and it is the only case in which the text
 * watchers are installed. Both address includes receive the same nominee, flags, viewmodel and
 * lifecycle owner, and are bound after this binding at the end of each pass.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeGuardianName;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName;
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState;

/**
 * Implements the OnTextChanged listener so the three text callbacks built in the constructor
 * report back to _internalCallbackOnTextChanged with their own source id.
 */
public class NomineeDetailsPagerItemBindingImpl extends NomineeDetailsPagerItemBinding implements com.elsavo.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout map for mapBindings with 17 slots. Slot 0 is the root and slots 1 to 9 are views
        // with binding expressions. Slots 10 and 11 are the two included address layouts, placed
        // inside the LinearLayouts at slots 8 and 9. Slots 12 to 16 are the id-only views listed
        // in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(8, 
            new String[] {"nominee_addressview"},
            new int[] {10},
            new int[] {com.fiadvisor.R.layout.nominee_addressview});
        sIncludes.setIncludes(9, 
            new String[] {"nominee_guardian_addressview"},
            new int[] {11},
            new int[] {com.fiadvisor.R.layout.nominee_guardian_addressview});
        // Views with an id but no expressions; they get slots only so the base class can receive
        // them from the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fiadvisor.R.id.guidelineStart, 12);
        sViewsWithIds.put(com.fiadvisor.R.id.guidelineEnd, 13);
        sViewsWithIds.put(com.fiadvisor.R.id.til_mobile_number, 14);
        sViewsWithIds.put(com.fiadvisor.R.id.til_emailid, 15);
        sViewsWithIds.put(com.fiadvisor.R.id.topBarrier, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback5;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback4;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback3;

    /**
     * mapBindings walks root once and fills the 17-slot array; the private constructor then casts
     * each slot to its field type, so the slot numbers here and in the static maps have to agree.
     */
    public NomineeDetailsPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NomineeDetailsPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: local fields 0 and 1 are the guardian and nominee
        // address includes handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.elsavo.databinding.NomineeGuardianAddressviewBinding) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.elsavo.databinding.NomineeAddressviewBinding) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.etEmailid.setTag(null);
        this.etGuardianName.setTag(null);
        this.etMobileNumber.setTag(null);
        // Links the guardian address include to this binding as its container; it is then bound
        // through executeBindingsOn at the end of each pass here.
        setContainedBinding(this.guardianAddressView);
        this.llGuardianAddress.setTag(null);
        this.llNomineeAddress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.nomineeAddressView);
        this.tilGuardianName.setTag(null);
        this.tvEmailidError.setTag(null);
        this.tvGuardianNameError.setTag(null);
        this.tvMobileNumberError.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.elsavo.generated.callback.OnTextChanged(this, 3);
        mCallback4 = new com.elsavo.generated.callback.OnTextChanged(this, 2);
        mCallback3 = new com.elsavo.generated.callback.OnTextChanged(this, 1);
        // Schedules the first full pass; the 0x80 bit this sets is what attaches the callbacks
        // above as text watchers.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than OR-ing. Every mask tested in executeBindings
     * contains 0x80, so that one bit forces a full refresh. The includes are invalidated too, so
     * they redraw in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        nomineeAddressView.invalidateAll();
        guardianAddressView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either include has its own; the
     * lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nomineeAddressView.hasPendingBindings()) {
            return true;
        }
        if (guardianAddressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the typed setters below. An unknown id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 22 nominee, 14 isGuardianAdditionalFieldRequired, 16 isMinor, 15 isGuardianMandatory, 31 viewmodel
        if (22 == variableId) {
            setNominee((com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData) variable);
        }
        else if (14 == variableId) {
            setIsGuardianAdditionalFieldRequired((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setIsMinor((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setIsGuardianMandatory((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setViewmodel((com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its dirty bit under the lock,
     * notify observers with the same id setVariable uses, then request a rebind. The views change
     * only in the next executeBindings. setNominee uses bit 0x4.
     */
    @Override
    public void setNominee(@Nullable NomineeData nominee) {
        this.mNominee = nominee;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x8; it feeds the guardian address visibility, the includes' guardian flags and both
     * viewmodel visibility results.
     */
    @Override
    public void setIsGuardianAdditionalFieldRequired(@Nullable java.lang.Boolean isGuardianAdditionalFieldRequired) {
        this.mIsGuardianAdditionalFieldRequired = isGuardianAdditionalFieldRequired;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x10; a null value counts as false once unboxed in executeBindings.
     */
    @Override
    public void setIsMinor(@Nullable java.lang.Boolean isMinor) {
        this.mIsMinor = isMinor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x20; it chooses between the mandatory and the optional hint for tilGuardianName.
     */
    @Override
    public void setIsGuardianMandatory(@Nullable java.lang.Boolean isGuardianMandatory) {
        this.mIsGuardianMandatory = isGuardianMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 0x40; a null viewmodel leaves both guardian visibility values at 0 and makes the text
     * callbacks drop every edit.
     */
    @Override
    public void setViewmodel(@Nullable com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both includes so they share this binding's lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nomineeAddressView.setLifecycleOwner(lifecycleOwner);
        guardianAddressView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the guardian address include and 1 the nominee address include; any other
     * id returns false so the change is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuardianAddressView((com.elsavo.databinding.NomineeGuardianAddressviewBinding) object, fieldId);
            case 1 :
                return onChangeNomineeAddressView((com.elsavo.databinding.NomineeAddressviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true, while any other field
     * id of the include returns false.
     */
    private boolean onChangeGuardianAddressView(com.elsavo.databinding.NomineeGuardianAddressviewBinding GuardianAddressView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the guardian include, using bit 0x2.
     */
    private boolean onChangeNomineeAddressView(com.elsavo.databinding.NomineeAddressviewBinding NomineeAddressView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, so a setter called while this pass
        // runs sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one set of values even if a
        // setter runs meanwhile.
        NomineeData nominee = mNominee;
        java.lang.Boolean isGuardianAdditionalFieldRequired = mIsGuardianAdditionalFieldRequired;
        java.lang.Boolean isMinor = mIsMinor;
        java.lang.Boolean isGuardianMandatory = mIsGuardianMandatory;
        com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel viewmodel = mViewmodel;
        java.lang.String nomineeDetailEmail = null;
        java.lang.String nomineeDetailMobile = null;
        java.lang.String guardianNameText = null;
        GuardianNameErrorType guardianNameError = null;
        NomineeDetail nomineeDetail = null;
        TextFieldState mobileState = null;
        TextFieldState emailState = null;
        NomineeGuardianName nomineeGuardianName = null;
        boolean isGuardianAdditionalFieldRequiredValue = false;
        boolean isMinorValue = false;
        boolean isGuardianMandatoryValue = false;
        // Both guardian address views start VISIBLE. For the two guardian-name values, 0 equals
        // View.VISIBLE, and that is what they keep when viewmodel is null.
        int guardianAddressViewVisibility = View.VISIBLE;
        int guardianNameVisibility = 0;
        int guardianNameErrorVisibility = 0;
        int llGuardianAddressVisibility = View.VISIBLE;
        java.lang.String guardianNameHint = null;

        // 0x84 means the nominee changed or a full refresh is due. The null checks walk nominee,
        // then nomineeDetail, then mobile, email and guardianName, so any null link leaves the
        // texts and the error as null instead of throwing.
        if ((dirtyFlags & 0x84L) != 0) {
            if (nominee != null) {
                // read nominee.nomineeDetail
                nomineeDetail = nominee.getNomineeDetail();
            }
            if (nomineeDetail != null) {
                // read nominee.nomineeDetail.mobile
                mobileState = nomineeDetail.getMobile();
                // read nominee.nomineeDetail.email
                emailState = nomineeDetail.getEmail();
                // read nominee.nomineeDetail.guardianName
                nomineeGuardianName = nomineeDetail.getGuardianName();
            }
            if (mobileState != null) {
                // read nominee.nomineeDetail.mobile.text
                nomineeDetailMobile = mobileState.getText();
            }
            if (emailState != null) {
                // read nominee.nomineeDetail.email.text
                nomineeDetailEmail = emailState.getText();
            }
            if (nomineeGuardianName != null) {
                // read nominee.nomineeDetail.guardianName.guardianName
                guardianNameText = nomineeGuardianName.getGuardianName();
                // read nominee.nomineeDetail.guardianName.guardianNameError
                guardianNameError = nomineeGuardianName.getGuardianNameError();
            }
        }
        // 0xf8 is any of the three flags, the viewmodel or a full refresh. safeUnbox turns a null
        // Boolean into false, so an isMinor that was never set acts as not minor.
        if ((dirtyFlags & 0xf8L) != 0) {
            isGuardianAdditionalFieldRequiredValue = ViewDataBinding.safeUnbox(isGuardianAdditionalFieldRequired);
            isMinorValue = ViewDataBinding.safeUnbox(isMinor);
            isGuardianMandatoryValue = ViewDataBinding.safeUnbox(isGuardianMandatory);
            // Bits 0x100 and above are set only in the local copy to record which branch was
            // taken; mDirtyFlags was already zeroed and is not written again here.
            if((dirtyFlags & 0x98L) != 0) {
                if(isGuardianAdditionalFieldRequiredValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            if((dirtyFlags & 0x88L) != 0) {
                if(isGuardianAdditionalFieldRequiredValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                    // the guardian address include is hidden unless additional fields are required
                        guardianAddressViewVisibility = View.GONE;
                }
            }

            // The hint depends only on isGuardianMandatory. True gives
            // R.string.guardian_name_mandatory; false or null gives the optional string. Both are
            // read through tilGuardianName's resources.
            if((dirtyFlags & 0xa0L) != 0) {
                if(isGuardianMandatoryValue) {
                        dirtyFlags |= 0x8000L;
                        guardianNameHint = tilGuardianName.getResources().getString(R.string.guardian_name_mandatory);
                }
                else {
                        dirtyFlags |= 0x4000L;
                        guardianNameHint = tilGuardianName.getResources().getString(R.string.guardian_name_optional);
                }
            }

            // 0xd8 covers the viewmodel, isMinor, the additional-fields flag and a full refresh,
            // which are exactly the inputs of showGuardianViewVisibility; the result becomes
            // tilGuardianName's visibility.
            if((dirtyFlags & 0xd8L) != 0) {
                if(viewmodel != null) {
                    // read viewmodel.showGuardianViewVisibility(isMinor, isGuardianAdditionalFieldRequired)
                    guardianNameVisibility = viewmodel.showGuardianViewVisibility(isMinorValue, isGuardianAdditionalFieldRequiredValue);
                }
            }
            // showGuardianError takes all three flags, so it is recomputed on any change inside
            // 0xf8; its result becomes tvGuardianNameError's visibility.
            if(viewmodel != null) {
                // read viewmodel.showGuardianError(isGuardianMandatory, isGuardianAdditionalFieldRequired, isMinor)
                guardianNameErrorVisibility = viewmodel.showGuardianError(isGuardianMandatoryValue, isGuardianAdditionalFieldRequiredValue, isMinorValue);
            }
        }
        // Example: isMinor true with isGuardianAdditionalFieldRequired null unboxes to true and
        // false, so llGuardianAddress becomes GONE; with both true it becomes VISIBLE.
        if ((dirtyFlags & 0x98L) != 0) {
                // the guardian address section is shown only for a minor needing additional fields
                boolean showGuardianAddress = isGuardianAdditionalFieldRequiredValue && isMinorValue;
                if(showGuardianAddress) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                llGuardianAddressVisibility = showGuardianAddress ? View.VISIBLE : View.GONE;
        }
        // Runs only when the nominee changed or a full refresh is due. The three
        // NomineePendingAdapter calls receive the error TextViews together with the email text,
        // the guardian name error and the mobile text extracted above.
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmailid, nomineeDetailEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGuardianName, guardianNameText);
            com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineePendingAdapter.setTextAndMoveCursor(this.etGuardianName, guardianNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobileNumber, nomineeDetailMobile);
            this.guardianAddressView.setNominee(nominee);
            this.nomineeAddressView.setNominee(nominee);
            com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineePendingAdapter.setEmailVisibility(this.tvEmailidError, nomineeDetailEmail);
            com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineePendingAdapter.geesetGuardianErrors(this.tvGuardianNameError, guardianNameError);
            com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineePendingAdapter.setMobileVisibility(this.tvMobileNumberError, nomineeDetailMobile);
        }
        // Watchers are attached only on a full refresh, so value changes never re-add them; only
        // the on-text-changed slot is filled.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmailid, null, mCallback4, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGuardianName, null, mCallback5, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobileNumber, null, mCallback3, null, null);
        }
        // The includes receive the boxed Boolean, so a flag that is null reaches them as null, not
        // false.
        if ((dirtyFlags & 0x88L) != 0) {
            this.guardianAddressView.getRoot().setVisibility(guardianAddressViewVisibility);
            this.guardianAddressView.setIsGuardian(isGuardianAdditionalFieldRequired);
            this.guardianAddressView.setIsGuardianAdditionalFieldRequired(isGuardianAdditionalFieldRequired);
            this.nomineeAddressView.setIsGuardian(isGuardianAdditionalFieldRequired);
            this.nomineeAddressView.setIsGuardianAdditionalFieldRequired(isGuardianAdditionalFieldRequired);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.guardianAddressView.setIsGuardianMandatory(isGuardianMandatory);
            this.nomineeAddressView.setIsGuardianMandatory(isGuardianMandatory);
            this.tilGuardianName.setHint(guardianNameHint);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.guardianAddressView.setIsMinor(isMinor);
            this.nomineeAddressView.setIsMinor(isMinor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.guardianAddressView.setViewmodel(viewmodel);
            this.nomineeAddressView.setViewmodel(viewmodel);
        }
        // Each visibility below is applied under the same mask that computed it, so a view is
        // never reset to a default value when its inputs did not change.
        if ((dirtyFlags & 0x98L) != 0) {
            this.llGuardianAddress.setVisibility(llGuardianAddressVisibility);
        }
        if ((dirtyFlags & 0xd8L) != 0) {
            this.tilGuardianName.setVisibility(guardianNameVisibility);
        }
        if ((dirtyFlags & 0xf8L) != 0) {
            this.tvGuardianNameError.setVisibility(guardianNameErrorVisibility);
        }
        // The includes run their own pending bindings after receiving the values pushed above, so
        // they draw with this pass's nominee and flags.
        executeBindingsOn(nomineeAddressView);
        executeBindingsOn(guardianAddressView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Called by each field's text watcher with the id set in the constructor; the three int
        // arguments are not used. Each case forwards the new text, plus the nominee's name, only
        // when viewmodel, the text and nominee are all non-null. Otherwise the edit is dropped.
        switch(sourceId) {
            // Id 1 is the mobile field; its text goes to setMobileNumberChanged.
            case 1: {
                // nominee
                com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData nomineeNominee = mNominee;
                // viewmodel
                com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel viewmodelViewmodel = mViewmodel;
                viewmodelJavaLangObjectNull = (viewmodelViewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // nominee != null
                    boolean nomineeJavaLangObjectNull = false;
                    // nominee.name
                    com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName nameNominee = null;

                    // callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = false;
                    // callbackArg_0.toString()
                    java.lang.String callbackArg_0ToString = null;

                    // A null CharSequence is skipped rather than converted to a string.
                    callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {

                        callbackArg_0ToString = callbackArg_0.toString();

                        nomineeJavaLangObjectNull = (nomineeNominee) != (null);
                        if (nomineeJavaLangObjectNull) {

                            nameNominee = nomineeNominee.getName();

                            viewmodelViewmodel.setMobileNumberChanged(callbackArg_0ToString, nameNominee);
                        }
                    }
                }
                break;
            }
            // Id 2 is the email field; its text goes to setEmailChanged.
            case 2: {
                // nominee
                com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData nomineeNominee1 = mNominee;
                // viewmodel
                com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel viewmodel1 = mViewmodel;
                viewmodelJavaLangObjectNull = (viewmodel1) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // nominee != null
                    boolean nomineeJavaLangObjectNull = false;
                    // nominee.name
                    com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName nameNominee1 = null;

                    // callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = false;
                    // callbackArg_0.toString()
                    java.lang.String callbackArg_0ToString = null;

                    callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {

                        callbackArg_0ToString = callbackArg_0.toString();

                        nomineeJavaLangObjectNull = (nomineeNominee1) != (null);
                        if (nomineeJavaLangObjectNull) {

                            nameNominee1 = nomineeNominee1.getName();

                            viewmodel1.setEmailChanged(callbackArg_0ToString, nameNominee1);
                        }
                    }
                }
                break;
            }
            // Id 3 is the guardian-name field; its text goes to setGuardianChanged. As in the
            // other cases, mNominee and mViewmodel are read at edit time, so the latest values set
            // are used.
            case 3: {
                // nominee
                com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData nomineeNominee2 = mNominee;
                // viewmodel
                com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel viewmodel2 = mViewmodel;
                // viewmodel != null
                boolean viewmodel2JavaLangObjectNull = (viewmodel2) != (null);
                if (viewmodel2JavaLangObjectNull) {

                    // callbackArg_0 != null
                    boolean callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                    if (callbackArg_0JavaLangObjectNull) {

                        // callbackArg_0.toString
                        callbackArg_0.toString();
                        // nominee != null
                        boolean nomineeNomineeJavaLangObjectNull = (nomineeNominee2) != (null);
                        if(nomineeNomineeJavaLangObjectNull) {
                            // nominee.name
                            NomineeName nameNominee2 = nomineeNominee2.getName();

                            viewmodel2.setGuardianChanged(callbackArg_0.toString(), nameNominee2);
                        }
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
