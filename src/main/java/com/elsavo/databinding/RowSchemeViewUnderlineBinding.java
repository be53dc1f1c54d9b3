/*
 * Holds typed references to a ConstraintLayout row with two text views, tv_info and tv_underline.
 * inflate creates the row detached, attaches it only on request, and binds it. bind looks up
 * tv_info and then tv_underline, and throws a NullPointerException naming the first id not found.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowSchemeViewUnderlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvUnderline;

  private RowSchemeViewUnderlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvUnderline) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvUnderline = tvUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchemeViewUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attaching is left to addView,
    // which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_scheme_view_underline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchemeViewUnderlineBinding bind(@NonNull View rootView) {
    // Holds the id under search, so an absent tv_info is reported alone and tv_underline is not
    // searched.
    int id;
    missingId: {
      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_underline;
      AppCompatTextView tvUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderline == null) {
        break missingId;
      }

      return new RowSchemeViewUnderlineBinding((ConstraintLayout) rootView, tvInfo, tvUnderline);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
