/*
 * Gives typed access to the two children of a ConstraintLayout root: an image view and a text
 * view, each found by ID. bind is the only factory, so the caller supplies a view inflated by some
 * other means. If either child cannot be found, bind throws a NullPointerException naming that ID.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentChangeFundDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivToSchemeAmcLogo;

  @NonNull
  public final AppCompatTextView tvChangedScheme;

  private FragmentChangeFundDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivToSchemeAmcLogo, @NonNull AppCompatTextView tvChangedScheme) {
    this.rootView = rootView;
    this.ivToSchemeAmcLogo = ivToSchemeAmcLogo;
    this.tvChangedScheme = tvChangedScheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The two lookups run in order and stop at the first miss; the root must be a ConstraintLayout,
   * or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentChangeFundDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_to_scheme_amc_logo;
      AppCompatImageView ivToSchemeAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToSchemeAmcLogo == null) {
        break missingId;
      }

      id = R.id.tv_changed_scheme;
      AppCompatTextView tvChangedScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedScheme == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeeded.
      return new FragmentChangeFundDetailsBinding((ConstraintLayout) rootView, ivToSchemeAmcLogo,
          tvChangedScheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
