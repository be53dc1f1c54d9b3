/*
 * Holds typed references to the views of the fragment_questionarie_dialog layout so callers reach
 * them without repeated id lookups. inflate builds the view tree from the layout and hands it to
 * bind. bind finds each required child by id, wraps the included loader layout in its own binding,
 * and passes everything to the private constructor. Every field is set once there and never
 * reassigned, and the ConstraintLayout root also serves as parentview.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentQuestionarieDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplySort;

  @NonNull
  public final ConstraintLayout clFilter;

  /**
   * Binding of the included loading indicator layout rather than a raw view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentview;

  @NonNull
  public final RecyclerView rvRedemList;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private FragmentQuestionarieDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplySort, @NonNull ConstraintLayout clFilter,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull ConstraintLayout parentview, @NonNull RecyclerView rvRedemList,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.btnApplySort = btnApplySort;
    this.clFilter = clFilter;
    this.ilLoader = ilLoader;
    this.parentview = parentview;
    this.rvRedemList = rvRedemList;
    this.tvDesc = tvDesc;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionarieDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; attachToParent is applied by hand
    // just below, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_questionarie_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionarieDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming exactly the view that was
    // absent. For example, if btn_apply_sort is found but cl_filter is not, id ends as
    // R.id.cl_filter and the exception names cl_filter.
    missingId: {
      id = R.id.btn_apply_sort;
      AppCompatButton btnApplySort = ViewBindings.findChildViewById(rootView, id);
      if (btnApplySort == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The root of the include is wrapped by the included layout's binding class, giving typed
      // access to the loader's views.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      ConstraintLayout parentview = (ConstraintLayout) rootView;

      id = R.id.rv_redem_list;
      RecyclerView rvRedemList = ViewBindings.findChildViewById(rootView, id);
      if (rvRedemList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new FragmentQuestionarieDialogBinding((ConstraintLayout) rootView, btnApplySort,
          clFilter, binding_ilLoader, parentview, rvRedemList, tvDesc, tvTitleText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
