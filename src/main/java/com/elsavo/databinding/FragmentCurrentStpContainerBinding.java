/*
 * Holds references to one image view and three text views found under a given root. Only bind
 * creates instances, and only when all four children are present; otherwise it throws, naming the
 * first one missing.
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

public final class FragmentCurrentStpContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSipTransferLogo;

  @NonNull
  public final AppCompatTextView tvSipTransferSchemeName;

  @NonNull
  public final AppCompatTextView tvStpTypeIndicator;

  @NonNull
  public final AppCompatTextView tvTransferSipSchemeCategory;

  private FragmentCurrentStpContainerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSipTransferLogo, @NonNull AppCompatTextView tvSipTransferSchemeName, @NonNull AppCompatTextView tvStpTypeIndicator, @NonNull AppCompatTextView tvTransferSipSchemeCategory) {
    this.rootView = rootView;
    this.ivSipTransferLogo = ivSipTransferLogo;
    this.tvSipTransferSchemeName = tvSipTransferSchemeName;
    this.tvStpTypeIndicator = tvStpTypeIndicator;
    this.tvTransferSipSchemeCategory = tvTransferSipSchemeCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the four ids in order: logo, scheme name, type indicator, category. When several are
   * absent, only the first in that order is reported, so fixing it may expose the next one on a
   * later run.
   */
  @NonNull
  public static FragmentCurrentStpContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The logo is assigned to an AppCompatImageView while the other three are text views; the
      // lookup's result is cast to the declared type, so a child of an unrelated class under this
      // id fails with a ClassCastException rather than the missing-view message.
      id = R.id.iv_sip_transfer_logo;
      AppCompatImageView ivSipTransferLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSipTransferLogo == null) {
        break missingId;
      }

      id = R.id.tv_sip_transfer_scheme_name;
      AppCompatTextView tvSipTransferSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSipTransferSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_stp_type_indicator;
      AppCompatTextView tvStpTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvStpTypeIndicator == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sip_scheme_category;
      AppCompatTextView tvTransferSipSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSipSchemeCategory == null) {
        break missingId;
      }

      return new FragmentCurrentStpContainerBinding((ConstraintLayout) rootView, ivSipTransferLogo, tvSipTransferSchemeName, tvStpTypeIndicator, tvTransferSipSchemeCategory);
    }
    // Reached only through a break, with id holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
