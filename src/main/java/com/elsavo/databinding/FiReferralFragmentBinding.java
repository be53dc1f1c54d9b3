/*
 * Holds typed references to the views with ids in the referral screen layout, so callers don't
 * need repeated lookups. inflate builds the view tree from the layout and hands its root to bind.
 * bind looks up each required child in a fixed order and either returns a binding holding all of
 * them or throws, naming the first id it could not find. The fields are set once in the private
 * constructor and never change, so a binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FiReferralFragmentBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot. bind casts the given view to
   * ScrollView, so binding a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clReferralView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final AppCompatImageView ivReferEarn;

  @NonNull
  public final RecyclerView rvReferral;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvHowItWorks;

  @NonNull
  public final AppCompatTextView tvReferNow;

  @NonNull
  public final AppCompatTextView tvSeeMyRewards;

  @NonNull
  public final AppCompatTextView tvTermsConditions;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views that
   * were found.
   */
  private FiReferralFragmentBinding(@NonNull ScrollView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clReferralView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivLoader, @NonNull AppCompatImageView ivReferEarn,
      @NonNull RecyclerView rvReferral, @NonNull ScrollView scrollview,
      @NonNull AppCompatTextView tvHowItWorks, @NonNull AppCompatTextView tvReferNow,
      @NonNull AppCompatTextView tvSeeMyRewards, @NonNull AppCompatTextView tvTermsConditions,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clReferralView = clReferralView;
    this.guideline = guideline;
    this.ivLoader = ivLoader;
    this.ivReferEarn = ivReferEarn;
    this.rvReferral = rvReferral;
    this.scrollview = scrollview;
    this.tvHowItWorks = tvHowItWorks;
    this.tvReferNow = tvReferNow;
    this.tvSeeMyRewards = tvSeeMyRewards;
    this.tvTermsConditions = tvTermsConditions;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attaching forced off and the root is added by hand afterwards, so
   * bind receives the layout's own root rather than the parent that LayoutInflater returns when
   * attaching. parent may be null only when attachToParent is false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static FiReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fi_referral_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiReferralFragmentBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so after a break it still names the missing
    // view. For example, if only tv_refer_now is absent, id equals R.id.tv_refer_now at the break
    // and the exception reports that name.
    int id;
    // Each lookup breaks out of this labeled block on null, and reaching the return inside means
    // all required views were found. The checks run in source order, so when several ids are
    // missing only the first is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_referral_view;
      ConstraintLayout clReferralView = ViewBindings.findChildViewById(rootView, id);
      if (clReferralView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.iv_refer_earn;
      AppCompatImageView ivReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (ivReferEarn == null) {
        break missingId;
      }

      id = R.id.rv_referral;
      RecyclerView rvReferral = ViewBindings.findChildViewById(rootView, id);
      if (rvReferral == null) {
        break missingId;
      }

      // This is not looked up: the scrollview field is the root itself, so scrollview and
      // getRoot() refer to the same object.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.tv_how_it_works;
      AppCompatTextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_refer_now;
      AppCompatTextView tvReferNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReferNow == null) {
        break missingId;
      }

      id = R.id.tv_see_my_rewards;
      AppCompatTextView tvSeeMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMyRewards == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      AppCompatTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FiReferralFragmentBinding((ScrollView) rootView, cardView, clReferralView,
          guideline, ivLoader, ivReferEarn, rvReferral, scrollview, tvHowItWorks, tvReferNow,
          tvSeeMyRewards, tvTermsConditions, viewDivider);
    }
    // This is reached only after a break, and it turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
