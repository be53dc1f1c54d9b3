/*
 * Binds the item_auth_list layout, a ConstraintLayout row with a scheme logo, name, divider and
 * three included sub-layouts. For each include, bind first finds the include's root by id and then
 * immediately calls the nested binding's bind on it. As a result the row binding holds nested
 * binding objects rather than raw views. Two includes reuse the FragmentCurrentSipRowFooterBinding
 * type under different ids, and a third uses FragmentCurrentInvestornameFooterBinding. Any missing
 * view at the top level stops bind with an exception naming that id.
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

public final class ItemAuthListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate instance from includeSipFolioName though of the same type; each wraps a different
   * included root found by its own id.
   */
  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipDateAmount;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFolioName;

  @NonNull
  public final FragmentCurrentInvestornameFooterBinding includeSipInstallment;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final View sipDivider;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  private ItemAuthListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCurrentSipRowFooterBinding includeSipDateAmount,
      @NonNull FragmentCurrentSipRowFooterBinding includeSipFolioName,
      @NonNull FragmentCurrentInvestornameFooterBinding includeSipInstallment,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull View sipDivider,
      @NonNull AppCompatTextView tvSchemeName) {
    this.rootView = rootView;
    this.includeSipDateAmount = includeSipDateAmount;
    this.includeSipFolioName = includeSipFolioName;
    this.includeSipInstallment = includeSipInstallment;
    this.ivSchemeLogo = ivSchemeLogo;
    this.sipDivider = sipDivider;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_sip_date_amount;
      // The include's id is found as a plain View and then wrapped by the nested bind on the
      // following lines.
      View includeSipDateAmount = ViewBindings.findChildViewById(rootView, id);
      if (includeSipDateAmount == null) {
        break missingId;
      }
      // The nested bind runs before the remaining top-level lookups, so if it throws, the ids
      // further down are never checked and its exception is the one the caller sees.
      FragmentCurrentSipRowFooterBinding binding_includeSipDateAmount = FragmentCurrentSipRowFooterBinding.bind(includeSipDateAmount);

      id = R.id.include_sip_folio_name;
      View includeSipFolioName = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFolioName == null) {
        break missingId;
      }
      FragmentCurrentSipRowFooterBinding binding_includeSipFolioName = FragmentCurrentSipRowFooterBinding.bind(includeSipFolioName);

      id = R.id.include_sip_installment;
      View includeSipInstallment = ViewBindings.findChildViewById(rootView, id);
      if (includeSipInstallment == null) {
        break missingId;
      }
      FragmentCurrentInvestornameFooterBinding binding_includeSipInstallment = FragmentCurrentInvestornameFooterBinding.bind(includeSipInstallment);

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.sip_divider;
      View sipDivider = ViewBindings.findChildViewById(rootView, id);
      if (sipDivider == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      // Stores the nested binding objects, not the include roots; callers reach the included views
      // through those objects' fields.
      return new ItemAuthListBinding((ConstraintLayout) rootView, binding_includeSipDateAmount,
          binding_includeSipFolioName, binding_includeSipInstallment, ivSchemeLogo, sipDivider,
          tvSchemeName);
    }
    // Only top-level misses arrive here; an exception from a nested bind leaves this method
    // directly and skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
