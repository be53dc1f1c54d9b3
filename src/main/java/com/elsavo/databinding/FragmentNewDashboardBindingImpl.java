/*
 * Implements the dashboard binding: it maps the layout's views into an array, passes them to the
 * superclass constructor, and pushes view model state into them in executeBindings. A long dirty
 * mask records what must be refreshed: bits 0–3 are set by onFieldChange when one of four observed
 * LiveData objects changes, bit 4 by setViewModel, and bit 5 by invalidateAll. executeBindings
 * copies and clears the mask under the lock and re-reads only the sources whose bits are set. It
 * then re-registers observers and updates visibility, the refresh listener, refreshing state, the
 * click listener and both RecyclerView contents. Clicks on tvViewAll route through
 * _internalCallbackOnClick to the view model.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class FragmentNewDashboardBindingImpl extends FragmentNewDashboardBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives array slots 6–11 to views found by id; slots 0–5 hold the root and the five bound
        // views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_image, 6);
        sViewsWithIds.put(R.id.nsv_new_dash_fragment, 7);
        sViewsWithIds.put(R.id.banner_view, 8);
        sViewsWithIds.put(R.id.banner_icon, 9);
        sViewsWithIds.put(R.id.banner_text, 10);
        sViewsWithIds.put(R.id.piBlogs, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Cached so each rebind reuses one refresh listener instance and only swaps the view model it
     * forwards to.
     */
    private OnRefreshListenerImpl mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public FragmentNewDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, matching slots 0 through 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNewDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, ids 0–3 in onFieldChange. Each cast must
        // match its slot, e.g. bindings[9] is banner_icon in sViewsWithIds and becomes bannerIcon.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.elsavo.mutualfund.utils.FICustomProgressingIndicator) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate these bound views, on each of them and on the
        // root.
        this.llBlogView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvNewDashBlog.setTag(null);
        this.rvNewDashboard.setTag(null);
        this.srNewDashboard.setTag(null);
        this.tvViewAll.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x20, which every mask in executeBindings contains, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full rebind already covers any bits that were
                // pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one not yet consumed by executeBindings, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id this binding uses for the view model, as notifyPropertyChanged also shows;
        // any other id returns false to say the variable was not handled.
        if (30 == variableId) {
            setViewModel((com.elsavo.dashboard.viewmodel.FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in every mask except the click listener's 0x20, so a new model
            // re-reads all four LiveData sources and the refresh listener; the click handler reads
            // mViewModel at click time instead.
            mDirtyFlags |= 0x10L;
        }
        // Tells property observers of this binding that the view model changed, before the rebind
        // is queued.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true return marks a bit,
        // so the change is bound on the next pass, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInsightsLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInsightData((androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.services.model.FIBlogPost>>) object, fieldId);
            case 2 :
                return onChangeViewModelDashboardData((androidx.lifecycle.LiveData<kotlin.Pair<com.elsavo.dashboard.model.MFUserAccountStatus, com.elsavo.dashboard.model.response.UserDashboard>>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSwipeListenerInvoked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInsightsLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsInsightsLoaded, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and leaves the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInsightData(androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.services.model.FIBlogPost>> ViewModelInsightData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDashboardData(androidx.lifecycle.LiveData<kotlin.Pair<com.elsavo.dashboard.model.MFUserAccountStatus, com.elsavo.dashboard.model.response.UserDashboard>> ViewModelDashboardData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSwipeListenerInvoked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSwipeListenerInvoked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared inside the lock, so a change that lands mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsInsightsLoadedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsInsightsLoaded = null;
        androidx.lifecycle.LiveData<java.util.List<com.elsavo.mutualfund.services.model.FIBlogPost>> viewModelInsightData = null;
        com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
        kotlin.Pair<com.elsavo.dashboard.model.MFUserAccountStatus, com.elsavo.dashboard.model.response.UserDashboard> viewModelDashboardDataGetValue = null;
        java.util.List<com.elsavo.mutualfund.services.model.FIBlogPost> viewModelInsightDataGetValue = null;
        androidx.lifecycle.LiveData<kotlin.Pair<com.elsavo.dashboard.model.MFUserAccountStatus, com.elsavo.dashboard.model.response.UserDashboard>> viewModelDashboardData = null;
        OnRefreshListenerImpl viewModelOnRefresh = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSwipeListenerInvoked = null;
        int viewModelIsInsightsLoadedGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelIsSwipeListenerInvokedGetValue = false;

        // 0x3f is bits 0–5, every source bit; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 0 (isInsightsLoaded changed), bit 4 (new model) and bit 5 (full rebind).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInsightsLoaded()
                        viewModelIsInsightsLoaded = viewModel.isInsightsLoaded();
                    }
                    // Moves observer slot 0 to the current LiveData; a null source drops any
                    // earlier observer, so an old model stops driving this view.
                    updateLiveDataRegistration(0, viewModelIsInsightsLoaded);


                    // read viewModel.isInsightsLoaded().getValue()
                    viewModelIsInsightsLoadedGetValue = safeUnbox(viewModelIsInsightsLoaded != null ? viewModelIsInsightsLoaded.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsInsightsLoadedGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isInsightsLoaded().getValue() ? View.VISIBLE : View.GONE
                    viewModelIsInsightsLoadedGetValueViewVISIBLEViewGONE = (viewModelIsInsightsLoadedGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The refresh listener depends only on which model is set, so no LiveData bit is in
            // this mask.
            if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read viewModel::onRefresh
                    viewModelOnRefresh = (((mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                }
            }
            // 0x32 combines bit 1 (insightData changed) with the model and full-rebind bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInsightData()
                        viewModelInsightData = viewModel.getInsightData();
                    }
                    updateLiveDataRegistration(1, viewModelInsightData);


                    // A missing LiveData leaves the list null, and that null is still passed to
                    // setBlogsContent.
                    if (viewModelInsightData != null) {
                        // read viewModel.getInsightData().getValue()
                        viewModelInsightDataGetValue = viewModelInsightData.getValue();
                    }
            }
            // 0x34 combines bit 2 (dashboardData changed) with the model and full-rebind bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDashboardData()
                        viewModelDashboardData = viewModel.getDashboardData();
                    }
                    updateLiveDataRegistration(2, viewModelDashboardData);


                    // A null Pair reaches setDashboardContent when the model or its LiveData is
                    // absent.
                    if (viewModelDashboardData != null) {
                        // read viewModel.getDashboardData().getValue()
                        viewModelDashboardDataGetValue = viewModelDashboardData.getValue();
                    }
            }
            // 0x38 combines bit 3 (isSwipeListenerInvoked changed) with the model and full-rebind
            // bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSwipeListenerInvoked()
                        viewModelIsSwipeListenerInvoked = viewModel.isSwipeListenerInvoked();
                    }
                    updateLiveDataRegistration(3, viewModelIsSwipeListenerInvoked);


                    // read viewModel.isSwipeListenerInvoked().getValue()
                    viewModelIsSwipeListenerInvokedGetValue = safeUnbox(viewModelIsSwipeListenerInvoked != null ? viewModelIsSwipeListenerInvoked.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both blog views share one visibility, so they always show or hide together.
            this.llBlogView.setVisibility(viewModelIsInsightsLoadedGetValueViewVISIBLEViewGONE);
            this.rvNewDashBlog.setVisibility(viewModelIsInsightsLoadedGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.srNewDashboard.setOnRefreshListener(viewModelOnRefresh);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.srNewDashboard.setRefreshing(viewModelIsSwipeListenerInvokedGetValue);
        }
        // Only a full rebind sets this listener; it never changes, since it reads the model on
        // each click.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvViewAll.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The dashboard list is filled by a binding adapter function that receives the Pair,
            // possibly null.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setDashboardContent(this.rvNewDashboard, viewModelDashboardDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The blog list gets the current post list, possibly null, from its own binding
            // adapter.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setBlogsContent(this.rvNewDashBlog, viewModelInsightDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call use the same model;
        // with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onInsightsViewAllClicked();
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * The model the refresh callback forwards to; it is replaced on each rebind that includes
         * the 0x30 bits.
         */
        private com.elsavo.dashboard.viewmodel.FIDashboardViewModel value;
        public OnRefreshListenerImpl setValue(com.elsavo.dashboard.viewmodel.FIDashboardViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed that would have no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is non-null here whenever this instance was installed, since setValue returns
            // null otherwise.
            this.value.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isInsightsLoaded()
        flag 1 (0x2L): viewModel.insightData
        flag 2 (0x4L): viewModel.dashboardData
        flag 3 (0x8L): viewModel.isSwipeListenerInvoked()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): ViewModel.isInsightsLoaded().getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModel.isInsightsLoaded().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
