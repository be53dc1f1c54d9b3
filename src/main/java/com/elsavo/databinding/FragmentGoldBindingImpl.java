/*
 * Concrete binding for the gold screen that keeps its views in step with a GoldViewModel. Setting
 * the model, a change in an observed LiveData, or invalidateAll sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose masks match. isLoading drives the loader image, showErrorLayout hides the
 * data block, and showErrorLayout together with networkError decides whether the error block
 * shows. Both included bindings share this binding's lifecycle owner, invalidation, pending check
 * and execution pass.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class FragmentGoldBindingImpl extends FragmentGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 are datalinlay and ivLoader, 3 and 4 are the
        // included header and error layout, and 5 and 6 are the card and transaction table listed
        // by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside slot 0, the root, and fill slots 3 and 4, matching the casts in
        // the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"gold_dropdown", "gold_errorlayout"},
            new int[] {3, 4},
            new int[] {R.layout.gold_dropdown,
                R.layout.gold_errorlayout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_transaction_details, 5);
        sViewsWithIds.put(R.id.gold_transaction_details, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven-slot array from the view tree using the include and id
        // tables above; the private constructor then hands the slots to the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 that onFieldChange dispatches.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.elsavo.databinding.GoldErrorlayoutBinding) bindings[4]
            , (com.elsavo.databinding.GoldDropdownBinding) bindings[3]
            , (com.elsavo.gold.customviews.TableMainLayoutForGold) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Tags are cleared on the plainly bound views and the root after mapping, then setRootTag
        // records this binding on the root.
        this.datalinlay.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.goldErrorLayout);
        setContainedBinding(this.goldHeader);
        this.ivLoader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with a full invalidation, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every top-level mask of executeBindings, so this forces a full
                // rebind; the assignment replaces the all-ones starting value rather than adding
                // to it.
                mDirtyFlags = 0x40L;
        }
        goldHeader.invalidateAll();
        goldErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; pending work in either
            // included binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goldHeader.hasPendingBindings()) {
            return true;
        }
        if (goldErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 30 is accepted; any other id returns false and leaves the binding unchanged, and
        // a value that is not a GoldViewModel fails the cast.
        if (30 == variableId) {
            setViewModel((com.elsavo.gold.ui.viewmodel.GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elsavo.gold.ui.viewmodel.GoldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every top-level mask, so a new model re-reads all three LiveData
            // values and rebinds every view, including the header's model.
            mDirtyFlags |= 0x20L;
        }
        // Notifies with the same id 30 that setVariable accepts, then asks for a rebind instead of
        // binding immediately.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both includes as well, so all three bindings use the same one.
        super.setLifecycleOwner(lifecycleOwner);
        goldHeader.setLifecycleOwner(lifecycleOwner);
        goldErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 3 are the slots passed to updateLiveDataRegistration for isLoading,
        // showErrorLayout and networkError; 2 and 4 are the included bindings, and any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelShowErrorLayout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeGoldHeader((com.elsavo.databinding.GoldDropdownBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNetworkError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeGoldErrorLayout((com.elsavo.databinding.GoldErrorlayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus> ViewModelIsLoading, int fieldId) {
        // Only a change reported with fieldId 0 sets the bit; any other fieldId returns false and
        // nothing is marked for rebinding, and the handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowErrorLayout(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoldHeader(com.elsavo.databinding.GoldDropdownBinding GoldHeader, int fieldId) {
        // Bits 0x4 and 0x10 for the included bindings appear in no mask in executeBindings; those
        // bindings rebind through executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNetworkError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoldErrorLayout(com.elsavo.databinding.GoldErrorlayoutBinding GoldErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving while views are
        // being set marks a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowErrorLayoutViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNetworkError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowErrorLayout = null;
        java.lang.Boolean viewModelNetworkErrorGetValue = null;
        com.elsavo.gold.ui.viewmodel.GoldViewModel viewModel = mViewModel;
        int goldErrorLayoutVisibility = 0;
        boolean viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue = false;
        boolean viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1 = false;
        java.lang.Boolean viewModelShowErrorLayoutGetValue = null;
        com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus viewModelIsLoadingGetValue = null;
        java.lang.Boolean viewModelShowErrorLayoutGetValue1 = null;

        // 0x6b joins the invalidate, model, networkError, showErrorLayout and isLoading bits; a
        // change in only the header or error-layout bindings skips every view-model read.
        if ((dirtyFlags & 0x6b) != 0) {



            // Runs for invalidate, model or isLoading changes; slot 0 is re-registered on each
            // run, with null when there is no model.
            if ((dirtyFlags & 0x61) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
            // Also runs when only networkError (0x8) changed, because the error block's visibility
            // depends on showErrorLayout as well and must be recomputed.
            if ((dirtyFlags & 0x6a) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowErrorLayout
                        viewModelShowErrorLayout = viewModel.getShowErrorLayout();
                    }
                    updateLiveDataRegistration(1, viewModelShowErrorLayout);


                    if (viewModelShowErrorLayout != null) {
                        // read viewModel.getShowErrorLayout.getValue()
                        viewModelShowErrorLayoutGetValue = viewModelShowErrorLayout.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())
                    viewModelShowErrorLayoutGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowErrorLayoutGetValue);
                // These bits go only into the local copy; of the branch bits, only 0x1000 is
                // tested later, where it gates the networkError read.
                if((dirtyFlags & 0x62) != 0) {
                    if(viewModelShowErrorLayoutGetValue1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6a) != 0) {
                    if(viewModelShowErrorLayoutGetValue1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue()) ? View.GONE : View.VISIBLE
                    viewModelShowErrorLayoutViewGONEViewVISIBLE = ((viewModelShowErrorLayoutGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // networkError is read, and slot 3 re-registered, only when showErrorLayout unboxed to
        // true; otherwise the expression below is already false without it.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNetworkError
                    viewModelNetworkError = viewModel.getNetworkError();
                }
                updateLiveDataRegistration(3, viewModelNetworkError);


                if (viewModelNetworkError != null) {
                    // read viewModel.getNetworkError.getValue()
                    viewModelNetworkErrorGetValue = viewModelNetworkError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())
                viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNetworkErrorGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())
                viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue = !viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1;
        }
        // Worked cases: showErrorLayout true and networkError false gives true, so the error block
        // is VISIBLE and datalinlay GONE; both true hides both; showErrorLayout false or null,
        // which safeUnbox turns to false, shows datalinlay and hides the error block.
        if ((dirtyFlags & 0x6a) != 0) {

                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false
                viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1 = ((viewModelShowErrorLayoutGetValue1) ? (viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue) : false);
                if((dirtyFlags & 0x6a) != 0) {
                    if(viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false ? View.VISIBLE : View.GONE
                goldErrorLayoutVisibility = ((viewModelNetworkErrorGetValueViewModelNetworkErrorGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // datalinlay ignores 0x8, so a change in networkError alone leaves it untouched while the
        // error block under 0x6a is updated.
        if ((dirtyFlags & 0x62) != 0) {

            this.datalinlay.setVisibility(viewModelShowErrorLayoutViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6a) != 0) {

            this.goldErrorLayout.getRoot().setVisibility(goldErrorLayoutVisibility);
        }
        // The header is given the model only on a model change or a full invalidation; LiveData
        // changes do not reach it here.
        if ((dirtyFlags & 0x60) != 0) {

            this.goldHeader.setViewModel(viewModel);
        }
        // The status passed to showOnLoading may be null, for example when no model is set.
        if ((dirtyFlags & 0x61) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.showOnLoading(this.ivLoader, viewModelIsLoadingGetValue);
        }
        // Included bindings run their own pending work last, after this layout's views are set.
        executeBindingsOn(goldHeader);
        executeBindingsOn(goldErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.showErrorLayout
        flag 2 (0x4L): goldHeader
        flag 3 (0x8L): viewModel.networkError
        flag 4 (0x10L): goldErrorLayout
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue()) ? View.GONE : View.VISIBLE, false branch
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue()) ? View.GONE : View.VISIBLE, true branch
        flag 9 (0x200L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false ? View.VISIBLE : View.GONE, false branch
        flag 10 (0x400L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false ? View.VISIBLE : View.GONE, true branch
        flag 11 (0x800L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false, false branch
        flag 12 (0x1000L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowErrorLayout.getValue())) ? (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNetworkError.getValue())) : false, true branch
    flag mapping end*/
}
