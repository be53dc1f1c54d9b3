/*
 * Implements the guardian address binding by keeping a bit mask of changed variables and, in
 * executeBindings, recomputing only the view properties that depend on the set bits. Only
 * setNominee and setViewmodel mark bits and request a rebind; the four Boolean setters just store
 * their values. From the nominee it reads the guardian address to decide whether the label, edit
 * button and edit text are shown. From the view model it gets the address text and the edit click
 * listener. Reads and writes of the mask inside methods are synchronized on this instance.
 */
package com.elsavo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianAddress;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail;
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState;

public class NomineeGuardianAddressviewBindingImpl extends NomineeGuardianAddressviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public NomineeGuardianAddressviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views into an array; the indices used below follow
        // that tagging, with index 0 as the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NomineeGuardianAddressviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, since no observable object is tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Tags are cleared after mapping, and setRootTag then links the root view to this binding.
        this.ibGuardianEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGuardianAddressLabel.setTag(null);
        this.tvGuardianAddressValue.setTag(null);
        this.tvGuardianEdit.setTag(null);
        setRootTag(root);
        // Starts with the all-invalidated bit set, so the first executeBindings pushes every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit that stands for every binding. Assigning it rather than OR-ing
                // is enough, because it already covers each per-variable bit.
                mDirtyFlags = 0x40L;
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
        if (14 == variableId) {
            setIsGuardianAdditionalFieldRequired((Boolean) variable);
        }
        else if (16 == variableId) {
            setIsMinor((Boolean) variable);
        }
        else if (22 == variableId) {
            setNominee((NomineeData) variable);
        }
        else if (15 == variableId) {
            setIsGuardianMandatory((Boolean) variable);
        }
        else if (13 == variableId) {
            setIsGuardian((Boolean) variable);
        }
        else if (31 == variableId) {
            setViewmodel((NomineeDetailsBottomsheetViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGuardian(@Nullable Boolean IsGuardian) {
        this.mIsGuardian = IsGuardian;
    }
    @Override
    public void setIsGuardianAdditionalFieldRequired(@Nullable Boolean IsGuardianAdditionalFieldRequired) {
        this.mIsGuardianAdditionalFieldRequired = IsGuardianAdditionalFieldRequired;
    }
    @Override
    public void setIsGuardianMandatory(@Nullable Boolean IsGuardianMandatory) {
        this.mIsGuardianMandatory = IsGuardianMandatory;
    }
    @Override
    public void setIsMinor(@Nullable Boolean IsMinor) {
        this.mIsMinor = IsMinor;
    }
    @Override
    public void setNominee(@Nullable NomineeData Nominee) {
        this.mNominee = Nominee;
        synchronized(this) {
            // Bit 0x4 marks the nominee as changed; notifyPropertyChanged alerts listeners of
            // property 22, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable NomineeDetailsBottomsheetViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 marks the view model as changed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running at the same time
        // marks its change for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NomineeData nominee = mNominee;
        NomineeDetailsBottomsheetViewmodel viewmodel = mViewmodel;
        String viewmodelGetCombinedGuardianAddressNomineeNomineeDetail = null;
        View.OnClickListener viewmodelOnEditClickedNomineeTrueViewViewOnClickListener = null;
        NomineeDetail nomineeNomineeDetail = null;
        int guardianAddressVisibility = 0;

        // 0x64 combines the invalidate-all, view model and nominee bits, because the address text
        // and click listener depend on both variables. For example, after setViewmodel alone the
        // mask is 0x20, which passes this test but fails the 0x44 test, so visibility is left as
        // it was.
        if ((dirtyFlags & 0x64L) != 0) {

                if (nominee != null) {
                    // read nominee.getNomineeDetail()
                    nomineeNomineeDetail = nominee.getNomineeDetail();
                }
                if (viewmodel != null) {
                    // read viewmodel.onEditClicked(nominee, true)
                    viewmodelOnEditClickedNomineeTrueViewViewOnClickListener = viewmodel.onEditClicked(nominee, true);
                }
            // 0x44 means the nominee changed or everything was invalidated; only then is
            // visibility recomputed.
            if ((dirtyFlags & 0x44L) != 0) {
                GuardianAddress guardianAddress = nomineeNomineeDetail != null ? nomineeNomineeDetail.getGuardianAddress() : null;
                TextFieldState address = guardianAddress != null ? guardianAddress.getAddress() : null;
                // A missing nominee, detail, guardian address, address state or text all count as
                // empty.
                boolean addressEmpty = TextUtils.isEmpty(address != null ? address.getText() : null);
                if ((dirtyFlags & 0x44L) != 0) {
                    // Records which branch was taken: bit 0x100 for a non-empty address and bit
                    // 0x80 for an empty one.
                    dirtyFlags |= !addressEmpty ? 0x100L : 0x80L;
                }
                // the guardian address row is hidden while no address is entered
                if (addressEmpty) {
                    // 8 is View.GONE, which removes the views from the layout; otherwise the
                    // default 0 keeps them VISIBLE.
                    guardianAddressVisibility = 8;
                }
            }
                if (viewmodel != null) {
                    // read viewmodel.getCombinedGuardianAddress(nomineeNomineeDetail)
                    viewmodelGetCombinedGuardianAddressNomineeNomineeDetail = viewmodel.getCombinedGuardianAddress(nomineeNomineeDetail);
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The address value view is not hidden here; only the label, edit button and edit text
            // follow this visibility.
            this.ibGuardianEdit.setVisibility(guardianAddressVisibility);
            this.tvGuardianAddressLabel.setVisibility(guardianAddressVisibility);
            this.tvGuardianEdit.setVisibility(guardianAddressVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvGuardianAddressValue, viewmodelGetCombinedGuardianAddressNomineeNomineeDetail);
            // The listener is replaced on each pass, so a null view model leaves the edit text
            // with a null listener.
            this.tvGuardianEdit.setOnClickListener(viewmodelOnEditClickedNomineeTrueViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
