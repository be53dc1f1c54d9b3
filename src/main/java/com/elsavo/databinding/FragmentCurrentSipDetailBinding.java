/*
 * Maps a scrolling detail screen's views to typed fields. These include a card and its constraint
 * container, a divider, an action group, a list, action text views and icons, and four included
 * sections, each held as its own nested binding. inflate creates the tree without attaching it
 * unless asked, then delegates to bind. bind checks ids one after another in a fixed order, builds
 * each nested binding as soon as its container view is found, and throws on the first id it cannot
 * find, so none of the looked-up views is null in a returned binding. The root ScrollView is
 * exposed through getRoot and also as clDetailFragment.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSipDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same ScrollView as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ScrollView clDetailFragment;

  @NonNull
  public final CardView cvCurrentSipDetails;

  @NonNull
  public final ConstraintLayout cvSipDetails;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group grpFlexiAction;

  /**
   * Nested binding over the included portfolio header; that section's children are reached through
   * this binding, as with the other three nested fields.
   */
  @NonNull
  public final FragmentCurrentsipPortfolioHeaderBinding includePortfolioHeader;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding layoutSchemeRowHeader;

  @NonNull
  public final FragmentCurrentSipDetailFooterBinding layoutSipFooter;

  @NonNull
  public final FragmentCurrentSipDetailHeaderBinding layoutSipHeader;

  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  @NonNull
  public final AppCompatTextView skipInstallment;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvExtendSipAction;

  @NonNull
  public final AppCompatTextView tvExtendedSip;

  @NonNull
  public final AppCompatTextView tvFlexiAmount;

  @NonNull
  public final AppCompatTextView tvFlexiAmountAction;

  @NonNull
  public final AppCompatTextView tvNeedToExtendSip;

  /**
   * Private, so instances come only from bind, which supplies the root twice: as rootView and as
   * clDetailFragment.
   */
  private FragmentCurrentSipDetailBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView clDetailFragment, @NonNull CardView cvCurrentSipDetails,
      @NonNull ConstraintLayout cvSipDetails, @NonNull View divider,
      @NonNull Group grpFlexiAction,
      @NonNull FragmentCurrentsipPortfolioHeaderBinding includePortfolioHeader,
      @NonNull AppCompatImageView ivEdit,
      @NonNull MfSchemeSearchRowHeaderBinding layoutSchemeRowHeader,
      @NonNull FragmentCurrentSipDetailFooterBinding layoutSipFooter,
      @NonNull FragmentCurrentSipDetailHeaderBinding layoutSipHeader,
      @NonNull RecyclerView rvPortfolioRecyclerView, @NonNull AppCompatTextView skipInstallment,
      @NonNull AppCompatImageView statusImage,
      @NonNull AppCompatTextView tvExtendSipAction, @NonNull AppCompatTextView tvExtendedSip,
      @NonNull AppCompatTextView tvFlexiAmount, @NonNull AppCompatTextView tvFlexiAmountAction,
      @NonNull AppCompatTextView tvNeedToExtendSip) {
    this.rootView = rootView;
    this.clDetailFragment = clDetailFragment;
    this.cvCurrentSipDetails = cvCurrentSipDetails;
    this.cvSipDetails = cvSipDetails;
    this.divider = divider;
    this.grpFlexiAction = grpFlexiAction;
    this.includePortfolioHeader = includePortfolioHeader;
    this.ivEdit = ivEdit;
    this.layoutSchemeRowHeader = layoutSchemeRowHeader;
    this.layoutSipFooter = layoutSipFooter;
    this.layoutSipHeader = layoutSipHeader;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.skipInstallment = skipInstallment;
    this.statusImage = statusImage;
    this.tvExtendSipAction = tvExtendSipAction;
    this.tvExtendedSip = tvExtendedSip;
    this.tvFlexiAmount = tvFlexiAmount;
    this.tvFlexiAmountAction = tvFlexiAmountAction;
    this.tvNeedToExtendSip = tvNeedToExtendSip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_current_sip_detail, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSipDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each null check breaks to the throw after this labeled block, so the constructor call at its
    // end runs only when all seventeen lookups succeed.
    missingId: {
      // The root is cast rather than found, since findChildViewById searches only beneath it; a
      // root that is not a ScrollView throws ClassCastException here.
      ScrollView clDetailFragment = (ScrollView) rootView;

      id = R.id.cv_current_sip_details;
      CardView cvCurrentSipDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentSipDetails == null) {
        break missingId;
      }

      id = R.id.cv_sip_details;
      ConstraintLayout cvSipDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvSipDetails == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.grp_flexi_action;
      Group grpFlexiAction = ViewBindings.findChildViewById(rootView, id);
      if (grpFlexiAction == null) {
        break missingId;
      }

      id = R.id.include_portfolio_header;
      // Included sections are fetched as plain View and converted by their own binding's bind
      // right after the null check, before the next id is set.
      View includePortfolioHeader = ViewBindings.findChildViewById(rootView, id);
      if (includePortfolioHeader == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so if this nested bind throws, its exception passes out
      // of this bind unchanged.
      FragmentCurrentsipPortfolioHeaderBinding binding_includePortfolioHeader = FragmentCurrentsipPortfolioHeaderBinding.bind(includePortfolioHeader);

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_scheme_row_header;
      View layoutSchemeRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchemeRowHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_layoutSchemeRowHeader = MfSchemeSearchRowHeaderBinding.bind(layoutSchemeRowHeader);

      id = R.id.layout_sip_footer;
      View layoutSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSipFooter == null) {
        break missingId;
      }
      FragmentCurrentSipDetailFooterBinding binding_layoutSipFooter = FragmentCurrentSipDetailFooterBinding.bind(layoutSipFooter);

      id = R.id.layout_sip_header;
      View layoutSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSipHeader == null) {
        break missingId;
      }
      FragmentCurrentSipDetailHeaderBinding binding_layoutSipHeader = FragmentCurrentSipDetailHeaderBinding.bind(layoutSipHeader);

      id = R.id.rv_portfolio_recycler_view;
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.skip_installment;
      AppCompatTextView skipInstallment = ViewBindings.findChildViewById(rootView, id);
      if (skipInstallment == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_extend_sip_action;
      AppCompatTextView tvExtendSipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendSipAction == null) {
        break missingId;
      }

      id = R.id.tv_extended_sip;
      AppCompatTextView tvExtendedSip = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedSip == null) {
        break missingId;
      }

      id = R.id.tv_flexi_amount;
      AppCompatTextView tvFlexiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiAmount == null) {
        break missingId;
      }

      id = R.id.tv_flexi_amount_action;
      AppCompatTextView tvFlexiAmountAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiAmountAction == null) {
        break missingId;
      }

      id = R.id.tv_need_to_extend_sip;
      AppCompatTextView tvNeedToExtendSip = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedToExtendSip == null) {
        break missingId;
      }

      // Every view argument has passed its null check; the root appears twice, cast again for
      // rootView and already held as clDetailFragment.
      return new FragmentCurrentSipDetailBinding((ScrollView) rootView, clDetailFragment,
          cvCurrentSipDetails, cvSipDetails, divider, grpFlexiAction,
          binding_includePortfolioHeader, ivEdit, binding_layoutSchemeRowHeader,
          binding_layoutSipFooter, binding_layoutSipHeader, rvPortfolioRecyclerView,
          skipInstallment, statusImage, tvExtendSipAction, tvExtendedSip, tvFlexiAmount,
          tvFlexiAmountAction, tvNeedToExtendSip);
    }
    // id still holds the last value set before the break; for example, if only tv_flexi_amount is
    // missing, the fourteen earlier lookups pass and the message ends with id/tv_flexi_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
