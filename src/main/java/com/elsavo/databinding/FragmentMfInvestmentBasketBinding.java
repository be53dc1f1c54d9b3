/*
 * Binds the fragment_mf_investment_basket layout. inflate creates the hierarchy, bind fetches five
 * views under its root, and the private constructor keeps them together with the root. clParent is
 * the root itself, cast rather than searched for. ilLoader and ilNoInvestmentLayout are binding
 * objects built from included views.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfInvestmentBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group grpCartView;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final IncludeEmptyBasketErrorViewBinding ilNoInvestmentLayout;

  @NonNull
  public final RecyclerView rvBasket;

  @NonNull
  public final AppCompatTextView tvProceedToInvest;

  /**
   * Only bind calls this; rootView and clParent always receive the same object.
   */
  private FragmentMfInvestmentBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull Group grpCartView,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull IncludeEmptyBasketErrorViewBinding ilNoInvestmentLayout,
      @NonNull RecyclerView rvBasket, @NonNull AppCompatTextView tvProceedToInvest) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.grpCartView = grpCartView;
    this.ilLoader = ilLoader;
    this.ilNoInvestmentLayout = ilNoInvestmentLayout;
    this.rvBasket = rvBasket;
    this.tvProceedToInvest = tvProceedToInvest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfInvestmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; parent only shapes its layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_mf_investment_basket, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfInvestmentBasketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root other than ConstraintLayout throws ClassCastException at
      // once. A missing clParent can never be reported, because findChildViewById only searches
      // below the root and the root is never looked up by id.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.grp_cart_view;
      Group grpCartView = ViewBindings.findChildViewById(rootView, id);
      if (grpCartView == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.il_no_investment_layout;
      View ilNoInvestmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilNoInvestmentLayout == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates from here, before rv_basket and
      // tv_proceed_to_invest are checked.
      IncludeEmptyBasketErrorViewBinding binding_ilNoInvestmentLayout = IncludeEmptyBasketErrorViewBinding.bind(ilNoInvestmentLayout);

      id = R.id.rv_basket;
      RecyclerView rvBasket = ViewBindings.findChildViewById(rootView, id);
      if (rvBasket == null) {
        break missingId;
      }

      id = R.id.tv_proceed_to_invest;
      AppCompatTextView tvProceedToInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedToInvest == null) {
        break missingId;
      }

      return new FragmentMfInvestmentBasketBinding((ConstraintLayout) rootView, clParent,
          grpCartView, binding_ilLoader, binding_ilNoInvestmentLayout, rvBasket,
          tvProceedToInvest);
    }
    // id holds the id whose lookup failed. If rv_basket is missing, for example, id stays
    // R.id.rv_basket and the message ends in id/rv_basket, although both nested bindings were
    // already created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
