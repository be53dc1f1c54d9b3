/*
 * Wraps a Toolbar-rooted view holding two ImageViews and a TextView, and offers only bind, with no
 * inflate. The caller must therefore pass a Toolbar that is already inflated. bind checks each
 * child in order and throws NullPointerException naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EquityActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * The same Toolbar as the root, assigned by casting in bind rather than by an id lookup.
   */
  @NonNull
  public final Toolbar llToolbar;

  @NonNull
  public final TextView tvTitle;

  private EquityActionbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull Toolbar llToolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llToolbar = llToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Takes an existing view. The lookups search below rootView, so the three ids must be on views
   * inside the Toolbar.
   */
  @NonNull
  public static EquityActionbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-Toolbar root throws ClassCastException only after
      // iv_back and iv_share were both found.
      Toolbar llToolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EquityActionbarBinding((Toolbar) rootView, ivBack, ivShare, llToolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
