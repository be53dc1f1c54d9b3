/*
 * Resolves the views of the item_portfolio_scheme layout into final fields so that callers never
 * call findViewById. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and hands the root to bind. bind checks each required child in turn and wraps the four
 * included layouts in their own binding classes. It reuses the root card as
 * currentSipCardContainer and passes everything to the constructor, which only stores the values.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Binds item_portfolio_scheme, one scheme card of a portfolio: header, tag list and the three
 * included value rows.
 */
public final class ItemPortfolioSchemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout clCurrentSip;

  @NonNull
  public final CardView currentSipCardContainer;

  /**
   * includeReturns and includeSwpFooter share one binding class, but each wraps a different
   * included root.
   */
  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeReturns;

  @NonNull
  public final ItemPortfolioSchemeHeaderBinding includeSipHeader;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeSwpFooter;

  @NonNull
  public final RecyclerView rvSpinner;

  /**
   * bind passes the same CardView as both rootView and currentSipCardContainer, so the two fields
   * always point to one object.
   */
  private ItemPortfolioSchemeBinding(@NonNull CardView rootView, @NonNull LinearLayout clCurrentSip,
      @NonNull CardView currentSipCardContainer,
      @NonNull FragmentCurrentSwpRowFooterBinding includeReturns,
      @NonNull ItemPortfolioSchemeHeaderBinding includeSipHeader,
      @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter,
      @NonNull FragmentCurrentSwpRowFooterBinding includeSwpFooter,
      @NonNull RecyclerView rvSpinner) {
    this.rootView = rootView;
    this.clCurrentSip = clCurrentSip;
    this.currentSipCardContainer = currentSipCardContainer;
    this.includeReturns = includeReturns;
    this.includeSipHeader = includeSipHeader;
    this.includeSipFooter = includeSipFooter;
    this.includeSwpFooter = includeSwpFooter;
    this.rvSpinner = rvSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout's own root for bind. The addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_portfolio_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioSchemeBinding bind(@NonNull View rootView) {
    int id;
    // At the first missing child, break skips every later lookup, and id is left holding that
    // child's id for the message below.
    missingId: {
      id = R.id.cl_current_sip;
      LinearLayout clCurrentSip = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentSip == null) {
        break missingId;
      }

      // The card is the root itself.
      CardView currentSipCardContainer = (CardView) rootView;

      // findChildViewById searches only the root's descendants and never matches the root card
      // itself.
      id = R.id.include_returns;
      View includeReturns = ViewBindings.findChildViewById(rootView, id);
      if (includeReturns == null) {
        break missingId;
      }
      FragmentCurrentSwpRowFooterBinding binding_includeReturns = FragmentCurrentSwpRowFooterBinding.bind(includeReturns);

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      ItemPortfolioSchemeHeaderBinding binding_includeSipHeader = ItemPortfolioSchemeHeaderBinding.bind(includeSipHeader);

      id = R.id.include_sip_footer;
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      FragmentCurrentSipRowFooterBinding binding_includeSipFooter = FragmentCurrentSipRowFooterBinding.bind(includeSipFooter);

      id = R.id.include_swp_footer;
      View includeSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter == null) {
        break missingId;
      }
      FragmentCurrentSwpRowFooterBinding binding_includeSwpFooter = FragmentCurrentSwpRowFooterBinding.bind(includeSwpFooter);

      id = R.id.rv_spinner;
      RecyclerView rvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rvSpinner == null) {
        break missingId;
      }

      // This cast repeats the one made for currentSipCardContainer. A root that is not a CardView
      // has already thrown ClassCastException there, once cl_current_sip had been found.
      return new ItemPortfolioSchemeBinding((CardView) rootView, clCurrentSip,
          currentSipCardContainer, binding_includeReturns, binding_includeSipHeader,
          binding_includeSipFooter, binding_includeSwpFooter, rvSpinner);
    }
    // Example: without rv_spinner, id holds R.id.rv_spinner and the exception message carries its
    // package:id/rv_spinner resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
