/*
 * Binds a nominee's address block. The bound nominee and view model decide the visibility of the
 * edit icon, the edit text, the address label, the empty-address label and the address text, as
 * well as the shown address and the edit click handler. Setting the nominee or the view model ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object's lock and updates only the views that depend on the inputs that changed.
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
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail;
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState;

public class NomineeAddressviewBindingImpl extends NomineeAddressviewBinding {

    /**
     * Both lookup tables are null: mapBindings gets no include or id-only table and finds the six
     * views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Walks the inflated hierarchy once and collects six views into an array; slot 0 is the root
     * container and the other slots feed the view fields handed to the superclass.
     */
    public NomineeAddressviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NomineeAddressviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view, then links this binding
        // to the root and schedules a first full bind.
        this.ibEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddressEmptyLabel.setTag(null);
        this.tvAddressLabel.setTag(null);
        this.tvAddressValue.setTag(null);
        this.tvEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // Variable ids: 13 isGuardian, 14 isGuardianAdditionalFieldRequired, 15 isGuardianMandatory,
    // 16 isMinor, 22 nominee, 31 viewmodel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was not taken; a value of the wrong type for a known id fails with ClassCastException.
        boolean variableSet = true;
        if (14 == variableId) {
            setIsGuardianAdditionalFieldRequired((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setIsMinor((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setNominee((NomineeData) variable);
        }
        else if (15 == variableId) {
            setIsGuardianMandatory((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setIsGuardian((java.lang.Boolean) variable);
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
    public void setIsGuardian(@Nullable java.lang.Boolean IsGuardian) {
        this.mIsGuardian = IsGuardian;
    }
    @Override
    public void setIsGuardianAdditionalFieldRequired(@Nullable java.lang.Boolean IsGuardianAdditionalFieldRequired) {
        this.mIsGuardianAdditionalFieldRequired = IsGuardianAdditionalFieldRequired;
    }
    @Override
    public void setIsGuardianMandatory(@Nullable java.lang.Boolean IsGuardianMandatory) {
        this.mIsGuardianMandatory = IsGuardianMandatory;
    }
    @Override
    public void setIsMinor(@Nullable java.lang.Boolean IsMinor) {
        this.mIsMinor = IsMinor;
    }
    @Override
    public void setNominee(@Nullable NomineeData Nominee) {
        // Marks bit 0x4, which drives the address, visibility and listener updates in
        // executeBindings, then notifies observers of property 22 and schedules the rebind.
        this.mNominee = Nominee;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable NomineeDetailsBottomsheetViewmodel Viewmodel) {
        // Marks bit 0x20, which feeds only the 0x64 branch (click handler, address text and its
        // visibility) and not the visibility of the edit controls.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the dirty bits under the lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NomineeData nominee = mNominee;
        NomineeDetailsBottomsheetViewmodel viewmodel = mViewmodel;
        String combinedAddress = null;
        int editVisibility = View.VISIBLE;
        View.OnClickListener onEditClicked;
        boolean sameInvestorAndNomineeAddress;
        boolean addressNotEmpty;
        int addressEmptyLabelVisibility;
        int addressValueVisibility;

        // 0x64 covers nominee, view model and invalidate-all; any of them recomputes the click
        // handler, address text and address visibility from the current pair, and a null view
        // model gives no handler, null text and GONE.
        if ((dirtyFlags & 0x64L) != 0) {
            NomineeDetail nomineeDetail = null;
            if (nominee != null) {
                nomineeDetail = nominee.getNomineeDetail();
            }
            if (viewmodel != null) {
                onEditClicked = viewmodel.onEditClicked(nominee, false);
            }
            else {
                onEditClicked = null;
            }
            // 0x44 covers nominee and invalidate-all, and only then are the empty-address label
            // and the emptiness bit recomputed; a null nominee or detail counts as not the same
            // address and as empty.
            if ((dirtyFlags & 0x44L) != 0) {
                TextFieldState address = null;
                sameInvestorAndNomineeAddress = false;
                if (nomineeDetail != null) {
                    sameInvestorAndNomineeAddress = nomineeDetail.getSameInvestorAndNomineeAddress();
                    address = nomineeDetail.getAddress();
                }
                addressEmptyLabelVisibility = sameInvestorAndNomineeAddress ? View.VISIBLE : View.GONE;
                addressNotEmpty = !TextUtils.isEmpty(address != null ? address.getText() : null);
                // The result goes into the local copy of the flags, not mDirtyFlags, so it only
                // steers edit visibility within this pass: 0x4000 for text present, 0x2000 for
                // empty or null text.
                if (addressNotEmpty) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            else {
                // Placeholder values; every view update that reads them is guarded by 0x44 and is
                // skipped on this path.
                addressEmptyLabelVisibility = 0;
                sameInvestorAndNomineeAddress = false;
                addressNotEmpty = false;
            }
            boolean addressVisibility = false;
            if (viewmodel != null) {
                addressVisibility = viewmodel.getAddressVisibility(nomineeDetail);
                combinedAddress = viewmodel.getCombinedAddress(nomineeDetail);
            }
            addressValueVisibility = addressVisibility ? View.VISIBLE : View.GONE;
        }
        else {
            // No relevant input changed, so no view is touched below; these values only satisfy
            // Java's definite-assignment rule.
            addressEmptyLabelVisibility = 0;
            addressValueVisibility = 0;
            sameInvestorAndNomineeAddress = false;
            addressNotEmpty = false;
            onEditClicked = null;
        }

        // Edit controls show only for a non-empty address that differs from the investor's
        boolean showEdit = false;
        // Example: text present and not the same as the investor's gives 0x4000 and showEdit true,
        // so the icon, edit text and address label stay VISIBLE; the same address gives false and
        // hides them while the empty-address label shows.
        if ((dirtyFlags & 0x4000L) != 0) {
            showEdit = !sameInvestorAndNomineeAddress;
        }
        // Turns the decision into one visibility value; tvAddressLabel shares it with the two edit
        // controls, so it is hidden whenever they are.
        if ((dirtyFlags & 0x44L) != 0) {
            if (!addressNotEmpty) {
                showEdit = false;
            }
            if (!showEdit) {
                editVisibility = View.GONE;
            }
        }

        // Visibility updates run only when the nominee changed or everything was invalidated; a
        // change to the view model alone leaves them as they were.
        if ((dirtyFlags & 0x44L) != 0) {
            this.ibEdit.setVisibility(editVisibility);
            this.tvAddressEmptyLabel.setVisibility(addressEmptyLabelVisibility);
            this.tvAddressLabel.setVisibility(editVisibility);
            this.tvEdit.setVisibility(editVisibility);
        }
        // The same handler goes on the empty-address label and the edit text; the edit icon gets
        // no listener here.
        if ((dirtyFlags & 0x64L) != 0) {
            this.tvAddressEmptyLabel.setOnClickListener(onEditClicked);
            TextViewBindingAdapter.setText(this.tvAddressValue, combinedAddress);
            this.tvAddressValue.setVisibility(addressValueVisibility);
            this.tvEdit.setOnClickListener(onEditClicked);
        }
    }

    /* flag mapping
        0x4L: nominee
        0x20L: viewmodel
        0x40L: invalidate all
        0x2000L / 0x4000L: nominee address text empty / not empty
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
