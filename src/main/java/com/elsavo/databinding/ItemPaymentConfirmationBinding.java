/*
 * Turns the item_payment_confirmation layout into one object with a typed, final field for each
 * view that bind looks up, so callers reach those views without their own findViewById calls. A
 * caller either calls inflate, which inflates the layout and optionally adds it to a parent, or
 * passes an inflated root straight to bind. Both paths end in bind. Bind resolves each child by
 * its id, wraps each included row in its own IncludePendingPaymentTvDropdownBinding, and passes
 * them in a fixed order to the private constructor. If any looked-up view is absent, bind throws
 * before an instance exists, so every field of a built object refers to a real view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elsavo.customviews.AmountView;

/**
 * Holds only final references set once in the constructor, so an instance never changes which
 * views it points to. The views themselves stay mutable, and callers change their text, visibility
 * or content directly through these fields.
 */
public final class ItemPaymentConfirmationBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to ConstraintLayout. It is kept private and exposed
   * only through getRoot, which is what callers attach to a parent or hand to an adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.clHeader, the one id in this class written in camel case; the other ids are
   * snake_case, such as cl_investment_basket, so the id name can't be worked out from the field
   * name.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  /**
   * The only CardView that bind looks up. Its id is current_sip_card_container, which does not
   * follow the pattern of its field name, so searching the layout by field name will miss it.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  /**
   * The grp fields are ConstraintLayout Group helpers; setting visibility on a Group applies it to
   * every view the Group references in the layout. This class only finds the Groups and sets no
   * visibility itself, so which rows show is decided by the caller.
   */
  @NonNull
  public final Group grpAccountName;

  @NonNull
  public final Group grpAmount;

  @NonNull
  public final Group grpAmountOti;

  @NonNull
  public final Group grpBank;

  @NonNull
  public final Group grpDividend;

  @NonNull
  public final Group grpEndDate;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpFrequency;

  @NonNull
  public final Group grpInstallments;

  @NonNull
  public final Group grpMaxSip;

  @NonNull
  public final Group grpPaymentReference;

  @NonNull
  public final Group grpPercentage;

  @NonNull
  public final Group grpSipAmount;

  @NonNull
  public final Group grpSipDate;

  @NonNull
  public final Group grpStartDate;

  /**
   * The il fields wrap included row layouts rather than raw views. Bind finds the row's root by
   * the include id and then binds the row's own children, so the row's inner views are reached as
   * ilAccountNameValue.<child>, not as fields of this class.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilAccountNameValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilAmountValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilBankValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilEndDateValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilFolioValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilFrequencyValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInstallmentValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInvestmentValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilMaxSipValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilPaymentRefNoValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilPercentageValue;

  /**
   * Distinct from ilSipamountValue below: the ids il_sip_amount_value and il_sipamount_value
   * differ only by one underscore, so an edit aimed at one row can land on the other if the two
   * names are confused.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSipAmountValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSipDateValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSipTypeValue;

  /**
   * Bound from R.id.il_sipamount_value, a different row from ilSipAmountValue above; both must
   * stay in the layout, or bind fails with that id in the message.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSipamountValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilStartDateValue;

  /**
   * Found with the declared type AppCompatImageView; the lookup assigns the found view to that
   * type, so the layout must declare a compatible view under iv_scheme_logo.
   */
  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  /**
   * Only located here; bind sets no adapter or layout manager, so the RecyclerView shows nothing
   * until a caller sets one.
   */
  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  /**
   * The tv fields are AppCompatTextView children located one by one in bind; each is required, and
   * none has a default text set by this class.
   */
  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvIncreaseSipBy;

  @NonNull
  public final AppCompatTextView tvInstallment;

  @NonNull
  public final AppCompatTextView tvInvestment;

  @NonNull
  public final AppCompatTextView tvInvestmentAssociated;

  @NonNull
  public final AppCompatTextView tvMaxSipNumber;

  @NonNull
  public final AppCompatTextView tvPaymentRefNo;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipDate;

  @NonNull
  public final AppCompatTextView tvSipType;

  /**
   * Same pitfall as the il rows: tv_sipamount and tv_sip_amount are separate views whose names
   * differ only by an underscore, and each has its own field.
   */
  @NonNull
  public final AppCompatTextView tvSipamount;

  @NonNull
  public final AppCompatTextView tvStartDate;

  /**
   * The vLine fields are plain Views, so any view type under these ids satisfies bind. The numbers
   * in their names come straight from the ids, for example v_line_10 for vLine10, and the set is
   * not consecutive.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine10;

  @NonNull
  public final View vLine12;

  @NonNull
  public final View vLine13;

  @NonNull
  public final View vLine14;

  @NonNull
  public final View vLine18;

  @NonNull
  public final View vLine19;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  @NonNull
  public final View vLine9;

  /**
   * A custom view from com.elsavo.customviews, located by view_scheme_amount like the others. This
   * class calls no method on it.
   */
  @NonNull
  public final AmountView viewSchemeAmount;

  /**
   * Private, so instances come only from bind, and through it from inflate. It takes views that
   * are already resolved and does no checks of its own; the rule that nothing is null is kept by
   * bind stopping first.
   */
  private ItemPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clInvestmentBasket,
      @NonNull CardView currentSipCardContainer, @NonNull Group grpAccountName,
      @NonNull Group grpAmount, @NonNull Group grpAmountOti, @NonNull Group grpBank,
      @NonNull Group grpDividend, @NonNull Group grpEndDate, @NonNull Group grpFolio,
      @NonNull Group grpFrequency, @NonNull Group grpInstallments, @NonNull Group grpMaxSip,
      @NonNull Group grpPaymentReference, @NonNull Group grpPercentage,
      @NonNull Group grpSipAmount, @NonNull Group grpSipDate, @NonNull Group grpStartDate,
      @NonNull IncludePendingPaymentTvDropdownBinding ilAccountNameValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilAmountValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilBankValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilEndDateValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilFolioValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilFrequencyValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilInstallmentValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilInvestmentValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilMaxSipValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilPaymentRefNoValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilPercentageValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSipAmountValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSipDateValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSipTypeValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSipamountValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilStartDateValue,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull RecyclerView rvPortfolioRecyclerView,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvBank, @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvIncreaseSipBy, @NonNull AppCompatTextView tvInstallment,
      @NonNull AppCompatTextView tvInvestment, @NonNull AppCompatTextView tvInvestmentAssociated,
      @NonNull AppCompatTextView tvMaxSipNumber, @NonNull AppCompatTextView tvPaymentRefNo,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipDate,
      @NonNull AppCompatTextView tvSipType, @NonNull AppCompatTextView tvSipamount,
      @NonNull AppCompatTextView tvStartDate, @NonNull View vLine, @NonNull View vLine1,
      @NonNull View vLine10, @NonNull View vLine12, @NonNull View vLine13, @NonNull View vLine14,
      @NonNull View vLine18, @NonNull View vLine19, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7,
      @NonNull View vLine8, @NonNull View vLine9, @NonNull AmountView viewSchemeAmount) {
    // The arguments are positional, and many share a type: 16 Groups, 16 include bindings, 23 text
    // views and 16 plain Views. Swapping two same-typed arguments in the call from bind still
    // compiles but sends each view to the other's field, so the parameter list and that call must
    // change together.
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clInvestmentBasket = clInvestmentBasket;
    this.currentSipCardContainer = currentSipCardContainer;
    this.grpAccountName = grpAccountName;
    this.grpAmount = grpAmount;
    this.grpAmountOti = grpAmountOti;
    this.grpBank = grpBank;
    this.grpDividend = grpDividend;
    this.grpEndDate = grpEndDate;
    this.grpFolio = grpFolio;
    this.grpFrequency = grpFrequency;
    this.grpInstallments = grpInstallments;
    this.grpMaxSip = grpMaxSip;
    this.grpPaymentReference = grpPaymentReference;
    this.grpPercentage = grpPercentage;
    this.grpSipAmount = grpSipAmount;
    this.grpSipDate = grpSipDate;
    this.grpStartDate = grpStartDate;
    // These parameters receive the child bindings made in bind, not the include roots, so each
    // row's inner views are already resolved when the object is built.
    this.ilAccountNameValue = ilAccountNameValue;
    this.ilAmountValue = ilAmountValue;
    this.ilBankValue = ilBankValue;
    this.ilEndDateValue = ilEndDateValue;
    this.ilFolioValue = ilFolioValue;
    this.ilFrequencyValue = ilFrequencyValue;
    this.ilInstallmentValue = ilInstallmentValue;
    this.ilInvestmentValue = ilInvestmentValue;
    this.ilMaxSipValue = ilMaxSipValue;
    this.ilPaymentRefNoValue = ilPaymentRefNoValue;
    this.ilPercentageValue = ilPercentageValue;
    this.ilSipAmountValue = ilSipAmountValue;
    this.ilSipDateValue = ilSipDateValue;
    this.ilSipTypeValue = ilSipTypeValue;
    this.ilSipamountValue = ilSipamountValue;
    this.ilStartDateValue = ilStartDateValue;
    this.ivSchemeLogo = ivSchemeLogo;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.tvAccountName = tvAccountName;
    this.tvAmount = tvAmount;
    this.tvBank = tvBank;
    this.tvEndDate = tvEndDate;
    this.tvFolio = tvFolio;
    this.tvFrequency = tvFrequency;
    this.tvIncreaseSipBy = tvIncreaseSipBy;
    this.tvInstallment = tvInstallment;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentAssociated = tvInvestmentAssociated;
    this.tvMaxSipNumber = tvMaxSipNumber;
    this.tvPaymentRefNo = tvPaymentRefNo;
    this.tvPercentage = tvPercentage;
    this.tvSchemeName = tvSchemeName;
    this.tvSipAmount = tvSipAmount;
    this.tvSipDate = tvSipDate;
    this.tvSipType = tvSipType;
    this.tvSipamount = tvSipamount;
    this.tvStartDate = tvStartDate;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine10 = vLine10;
    this.vLine12 = vLine12;
    this.vLine13 = vLine13;
    this.vLine14 = vLine14;
    this.vLine18 = vLine18;
    this.vLine19 = vLine19;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vLine9 = vLine9;
    // Last assignment; after it the object is complete and is returned straight to the caller of
    // bind.
    this.viewSchemeAmount = viewSchemeAmount;
  }

  /**
   * Fulfils ViewBinding, with the return type narrowed to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must not be
   * null, since the code calls parent.addView on it directly.
   */
  @NonNull
  public static ItemPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so LayoutInflater returns the layout's own root rather
    // than the parent. A non-null parent still lends its layout params to the root, and attaching
    // is left to the explicit step below.
    View root = inflater.inflate(R.layout.item_payment_confirmation, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps the returned root the item view in both
      // cases, so bind is always handed the layout root.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so that exception escapes from inflate too, and in the
    // attach case only after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up every required view below rootView and builds the binding. It works on any view, not
   * only one from inflate, provided the ids exist and the root is a ConstraintLayout.
   */
  @NonNull
  public static ItemPaymentConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block used as a single exit: every break lands after the return, at the code that
    // builds the error. So a successful run never reaches the throw, and a failed run never
    // reaches the constructor.
    missingId: {
      // id is set before each lookup so that, when a break happens, it still holds the id that was
      // not found. For example, a missing grp_bank leaves id equal to R.id.grp_bank.
      id = R.id.clHeader;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself. The result is assigned to the declared type, so a view of an incompatible
      // type under this id fails with a ClassCastException, not the missing-view error.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket;
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      id = R.id.current_sip_card_container;
      CardView currentSipCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentSipCardContainer == null) {
        break missingId;
      }

      id = R.id.grp_account_name;
      Group grpAccountName = ViewBindings.findChildViewById(rootView, id);
      if (grpAccountName == null) {
        break missingId;
      }

      id = R.id.grp_amount;
      Group grpAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpAmount == null) {
        break missingId;
      }

      id = R.id.grp_amount_oti;
      Group grpAmountOti = ViewBindings.findChildViewById(rootView, id);
      if (grpAmountOti == null) {
        break missingId;
      }

      id = R.id.grp_bank;
      Group grpBank = ViewBindings.findChildViewById(rootView, id);
      if (grpBank == null) {
        break missingId;
      }

      id = R.id.grp_dividend;
      Group grpDividend = ViewBindings.findChildViewById(rootView, id);
      if (grpDividend == null) {
        break missingId;
      }

      id = R.id.grp_end_date;
      Group grpEndDate = ViewBindings.findChildViewById(rootView, id);
      if (grpEndDate == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_frequency;
      Group grpFrequency = ViewBindings.findChildViewById(rootView, id);
      if (grpFrequency == null) {
        break missingId;
      }

      id = R.id.grp_installments;
      Group grpInstallments = ViewBindings.findChildViewById(rootView, id);
      if (grpInstallments == null) {
        break missingId;
      }

      id = R.id.grp_max_sip;
      Group grpMaxSip = ViewBindings.findChildViewById(rootView, id);
      if (grpMaxSip == null) {
        break missingId;
      }

      id = R.id.grp_payment_reference;
      Group grpPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (grpPaymentReference == null) {
        break missingId;
      }

      id = R.id.grp_percentage;
      Group grpPercentage = ViewBindings.findChildViewById(rootView, id);
      if (grpPercentage == null) {
        break missingId;
      }

      id = R.id.grp_sip_amount;
      Group grpSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpSipAmount == null) {
        break missingId;
      }

      id = R.id.grp_sip_date;
      Group grpSipDate = ViewBindings.findChildViewById(rootView, id);
      if (grpSipDate == null) {
        break missingId;
      }

      id = R.id.grp_start_date;
      Group grpStartDate = ViewBindings.findChildViewById(rootView, id);
      if (grpStartDate == null) {
        break missingId;
      }

      // For an include, the include's id is taken over by the included layout's root, which is why
      // the lookup returns a plain View that is bound in the next step.
      id = R.id.il_account_name_value;
      View ilAccountNameValue = ViewBindings.findChildViewById(rootView, id);
      if (ilAccountNameValue == null) {
        break missingId;
      }
      // The nested bind checks the row's own child ids. If one of those is missing, it throws with
      // that child's id, not il_account_name_value, and the rest of this method does not run.
      IncludePendingPaymentTvDropdownBinding binding_ilAccountNameValue = IncludePendingPaymentTvDropdownBinding.bind(ilAccountNameValue);

      id = R.id.il_amount_value;
      View ilAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilAmountValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilAmountValue);

      id = R.id.il_bank_value;
      View ilBankValue = ViewBindings.findChildViewById(rootView, id);
      if (ilBankValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilBankValue = IncludePendingPaymentTvDropdownBinding.bind(ilBankValue);

      id = R.id.il_end_date_value;
      View ilEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ilEndDateValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilEndDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilEndDateValue);

      id = R.id.il_folio_value;
      View ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilFolioValue = IncludePendingPaymentTvDropdownBinding.bind(ilFolioValue);

      id = R.id.il_frequency_value;
      View ilFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFrequencyValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilFrequencyValue = IncludePendingPaymentTvDropdownBinding.bind(ilFrequencyValue);

      id = R.id.il_installment_value;
      View ilInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInstallmentValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilInstallmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInstallmentValue);

      id = R.id.il_investment_value;
      View ilInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilInvestmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInvestmentValue);

      id = R.id.il_max_sip_value;
      View ilMaxSipValue = ViewBindings.findChildViewById(rootView, id);
      if (ilMaxSipValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilMaxSipValue = IncludePendingPaymentTvDropdownBinding.bind(ilMaxSipValue);

      id = R.id.il_payment_ref_no_value;
      View ilPaymentRefNoValue = ViewBindings.findChildViewById(rootView, id);
      if (ilPaymentRefNoValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilPaymentRefNoValue = IncludePendingPaymentTvDropdownBinding.bind(ilPaymentRefNoValue);

      id = R.id.il_percentage_value;
      View ilPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (ilPercentageValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilPercentageValue = IncludePendingPaymentTvDropdownBinding.bind(ilPercentageValue);

      id = R.id.il_sip_amount_value;
      View ilSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSipAmountValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSipAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipAmountValue);

      id = R.id.il_sip_date_value;
      View ilSipDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSipDateValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSipDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipDateValue);

      id = R.id.il_sip_type_value;
      View ilSipTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSipTypeValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSipTypeValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipTypeValue);

      id = R.id.il_sipamount_value;
      View ilSipamountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSipamountValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSipamountValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipamountValue);

      id = R.id.il_start_date_value;
      View ilStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ilStartDateValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilStartDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilStartDateValue);

      // The order of these lookups decides which id is reported when several views are missing:
      // only the first absent one in this sequence names the error.
      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      // Failing here means the include rows above were already fully bound and are simply dropped,
      // since nothing is kept until the constructor runs.
      id = R.id.rv_portfolio_recycler_view;
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      AppCompatTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_increase_sip_by;
      AppCompatTextView tvIncreaseSipBy = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseSipBy == null) {
        break missingId;
      }

      id = R.id.tv_installment;
      AppCompatTextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallment == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppCompatTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_investment_associated;
      AppCompatTextView tvInvestmentAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAssociated == null) {
        break missingId;
      }

      id = R.id.tv_max_sip_number;
      AppCompatTextView tvMaxSipNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSipNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_ref_no;
      AppCompatTextView tvPaymentRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRefNo == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_sip_date;
      AppCompatTextView tvSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_type;
      AppCompatTextView tvSipType = ViewBindings.findChildViewById(rootView, id);
      if (tvSipType == null) {
        break missingId;
      }

      id = R.id.tv_sipamount;
      AppCompatTextView tvSipamount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipamount == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // From here on, the divider Views are checked in the order of their field names, not by
      // number, for example v_line_10 before v_line_2. This is the order in which a missing
      // divider is found.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_10;
      View vLine10 = ViewBindings.findChildViewById(rootView, id);
      if (vLine10 == null) {
        break missingId;
      }

      id = R.id.v_line_12;
      View vLine12 = ViewBindings.findChildViewById(rootView, id);
      if (vLine12 == null) {
        break missingId;
      }

      id = R.id.v_line_13;
      View vLine13 = ViewBindings.findChildViewById(rootView, id);
      if (vLine13 == null) {
        break missingId;
      }

      id = R.id.v_line_14;
      View vLine14 = ViewBindings.findChildViewById(rootView, id);
      if (vLine14 == null) {
        break missingId;
      }

      id = R.id.v_line_18;
      View vLine18 = ViewBindings.findChildViewById(rootView, id);
      if (vLine18 == null) {
        break missingId;
      }

      id = R.id.v_line_19;
      View vLine19 = ViewBindings.findChildViewById(rootView, id);
      if (vLine19 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line_5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line_6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line_7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      id = R.id.v_line_8;
      View vLine8 = ViewBindings.findChildViewById(rootView, id);
      if (vLine8 == null) {
        break missingId;
      }

      id = R.id.v_line_9;
      View vLine9 = ViewBindings.findChildViewById(rootView, id);
      if (vLine9 == null) {
        break missingId;
      }

      // The final required lookup; once it passes, no break is possible and control goes to the
      // return.
      id = R.id.view_scheme_amount;
      AmountView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      // rootView is cast here, after all children have been found. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException only after every lookup has
      // succeeded, never the missing-view error.
      return new ItemPaymentConfirmationBinding((ConstraintLayout) rootView, clHeader,
          clInvestmentBasket, currentSipCardContainer, grpAccountName, grpAmount, grpAmountOti,
          grpBank, grpDividend, grpEndDate, grpFolio, grpFrequency, grpInstallments, grpMaxSip,
          grpPaymentReference, grpPercentage, grpSipAmount, grpSipDate, grpStartDate,
          binding_ilAccountNameValue, binding_ilAmountValue, binding_ilBankValue,
          binding_ilEndDateValue, binding_ilFolioValue, binding_ilFrequencyValue,
          binding_ilInstallmentValue, binding_ilInvestmentValue, binding_ilMaxSipValue,
          binding_ilPaymentRefNoValue, binding_ilPercentageValue, binding_ilSipAmountValue,
          binding_ilSipDateValue, binding_ilSipTypeValue, binding_ilSipamountValue,
          binding_ilStartDateValue, ivSchemeLogo, rvPortfolioRecyclerView, tvAccountName, tvAmount,
          tvBank, tvEndDate, tvFolio, tvFrequency, tvIncreaseSipBy, tvInstallment, tvInvestment,
          tvInvestmentAssociated, tvMaxSipNumber, tvPaymentRefNo, tvPercentage, tvSchemeName,
          tvSipAmount, tvSipDate, tvSipType, tvSipamount, tvStartDate, vLine, vLine1, vLine10,
          vLine12, vLine13, vLine14, vLine18, vLine19, vLine2, vLine3, vLine4, vLine5, vLine6,
          vLine7, vLine8, vLine9, viewSchemeAmount);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, for example one ending in :id/tv_bank when that view is missing. It throws
    // Resources.NotFoundException itself if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the layout mismatch as a NullPointerException with the resource name attached, so
    // the failing id can be read from the stack trace without decoding the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
