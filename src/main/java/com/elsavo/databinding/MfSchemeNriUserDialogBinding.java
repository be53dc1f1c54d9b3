/*
 * Binds a dialog layout whose ConstraintLayout root holds three inner ConstraintLayouts, a
 * RecyclerView, a radio button, several text views, an image, three divider views and two
 * constraint helpers, a Barrier and a Group. inflate builds the tree from its layout resource and
 * passes the root to bind. bind finds eighteen children by id and stores them in final fields
 * through the private constructor. All of them are required: the first one missing stops bind with
 * a NullPointerException naming its resource, so a partly filled binding is never returned.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeNriUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addInvestorLayout;

  @NonNull
  public final ConstraintLayout availableBanksLayout;

  /**
   * Barrier and Group are ConstraintLayout helpers that are still View subclasses with ids, so
   * they are found the same way as the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * A Group applies its visibility to every view it references, so changing the visibility of
   * groupDefaultHoldProf changes those views without touching each field.
   */
  @NonNull
  public final Group groupDefaultHoldProf;

  @NonNull
  public final ImageView mfAddIcon;

  @NonNull
  public final AppCompatTextView mfChooseInvestmentBankTitle;

  @NonNull
  public final AppCompatRadioButton rbMfHp;

  @NonNull
  public final RecyclerView rvInvestmentTypeList;

  /**
   * tvAddInvestor is typed as a plain TextView and mfAddIcon as a plain ImageView, unlike the
   * AppCompat types of the other text fields. AppCompat-only methods are not available on them
   * without a cast.
   */
  @NonNull
  public final TextView tvAddInvestor;

  @NonNull
  public final AppCompatTextView tvAvailableBankSubTitle;

  @NonNull
  public final AppCompatTextView tvAvailableBankTitle;

  @NonNull
  public final AppCompatTextView tvChangeBankError;

  @NonNull
  public final AppCompatTextView tvSetDefault;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate.
   * bind has already null-checked every argument by the time it gets here.
   */
  private MfSchemeNriUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addInvestorLayout, @NonNull ConstraintLayout availableBanksLayout,
      @NonNull Barrier barrier, @NonNull AppCompatTextView btnSelect, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider3, @NonNull ConstraintLayout errorLayout,
      @NonNull Group groupDefaultHoldProf, @NonNull ImageView mfAddIcon,
      @NonNull AppCompatTextView mfChooseInvestmentBankTitle, @NonNull AppCompatRadioButton rbMfHp,
      @NonNull RecyclerView rvInvestmentTypeList, @NonNull TextView tvAddInvestor,
      @NonNull AppCompatTextView tvAvailableBankSubTitle,
      @NonNull AppCompatTextView tvAvailableBankTitle,
      @NonNull AppCompatTextView tvChangeBankError, @NonNull AppCompatTextView tvSetDefault) {
    this.rootView = rootView;
    this.addInvestorLayout = addInvestorLayout;
    this.availableBanksLayout = availableBanksLayout;
    this.barrier = barrier;
    this.btnSelect = btnSelect;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.errorLayout = errorLayout;
    this.groupDefaultHoldProf = groupDefaultHoldProf;
    this.mfAddIcon = mfAddIcon;
    this.mfChooseInvestmentBankTitle = mfChooseInvestmentBankTitle;
    this.rbMfHp = rbMfHp;
    this.rvInvestmentTypeList = rvInvestmentTypeList;
    this.tvAddInvestor = tvAddInvestor;
    this.tvAvailableBankSubTitle = tvAvailableBankSubTitle;
    this.tvAvailableBankTitle = tvAvailableBankTitle;
    this.tvChangeBankError = tvChangeBankError;
    this.tvSetDefault = tvSetDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeNriUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while parent still supplies
    // layout params. The explicit addView below attaches it only when asked, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.mf_scheme_nri_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeNriUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after any break the variable names the view that
    // failed. Lookups run from add_investor_layout to tv_set_default, and when several are missing
    // only the earliest in that order is reported. For example, with both barrier and
    // tv_set_default absent, the message names barrier.
    missingId: {
      id = R.id.add_investor_layout;
      ConstraintLayout addInvestorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addInvestorLayout == null) {
        break missingId;
      }

      id = R.id.available_banks_layout;
      ConstraintLayout availableBanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableBanksLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.group_default_holdProf;
      Group groupDefaultHoldProf = ViewBindings.findChildViewById(rootView, id);
      if (groupDefaultHoldProf == null) {
        break missingId;
      }

      id = R.id.mf_add_icon;
      ImageView mfAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (mfAddIcon == null) {
        break missingId;
      }

      id = R.id.mf_choose_investment_bank_title;
      AppCompatTextView mfChooseInvestmentBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfChooseInvestmentBankTitle == null) {
        break missingId;
      }

      id = R.id.rb_mf_hp;
      AppCompatRadioButton rbMfHp = ViewBindings.findChildViewById(rootView, id);
      if (rbMfHp == null) {
        break missingId;
      }

      id = R.id.rv_investment_type_list;
      RecyclerView rvInvestmentTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestmentTypeList == null) {
        break missingId;
      }

      id = R.id.tv_add_investor;
      TextView tvAddInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvestor == null) {
        break missingId;
      }

      id = R.id.tv_available_bank_sub_title;
      AppCompatTextView tvAvailableBankSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBankSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_available_bank_title;
      AppCompatTextView tvAvailableBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_bank_error;
      AppCompatTextView tvChangeBankError = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBankError == null) {
        break missingId;
      }

      id = R.id.tv_set_default;
      AppCompatTextView tvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefault == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of another layout type
      // raises ClassCastException rather than the missing-view exception.
      return new MfSchemeNriUserDialogBinding((ConstraintLayout) rootView, addInvestorLayout,
          availableBanksLayout, barrier, btnSelect, divider, divider1, divider3, errorLayout,
          groupDefaultHoldProf, mfAddIcon, mfChooseInvestmentBankTitle, rbMfHp, rvInvestmentTypeList,
          tvAddInvestor, tvAvailableBankSubTitle, tvAvailableBankTitle, tvChangeBankError,
          tvSetDefault);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
