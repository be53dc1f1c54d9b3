/*
 * Binds one holding profile to its row: the profile's holdingProfileName becomes the radio
 * button's text. setHoldingprofile stores the profile, sets dirty bit 0x1, notifies with property
 * id 10 and requests a rebind. executeBindings then reads the name when that bit or the invalidate
 * bit 0x4 is set. No view reads the view model, so setViewmodel only stores it. sViewsWithIds is
 * null because the layout has no id-only views to look up.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavo.gold.ui.viewmodel.GoldViewModel;
import com.elsavo.mutualfund.services.model.MFHoldingProfile;

public class HoldingProfileItemBindingImpl extends HoldingProfileItemBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HoldingProfileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HoldingProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbHoldingProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag and is part of the 0x5 test, so an invalidate always
                // rewrites the label.
                mDirtyFlags = 0x4L;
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
        // Id 10 matches setHoldingprofile's notifyPropertyChanged and 31 selects the view model;
        // any other id returns false.
        if (10 == variableId) {
            setHoldingprofile((MFHoldingProfile) variable);
        }
        else if (31 == variableId) {
            setViewmodel((GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHoldingprofile(@Nullable MFHoldingProfile Holdingprofile) {
        this.mHoldingprofile = Holdingprofile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable GoldViewModel Viewmodel) {
        // No dirty bit and no rebind, so the row does not refresh when only the view model
        // changes.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setter during this pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.mutualfund.services.model.MFHoldingProfile holdingprofile = mHoldingprofile;
        java.lang.String holdingprofileHoldingProfileName = null;

        // 0x5 is the holdingprofile bit 0x1 or the invalidate bit 0x4. A null profile leaves the
        // name null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (holdingprofile != null) {
                    // read holdingprofile.holdingProfileName
                    holdingprofileHoldingProfileName = holdingprofile.getHoldingProfileName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Called with null when there is no profile, which gives the radio button empty text.
            this.rbHoldingProfile.setText(holdingprofileHoldingProfileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holdingprofile
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
