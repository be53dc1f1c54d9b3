/*
 * Binds the current SIP bottom sheet layout. inflate builds it from
 * R.layout.current_sip_bottom_sheet_fragment, and bind resolves the footer-button include, the
 * RecyclerView and three text views by ID in a fixed order. The first ID that cannot be found ends
 * binding with a NullPointerException naming it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class CurrentSipBottomSheetFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final IncludeFooterButtonsBinding ilButton;

@NonNull
public final RecyclerView rvBottomsheet;

@NonNull
public final AppCompatTextView tvErrorView;

@NonNull
public final AppCompatTextView tvHeader;

@NonNull
public final AppCompatTextView tvSelect;

private CurrentSipBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
    @NonNull IncludeFooterButtonsBinding ilButton, @NonNull RecyclerView rvBottomsheet,
    @NonNull AppCompatTextView tvErrorView, @NonNull AppCompatTextView tvHeader,
    @NonNull AppCompatTextView tvSelect) {
  this.rootView = rootView;
  this.ilButton = ilButton;
  this.rvBottomsheet = rvBottomsheet;
  this.tvErrorView = tvErrorView;
  this.tvHeader = tvHeader;
  this.tvSelect = tvSelect;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CurrentSipBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
  // parent, if given, only supplies LayoutParams, and the actual add happens just below.
  View root = inflater.inflate(R.layout.current_sip_bottom_sheet_fragment, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CurrentSipBottomSheetFragmentBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.il_button;
    View ilButton = ViewBindings.findChildViewById(rootView, id);
    if (ilButton == null) {
      break missingId;
    }
    // The footer include is wrapped in its own binding, which checks that layout's children and
    // can throw before rv_bottomsheet is even looked up.
    IncludeFooterButtonsBinding binding_ilButton = IncludeFooterButtonsBinding.bind(ilButton);

    id = R.id.rv_bottomsheet;
    RecyclerView rvBottomsheet = ViewBindings.findChildViewById(rootView, id);
    if (rvBottomsheet == null) {
      break missingId;
    }

    id = R.id.tv_error_view;
    AppCompatTextView tvErrorView = ViewBindings.findChildViewById(rootView, id);
    if (tvErrorView == null) {
      break missingId;
    }

    id = R.id.tv_header;
    AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvHeader == null) {
      break missingId;
    }

    id = R.id.tv_select;
    AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
    if (tvSelect == null) {
      break missingId;
    }

    // The cast assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
    // raised here instead of the missing-view exception.
    return new CurrentSipBottomSheetFragmentBinding((ConstraintLayout) rootView, binding_ilButton,
        rvBottomsheet, tvErrorView, tvHeader, tvSelect);
  }
  // id still holds the last ID tried, which is the one whose lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
