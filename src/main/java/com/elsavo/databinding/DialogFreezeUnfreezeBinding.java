/*
 * Wraps the dialog_freeze_unfreeze layout, whose root is a LinearLayout, with references to a
 * divider view, two text views and the root itself. inflate, or its one-argument form with no
 * parent, produces the tree and calls bind. bind finds three children by id and throws on the
 * first missing one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogFreezeUnfreezeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This field holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llFreezeUnfreeze;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvHeading;

  private DialogFreezeUnfreezeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llFreezeUnfreeze, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvHeading) {
    this.rootView = rootView;
    this.divider = divider;
    this.llFreezeUnfreeze = llFreezeUnfreeze;
    this.tvDesc = tvDesc;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreezeUnfreezeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreezeUnfreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; attaching, which needs a
    // non-null parent, happens afterwards.
    View root = inflater.inflate(R.layout.dialog_freeze_unfreeze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreezeUnfreezeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is cast and stored, so llFreezeUnfreeze and
      // rootView always refer to the same LinearLayout. A root of any other type fails with a
      // ClassCastException.
      LinearLayout llFreezeUnfreeze = (LinearLayout) rootView;

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new DialogFreezeUnfreezeBinding((LinearLayout) rootView, divider, llFreezeUnfreeze,
          tvDesc, tvHeading);
    }
    // For example, a missing tv_heading leaves id at R.id.tv_heading after divider and tv_desc
    // were found, and its full resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
