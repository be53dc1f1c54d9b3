/*
 * Builds a holder for the fragment_profile layout, whose root is a SwipeRefreshLayout. inflate
 * creates the tree and passes it to bind. bind looks up twenty-seven child ids in a fixed order
 * and wraps four included sub-layouts in their own binding classes as soon as each one is found.
 * Only after that does it call the private constructor with the root and all twenty-eight public
 * fields. Every field is final and assigned once, so an instance describes one inflated tree, and
 * inflating again needs a new instance. Any missing id aborts the whole build with an exception
 * that names that id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.CashMarginView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose SwipeRefreshLayout return type narrows the View
   * declared by ViewBinding; the public swipeRefreshLayout field points at this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView advisor;

  @NonNull
  public final ConstraintLayout advisorDetail;

  @NonNull
  public final AppCompatTextView advisorEmail;

  @NonNull
  public final AppCompatTextView advisorName;

  @NonNull
  public final AppCompatTextView advisorNumber;

  @NonNull
  public final CardView cardDetails;

  @NonNull
  public final CashMarginView cashMargin;

  @NonNull
  public final CardView cvAddInvestor;

  @NonNull
  public final CardView cvAdvisor;

  @NonNull
  public final CardView cvProfileInfo;

  @NonNull
  public final CardView cvTc;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * This nested binding and the three that follow wrap included sub-layouts; their inner views are
   * reached through them, not through fields of this class.
   */
  @NonNull
  public final ViewErrorDetailBinding includeErrorProfile;

  @NonNull
  public final IncludeNomineeDeclarationBinding includeNomineeDeclaration;

  @NonNull
  public final IncludeOptoutNomineeSubmitBinding includeNomineeOptoutSubmitted;

  @NonNull
  public final IncludeNomineeSubmitBinding includeNomineeSubmitted;

  @NonNull
  public final AppCompatImageView ivAdvisor;

  @NonNull
  public final AppCompatImageView ivChangeInvestor;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final LinearLayout llNomineeStatus;

  @NonNull
  public final RecyclerView rvInvestorSegment;

  @NonNull
  public final RecyclerView rvUserInfo;

  /**
   * Same object as rootView, because bind fills it by casting the root; a child lookup could never
   * return the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddInvestor;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final TextView tvManageCash;

  @NonNull
  public final AppCompatTextView tvTcSegment;

  @NonNull
  public final AppCompatTextView tvTermsNConditions;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, such as
   * advisorEmail, advisorName and advisorNumber, so the argument order in bind must match exactly,
   * because a swap would still compile.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView advisor, @NonNull ConstraintLayout advisorDetail,
      @NonNull AppCompatTextView advisorEmail, @NonNull AppCompatTextView advisorName,
      @NonNull AppCompatTextView advisorNumber, @NonNull CardView cardDetails,
      @NonNull CashMarginView cashMargin, @NonNull CardView cvAddInvestor,
      @NonNull CardView cvAdvisor, @NonNull CardView cvProfileInfo, @NonNull CardView cvTc,
      @NonNull LinearLayout emailLayout, @NonNull ViewErrorDetailBinding includeErrorProfile,
      @NonNull IncludeNomineeDeclarationBinding includeNomineeDeclaration,
      @NonNull IncludeOptoutNomineeSubmitBinding includeNomineeOptoutSubmitted,
      @NonNull IncludeNomineeSubmitBinding includeNomineeSubmitted,
      @NonNull AppCompatImageView ivAdvisor, @NonNull AppCompatImageView ivChangeInvestor,
      @NonNull ImageView ivEmail, @NonNull LinearLayout llNomineeStatus,
      @NonNull RecyclerView rvInvestorSegment, @NonNull RecyclerView rvUserInfo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddInvestor,
      @NonNull AppCompatTextView tvInvestorName, @NonNull TextView tvManageCash,
      @NonNull AppCompatTextView tvTcSegment, @NonNull AppCompatTextView tvTermsNConditions) {
    this.rootView = rootView;
    this.advisor = advisor;
    this.advisorDetail = advisorDetail;
    this.advisorEmail = advisorEmail;
    this.advisorName = advisorName;
    this.advisorNumber = advisorNumber;
    this.cardDetails = cardDetails;
    this.cashMargin = cashMargin;
    this.cvAddInvestor = cvAddInvestor;
    this.cvAdvisor = cvAdvisor;
    this.cvProfileInfo = cvProfileInfo;
    this.cvTc = cvTc;
    this.emailLayout = emailLayout;
    this.includeErrorProfile = includeErrorProfile;
    this.includeNomineeDeclaration = includeNomineeDeclaration;
    this.includeNomineeOptoutSubmitted = includeNomineeOptoutSubmitted;
    this.includeNomineeSubmitted = includeNomineeSubmitted;
    this.ivAdvisor = ivAdvisor;
    this.ivChangeInvestor = ivChangeInvestor;
    this.ivEmail = ivEmail;
    this.llNomineeStatus = llNomineeStatus;
    this.rvInvestorSegment = rvInvestorSegment;
    this.rvUserInfo = rvUserInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddInvestor = tvAddInvestor;
    this.tvInvestorName = tvInvestorName;
    this.tvManageCash = tvManageCash;
    this.tvTcSegment = tvTcSegment;
    this.tvTermsNConditions = tvTermsNConditions;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters, so addView below is the only attaching
    // step and bind sees the same tree in both cases; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried.
    // The String named missingId after the block does not clash with the label, because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.advisor;
      // findChildViewById walks the root's children and their descendants, so a view that carried
      // one of these ids directly on the root would not be found.
      AppCompatTextView advisor = ViewBindings.findChildViewById(rootView, id);
      if (advisor == null) {
        break missingId;
      }

      id = R.id.advisor_detail;
      ConstraintLayout advisorDetail = ViewBindings.findChildViewById(rootView, id);
      if (advisorDetail == null) {
        break missingId;
      }

      id = R.id.advisor_email;
      AppCompatTextView advisorEmail = ViewBindings.findChildViewById(rootView, id);
      if (advisorEmail == null) {
        break missingId;
      }

      id = R.id.advisor_name;
      AppCompatTextView advisorName = ViewBindings.findChildViewById(rootView, id);
      if (advisorName == null) {
        break missingId;
      }

      id = R.id.advisor_number;
      AppCompatTextView advisorNumber = ViewBindings.findChildViewById(rootView, id);
      if (advisorNumber == null) {
        break missingId;
      }

      id = R.id.card_details;
      CardView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cash_margin;
      CashMarginView cashMargin = ViewBindings.findChildViewById(rootView, id);
      if (cashMargin == null) {
        break missingId;
      }

      id = R.id.cv_add_investor;
      CardView cvAddInvestor = ViewBindings.findChildViewById(rootView, id);
      if (cvAddInvestor == null) {
        break missingId;
      }

      id = R.id.cv_advisor;
      CardView cvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvisor == null) {
        break missingId;
      }

      id = R.id.cv_profile_info;
      CardView cvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileInfo == null) {
        break missingId;
      }

      id = R.id.cv_tc;
      CardView cvTc = ViewBindings.findChildViewById(rootView, id);
      if (cvTc == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.include_error_profile;
      View includeErrorProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorProfile == null) {
        break missingId;
      }
      // Wrapping happens right after the included view is found. Out of the 27 lookups, a failure
      // at tv_manage_cash, the 25th, would discard the four nested bindings already built.
      ViewErrorDetailBinding binding_includeErrorProfile = ViewErrorDetailBinding.bind(includeErrorProfile);

      id = R.id.include_nominee_declaration;
      View includeNomineeDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeDeclaration == null) {
        break missingId;
      }
      IncludeNomineeDeclarationBinding binding_includeNomineeDeclaration = IncludeNomineeDeclarationBinding.bind(includeNomineeDeclaration);

      id = R.id.include_nominee_optout_submitted;
      View includeNomineeOptoutSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeOptoutSubmitted == null) {
        break missingId;
      }
      IncludeOptoutNomineeSubmitBinding binding_includeNomineeOptoutSubmitted = IncludeOptoutNomineeSubmitBinding.bind(includeNomineeOptoutSubmitted);

      id = R.id.include_nominee_submitted;
      View includeNomineeSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeSubmitted == null) {
        break missingId;
      }
      IncludeNomineeSubmitBinding binding_includeNomineeSubmitted = IncludeNomineeSubmitBinding.bind(includeNomineeSubmitted);

      id = R.id.iv_advisor;
      AppCompatImageView ivAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisor == null) {
        break missingId;
      }

      id = R.id.iv_change_investor;
      AppCompatImageView ivChangeInvestor = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInvestor == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ll_nominee_status;
      LinearLayout llNomineeStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNomineeStatus == null) {
        break missingId;
      }

      id = R.id.rv_investor_segment;
      RecyclerView rvInvestorSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestorSegment == null) {
        break missingId;
      }

      id = R.id.rv_user_info;
      RecyclerView rvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvUserInfo == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched for. The cast requires a
      // SwipeRefreshLayout root, and if it fails it throws ClassCastException without touching id,
      // so the missing-view message is not produced.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_add_investor;
      TextView tvAddInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvestor == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_manage_cash;
      TextView tvManageCash = ViewBindings.findChildViewById(rootView, id);
      if (tvManageCash == null) {
        break missingId;
      }

      id = R.id.tv_tc_segment;
      AppCompatTextView tvTcSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvTcSegment == null) {
        break missingId;
      }

      id = R.id.tv_terms_n_conditions;
      AppCompatTextView tvTermsNConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsNConditions == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; casting the root again for rootView
      // yields the same object as swipeRefreshLayout.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, advisor, advisorDetail,
          advisorEmail, advisorName, advisorNumber, cardDetails, cashMargin, cvAddInvestor,
          cvAdvisor, cvProfileInfo, cvTc, emailLayout, binding_includeErrorProfile,
          binding_includeNomineeDeclaration, binding_includeNomineeOptoutSubmitted,
          binding_includeNomineeSubmitted, ivAdvisor, ivChangeInvestor, ivEmail, llNomineeStatus,
          rvInvestorSegment, rvUserInfo, swipeRefreshLayout, tvAddInvestor, tvInvestorName,
          tvManageCash, tvTcSegment, tvTermsNConditions);
    }
    // getResourceName maps the int id to its package:type/entry form. If tv_tc_segment were
    // absent, id would have been set to R.id.tv_tc_segment just before the break, so the message
    // ends in id/tv_tc_segment and the final lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
