/*
 * Binds the sort bottom sheet layout, whose root is a ConstraintLayout, to typed fields for seven
 * descendants, one of them a nested footer binding. inflate creates the layout and optionally
 * attaches it, then calls bind. bind looks up the seven child ids in order and wraps the footer
 * view at once in its own binding. A missing id stops the lookups and raises a
 * NullPointerException naming that id.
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

import com.fiadvisor.R;

public final class MfSchemeSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its root is the view found under btn_sort_footer, and its own
   * children are reached through its fields.
   */
  @NonNull
  public final MfSchemeFilterFooterBinding btnSortFooter;

  @NonNull
  public final ConstraintLayout clHighToLow;

  @NonNull
  public final AppCompatImageView ivHighLow;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSortList;

  @NonNull
  public final AppCompatTextView tvBottomSheetHeader;

  @NonNull
  public final AppCompatTextView tvHigh;

  @NonNull
  public final AppCompatTextView tvLow;

  private MfSchemeSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfSchemeFilterFooterBinding btnSortFooter, @NonNull ConstraintLayout clHighToLow,
      @NonNull AppCompatImageView ivHighLow, @NonNull RecyclerView rvSortList,
      @NonNull AppCompatTextView tvBottomSheetHeader, @NonNull AppCompatTextView tvHigh,
      @NonNull AppCompatTextView tvLow) {
    this.rootView = rootView;
    this.btnSortFooter = btnSortFooter;
    this.clHighToLow = clHighToLow;
    this.ivHighLow = ivHighLow;
    this.rvSortList = rvSortList;
    this.tvBottomSheetHeader = tvBottomSheetHeader;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout parameters come from
    // parent. addView attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mf_scheme_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_sort_footer;
      View btnSortFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnSortFooter == null) {
        break missingId;
      }
      // The footer binding is created before the remaining six lookups, so a failure inside it
      // surfaces even if a later sibling is also missing.
      MfSchemeFilterFooterBinding binding_btnSortFooter = MfSchemeFilterFooterBinding.bind(btnSortFooter);

      id = R.id.cl_high_to_low;
      ConstraintLayout clHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (clHighToLow == null) {
        break missingId;
      }

      id = R.id.iv_high_low;
      AppCompatImageView ivHighLow = ViewBindings.findChildViewById(rootView, id);
      if (ivHighLow == null) {
        break missingId;
      }

      id = R.id.rv_sort_list;
      RecyclerView rvSortList = ViewBindings.findChildViewById(rootView, id);
      if (rvSortList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_header;
      AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.tv_high;
      AppCompatTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      AppCompatTextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The ConstraintLayout cast can still throw
      // ClassCastException for a root of another type.
      return new MfSchemeSortBinding((ConstraintLayout) rootView, binding_btnSortFooter, clHighToLow,
          ivHighLow, rvSortList, tvBottomSheetHeader, tvHigh, tvLow);
    }
    // id holds the first id that failed. For example, if the footer and cl_high_to_low are found
    // but iv_high_low is not, the message ends with id/iv_high_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
