/*
 * Holds typed references to the bottom sheet's root and its six child views: an image, a
 * RecyclerView and four text views. inflate creates the layout and passes it to bind, which looks
 * up each view by id in a fixed order and throws on the first one absent, naming its resource. The
 * fields are final and set once, so a binding stays tied to the tree it was built from.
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

public final class MfCommonBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final RecyclerView rvBottomsheet;

  @NonNull
  public final AppCompatTextView tvCreateMandate;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvSelect;

  private MfCommonBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfoIcon, @NonNull RecyclerView rvBottomsheet,
      @NonNull AppCompatTextView tvCreateMandate, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.ivInfoIcon = ivInfoIcon;
    this.rvBottomsheet = rvBottomsheet;
    this.tvCreateMandate = tvCreateMandate;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfCommonBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfCommonBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and handles attachToParent by hand, so the returned binding's root is
    // the inflated view itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mf_common_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCommonBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks out while id still holds that
    // view's id, so only one missing view is ever reported.
    missingId: {
      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.rv_bottomsheet;
      RecyclerView rvBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomsheet == null) {
        break missingId;
      }

      id = R.id.tv_create_mandate;
      AppCompatTextView tvCreateMandate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMandate == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new MfCommonBottomsheetBinding((ConstraintLayout) rootView, ivInfoIcon, rvBottomsheet,
          tvCreateMandate, tvHeader, tvInfo, tvSelect);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
