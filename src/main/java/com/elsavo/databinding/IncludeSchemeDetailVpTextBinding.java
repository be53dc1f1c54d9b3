/*
 * Binds a ConstraintLayout holding an AppCompatTextView and a divider View. bind checks them in
 * that order, throws a NullPointerException naming the first missing id, and otherwise builds the
 * binding.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeDetailVpTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSchemeDetailReturnsTitle;

  @NonNull
  public final View viewDivider;

  private IncludeSchemeDetailVpTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSchemeDetailReturnsTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvSchemeDetailReturnsTitle = tvSchemeDetailReturnsTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeDetailVpTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scheme_detail_returns_title;
      AppCompatTextView tvSchemeDetailReturnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailReturnsTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is typed only as View, so a view of any class with the id view_divider
      // satisfies the lookup. IncludeSchemeDetailComparsionRowBinding uses the same id, but each
      // bind searches only below its own root, so the two do not clash.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new IncludeSchemeDetailVpTextBinding((ConstraintLayout) rootView,
          tvSchemeDetailReturnsTitle, viewDivider);
    }
    // A break from either lookup lands here, and id names the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
