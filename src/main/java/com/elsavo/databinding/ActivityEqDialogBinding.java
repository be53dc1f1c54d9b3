/*
 * Binds the views of the activity_eq_dialog layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up each required child
 * by ID and either returns a complete binding or throws, naming the first missing view. Callers
 * can therefore use every public field without null checks.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityEqDialogBinding implements ViewBinding {
  /**
   * The root of the layout, which is the view bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvok;

  @NonNull
  public final AppCompatImageView viewIcon;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ActivityEqDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvSummary,
      @NonNull AppCompatTextView tvok, @NonNull AppCompatImageView viewIcon) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.linearLayout2 = linearLayout2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSummary = tvSummary;
    this.tvok = tvok;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attachToRoot false leaves attaching
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_eq_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // id is updated before every lookup, so a break leaves it holding the missing view's ID; the
    // return at the end of the block runs only if all eight views were found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvok;
      AppCompatTextView tvok = ViewBindings.findChildViewById(rootView, id);
      if (tvok == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      AppCompatImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityEqDialogBinding((RelativeLayout) rootView, container, ivBack,
          linearLayout2, tv1, tv2, tvSummary, tvok, viewIcon);
    }
    // Example: with container and iv_back present but linearLayout2 absent, id is
    // R.id.linearLayout2 here, and the message ends with its full name, in the form
    // package:id/linearLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
