/*
 * Wraps the dialog_ddpi_view layout: eleven child views (six AppCompat text views, two image
 * views, a constraint layout, a linear layout and a plain TextView) under a ConstraintLayout root.
 * The one-argument inflate passes a null parent to the three-argument form, which inflates the
 * tree and calls bind; bind can also be used on a tree inflated elsewhere. bind fetches each child
 * by id in field order and returns an instance only if all eleven exist. Otherwise it throws,
 * naming the first absent id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogDdpiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activate;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout lineContainer;

  /**
   * ortxt is typed as the framework TextView rather than AppCompatTextView, so the layout may
   * declare either kind of view for it.
   */
  @NonNull
  public final TextView ortxt;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tpinDesc;

  @NonNull
  public final AppCompatTextView tpinTitle;

  @NonNull
  public final AppCompatTextView verifyTpin;

  private DialogDdpiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activate, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout lineContainer,
      @NonNull TextView ortxt, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tpinDesc, @NonNull AppCompatTextView tpinTitle,
      @NonNull AppCompatTextView verifyTpin) {
    this.rootView = rootView;
    this.activate = activate;
    this.containerLayout = containerLayout;
    this.desc = desc;
    this.image = image;
    this.ivClose = ivClose;
    this.lineContainer = lineContainer;
    this.ortxt = ortxt;
    this.title = title;
    this.tpinDesc = tpinDesc;
    this.tpinTitle = tpinTitle;
    this.verifyTpin = verifyTpin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDdpiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means no parent LayoutParams are applied and the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDdpiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; this keeps the return value the layout
    // root and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_ddpi_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDdpiViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.activate;
      AppCompatTextView activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, not the app's R class, so the view in the layout must
      // carry the integer that this field resolves to.
      id = com.facebook.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_container;
      LinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.ortxt;
      TextView ortxt = ViewBindings.findChildViewById(rootView, id);
      if (ortxt == null) {
        break missingId;
      }

      // title takes its id from the same library R class as image, rather than from the app's own
      // R.
      id = com.facebook.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tpin_desc;
      AppCompatTextView tpinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tpinDesc == null) {
        break missingId;
      }

      id = R.id.tpin_title;
      AppCompatTextView tpinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpinTitle == null) {
        break missingId;
      }

      id = R.id.verify_tpin;
      AppCompatTextView verifyTpin = ViewBindings.findChildViewById(rootView, id);
      if (verifyTpin == null) {
        break missingId;
      }

      // The arguments must stay in the same order as the constructor parameters. Several share the
      // AppCompatTextView type, so a swap would compile but would bind the wrong views.
      return new DialogDdpiViewBinding((ConstraintLayout) rootView, activate, containerLayout, desc,
          image, ivClose, lineContainer, ortxt, title, tpinDesc, tpinTitle, verifyTpin);
    }
    // For example, if tpin_desc is missing, the first eight lookups succeed, id is left at
    // R.id.tpin_desc, and its resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
