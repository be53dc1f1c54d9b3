/*
 * Binds the scheme_detail_fragment layout, which mixes plain views with nested bindings for
 * included layouts. inflate creates the tree and passes its root to bind. bind checks fifteen ids
 * in a fixed order, and it wraps each included layout's root in that layout's own binding type as
 * soon as the root is found, so six fields expose binding objects rather than raw views. If any id
 * is absent, bind throws and names it; otherwise it returns one instance whose final fields point
 * at the views it found.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeSchemeFundManagerBinding ilFundManager;

  @NonNull
  public final IncludeSchemeAssetAllocationBinding ilSchemeAssetAllocation;

  @NonNull
  public final IncludeSchemeInfoCardBinding ilSchemeDetailCard;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding ilSchemeInfo;

  /**
   * This field has the same binding type as ilSchemeDetailCard, but it is built from a different
   * view found under il_scheme_info_card, so the two are separate instances over separate
   * subtrees.
   */
  @NonNull
  public final IncludeSchemeInfoCardBinding ilSchemeInfoCard;

  @NonNull
  public final LinearLayout llFundManager;

  @NonNull
  public final LinearLayout llSchemeAssetAllocation;

  @NonNull
  public final LinearLayout llSchemeDetail;

  @NonNull
  public final AppCompatTextView mfProceedToBasket;

  @NonNull
  public final AppCompatTextView mfTvAssetAllocation;

  @NonNull
  public final AppCompatTextView mfTvDetail;

  @NonNull
  public final AppCompatTextView mfTvFundManger;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvShowMore;

  @NonNull
  public final SchemeDetailReturnsViewpagerBinding vpSchemeDetails;

  /**
   * Called only from bind, after each of the fifteen lookups has returned a non-null view.
   */
  private SchemeDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSchemeFundManagerBinding ilFundManager,
      @NonNull IncludeSchemeAssetAllocationBinding ilSchemeAssetAllocation,
      @NonNull IncludeSchemeInfoCardBinding ilSchemeDetailCard,
      @NonNull MfSchemeSearchRowHeaderBinding ilSchemeInfo,
      @NonNull IncludeSchemeInfoCardBinding ilSchemeInfoCard, @NonNull LinearLayout llFundManager,
      @NonNull LinearLayout llSchemeAssetAllocation, @NonNull LinearLayout llSchemeDetail,
      @NonNull AppCompatTextView mfProceedToBasket, @NonNull AppCompatTextView mfTvAssetAllocation,
      @NonNull AppCompatTextView mfTvDetail, @NonNull AppCompatTextView mfTvFundManger,
      @NonNull TextView tvDisclaimer, @NonNull AppCompatTextView tvShowMore,
      @NonNull SchemeDetailReturnsViewpagerBinding vpSchemeDetails) {
    this.rootView = rootView;
    this.ilFundManager = ilFundManager;
    this.ilSchemeAssetAllocation = ilSchemeAssetAllocation;
    this.ilSchemeDetailCard = ilSchemeDetailCard;
    this.ilSchemeInfo = ilSchemeInfo;
    this.ilSchemeInfoCard = ilSchemeInfoCard;
    this.llFundManager = llFundManager;
    this.llSchemeAssetAllocation = llSchemeAssetAllocation;
    this.llSchemeDetail = llSchemeDetail;
    this.mfProceedToBasket = mfProceedToBasket;
    this.mfTvAssetAllocation = mfTvAssetAllocation;
    this.mfTvDetail = mfTvDetail;
    this.mfTvFundManger = mfTvFundManger;
    this.tvDisclaimer = tvDisclaimer;
    this.tvShowMore = tvShowMore;
    this.vpSchemeDetails = vpSchemeDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but is told not to attach, so layout params for parent are
    // applied while adding stays under the caller's control.
    View root = inflater.inflate(R.layout.scheme_detail_fragment, parent, false);
    // A null parent combined with attachToParent set to true throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Any failed lookup jumps past the return to the throw at the end, carrying in id the id that
    // was being tried.
    missingId: {
      id = R.id.il_fund_manager;
      // The include's root is fetched as a plain View, and only after the null check is it passed
      // to the included layout's bind, so a missing include is reported here by its own id.
      View ilFundManager = ViewBindings.findChildViewById(rootView, id);
      if (ilFundManager == null) {
        break missingId;
      }
      // The nested binding is built at once, before the next lookup, so it is created even when a
      // later id turns out to be missing and the whole call throws.
      IncludeSchemeFundManagerBinding binding_ilFundManager = IncludeSchemeFundManagerBinding.bind(ilFundManager);

      id = R.id.il_scheme_asset_allocation;
      View ilSchemeAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeAssetAllocation == null) {
        break missingId;
      }
      IncludeSchemeAssetAllocationBinding binding_ilSchemeAssetAllocation = IncludeSchemeAssetAllocationBinding.bind(ilSchemeAssetAllocation);

      id = R.id.il_scheme_detail_card;
      View ilSchemeDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailCard == null) {
        break missingId;
      }
      IncludeSchemeInfoCardBinding binding_ilSchemeDetailCard = IncludeSchemeInfoCardBinding.bind(ilSchemeDetailCard);

      id = R.id.il_scheme_info;
      View ilSchemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeInfo == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_ilSchemeInfo = MfSchemeSearchRowHeaderBinding.bind(ilSchemeInfo);

      id = R.id.il_scheme_info_card;
      View ilSchemeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeInfoCard == null) {
        break missingId;
      }
      IncludeSchemeInfoCardBinding binding_ilSchemeInfoCard = IncludeSchemeInfoCardBinding.bind(ilSchemeInfoCard);

      // The order of these lookups decides which id is named when several are missing: the
      // earliest one in this sequence wins.
      id = R.id.ll_fund_Manager;
      LinearLayout llFundManager = ViewBindings.findChildViewById(rootView, id);
      if (llFundManager == null) {
        break missingId;
      }

      id = R.id.ll_scheme_asset_allocation;
      LinearLayout llSchemeAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeAssetAllocation == null) {
        break missingId;
      }

      id = R.id.ll_scheme_detail;
      LinearLayout llSchemeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeDetail == null) {
        break missingId;
      }

      id = R.id.mf_proceed_to_basket;
      AppCompatTextView mfProceedToBasket = ViewBindings.findChildViewById(rootView, id);
      if (mfProceedToBasket == null) {
        break missingId;
      }

      id = R.id.mf_tv_asset_allocation;
      AppCompatTextView mfTvAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (mfTvAssetAllocation == null) {
        break missingId;
      }

      id = R.id.mf_tv_detail;
      AppCompatTextView mfTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (mfTvDetail == null) {
        break missingId;
      }

      id = R.id.mf_tv_fund_manger;
      AppCompatTextView mfTvFundManger = ViewBindings.findChildViewById(rootView, id);
      if (mfTvFundManger == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      // This field is declared as TextView, unlike its AppCompatTextView neighbours, so any
      // TextView subclass with this id is accepted here.
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      AppCompatTextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.vp_scheme_details;
      // The returns pager area is handled like the includes: it is found as a View and then
      // wrapped by SchemeDetailReturnsViewpagerBinding.
      View vpSchemeDetails = ViewBindings.findChildViewById(rootView, id);
      if (vpSchemeDetails == null) {
        break missingId;
      }
      SchemeDetailReturnsViewpagerBinding binding_vpSchemeDetails = SchemeDetailReturnsViewpagerBinding.bind(vpSchemeDetails);

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after every lookup has passed.
      return new SchemeDetailFragmentBinding((ConstraintLayout) rootView, binding_ilFundManager,
          binding_ilSchemeAssetAllocation, binding_ilSchemeDetailCard, binding_ilSchemeInfo,
          binding_ilSchemeInfoCard, llFundManager, llSchemeAssetAllocation, llSchemeDetail,
          mfProceedToBasket, mfTvAssetAllocation, mfTvDetail, mfTvFundManger, tvDisclaimer,
          tvShowMore, binding_vpSchemeDetails);
    }
    // For example, if every view up to mf_tv_fund_manger is present but tvDisclaimer is missing,
    // id is R.id.tvDisclaimer at the break, and the exception message is the prefix joined to that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
