/*
 * Binds a row whose root is a CardView, exposing its container, radio button, tag, image, list,
 * and an embedded row bound through ItemPendingPaymentBinding. Construction goes through inflate,
 * which delegates to bind, or through bind directly. bind looks up each required child and throws
 * a NullPointerException naming the first missing id. The embedded row is checked by its own bind,
 * so a failure can also come from inside it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPendingPaymentOtiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPendingPaymentContainer;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  /**
   * Gives access to every view of the embedded row, whose own references were checked when this
   * binding was built.
   */
  @NonNull
  public final ItemPendingPaymentBinding ilPortfolio;

  @NonNull
  public final AppCompatImageView ivAddSchemeIndicator;

  @NonNull
  public final RadioButton mfSelectFund;

  @NonNull
  public final AppCompatTextView mfTag;

  @NonNull
  public final RecyclerView rvPendingOti;

  private ItemPendingPaymentOtiBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clPendingPaymentContainer, @NonNull CardView currentSipCardContainer,
      @NonNull ItemPendingPaymentBinding ilPortfolio,
      @NonNull AppCompatImageView ivAddSchemeIndicator, @NonNull RadioButton mfSelectFund,
      @NonNull AppCompatTextView mfTag, @NonNull RecyclerView rvPendingOti) {
    this.rootView = rootView;
    this.clPendingPaymentContainer = clPendingPaymentContainer;
    this.currentSipCardContainer = currentSipCardContainer;
    this.ilPortfolio = ilPortfolio;
    this.ivAddSchemeIndicator = ivAddSchemeIndicator;
    this.mfSelectFund = mfSelectFund;
    this.mfTag = mfTag;
    this.rvPendingOti = rvPendingOti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingPaymentOtiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the view is added afterwards only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pending_payment_oti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingPaymentOtiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_pending_payment_container;
      // This lookup runs before the root is cast. A missing container therefore reports
      // NullPointerException even when the root is not a CardView.
      ConstraintLayout clPendingPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPendingPaymentContainer == null) {
        break missingId;
      }

      CardView currentSipCardContainer = (CardView) rootView;

      id = R.id.ilPortfolio;
      View ilPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (ilPortfolio == null) {
        break missingId;
      }
      // Passing the include's root makes the nested bind search only inside that subtree. It also
      // requires that root to be a ConstraintLayout, since the nested bind casts it.
      ItemPendingPaymentBinding binding_ilPortfolio = ItemPendingPaymentBinding.bind(ilPortfolio);

      id = R.id.iv_add_scheme_indicator;
      AppCompatImageView ivAddSchemeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSchemeIndicator == null) {
        break missingId;
      }

      id = R.id.mf_select_fund;
      RadioButton mfSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (mfSelectFund == null) {
        break missingId;
      }

      id = R.id.mf_tag;
      // The lookup returns the first match found by walking the root's children in order. The
      // embedded row also contains a view with mf_tag, so which view this field gets depends on
      // child order in the layout.
      AppCompatTextView mfTag = ViewBindings.findChildViewById(rootView, id);
      if (mfTag == null) {
        break missingId;
      }

      id = R.id.rvPendingOti;
      RecyclerView rvPendingOti = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingOti == null) {
        break missingId;
      }

      return new ItemPendingPaymentOtiBinding((CardView) rootView, clPendingPaymentContainer,
          currentSipCardContainer, binding_ilPortfolio, ivAddSchemeIndicator, mfSelectFund, mfTag,
          rvPendingOti);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
