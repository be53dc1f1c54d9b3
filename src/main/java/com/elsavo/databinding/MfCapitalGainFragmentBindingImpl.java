/*
 * Binds the capital gains screen's views and two included layouts to an MFCapitalGainsViewModel,
 * and sends clicks and pull-to-refresh back to it. Each LiveData the view model exposes has its
 * own observed slot. A change in a slot sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the bits and recomputes only the views whose mask
 * matches. Setting a new view model, or calling invalidateAll, sets a high bit that every mask
 * includes, so all views are refreshed. setLifecycleOwner should be called so the LiveData slots
 * are observed, and it is passed on to both included bindings.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus;
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection;
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain;
import com.elsavo.mutualfund.services.network.response.TaxDashboard;

import java.util.List;

/**
 * Holds the views taken from the layout, the three click wrappers and the dirty-bit state. It
 * implements the callback Listener so each click wrapper can call _internalCallbackOnClick with
 * its own numeric id.
 */
public class MfCapitalGainFragmentBindingImpl extends MfCapitalGainFragmentBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    /**
     * Nine binding slots in total; the two included layouts sit inside the view at slot 1 and are
     * stored at slots 7 and 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means every bound view is reached through its binding slot, and none is looked up only
     * by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_captial_gain_toggle", "capital_gain_error_layout"},
            new int[] {7, 8},
            new int[] {com.fiadvisor.R.layout.include_captial_gain_toggle,
                com.fiadvisor.R.layout.capital_gain_error_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private OnRefreshListenerImpl refreshListenerImpl;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns an array of nine entries indexed by slot, with
     * included layouts already wrapped in their own bindings.
     */
    public MfCapitalGainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of observable slots, 0 to 10, which onFieldChange
     * switches on. The array casts fix the slot order: 0 is the swipe container, 1 the inner
     * ConstraintLayout, 2 the financial-year text, 3 refresh, 4 the list, 5 download, 6 the
     * loader, and 7 and 8 are the includes.
     */
    private MfCapitalGainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.elsavo.databinding.IncludeCaptialGainToggleBinding) bindings[7]
            , (com.elsavo.databinding.CapitalGainErrorLayoutBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each view's lookup tag is cleared once the view is held in a field.
        this.icDownloadButton.setTag(null);
        // Attaches the included binding to this one as its parent.
        setContainedBinding(this.ilCapitalToggle);
        setContainedBinding(this.ilErrorLayout);
        this.ivLoader.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refresh.setTag(null);
        this.rvCapitalGain.setTag(null);
        this.swipeContainer.setTag(null);
        this.tvFinanicalYear.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Each wrapper forwards clicks with a fixed id: 1 goes to the financial-year text, 2 to
        // refresh, and 3 to download. These ids are the cases in _internalCallbackOnClick,
        // whatever the field names suggest.
        mCallback32 = new com.elsavo.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until executeBindings runs, the views keep their layout
        // defaults.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x2000, the full-refresh bit. Every mask in executeBindings contains
     * it, so all views recompute and the click listeners are attached. Both includes are
     * invalidated too, so they also rebind completely.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        ilCapitalToggle.invalidateAll();
        ilErrorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits first, then each included binding. Any pending work in the
     * includes counts, because executeBindings runs them as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ilCapitalToggle.hasPendingBindings()) {
            return true;
        }
        if (ilErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 32 and 30 are the only variables this layout accepts. Any other id returns false and
     * nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32: visibility, 30: viewModel
        if (32 == variableId) {
            setVisibility((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setVisibility(@Nullable java.lang.Boolean Visibility) {
        this.mVisibility = Visibility;
    }
    /**
     * 0x1000 is the view-model bit, and every mask in executeBindings contains it. So a new view
     * model, or null, re-reads and re-registers every LiveData and hands the view model to both
     * includes. notifyPropertyChanged(30) tells any observers of this binding that the viewModel
     * variable changed.
     */
    @Override
    public void setViewModel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * The included bindings observe LiveData of their own and need the same owner. Without this,
     * their views would not follow the view model's changes.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ilCapitalToggle.setLifecycleOwner(lifecycleOwner);
        ilErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each slot maps to one dirty bit: 0 isLoading is 0x1, 1 the toggle include is 0x2, 2
     * showRefreshIcon is 0x4, 3 the error include is 0x8, 4 networkError is 0x10, 5
     * showDownloadIcon is 0x20, 6 isAllorJointSelected is 0x40, 7 mfCapitalGainsData is 0x80, 8
     * showErrorLayout is 0x100, 9 selectedCGFinancialYear is 0x200, and 10 isRefreshing is 0x400.
     * An unknown slot returns false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus>) object, fieldId);
            case 1 :
                return onChangeIlCapitalToggle((com.elsavo.databinding.IncludeCaptialGainToggleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowRefreshIcon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIlErrorLayout((com.elsavo.databinding.CapitalGainErrorLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelNetworkError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowDownloadIcon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAllorJointSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMfCapitalGainsData((androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain>) object, fieldId);
            case 8 :
                return onChangeViewModelShowErrorLayout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedCGFinancialYear((androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection>) object, fieldId);
            case 10 :
                return onChangeViewModelIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below has the same form: only fieldId 0, a change to the whole value, sets the
     * bit under the lock and returns true to request a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No view mask in executeBindings contains 0x2. The bit makes hasPendingBindings true, and the
     * rebind that follows runs the toggle include through executeBindingsOn.
     */
    private boolean onChangeIlCapitalToggle(com.elsavo.databinding.IncludeCaptialGainToggleBinding IlCapitalToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRefreshIcon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRefreshIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIlErrorLayout(com.elsavo.databinding.CapitalGainErrorLayoutBinding IlErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is part of the list-visibility mask 0x3150. However, the network error value is only
     * read when the all/joint selection is false.
     */
    private boolean onChangeViewModelNetworkError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNetworkError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDownloadIcon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowDownloadIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 drives two groups: mask 0x3040 (toggle, financial year, swipe enablement) and mask
     * 0x3150 (list visibility).
     */
    private boolean onChangeViewModelIsAllorJointSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAllorJointSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMfCapitalGainsData(androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain> ViewModelMfCapitalGainsData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 feeds both the error layout's own visibility (0x3100) and the list-visibility decision
     * (0x3150).
     */
    private boolean onChangeViewModelShowErrorLayout(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCGFinancialYear(androidx.lifecycle.LiveData<com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection> ViewModelSelectedCGFinancialYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only what the snapshot of dirty bits asks for, then applies the values to the
     * views. All values are read first and all view setters run afterwards, so derived values,
     * such as the list's visibility from three sources, are complete before they are applied.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being set marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MFCapitalGainsViewModel viewModel = mViewModel;
        FINetworkLoadingStatus viewModelIsLoadingGetValue = null;
        MFCapitalGainsYearSelection viewModelSelectedCGFinancialYearGetValue = null;
        List<TaxDashboard> viewModelMfCapitalGainsDataGetValueDashboard = null;
        OnRefreshListenerImpl viewModelOnRefreshListener = null;
        LiveData<Boolean> viewModelShowErrorLayout = null;
        Boolean viewModelShowErrorLayoutGetValue = null;
        boolean viewModelShowErrorLayoutSafeUnbox = false;
        boolean viewModelIsAllorJointSelectedSafeUnbox = false;
        boolean swipeContainerEnabled = false;
        boolean viewModelIsRefreshingSafeUnbox = false;
        int viewModelShowRefreshIconViewVISIBLEViewGONE = 0;
        int viewModelShowDownloadIconViewVISIBLEViewGONE = 0;
        int viewModelIsAllorJointSelectedViewGONEViewVISIBLE = 0;
        int viewModelShowErrorLayoutViewVISIBLEViewGONE = 0;

        // 0x37f5 is every source bit except the two include bits 0x2 and 0x8. If only an include
        // changed, all of this is skipped and only the executeBindingsOn calls at the end do work.
        if ((dirtyFlags & 0x37f5L) != 0) {
            // Each block's mask is its own source bit plus 0x1000 and 0x2000, so a new view model
            // or a full invalidation also re-reads it.
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<FINetworkLoadingStatus> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read ViewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Points slot 0 at the current LiveData, so its later changes reach
                // onFieldChange(0, …). With no view model, a null is passed here and the status
                // stays null.
                updateLiveDataRegistration(0, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<Boolean> viewModelShowRefreshIcon = null;
                if (viewModel != null) {
                    // read ViewModel.getShowRefreshIcon()
                    viewModelShowRefreshIcon = viewModel.getShowRefreshIcon();
                }
                updateLiveDataRegistration(2, viewModelShowRefreshIcon);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the refresh button.
                boolean viewModelShowRefreshIconSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowRefreshIcon != null ? viewModelShowRefreshIcon.getValue() : null);
                // Records which way the flag went in a branch bit of the local copy only;
                // mDirtyFlags is not touched.
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (viewModelShowRefreshIconSafeUnbox) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                viewModelShowRefreshIconViewVISIBLEViewGONE = viewModelShowRefreshIconSafeUnbox ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<Boolean> viewModelShowDownloadIcon = null;
                if (viewModel != null) {
                    // read ViewModel.get_showDownloadIcon()
                    viewModelShowDownloadIcon = viewModel.get_showDownloadIcon();
                }
                updateLiveDataRegistration(5, viewModelShowDownloadIcon);
                boolean viewModelShowDownloadIconSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowDownloadIcon != null ? viewModelShowDownloadIcon.getValue() : null);
                if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModelShowDownloadIconSafeUnbox) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                viewModelShowDownloadIconViewVISIBLEViewGONE = viewModelShowDownloadIconSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // Read whenever networkError or showErrorLayout changes as well, because list
            // visibility depends on this flag even when the flag itself did not change.
            if ((dirtyFlags & 0x3150L) != 0) {
                LiveData<Boolean> viewModelIsAllorJointSelected = null;
                if (viewModel != null) {
                    // read ViewModel.isAllorJointSelected()
                    viewModelIsAllorJointSelected = viewModel.isAllorJointSelected();
                }
                updateLiveDataRegistration(6, viewModelIsAllorJointSelected);
                viewModelIsAllorJointSelectedSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsAllorJointSelected != null ? viewModelIsAllorJointSelected.getValue() : null);
                // 0x10000 (false) is the bit tested at the network-error read below. 0x20000
                // (true) means that read is skipped.
                if ((dirtyFlags & 0x3150L) != 0) {
                    if (viewModelIsAllorJointSelectedSafeUnbox) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The toggle, financial-year and swipe values only recompute for 0x3040. A change
                // only to networkError or showErrorLayout leaves them as they were.
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelIsAllorJointSelectedSafeUnbox) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    // For example, true gives GONE for the toggle and the financial year and
                    // disables swiping; false gives VISIBLE and enables it.
                    viewModelIsAllorJointSelectedViewGONEViewVISIBLE = viewModelIsAllorJointSelectedSafeUnbox ? View.GONE : View.VISIBLE;
                    // pull to refresh only when a single account is selected
                    swipeContainerEnabled = ViewDataBinding.safeUnbox(!viewModelIsAllorJointSelectedSafeUnbox);
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<MFPortfolioCapitalGain> viewModelMfCapitalGainsData = null;
                if (viewModel != null) {
                    // read ViewModel.getMfCapitalGainsData()
                    viewModelMfCapitalGainsData = viewModel.getMfCapitalGainsData();
                }
                updateLiveDataRegistration(7, viewModelMfCapitalGainsData);
                MFPortfolioCapitalGain viewModelMfCapitalGainsDataGetValue = null;
                if (viewModelMfCapitalGainsData != null) {
                    viewModelMfCapitalGainsDataGetValue = viewModelMfCapitalGainsData.getValue();
                }
                // If the data LiveData or its value is null, the dashboard stays null and
                // setContent receives null.
                if (viewModelMfCapitalGainsDataGetValue != null) {
                    viewModelMfCapitalGainsDataGetValueDashboard = viewModelMfCapitalGainsDataGetValue.getDashboard();
                }
            }
            // The LiveData and its value are held in outer variables because the fallback read at
            // the showErrorLayout re-read below uses them again.
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getShowErrorLayout()
                    viewModelShowErrorLayout = viewModel.getShowErrorLayout();
                }
                updateLiveDataRegistration(8, viewModelShowErrorLayout);
                if (viewModelShowErrorLayout != null) {
                    viewModelShowErrorLayoutGetValue = viewModelShowErrorLayout.getValue();
                }
                viewModelShowErrorLayoutSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowErrorLayoutGetValue);
                if ((dirtyFlags & 0x3100L) != 0) {
                    if (viewModelShowErrorLayoutSafeUnbox) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                viewModelShowErrorLayoutViewVISIBLEViewGONE = viewModelShowErrorLayoutSafeUnbox ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<MFCapitalGainsYearSelection> viewModelSelectedCGFinancialYear = null;
                if (viewModel != null) {
                    // read ViewModel.getSelectedCGFinancialYear()
                    viewModelSelectedCGFinancialYear = viewModel.getSelectedCGFinancialYear();
                }
                updateLiveDataRegistration(9, viewModelSelectedCGFinancialYear);
                if (viewModelSelectedCGFinancialYear != null) {
                    viewModelSelectedCGFinancialYearGetValue = viewModelSelectedCGFinancialYear.getValue();
                }
            }
            // A single listener object is reused and pointed at the current view model. If the
            // view model is null, this is skipped, the local stays null and the refresh listener
            // is cleared below.
            if (((dirtyFlags & 0x3000L) != 0) && (viewModel != null)) {
                // read viewModel::onRefresh
                if (refreshListenerImpl == null) {
                    refreshListenerImpl = new OnRefreshListenerImpl();
                }
                viewModelOnRefreshListener = refreshListenerImpl.setValue(viewModel);
            }
            // The spinner state is unboxed with null as false, so a missing value stops the
            // refresh animation.
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<Boolean> viewModelIsRefreshing = null;
                if (viewModel != null) {
                    // read ViewModel.isRefreshing()
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                updateLiveDataRegistration(10, viewModelIsRefreshing);
                viewModelIsRefreshingSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.getValue() : null);
            }
        }

        boolean viewModelNetworkErrorSafeUnbox = false;
        // Only reached when the all/joint selection is false. For example, with selection true,
        // the network error is neither read nor re-registered, and stays false here, because the
        // list is hidden either way.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<Boolean> viewModelNetworkError = null;
            if (viewModel != null) {
                // read ViewModel.getNetworkError()
                viewModelNetworkError = viewModel.getNetworkError();
            }
            updateLiveDataRegistration(4, viewModelNetworkError);
            viewModelNetworkErrorSafeUnbox = ViewDataBinding.safeUnbox(viewModelNetworkError != null ? viewModelNetworkError.getValue() : null);
        }

        // all/joint selected ? true : network error
        boolean allorJointSelectedOrNetworkError = false;
        // The first half of a short-circuit OR. Selection true gives true without looking at the
        // network error.
        if ((dirtyFlags & 0x3150L) != 0) {
            allorJointSelectedOrNetworkError = viewModelIsAllorJointSelectedSafeUnbox ? true : viewModelNetworkErrorSafeUnbox;
            if ((dirtyFlags & 0x3150L) != 0) {
                if (allorJointSelectedOrNetworkError) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        // 0x100000 is set only when the first half was false, so showErrorLayout decides the rest.
        // If the LiveData is null, the value read earlier is used instead.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                // read ViewModel.getShowErrorLayout()
                viewModelShowErrorLayout = viewModel.getShowErrorLayout();
            }
            updateLiveDataRegistration(8, viewModelShowErrorLayout);
            viewModelShowErrorLayoutSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowErrorLayout != null ? viewModelShowErrorLayout.getValue() : viewModelShowErrorLayoutGetValue);
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModelShowErrorLayoutSafeUnbox) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }

        int rvCapitalGainViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x3150L) != 0) {
            // For example, selection false, network error false and showErrorLayout true gives
            // GONE. All three false gives VISIBLE, and selection true gives GONE.
            boolean hideCapitalGainList = allorJointSelectedOrNetworkError ? true : viewModelShowErrorLayoutSafeUnbox;
            if ((dirtyFlags & 0x3150L) != 0) {
                if (hideCapitalGainList) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            rvCapitalGainViewGONEViewVISIBLE = hideCapitalGainList ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3020L) != 0) {
            this.icDownloadButton.setVisibility(viewModelShowDownloadIconViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel when clicked,
        // so a new view model needs no new listener.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.icDownloadButton.setOnClickListener(mCallback32);
            this.refresh.setOnClickListener(mCallback31);
            this.tvFinanicalYear.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.ilCapitalToggle.getRoot().setVisibility(viewModelIsAllorJointSelectedViewGONEViewVISIBLE);
            this.swipeContainer.setEnabled(swipeContainerEnabled);
            this.tvFinanicalYear.setVisibility(viewModelIsAllorJointSelectedViewGONEViewVISIBLE);
        }
        // Both includes get the same view model. A null refresh listener removes any listener set
        // before.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.ilCapitalToggle.setViewModel(viewModel);
            this.ilErrorLayout.setViewModel(viewModel);
            this.swipeContainer.setOnRefreshListener(viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.ilErrorLayout.getRoot().setVisibility(viewModelShowErrorLayoutViewVISIBLEViewGONE);
        }
        // The raw status is passed on, possibly null, and the adapter decides the loader's state.
        if ((dirtyFlags & 0x3001L) != 0) {
            BindingAdapterKt.showOnLoading(this.ivLoader, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.refresh.setVisibility(viewModelShowRefreshIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Passes only the dashboard list, which may be null, to the list adapter.
            BindingAdapterKt.setContent(this.rvCapitalGain, viewModelMfCapitalGainsDataGetValueDashboard);
        }
        if ((dirtyFlags & 0x3150L) != 0) {
            this.rvCapitalGain.setVisibility(rvCapitalGainViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.swipeContainer.setRefreshing(viewModelIsRefreshingSafeUnbox);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The financial-year text comes from the selected enum value through the adapter, and
            // may be null.
            BindingAdapterKt.setTextContent(this.tvFinanicalYear, viewModelSelectedCGFinancialYearGetValue);
        }
        // The included bindings run their own pending bindings after this binding's views are set,
        // including the view model handed over just above.
        executeBindingsOn(ilCapitalToggle);
        executeBindingsOn(ilErrorLayout);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model that pull-to-refresh calls; it is replaced on each rebind that reads the
         * listener.
         */
        private com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener instead of one
         * with nothing to call.
         */
        public OnRefreshListenerImpl setValue(com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Only installed through a non-null setValue result, so value is set whenever the swipe
         * container can call this.
         */
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    /**
     * Each case copies mViewModel to a local first, so the null check and the call use the same
     * reference. With no view model, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Id 3 is the download button's wrapper.
            case 3: {
                // ViewModel::onDownloadReportClicked
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDownloadReportClicked();
                }
                break;
            }
            // Id 2 is the refresh button's wrapper, which is separate from the pull-to-refresh
            // gesture and its onRefresh.
            case 2: {
                // ViewModel::onRefreshMFCentralData
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRefreshMFCentralData();
                }
                break;
            }
            // Id 1 is the financial-year text's wrapper.
            case 1: {
                // ViewModel::onFinancialYearClicked
                com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFinancialYearClicked();
                }
                break;
            }
        }
    }

}
