/*
 * Holds direct references to the nominee container screen's views: an app bar, the investor row
 * with its arrow, name and label texts, a top layout, a tab strip and a ViewPager2. bind requires
 * the given root to be a CoordinatorLayout and each of the eight children to be present under it,
 * and names the first missing one in a NullPointerException. inflate builds the layout without
 * attaching it, adds it to the parent if asked, then binds.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class NomineeContainerFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout clInvestor;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final ConstraintLayout nomineeTopLayout;

    @NonNull
    public final TabLayout tabNominee;

    @NonNull
    public final AppCompatTextView tvInvestor;

    @NonNull
    public final AppCompatTextView tvInvestorName;

    @NonNull
    public final ViewPager2 viewViewPager;

    private NomineeContainerFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clInvestor,
            @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout nomineeTopLayout,
            @NonNull TabLayout tabNominee, @NonNull AppCompatTextView tvInvestor,
            @NonNull AppCompatTextView tvInvestorName,
            @NonNull ViewPager2 viewViewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clInvestor = clInvestor;
        this.ivArrow = ivArrow;
        this.nomineeTopLayout = nomineeTopLayout;
        this.tabNominee = tabNominee;
        this.tvInvestor = tvInvestor;
        this.tvInvestorName = tvInvestorName;
        this.viewViewPager = viewViewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind received and cast.
        return rootView;
    }

    @NonNull
    public static NomineeContainerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and stop at the first null; id keeps that view's id so
        // the message below can name it.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cl_investor;
            ConstraintLayout clInvestor = ViewBindings.findChildViewById(rootView, id);
            if (clInvestor == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.nominee_top_layout;
            ConstraintLayout nomineeTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (nomineeTopLayout == null) {
                break missingId;
            }

            id = R.id.tab_nominee;
            TabLayout tabNominee = ViewBindings.findChildViewById(rootView, id);
            if (tabNominee == null) {
                break missingId;
            }

            id = R.id.tv_investor;
            AppCompatTextView tvInvestor = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestor == null) {
                break missingId;
            }

            id = R.id.tv_investor_name;
            AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestorName == null) {
                break missingId;
            }

            id = R.id.view_view_pager;
            ViewPager2 viewViewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewViewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // CoordinatorLayout, and it runs only after all eight lookups have succeeded.
            return new NomineeContainerFragmentBinding((CoordinatorLayout) rootView, appBar, clInvestor,
                    ivArrow, nomineeTopLayout, tabNominee, tvInvestor, tvInvestorName, viewViewPager);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NomineeContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view; the view is added only on request, so a null parent works only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.nominee_container_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated root itself, not the parent, keeps every lookup inside this layout.
        return bind(root);
    }
}
