/*
 * Exposes the views of the mf_releationship_dialog layout through final typed fields, with the
 * FrameLayout root serving as both rootView and bottomSheet. inflate creates the view tree and
 * calls bind. bind resolves nine children in a set order, wrapping il_loader in an
 * IncludeViewLoadingIndicatorBinding, and constructs the instance only once all of them are found.
 * The first child that cannot be found ends bind with a NullPointerException naming its resource
 * ID, so callers get either a complete binding or none.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfReleationshipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final ConstraintLayout parentview;

  @NonNull
  public final RecyclerView rvInvestor;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatButton verifyBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private MfReleationshipDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout clFilter,
      @NonNull AppCompatImageView close, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull ConstraintLayout parentview, @NonNull RecyclerView rvInvestor,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitleText,
      @NonNull View vLine, @NonNull AppCompatButton verifyBtn) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clFilter = clFilter;
    this.close = close;
    this.ilLoader = ilLoader;
    this.parentview = parentview;
    this.rvInvestor = rvInvestor;
    this.tvConfirm = tvConfirm;
    this.tvTitleText = tvTitleText;
    this.vLine = vLine;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfReleationshipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout root and still gives it layout params suited to
    // parent.
    View root = inflater.inflate(R.layout.mf_releationship_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfReleationshipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // bottomSheet is the root itself. A root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // il_loader is fetched as a plain View because its field holds a binding wrapper, which is
      // built right after the null check.
      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Wrapping only after the null check means a missing include is reported by this method,
      // with R.id.il_loader as the ID.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.parentview;
      ConstraintLayout parentview = ViewBindings.findChildViewById(rootView, id);
      if (parentview == null) {
        break missingId;
      }

      id = R.id.rv_investor;
      RecyclerView rvInvestor = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestor == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // v_line has the plain View type, so any view class with this ID satisfies the lookup.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      AppCompatButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The arguments follow the
      // constructor's order.
      return new MfReleationshipDialogBinding((FrameLayout) rootView, bottomSheet, clFilter, close,
          binding_ilLoader, parentview, rvInvestor, tvConfirm, tvTitleText, vLine, verifyBtn);
    }
    // After a break, id still holds the ID of the failed lookup. For example, a missing
    // rv_investor gives its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
