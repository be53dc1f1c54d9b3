/*
 * Fills in the header binding. It maps the layout's views into an array and keeps the variables
 * that changed in the bit mask mDirtyFlags, then executeBindings writes the user name and email
 * into the two text views and shows or hides the logo. Each setter except setViewModel stores its
 * value, sets its bit, notifies listeners with its property id and asks for a rebind. Reads and
 * writes of mDirtyFlags are synchronized, and executeBindings copies and clears the mask before it
 * reads the variables, so a setter that runs during a pass marks a new pass and its change is not
 * dropped.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public class HeaderNewDashboardBindingImpl extends HeaderNewDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has an id but no expression, so mapBindings finds it by id and puts it
        // in slot 4; slots 0 to 3 hold the root and the three views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_header, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderNewDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot for each of indexes 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderNewDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // mapBindings found these views through their layout tags; clearing the tags afterwards
        // leaves the tag slot empty.
        this.accountMailId.setTag(null);
        this.accountName.setTag(null);
        this.ivAdvisorLogoSidenav.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view even though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "null" flag in the mapping. Each test mask in executeBindings (0x14,
                // 0x12, 0x11) includes it, so an invalidate updates all three views.
                mDirtyFlags = 0x10L;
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
        // The ids match the ones each setter passes to notifyPropertyChanged. For example,
        // setVariable(29, "Ann") calls setUserName and returns true, and an id this layout doesn't
        // use returns false without a cast.
        if (29 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setUserEmail((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setIsFiaApp((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setUserEmail(@Nullable java.lang.String UserEmail) {
        this.mUserEmail = UserEmail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIsFiaApp(@Nullable java.lang.Boolean IsFiaApp) {
        this.mIsFiaApp = IsFiaApp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FIDashboardViewModel ViewModel) {
        // Only stores the value: no dirty bit, no notification and no rebind, so setting the view
        // model alone leaves the views as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock lets later setters mark new work while
            // this pass uses its own copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = mUserName;
        java.lang.String userEmail = mUserEmail;
        java.lang.Boolean isFiaApp = mIsFiaApp;
        boolean javaLangObjectNullableIsFiaAppBoolean0 = false;
        int ivAdvisorLogoSidenavAndroidViewVisibilityViewIsFiaAppVISIBLEViewGONE = 0;

        // 0x14 is the isFiaApp bit 0x4 or the invalidate bit 0x10. safeUnbox turns a null Boolean
        // into false, so a null isFiaApp gives View.GONE and only TRUE gives View.VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read ViewisFiaApp
                    javaLangObjectNullableIsFiaAppBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isFiaApp);
                if((dirtyFlags & 0x14L) != 0) {
                    if(javaLangObjectNullableIsFiaAppBoolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewisFiaApp ? View.VISIBLE : View.GONE
                    ivAdvisorLogoSidenavAndroidViewVisibilityViewIsFiaAppVISIBLEViewGONE = ((javaLangObjectNullableIsFiaAppBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 is the userEmail bit 0x2 or the invalidate bit; a changed name alone (0x1) skips
        // this text view.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountMailId, userEmail);
        }
        // 0x11 is the userName bit 0x1 or the invalidate bit.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, userName);
        }
        // Same mask as the block that computed the visibility, so the value used here is never the
        // default 0 left from a skipped computation.
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivAdvisorLogoSidenav.setVisibility(ivAdvisorLogoSidenavAndroidViewVisibilityViewIsFiaAppVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userName
        flag 1 (0x2L): userEmail
        flag 2 (0x4L): isFiaApp
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewisFiaApp ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewisFiaApp ? View.VISIBLE : View.GONE
    flag mapping end*/
}
