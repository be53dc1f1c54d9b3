/*
 * Holds typed references to the views of the mf_current_sip_edit_fragment layout so callers can
 * use them without repeated id lookups. A caller either uses inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and wraps two included sub-layouts in their
 * own binding classes. It throws on the first id it cannot find, and only calls the private
 * constructor once every lookup has succeeded, so an instance never holds a null view. Beyond
 * these final references the object keeps no state.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and is set once, in the constructor.
 */
public final class MfCurrentSipEditFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bankValue;

  @NonNull
  public final ConstraintLayout clChangeFund;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to each view the Group references.
   * One call can therefore show or hide a whole section, and every grp field below works the same
   * way.
   */
  @NonNull
  public final Group grpAlertSipAmount;

  @NonNull
  public final Group grpBank;

  @NonNull
  public final Group grpChangeScheme;

  @NonNull
  public final Group grpCurrentSip;

  @NonNull
  public final Group grpDividend;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpPortfolioSip;

  /**
   * A binding for an included layout, not a View. Its child views are reached through this
   * object's own fields, and its root through its getRoot.
   */
  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  /**
   * Also a nested binding, built by FragmentChangeFundDetailsBinding.bind while this class's bind
   * runs.
   */
  @NonNull
  public final FragmentChangeFundDetailsBinding layFundDetails;

  @NonNull
  public final ConstraintLayout mfAgree;

  @NonNull
  public final AppCompatCheckBox rbSort;

  /**
   * Only the RecyclerView itself is referenced; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvAlertEndDate;

  @NonNull
  public final AppCompatTextView tvAlertEndDateValue;

  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvDividendTypeValue;

  @NonNull
  public final AppCompatTextView tvEditScheme;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvHolderName;

  @NonNull
  public final AppCompatTextView tvHolderNameValue;

  @NonNull
  public final AppCompatTextView tvInstallment;

  @NonNull
  public final AppCompatTextView tvInstallmentValue;

  /**
   * Declared as a plain TextView while the other text fields are AppCompatTextView, so only
   * TextView methods are guaranteed on this reference.
   */
  @NonNull
  public final TextView tvMfTransferTo;

  @NonNull
  public final AppCompatTextView tvNewSipWarningMessage;

  @NonNull
  public final AppCompatTextView tvPortfolioHeader;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvSebiText;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipAmountValue;

  @NonNull
  public final AppCompatTextView tvSipDate;

  @NonNull
  public final AppCompatTextView tvSipDateValue;

  /**
   * Plain View references with no widget type; divider 1 to 9 map to v_divider_1 through
   * v_divider_9 in bind.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vDivider5;

  @NonNull
  public final View vDivider6;

  @NonNull
  public final View vDivider7;

  @NonNull
  public final View vDivider8;

  @NonNull
  public final View vDivider9;

  /**
   * Custom AmountView from com.elsavo.customviews, and the last view that bind looks up.
   */
  @NonNull
  public final AmountView viewSipAmount;

  private MfCurrentSipEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bankValue, @NonNull ConstraintLayout clChangeFund,
      @NonNull ConstraintLayout clView, @NonNull AppCompatTextView content,
      @NonNull Group grpAlertSipAmount, @NonNull Group grpBank, @NonNull Group grpChangeScheme,
      @NonNull Group grpCurrentSip, @NonNull Group grpDividend, @NonNull Group grpFolio,
      @NonNull Group grpPortfolioSip, @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader,
      @NonNull FragmentChangeFundDetailsBinding layFundDetails, @NonNull ConstraintLayout mfAgree,
      @NonNull AppCompatCheckBox rbSort, @NonNull RecyclerView rvPortfolioRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView statusImage,
      @NonNull AppCompatTextView tvAlertEndDate, @NonNull AppCompatTextView tvAlertEndDateValue,
      @NonNull AppCompatTextView tvBank, @NonNull AppCompatTextView tvDividendType,
      @NonNull AppCompatTextView tvDividendTypeValue, @NonNull AppCompatTextView tvEditScheme,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvHolderName, @NonNull AppCompatTextView tvHolderNameValue,
      @NonNull AppCompatTextView tvInstallment, @NonNull AppCompatTextView tvInstallmentValue,
      @NonNull TextView tvMfTransferTo, @NonNull AppCompatTextView tvNewSipWarningMessage,
      @NonNull AppCompatTextView tvPortfolioHeader, @NonNull AppCompatTextView tvProceed,
      @NonNull AppCompatTextView tvSebiText, @NonNull AppCompatTextView tvSipAmount,
      @NonNull AppCompatTextView tvSipAmountValue, @NonNull AppCompatTextView tvSipDate,
      @NonNull AppCompatTextView tvSipDateValue, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vDivider4, @NonNull View vDivider5,
      @NonNull View vDivider6, @NonNull View vDivider7, @NonNull View vDivider8,
      @NonNull View vDivider9, @NonNull AmountView viewSipAmount) {
    // Plain assignment of each reference with no checks here; bind has already confirmed that
    // every lookup succeeded.
    this.rootView = rootView;
    this.bankValue = bankValue;
    this.clChangeFund = clChangeFund;
    this.clView = clView;
    this.content = content;
    this.grpAlertSipAmount = grpAlertSipAmount;
    this.grpBank = grpBank;
    this.grpChangeScheme = grpChangeScheme;
    this.grpCurrentSip = grpCurrentSip;
    this.grpDividend = grpDividend;
    this.grpFolio = grpFolio;
    this.grpPortfolioSip = grpPortfolioSip;
    this.includeSipHeader = includeSipHeader;
    this.layFundDetails = layFundDetails;
    this.mfAgree = mfAgree;
    this.rbSort = rbSort;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.scrollView = scrollView;
    this.statusImage = statusImage;
    this.tvAlertEndDate = tvAlertEndDate;
    this.tvAlertEndDateValue = tvAlertEndDateValue;
    this.tvBank = tvBank;
    this.tvDividendType = tvDividendType;
    this.tvDividendTypeValue = tvDividendTypeValue;
    this.tvEditScheme = tvEditScheme;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvHolderName = tvHolderName;
    this.tvHolderNameValue = tvHolderNameValue;
    this.tvInstallment = tvInstallment;
    this.tvInstallmentValue = tvInstallmentValue;
    this.tvMfTransferTo = tvMfTransferTo;
    this.tvNewSipWarningMessage = tvNewSipWarningMessage;
    this.tvPortfolioHeader = tvPortfolioHeader;
    this.tvProceed = tvProceed;
    this.tvSebiText = tvSebiText;
    this.tvSipAmount = tvSipAmount;
    this.tvSipAmountValue = tvSipAmountValue;
    this.tvSipDate = tvSipDate;
    this.tvSipDateValue = tvSipDateValue;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
    this.vDivider6 = vDivider6;
    this.vDivider7 = vDivider7;
    this.vDivider8 = vDivider8;
    this.vDivider9 = vDivider9;
    this.viewSipAmount = viewSipAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false;
   * otherwise addView is called on it.
   */
  @NonNull
  public static MfCurrentSipEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while still returning the inflated root rather than parent. The root is then added by hand
    // below when requested.
    View root = inflater.inflate(R.layout.mf_current_sip_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Can still throw if the inflated layout lacks a required id.
    return bind(root);
  }

  /**
   * Binds to a root that is already inflated, such as one from inflate. rootView must be a
   * ConstraintLayout that contains every id below, or the final cast or a lookup throws.
   */
  @NonNull
  public static MfCurrentSipEditFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping construction and falling through
    // to the error at the end. The return inside is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.bank_value;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. Its generic result is cast to the declared type, so a view of another class carrying
      // this id fails with ClassCastException rather than null.
      AppCompatTextView bankValue = ViewBindings.findChildViewById(rootView, id);
      if (bankValue == null) {
        break missingId;
      }

      id = R.id.cl_change_fund;
      ConstraintLayout clChangeFund = ViewBindings.findChildViewById(rootView, id);
      if (clChangeFund == null) {
        break missingId;
      }

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      // The id constant comes from com.facebook.R rather than the app's R class. The lookup still
      // searches this layout for a view with that id.
      id = com.facebook.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.grp_alert_sip_amount;
      Group grpAlertSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpAlertSipAmount == null) {
        break missingId;
      }

      id = R.id.grp_bank;
      Group grpBank = ViewBindings.findChildViewById(rootView, id);
      if (grpBank == null) {
        break missingId;
      }

      id = R.id.grp_change_scheme;
      Group grpChangeScheme = ViewBindings.findChildViewById(rootView, id);
      if (grpChangeScheme == null) {
        break missingId;
      }

      id = R.id.grp_current_sip;
      Group grpCurrentSip = ViewBindings.findChildViewById(rootView, id);
      if (grpCurrentSip == null) {
        break missingId;
      }

      id = R.id.grp_dividend;
      Group grpDividend = ViewBindings.findChildViewById(rootView, id);
      if (grpDividend == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_portfolio_sip;
      Group grpPortfolioSip = ViewBindings.findChildViewById(rootView, id);
      if (grpPortfolioSip == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and then handed to
      // MfSchemeSearchRowHeaderBinding.bind. That call does its own lookups and can throw its own
      // missing-view error before any later id here is checked.
      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.lay_fund_details;
      View layFundDetails = ViewBindings.findChildViewById(rootView, id);
      if (layFundDetails == null) {
        break missingId;
      }
      // Same pattern for the second included layout, which is wrapped before the remaining lookups
      // run.
      FragmentChangeFundDetailsBinding binding_layFundDetails = FragmentChangeFundDetailsBinding.bind(layFundDetails);

      id = R.id.mf_agree;
      ConstraintLayout mfAgree = ViewBindings.findChildViewById(rootView, id);
      if (mfAgree == null) {
        break missingId;
      }

      id = R.id.rb_sort;
      AppCompatCheckBox rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      id = R.id.rv_portfolio_recycler_view;
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_alert_end_date;
      AppCompatTextView tvAlertEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertEndDate == null) {
        break missingId;
      }

      id = R.id.tv_alert_end_date_value;
      AppCompatTextView tvAlertEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertEndDateValue == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_dividend_type;
      AppCompatTextView tvDividendType = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendType == null) {
        break missingId;
      }

      id = R.id.tv_dividend_type_value;
      AppCompatTextView tvDividendTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_edit_scheme;
      AppCompatTextView tvEditScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvEditScheme == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      id = R.id.tv_holder_name;
      AppCompatTextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderName == null) {
        break missingId;
      }

      id = R.id.tv_holder_name_value;
      AppCompatTextView tvHolderNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderNameValue == null) {
        break missingId;
      }

      id = R.id.tv_installment;
      AppCompatTextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallment == null) {
        break missingId;
      }

      id = R.id.tv_installment_value;
      AppCompatTextView tvInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_mf_transfer_to;
      TextView tvMfTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfTransferTo == null) {
        break missingId;
      }

      id = R.id.tv_new_sip_warning_message;
      AppCompatTextView tvNewSipWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSipWarningMessage == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_header;
      AppCompatTextView tvPortfolioHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioHeader == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_sebi_text;
      AppCompatTextView tvSebiText = ViewBindings.findChildViewById(rootView, id);
      if (tvSebiText == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount_value;
      AppCompatTextView tvSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_date;
      AppCompatTextView tvSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_date_value;
      AppCompatTextView tvSipDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDateValue == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.v_divider_4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      id = R.id.v_divider_5;
      View vDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider5 == null) {
        break missingId;
      }

      id = R.id.v_divider_6;
      View vDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider6 == null) {
        break missingId;
      }

      id = R.id.v_divider_7;
      View vDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider7 == null) {
        break missingId;
      }

      id = R.id.v_divider_8;
      View vDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider8 == null) {
        break missingId;
      }

      id = R.id.v_divider_9;
      View vDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider9 == null) {
        break missingId;
      }

      id = R.id.view_sip_amount;
      AmountView viewSipAmount = ViewBindings.findChildViewById(rootView, id);
      // Last required lookup; if it fails, id still equals R.id.view_sip_amount when the error is
      // built below.
      if (viewSipAmount == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout's root element is a
      // ConstraintLayout, and the two included layouts are passed as binding objects, not views.
      return new MfCurrentSipEditFragmentBinding((ConstraintLayout) rootView, bankValue,
          clChangeFund, clView, content, grpAlertSipAmount, grpBank, grpChangeScheme,
          grpCurrentSip, grpDividend, grpFolio, grpPortfolioSip, binding_includeSipHeader,
          binding_layFundDetails, mfAgree, rbSort, rvPortfolioRecyclerView, scrollView, statusImage,
          tvAlertEndDate, tvAlertEndDateValue, tvBank, tvDividendType, tvDividendTypeValue,
          tvEditScheme, tvFolio, tvFolioValue, tvHolderName, tvHolderNameValue, tvInstallment,
          tvInstallmentValue, tvMfTransferTo, tvNewSipWarningMessage, tvPortfolioHeader, tvProceed,
          tvSebiText, tvSipAmount, tvSipAmountValue, tvSipDate, tvSipDateValue, vDivider1, vDivider2,
          vDivider3, vDivider4, vDivider5, vDivider6, vDivider7, vDivider8, vDivider9, viewSipAmount);
    }
    // Turns the numeric id of the first missing view into its resource name, of the form
    // package:type/entry. For example, if tv_bank were absent, the block exits with id equal to
    // R.id.tv_bank, and the message ends with id/tv_bank after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, instead of as a null field met
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
