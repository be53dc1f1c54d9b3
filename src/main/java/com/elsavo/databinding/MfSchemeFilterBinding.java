/*
 * Binds the filter sheet layout. inflate builds the view tree from its layout resource, and bind
 * walks it, collecting a tab strip, a pager, a tag list, a title, an indicator image, a divider
 * and a nested footer into final fields. The footer is not kept as a raw view but wrapped in its
 * own binding, so its two buttons are reached through btnFilterFooter. The root must be a
 * ConstraintLayout, and it is exposed both by getRoot and as clFilter, which hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class MfSchemeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MfSchemeFilterFooterBinding btnFilterFooter;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView mfFilterSelIndicator;

  @NonNull
  public final ViewPager2 mfFilterViewPager;

  @NonNull
  public final AppCompatTextView mfSchemeFilterTitle;

  @NonNull
  public final TabLayout mfSchemeTab;

  @NonNull
  public final RecyclerView rvTagLayout;

  private MfSchemeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfSchemeFilterFooterBinding btnFilterFooter, @NonNull ConstraintLayout clFilter,
      @NonNull View divider, @NonNull AppCompatImageView mfFilterSelIndicator,
      @NonNull ViewPager2 mfFilterViewPager, @NonNull AppCompatTextView mfSchemeFilterTitle,
      @NonNull TabLayout mfSchemeTab, @NonNull RecyclerView rvTagLayout) {
    this.rootView = rootView;
    this.btnFilterFooter = btnFilterFooter;
    this.clFilter = clFilter;
    this.divider = divider;
    this.mfFilterSelIndicator = mfFilterSelIndicator;
    this.mfFilterViewPager = mfFilterViewPager;
    this.mfSchemeFilterTitle = mfSchemeFilterTitle;
    this.mfSchemeTab = mfSchemeTab;
    this.rvTagLayout = rvTagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params for the root. The
    // view is added by hand only when asked, so bind always gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.mf_scheme_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names only the
    // first. For example, with both divider and rv_tag_layout absent, it reports divider.
    missingId: {
      id = R.id.btn_filter_footer;
      View btnFilterFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFooter == null) {
        break missingId;
      }
      // Binding the footer runs its own lookups. If either button is missing, the exception thrown
      // there names that button's id rather than btn_filter_footer, and it ends this bind as well.
      MfSchemeFilterFooterBinding binding_btnFilterFooter = MfSchemeFilterFooterBinding.bind(btnFilterFooter);

      // The root itself is cast here, before the remaining lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException even when every child exists.
      ConstraintLayout clFilter = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mf_filter_sel_indicator;
      AppCompatImageView mfFilterSelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mfFilterSelIndicator == null) {
        break missingId;
      }

      id = R.id.mf_filter_view_pager;
      ViewPager2 mfFilterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mfFilterViewPager == null) {
        break missingId;
      }

      id = R.id.mf_scheme_filter_title;
      AppCompatTextView mfSchemeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfSchemeFilterTitle == null) {
        break missingId;
      }

      id = R.id.mf_scheme_tab;
      TabLayout mfSchemeTab = ViewBindings.findChildViewById(rootView, id);
      if (mfSchemeTab == null) {
        break missingId;
      }

      id = R.id.rv_tag_layout;
      RecyclerView rvTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvTagLayout == null) {
        break missingId;
      }

      return new MfSchemeFilterBinding((ConstraintLayout) rootView, binding_btnFilterFooter,
          clFilter, divider, mfFilterSelIndicator, mfFilterViewPager, mfSchemeFilterTitle,
          mfSchemeTab, rvTagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
