/*
 * Holds typed references to the views of the mf_power_stp_setup_fragment layout so callers need no
 * repeated id lookups. inflate builds the view tree without attaching it, adds it to the parent if
 * asked, and hands the root to bind. bind looks up each required child by id, wraps the three
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. The result is immutable: each field is final and set once, and getRoot returns the
 * same ConstraintLayout that mfPowerStpContainer holds. If a required view is absent, bind throws
 * a NullPointerException naming its resource instead of returning a partial binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class MfPowerStpSetupFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached through getRoot; it is the same object as
   * mfPowerStpContainer, not a separate view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and the two guidelines are ConstraintLayout positioning helpers that draw nothing, yet
   * they are still required: bind fails if any of them is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView btnPowerStp;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Not looked up by id: bind fills this with the root view cast to ConstraintLayout, so it and
   * getRoot() return the same instance.
   */
  @NonNull
  public final ConstraintLayout mfPowerStpContainer;

  @NonNull
  public final ConstraintLayout monthlyAmountContainer;

  @NonNull
  public final AppCompatImageView monthlyAmountPlus;

  /**
   * Typed as EditTextBackEvent, so callers get that class's methods without a cast; the same holds
   * for transferValueEdit.
   */
  @NonNull
  public final EditTextBackEvent monthlyAmtEdit;

  @NonNull
  public final AppCompatImageView monthlyAmtMinus;

  @NonNull
  public final ConstraintLayout newInvestmentFolio;

  @NonNull
  public final ConstraintLayout powerStpContainer;

  /**
   * Nested binding for an included layout; bind finds the include's root by id and hands it to
   * IncludePowerStpInvestMoreBinding.bind, so the views inside it are resolved by that class, not
   * here.
   */
  @NonNull
  public final IncludePowerStpInvestMoreBinding powerStpInvestLay;

  @NonNull
  public final IncludePowerStpFromBinding powerStpSource;

  @NonNull
  public final IncludePowerStpToBinding powerStpTarget;

  @NonNull
  public final ConstraintLayout setUpInvestment;

  @NonNull
  public final ScrollView setUpInvestmentScrollView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ConstraintLayout transferValueContainer;

  @NonNull
  public final EditTextBackEvent transferValueEdit;

  @NonNull
  public final AppCompatImageView transferValueMinus;

  @NonNull
  public final AppCompatImageView transferValuePlus;

  @NonNull
  public final AppCompatTextView tvAmountError;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvKnowMore;

  @NonNull
  public final AppCompatTextView tvMonthlyAmt;

  @NonNull
  public final AppCompatTextView tvPowerStpDate;

  @NonNull
  public final AppCompatTextView tvPowerStpDateValue;

  @NonNull
  public final AppCompatTextView tvRecommendedAmt;

  @NonNull
  public final AppCompatTextView tvRedemptionBank;

  @NonNull
  public final AppCompatTextView tvRedemptionBankValue;

  @NonNull
  public final AppCompatTextView tvSuggestedAmt;

  @NonNull
  public final AppCompatTextView tvTransferNonEditable;

  @NonNull
  public final AppCompatTextView tvTransferValue;

  @NonNull
  public final AppCompatTextView tvTransferValueError;

  /**
   * The vLine fields are held as plain View, so only View methods are available on them without a
   * cast.
   */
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

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it stores the references without further checks. Many parameters share a type, so the
   * argument order in bind must match this list exactly, because a swap would still compile and
   * bind the wrong views.
   */
  private MfPowerStpSetupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView btnPowerStp,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout mfPowerStpContainer,
      @NonNull ConstraintLayout monthlyAmountContainer,
      @NonNull AppCompatImageView monthlyAmountPlus, @NonNull EditTextBackEvent monthlyAmtEdit,
      @NonNull AppCompatImageView monthlyAmtMinus, @NonNull ConstraintLayout newInvestmentFolio,
      @NonNull ConstraintLayout powerStpContainer,
      @NonNull IncludePowerStpInvestMoreBinding powerStpInvestLay,
      @NonNull IncludePowerStpFromBinding powerStpSource,
      @NonNull IncludePowerStpToBinding powerStpTarget, @NonNull ConstraintLayout setUpInvestment,
      @NonNull ScrollView setUpInvestmentScrollView, @NonNull ImageView statusImage,
      @NonNull ConstraintLayout transferValueContainer,
      @NonNull EditTextBackEvent transferValueEdit,
      @NonNull AppCompatImageView transferValueMinus,
      @NonNull AppCompatImageView transferValuePlus, @NonNull AppCompatTextView tvAmountError,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvKnowMore, @NonNull AppCompatTextView tvMonthlyAmt,
      @NonNull AppCompatTextView tvPowerStpDate, @NonNull AppCompatTextView tvPowerStpDateValue,
      @NonNull AppCompatTextView tvRecommendedAmt, @NonNull AppCompatTextView tvRedemptionBank,
      @NonNull AppCompatTextView tvRedemptionBankValue, @NonNull AppCompatTextView tvSuggestedAmt,
      @NonNull AppCompatTextView tvTransferNonEditable, @NonNull AppCompatTextView tvTransferValue,
      @NonNull AppCompatTextView tvTransferValueError, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPowerStp = btnPowerStp;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.mfPowerStpContainer = mfPowerStpContainer;
    this.monthlyAmountContainer = monthlyAmountContainer;
    this.monthlyAmountPlus = monthlyAmountPlus;
    this.monthlyAmtEdit = monthlyAmtEdit;
    this.monthlyAmtMinus = monthlyAmtMinus;
    this.newInvestmentFolio = newInvestmentFolio;
    this.powerStpContainer = powerStpContainer;
    this.powerStpInvestLay = powerStpInvestLay;
    this.powerStpSource = powerStpSource;
    this.powerStpTarget = powerStpTarget;
    this.setUpInvestment = setUpInvestment;
    this.setUpInvestmentScrollView = setUpInvestmentScrollView;
    this.statusImage = statusImage;
    this.transferValueContainer = transferValueContainer;
    this.transferValueEdit = transferValueEdit;
    this.transferValueMinus = transferValueMinus;
    this.transferValuePlus = transferValuePlus;
    this.tvAmountError = tvAmountError;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvKnowMore = tvKnowMore;
    this.tvMonthlyAmt = tvMonthlyAmt;
    this.tvPowerStpDate = tvPowerStpDate;
    this.tvPowerStpDateValue = tvPowerStpDateValue;
    this.tvRecommendedAmt = tvRecommendedAmt;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvRedemptionBankValue = tvRedemptionBankValue;
    this.tvSuggestedAmt = tvSuggestedAmt;
    this.tvTransferNonEditable = tvTransferNonEditable;
    this.tvTransferValue = tvTransferValue;
    this.tvTransferValueError = tvTransferValueError;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree and binds it in one step. attachToParent set to true needs a non-null
   * parent, because addView is then called on it.
   */
  @NonNull
  public static MfPowerStpSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: the parent still supplies layout
    // params for the root, and inflate then returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.mf_power_stp_setup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. Lookups run in a fixed order, so
   * when several views are missing the exception names the first one, for example barrier before
   * btn_power_stp.
   */
  @NonNull
  public static MfPowerStpSetupFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on break, it still holds the id that failed; if
      // tv_folio is missing, id equals R.id.tv_folio when control reaches the message step.
      id = R.id.barrier;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root is obtained by a cast instead.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_power_stp;
      AppCompatTextView btnPowerStp = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerStp == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Cast of the root itself, which throws ClassCastException if the layout's root is not a
      // ConstraintLayout. Because it comes after the guideline checks, a missing barrier, button
      // or guideline is reported before a wrong root type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.monthly_amount_container;
      ConstraintLayout monthlyAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmountContainer == null) {
        break missingId;
      }

      id = R.id.monthly_amount_plus;
      AppCompatImageView monthlyAmountPlus = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmountPlus == null) {
        break missingId;
      }

      id = R.id.monthly_amt_edit;
      EditTextBackEvent monthlyAmtEdit = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmtEdit == null) {
        break missingId;
      }

      id = R.id.monthly_amt_minus;
      AppCompatImageView monthlyAmtMinus = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmtMinus == null) {
        break missingId;
      }

      id = R.id.new_investment_folio;
      ConstraintLayout newInvestmentFolio = ViewBindings.findChildViewById(rootView, id);
      if (newInvestmentFolio == null) {
        break missingId;
      }

      id = R.id.power_stp_container;
      ConstraintLayout powerStpContainer = ViewBindings.findChildViewById(rootView, id);
      if (powerStpContainer == null) {
        break missingId;
      }

      id = R.id.power_stp_invest_lay;
      // Found as a plain View because only the include's root is looked up here; the nested bind
      // below resolves the views inside it and throws its own exception if one of them is missing,
      // so a failure can come from there as well.
      View powerStpInvestLay = ViewBindings.findChildViewById(rootView, id);
      if (powerStpInvestLay == null) {
        break missingId;
      }
      IncludePowerStpInvestMoreBinding binding_powerStpInvestLay = IncludePowerStpInvestMoreBinding.bind(powerStpInvestLay);

      id = R.id.power_stp_source;
      View powerStpSource = ViewBindings.findChildViewById(rootView, id);
      if (powerStpSource == null) {
        break missingId;
      }
      // Same two steps as the invest-more include: the id must resolve in this tree, then the
      // included layout's binding checks its own children.
      IncludePowerStpFromBinding binding_powerStpSource = IncludePowerStpFromBinding.bind(powerStpSource);

      id = R.id.power_stp_target;
      View powerStpTarget = ViewBindings.findChildViewById(rootView, id);
      if (powerStpTarget == null) {
        break missingId;
      }
      IncludePowerStpToBinding binding_powerStpTarget = IncludePowerStpToBinding.bind(powerStpTarget);

      id = R.id.set_up_investment;
      ConstraintLayout setUpInvestment = ViewBindings.findChildViewById(rootView, id);
      if (setUpInvestment == null) {
        break missingId;
      }

      id = R.id.set_up_investment_scroll_view;
      ScrollView setUpInvestmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (setUpInvestmentScrollView == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.transfer_value_container;
      ConstraintLayout transferValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferValueContainer == null) {
        break missingId;
      }

      id = R.id.transfer_value_edit;
      EditTextBackEvent transferValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (transferValueEdit == null) {
        break missingId;
      }

      id = R.id.transfer_value_minus;
      AppCompatImageView transferValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (transferValueMinus == null) {
        break missingId;
      }

      id = R.id.transfer_value_plus;
      AppCompatImageView transferValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (transferValuePlus == null) {
        break missingId;
      }

      id = R.id.tv_amount_error;
      AppCompatTextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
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

      id = R.id.tv_know_more;
      AppCompatTextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amt;
      AppCompatTextView tvMonthlyAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmt == null) {
        break missingId;
      }

      id = R.id.tv_power_stp_date;
      AppCompatTextView tvPowerStpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStpDate == null) {
        break missingId;
      }

      id = R.id.tv_power_stp_date_value;
      AppCompatTextView tvPowerStpDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStpDateValue == null) {
        break missingId;
      }

      id = R.id.tv_recommended_amt;
      AppCompatTextView tvRecommendedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedAmt == null) {
        break missingId;
      }

      id = R.id.tv_redemption_bank;
      AppCompatTextView tvRedemptionBank = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBank == null) {
        break missingId;
      }

      id = R.id.tv_redemption_bank_value;
      AppCompatTextView tvRedemptionBankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBankValue == null) {
        break missingId;
      }

      id = R.id.tv_suggested_amt;
      AppCompatTextView tvSuggestedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedAmt == null) {
        break missingId;
      }

      id = R.id.tv_transfer_non_editable;
      AppCompatTextView tvTransferNonEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferNonEditable == null) {
        break missingId;
      }

      id = R.id.tv_transfer_value;
      AppCompatTextView tvTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferValue == null) {
        break missingId;
      }

      id = R.id.tv_transfer_value_error;
      AppCompatTextView tvTransferValueError = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferValueError == null) {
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

      // Reached only when every lookup succeeded; rootView is cast again for the root field, while
      // constraintLayout, the same object, fills mfPowerStpContainer.
      return new MfPowerStpSetupFragmentBinding((ConstraintLayout) rootView, barrier, btnPowerStp,
          guideline1, guideline2, constraintLayout, monthlyAmountContainer, monthlyAmountPlus,
          monthlyAmtEdit, monthlyAmtMinus, newInvestmentFolio, powerStpContainer,
          binding_powerStpInvestLay, binding_powerStpSource, binding_powerStpTarget,
          setUpInvestment, setUpInvestmentScrollView, statusImage, transferValueContainer,
          transferValueEdit, transferValueMinus, transferValuePlus, tvAmountError, tvFolio,
          tvFolioValue, tvKnowMore, tvMonthlyAmt, tvPowerStpDate, tvPowerStpDateValue,
          tvRecommendedAmt, tvRedemptionBank, tvRedemptionBankValue, tvSuggestedAmt,
          tvTransferNonEditable, tvTransferValue, tvTransferValueError, vLine2, vLine3, vLine4,
          vLine5, vLine6, vLine7);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields, which the @NonNull
    // annotations on every field rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
