/*
 * Binds the holding profile selection screen. The RecyclerView's items come from the view model's
 * holdingProfiles LiveData and are passed through
 * GoldBindingAdapterKt.setGoldHoldingProfileListItems. Unlike the other bindings here, it watches
 * one observable field in local slot 0. executeBindings registers the current LiveData, and when
 * that LiveData changes, onFieldChange sets bit 0x1 so another pass runs. setViewModel sets 0x2
 * and invalidateAll sets 0x4, and any of the three bits makes the list be reread and passed on.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.gold.binding.GoldBindingAdapterKt;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;
import com.elsavo.mutualfund.services.model.MFHoldingProfile;

import java.util.List;

public class HoldingProfileSelectionBindingImpl extends HoldingProfileSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and button have ids but no expressions, so mapBindings places them in slots 2
        // and 3 by id; the RecyclerView, which has an expression, is slot 1.
        sViewsWithIds.put(R.id.gold_investor_title, 2);
        sViewsWithIds.put(R.id.btn_select, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HoldingProfileSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, RecyclerView 1, title 2, button 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoldingProfileSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the holdingProfiles LiveData registration.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHoldingProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag and falls inside the 0x7 test, so an invalidate rereads
                // the list.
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
        // Only id 30 is accepted here; it is the same id setViewModel notifies with, and any other
        // id returns false.
        if (30 == variableId) {
            setViewModel((GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch getHoldingProfiles() from the new view model and
            // move the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one used by updateLiveDataRegistration(0, ...) in executeBindings, which
        // is what makes the cast to MutableLiveData hold.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHoldingProfiles((MutableLiveData<List<MFHoldingProfile>>) object, fieldId);
        }
        return false;
    }
    // only a change of the whole value (field id 0) marks the list dirty
    private boolean onChangeViewModelHoldingProfiles(MutableLiveData<List<MFHoldingProfile>> ViewModelHoldingProfiles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library the change matters, so it schedules a rebind that
            // reads the new list.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.gold.ui.viewmodel.GoldViewModel viewModel = mViewModel;
        java.util.List<com.elsavo.mutualfund.services.model.MFHoldingProfile> viewModelHoldingProfiles = null;
        LiveData<List<MFHoldingProfile>> viewModelHoldingProfilesObj = null;

        // 0x7 covers all three bits: a LiveData change, a new view model or an invalidate.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null. Registering null in slot 0 drops
                // any earlier observer, and the list passed on is null.
                if (viewModel != null) {
                    // read viewModel.getHoldingProfiles()
                    viewModelHoldingProfilesObj = viewModel.getHoldingProfiles();
                }

            // Runs on every pass, so switching view models moves the observer from the old
            // LiveData to the new one.
            updateLiveDataRegistration(0, viewModelHoldingProfilesObj);


            // getValue() can return null before the LiveData first holds a value, and in that case
            // the adapter receives null.
            if (viewModelHoldingProfilesObj != null) {
                // read viewModel.holdingProfiles.getValue()
                viewModelHoldingProfiles = viewModelHoldingProfilesObj.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.elsavo.gold.binding.GoldBindingAdapterKt.setGoldHoldingProfileListItems(this.rvHoldingProfile, viewModelHoldingProfiles);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHoldingProfiles()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
