/*
 * Binds a footer item whose LinearLayout root holds an image view and a text view, exposing the
 * root both as rootView and as bottomContainer. inflate creates the tree without attaching it,
 * optionally adds it to parent, and calls bind. bind casts the root, then looks up plus and
 * tv_add_nominee in that order, throwing with the resource name of the first id not found.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemNomineeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final AppCompatTextView tvAddNominee;

  private ItemNomineeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatImageView plus,
      @NonNull AppCompatTextView tvAddNominee) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.plus = plus;
    this.tvAddNominee = tvAddNominee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNomineeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done afterwards. A null parent
    // combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_nominee_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNomineeFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Because the child lookup does not match the root itself, the root is used directly for
      // bottomContainer. The cast throws ClassCastException when the root is not a LinearLayout,
      // before either id is checked.
      LinearLayout bottomContainer = (LinearLayout) rootView;

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tv_add_nominee;
      AppCompatTextView tvAddNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNominee == null) {
        break missingId;
      }

      return new ItemNomineeFooterBinding((LinearLayout) rootView, bottomContainer, plus,
          tvAddNominee);
    }
    // If plus is missing, id still equals R.id.plus and tv_add_nominee is never looked up. The
    // message then ends with the resource name of plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
