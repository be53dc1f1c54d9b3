/*
 * Binds the views of the eq_createstock_sipfragment layout to typed fields, so callers reach them
 * without their own findViewById calls. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child in a fixed order and wraps each included sub-layout in its own
 * binding class. It then returns a fully populated instance, or throws NullPointerException naming
 * the first id it could not find. The root must be a ConstraintLayout, and the nested bindings run
 * their own checks, so a failure can also come from inside one of them.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EqCreatestockSipfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateSip;

  @NonNull
  public final AppCompatTextView infoMessage;

  /**
   * The ll and st fields hold binding objects rather than views; each is built by calling bind on
   * the view found under the include's id.
   */
  @NonNull
  public final IncludeBuySellButtonBinding llButtons;

  @NonNull
  public final IncludeQtyAmountCheckboxBinding llCreateSipHeader;

  @NonNull
  public final EqStockSipFrequencyCardBinding llModeDate;

  @NonNull
  public final RecyclerView rvStockSipList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomAutoCompleteViewBinding stStockSipSearch;

  @NonNull
  public final AppCompatTextView tvAddSip;

  @NonNull
  public final AppCompatTextView tvSearchErrorView;

  private EqCreatestockSipfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateSip, @NonNull AppCompatTextView infoMessage,
      @NonNull IncludeBuySellButtonBinding llButtons,
      @NonNull IncludeQtyAmountCheckboxBinding llCreateSipHeader,
      @NonNull EqStockSipFrequencyCardBinding llModeDate, @NonNull RecyclerView rvStockSipList,
      @NonNull NestedScrollView scrollView,
      @NonNull CustomAutoCompleteViewBinding stStockSipSearch, @NonNull AppCompatTextView tvAddSip,
      @NonNull AppCompatTextView tvSearchErrorView) {
    this.rootView = rootView;
    this.clCreateSip = clCreateSip;
    this.infoMessage = infoMessage;
    this.llButtons = llButtons;
    this.llCreateSipHeader = llCreateSipHeader;
    this.llModeDate = llModeDate;
    this.rvStockSipList = rvStockSipList;
    this.scrollView = scrollView;
    this.stStockSipSearch = stStockSipSearch;
    this.tvAddSip = tvAddSip;
    this.tvSearchErrorView = tvSearchErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqCreatestockSipfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attachment is requested, so parent only
    // supplies LayoutParams for the root; the explicit addView below does the attaching, and bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.eq_createstock_sipfragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqCreatestockSipfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clCreateSip = (ConstraintLayout) rootView;

      id = R.id.info_message;
      AppCompatTextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      View llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }
      IncludeBuySellButtonBinding binding_llButtons = IncludeBuySellButtonBinding.bind(llButtons);

      id = R.id.ll_create_sip_header;
      View llCreateSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCreateSipHeader == null) {
        break missingId;
      }
      IncludeQtyAmountCheckboxBinding binding_llCreateSipHeader = IncludeQtyAmountCheckboxBinding.bind(llCreateSipHeader);

      id = R.id.ll_mode_date;
      View llModeDate = ViewBindings.findChildViewById(rootView, id);
      if (llModeDate == null) {
        break missingId;
      }
      // EqStockSipFrequencyCardBinding.bind casts this view to CardView and checks its own ten
      // children, so the view under ll_mode_date must be a CardView holding all of them.
      EqStockSipFrequencyCardBinding binding_llModeDate = EqStockSipFrequencyCardBinding.bind(llModeDate);

      id = R.id.rv_stock_sip_list;
      RecyclerView rvStockSipList = ViewBindings.findChildViewById(rootView, id);
      if (rvStockSipList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.st_stock_sip_search;
      View stStockSipSearch = ViewBindings.findChildViewById(rootView, id);
      if (stStockSipSearch == null) {
        break missingId;
      }
      CustomAutoCompleteViewBinding binding_stStockSipSearch = CustomAutoCompleteViewBinding.bind(stStockSipSearch);

      id = R.id.tv_add_sip;
      AppCompatTextView tvAddSip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSip == null) {
        break missingId;
      }

      id = R.id.tv_search_error_view;
      AppCompatTextView tvSearchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchErrorView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the order above decides which id is reported,
      // e.g. with both tv_add_sip and tv_search_error_view absent, bind stops at tv_add_sip and
      // names it.
      return new EqCreatestockSipfragmentBinding((ConstraintLayout) rootView, clCreateSip,
          infoMessage, binding_llButtons, binding_llCreateSipHeader, binding_llModeDate,
          rvStockSipList, scrollView, binding_stStockSipSearch, tvAddSip, tvSearchErrorView);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_add_sip yields a message
    // ending in :id/tv_add_sip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
