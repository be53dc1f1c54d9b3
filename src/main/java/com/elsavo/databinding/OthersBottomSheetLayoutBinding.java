/*
 * Holds typed references to the views of the others_bottom_sheet_layout layout, so callers can
 * reach them without repeated id lookups. A caller either calls inflate, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each view by resource id and stops at the first required view that is absent, throwing
 * an exception that names it. If every required view is found, bind passes all references to the
 * private constructor in one call. Three views (the current-value edit text, its input layout and
 * its text view) are looked up without a check and may be null; every other field is non-null once
 * an instance exists.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.CustomNumberPicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding reflects the view tree passed
 * to bind; each newly inflated tree needs its own binding.
 */
public final class OthersBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ConstraintLayout cardOverlay;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final AppCompatImageView closebutton;

  /**
   * This is one of three optional views. bind looks it up without a null check, so it is null when
   * the inflated tree lacks et_current_value, and callers must check it before use.
   */
  @Nullable
  public final TextInputEditText etCurrentValue;

  @NonNull
  public final TextInputEditText etDateOfInvestment;

  @NonNull
  public final TextInputEditText etInvestedValueUnit;

  @NonNull
  public final TextInputEditText etInvestmentName;

  @NonNull
  public final TextInputEditText etTotalInvestment;

  @NonNull
  public final TextInputEditText etUnits;

  /**
   * The container and all three pickers below are required, so bind fails if any one of the four
   * is absent.
   */
  @NonNull
  public final ConstraintLayout numberPickerContainer;

  @NonNull
  public final CustomNumberPicker numberPickerDay;

  @NonNull
  public final CustomNumberPicker numberPickerMonth;

  @NonNull
  public final CustomNumberPicker numberPickerYear;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollview;

  /**
   * This field is optional like etCurrentValue: it is null when tv_current_value is absent from
   * the tree.
   */
  @Nullable
  public final TextInputLayout tvCurrentValue;

  /**
   * This field is optional: it is null when tv_current_value_view is absent, and callers must
   * null-check it.
   */
  @Nullable
  public final TextView tvCurrentValueView;

  @NonNull
  public final TextInputLayout tvDateOfInvestment;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextInputLayout tvInvestValueUnit;

  @NonNull
  public final TextView tvInvestedDateView;

  @NonNull
  public final TextView tvInvestedErrorView;

  @NonNull
  public final TextView tvInvestmentErrorView;

  @NonNull
  public final TextInputLayout tvInvestmentName;

  @NonNull
  public final TextInputLayout tvNoUnits;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputLayout tvTotalInvestment;

  @NonNull
  public final TextView tvTotalInvestmentView;

  @NonNull
  public final TextView tvUnitErrorView;

  private OthersBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSave, @NonNull Button btnSelect,
      @NonNull ConstraintLayout cardOverlay, @NonNull ConstraintLayout clView,
      @NonNull AppCompatImageView closebutton, @Nullable TextInputEditText etCurrentValue,
      @NonNull TextInputEditText etDateOfInvestment, @NonNull TextInputEditText etInvestedValueUnit,
      @NonNull TextInputEditText etInvestmentName, @NonNull TextInputEditText etTotalInvestment,
      @NonNull TextInputEditText etUnits, @NonNull ConstraintLayout numberPickerContainer,
      @NonNull CustomNumberPicker numberPickerDay, @NonNull CustomNumberPicker numberPickerMonth,
      @NonNull CustomNumberPicker numberPickerYear, @NonNull View overlayView,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollview,
      @Nullable TextInputLayout tvCurrentValue, @Nullable TextView tvCurrentValueView,
      @NonNull TextInputLayout tvDateOfInvestment, @NonNull TextView tvHeader,
      @NonNull TextInputLayout tvInvestValueUnit, @NonNull TextView tvInvestedDateView,
      @NonNull TextView tvInvestedErrorView, @NonNull TextView tvInvestmentErrorView,
      @NonNull TextInputLayout tvInvestmentName, @NonNull TextInputLayout tvNoUnits,
      @NonNull TextView tvTitle, @NonNull TextInputLayout tvTotalInvestment,
      @NonNull TextView tvTotalInvestmentView, @NonNull TextView tvUnitErrorView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelect = btnSelect;
    this.cardOverlay = cardOverlay;
    this.clView = clView;
    this.closebutton = closebutton;
    this.etCurrentValue = etCurrentValue;
    this.etDateOfInvestment = etDateOfInvestment;
    this.etInvestedValueUnit = etInvestedValueUnit;
    this.etInvestmentName = etInvestmentName;
    this.etTotalInvestment = etTotalInvestment;
    this.etUnits = etUnits;
    this.numberPickerContainer = numberPickerContainer;
    this.numberPickerDay = numberPickerDay;
    this.numberPickerMonth = numberPickerMonth;
    this.numberPickerYear = numberPickerYear;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.tvCurrentValue = tvCurrentValue;
    this.tvCurrentValueView = tvCurrentValueView;
    this.tvDateOfInvestment = tvDateOfInvestment;
    this.tvHeader = tvHeader;
    this.tvInvestValueUnit = tvInvestValueUnit;
    this.tvInvestedDateView = tvInvestedDateView;
    this.tvInvestedErrorView = tvInvestedErrorView;
    this.tvInvestmentErrorView = tvInvestmentErrorView;
    this.tvInvestmentName = tvInvestmentName;
    this.tvNoUnits = tvNoUnits;
    this.tvTitle = tvTitle;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalInvestmentView = tvTotalInvestmentView;
    this.tvUnitErrorView = tvUnitErrorView;
  }

  /**
   * Satisfies ViewBinding and returns the same ConstraintLayout that was passed to bind, typed
   * more narrowly than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so the parent supplies only layout params, then adds the
   * root itself when asked. This keeps root as the layout's own top view, which bind needs,
   * instead of the parent that LayoutInflater.inflate returns when it attaches.
   */
  @NonNull
  public static OthersBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.others_bottom_sheet_layout, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in a fixed order inside the labelled block missingId. id is set before each
   * required lookup, so a break leaves id holding the first absent required view, and the code
   * after the block turns it into an exception. Reaching the end of the block returns the binding
   * directly, so the throw is reached only through a break.
   */
  @NonNull
  public static OthersBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required lookups run in declaration order, so when several views are missing only the
      // earliest is reported; for example, if btnSave and tvTitle are both absent, the message
      // names btnSave.
      id = R.id.btnSave;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.cardOverlay;
      ConstraintLayout cardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlay == null) {
        break missingId;
      }

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.closebutton;
      AppCompatImageView closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      // Optional lookups pass the id inline and never assign id, so an absent optional view
      // neither breaks out of the block nor changes which name a later failure reports.
      TextInputEditText etCurrentValue = ViewBindings.findChildViewById(rootView, R.id.et_current_value);

      id = R.id.et_date_of_investment;
      TextInputEditText etDateOfInvestment = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfInvestment == null) {
        break missingId;
      }

      id = R.id.et_invested_value_unit;
      TextInputEditText etInvestedValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (etInvestedValueUnit == null) {
        break missingId;
      }

      id = R.id.et_investment_name;
      TextInputEditText etInvestmentName = ViewBindings.findChildViewById(rootView, id);
      if (etInvestmentName == null) {
        break missingId;
      }

      id = R.id.et_total_investment;
      TextInputEditText etTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (etTotalInvestment == null) {
        break missingId;
      }

      id = R.id.et_units;
      TextInputEditText etUnits = ViewBindings.findChildViewById(rootView, id);
      if (etUnits == null) {
        break missingId;
      }

      id = R.id.numberPickerContainer;
      ConstraintLayout numberPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      id = R.id.numberPickerDay;
      CustomNumberPicker numberPickerDay = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDay == null) {
        break missingId;
      }

      id = R.id.numberPickerMonth;
      CustomNumberPicker numberPickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMonth == null) {
        break missingId;
      }

      id = R.id.numberPickerYear;
      CustomNumberPicker numberPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerYear == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Both current-value lookups are optional like et_current_value, and any null result flows
      // straight into the nullable fields.
      TextInputLayout tvCurrentValue = ViewBindings.findChildViewById(rootView, R.id.tv_current_value);

      TextView tvCurrentValueView = ViewBindings.findChildViewById(rootView, R.id.tv_current_value_view);

      id = R.id.tv_date_of_investment;
      TextInputLayout tvDateOfInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfInvestment == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_invest_value_unit;
      TextInputLayout tvInvestValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_invested_date_view;
      TextView tvInvestedDateView = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedDateView == null) {
        break missingId;
      }

      id = R.id.tv_invested_error_view;
      TextView tvInvestedErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedErrorView == null) {
        break missingId;
      }

      id = R.id.tv_investment_error_view;
      TextView tvInvestmentErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentErrorView == null) {
        break missingId;
      }

      id = R.id.tv_investment_name;
      TextInputLayout tvInvestmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentName == null) {
        break missingId;
      }

      id = R.id.tv_no_units;
      TextInputLayout tvNoUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUnits == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextInputLayout tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_investment_view;
      TextView tvTotalInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestmentView == null) {
        break missingId;
      }

      id = R.id.tv_unit_error_view;
      TextView tvUnitErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitErrorView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. If every required view exists but the root
      // is not a ConstraintLayout, a ClassCastException is thrown instead of the missing-view
      // exception.
      return new OthersBottomSheetLayoutBinding((ConstraintLayout) rootView, btnSave, btnSelect,
          cardOverlay, clView, closebutton, etCurrentValue, etDateOfInvestment, etInvestedValueUnit,
          etInvestmentName, etTotalInvestment, etUnits, numberPickerContainer, numberPickerDay,
          numberPickerMonth, numberPickerYear, overlayView, progressBar, scrollview, tvCurrentValue,
          tvCurrentValueView, tvDateOfInvestment, tvHeader, tvInvestValueUnit, tvInvestedDateView,
          tvInvestedErrorView, tvInvestmentErrorView, tvInvestmentName, tvNoUnits, tvTitle,
          tvTotalInvestment, tvTotalInvestmentView, tvUnitErrorView);
    }
    // getResourceName returns the full name in the form package:type/entry, so a missing btnSave
    // yields a message ending in :id/btnSave. The name is resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract of both bind and
    // inflate for every call that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
