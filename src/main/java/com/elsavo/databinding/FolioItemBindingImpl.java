/*
 * Implements FolioItemBinding by tracking pending work in a bit mask of dirty flags. Setting the
 * folio sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings
 * clears the mask under the object lock and copies mFolio into the radio button's text when either
 * bit was set. The view model is stored but no bound view reads it, so it never marks anything
 * dirty. Each read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FolioItemBindingImpl extends FolioItemBinding {

    /**
     * Both tables stay null: the layout has no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout of the item, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FolioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 bound views: slot 0 is the root and slot 1 is the
        // radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FolioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on both bound views once they have been mapped.
        this.mboundView0.setTag(null);
        this.rbFolioProfile.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every bound view, even before setFolio is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask outright, so flags that were set before collapse into the
                // single invalidate-all bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether folio or invalidate-all, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two below, so a caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 8: folio, 31: viewmodel
        if (8 == variableId) {
            setFolio((String) variable);
        }
        else if (31 == variableId) {
            setViewmodel((com.elsavo.gold.ui.viewmodel.GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolio(@Nullable String Folio) {
        this.mFolio = Folio;
        synchronized(this) {
            // Marks only the folio bit; the rebind below then causes executeBindings to update the
            // radio button text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.elsavo.gold.ui.viewmodel.GoldViewModel Viewmodel) {
        // Only stores the reference: nothing is marked dirty and no rebind is requested, because
        // executeBindings never reads the view model.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a set call made
            // while the views are being updated marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String folio = mFolio;
        // 0x5 combines the folio bit 0x1 and the invalidate-all bit 0x4. For example, after
        // setFolio alone the flags are 0x1, 0x1 & 0x5 is 1, and the text is set, whereas a mask of
        // 0 skips the update.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rbFolioProfile.setText(folio);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folio
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
