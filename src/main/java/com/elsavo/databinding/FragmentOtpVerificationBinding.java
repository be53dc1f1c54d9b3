/*
 * Wraps the fragment_otp_verification view tree in typed, final references to its ConstraintLayout
 * root, a nested loading-indicator binding, a RecyclerView and a text view. inflate builds the
 * tree and hands it to bind. bind looks up each required child by id and either returns a fully
 * populated instance or throws, naming the first id it could not find. An instance holds nothing
 * beyond these references, and they are fixed at construction.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final RecyclerView rvBasketFolioGrping;

  @NonNull
  public final AppCompatTextView tvProceedToVerify;

  private FragmentOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull RecyclerView rvBasketFolioGrping, @NonNull AppCompatTextView tvProceedToVerify) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ilLoader = ilLoader;
    this.rvBasketFolioGrping = rvBasketFolioGrping;
    this.tvProceedToVerify = tvProceedToVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as clParent, so both fields refer to one object. A root that is not
      // a ConstraintLayout fails this cast before any child lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The include's root is found by the id on the include tag and passed to the nested
      // binding's bind, whose result is what the ilLoader field holds.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.rv_basket_folio_grping;
      RecyclerView rvBasketFolioGrping = ViewBindings.findChildViewById(rootView, id);
      if (rvBasketFolioGrping == null) {
        break missingId;
      }

      id = R.id.tv_proceed_to_verify;
      AppCompatTextView tvProceedToVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedToVerify == null) {
        break missingId;
      }

      return new FragmentOtpVerificationBinding((ConstraintLayout) rootView, clParent,
          binding_ilLoader, rvBasketFolioGrping, tvProceedToVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
