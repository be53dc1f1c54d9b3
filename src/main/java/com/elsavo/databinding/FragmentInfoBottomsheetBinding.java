/*
 * Keeps typed references to an image view and a text view inside a layout whose root is a
 * ConstraintLayout. inflate builds the view tree, attaches it to the parent only on request, and
 * passes the root to bind. bind finds each child by ID and fails on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentInfoBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView tvInfo;

  private FragmentInfoBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivError, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching the view, and the attach is done just below. So when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_info_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBottomsheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a lookup fails and the code breaks out, id still holds
    // the ID that failed.
    missingId: {
      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new FragmentInfoBottomsheetBinding((ConstraintLayout) rootView, ivError, tvInfo);
    }
    // This line is reached only through a break. For example, if iv_error is found but tv_info is
    // not, the message ends with tv_info's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
