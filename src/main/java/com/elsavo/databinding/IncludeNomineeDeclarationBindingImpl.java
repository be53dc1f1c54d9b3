/*
 * Concrete binding for the declaration layout. It locates the views once, then keeps
 * tvOfflineContent in step with officeAddress through dirty bits. Setting the address marks a bit
 * and requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * writes the text if either the address bit or the full-invalidation bit was set. Every read or
 * write of mDirtyFlags goes through synchronized(this), so a bit set during a rebind is kept for
 * the next one.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class IncludeNomineeDeclarationBindingImpl extends IncludeNomineeDeclarationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry here, so
        // mapBindings does not find those two views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_nominee_declaration, 2);
        sViewsWithIds.put(R.id.tv_nominee_details, 3);
        sViewsWithIds.put(R.id.tv_nomination_status, 4);
        sViewsWithIds.put(R.id.tv_nominee_status_content, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.btn_declaration, 7);
        sViewsWithIds.put(R.id.tv_opt_in_form, 8);
        sViewsWithIds.put(R.id.tv_opt_out_form, 9);
    }

    public IncludeNomineeDeclarationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 10 slots, which the private constructor
        // then casts into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeNomineeDeclarationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[6]
            );
        // Clears the tags on the two views that had no id entry, then tags the root with this
        // binding.
        this.clParent.setTag(null);
        this.tvOfflineContent.setTag(null);
        setRootTag(root);
        // Sets flag 1 and requests a rebind, so the first executeBindings writes the text even
        // before officeAddress is set, while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x2 replaces whatever was pending, and that value is
                // still covered by the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Returns true whenever any dirty bit is set, for example right after construction (0x2)
        // or after setOfficeAddress (0x1).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 23, so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        // 23 is the generated id of the officeAddress variable
        if (23 == variableId) {
            // The cast throws ClassCastException for a value that is not a String.
            setOfficeAddress((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfficeAddress(@Nullable String OfficeAddress) {
        // The value is stored first and bit 0 is marked after it, so the next executeBindings
        // reads the new value.
        this.mOfficeAddress = OfficeAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 23, then schedules executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. A setter that runs after this point
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String officeAddress = mOfficeAddress;

        // 0x3 covers both flags. Example: after setOfficeAddress("A"), only 0x1 is set and 0x1 &
        // 0x3 = 1, so the text is written; with no bits set, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOfflineContent, officeAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): officeAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
