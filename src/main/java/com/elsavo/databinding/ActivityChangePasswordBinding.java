/*
 * Binds the activity_change_password layout to typed fields: a ConstraintLayout root with a
 * toolbar, a card, a button and an image view, plus three groups, each holding a container, an
 * edit text, an image view and two text views. inflate builds the tree and passes it to bind. bind
 * resolves all nineteen children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Callers reach the views through the public final fields, which are all
 * non-null once a binding exists.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final CardView cardContainer;

  /**
   * Field and id both keep the spelling clConfrimNewPassword, so a search for any other spelling
   * will not find them.
   */
  @NonNull
  public final ConstraintLayout clConfrimNewPassword;

  @NonNull
  public final ConstraintLayout clNewPassword;

  @NonNull
  public final ConstraintLayout clOldPassword;

  /**
   * Error and label text views are required like every other child; removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final AppCompatTextView confirmNewPassError;

  @NonNull
  public final AppCompatTextView confirmNewPassTxt;

  /**
   * The three edit texts are looked up by camel-case ids matching their field names, unlike the
   * snake-case ids used for the text views.
   */
  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  /**
   * Like the edit texts, the three image views here use camel-case ids matching their field names.
   */
  @NonNull
  public final AppCompatImageView ivConfirmNewShowPwd;

  @NonNull
  public final AppCompatImageView ivNewShowPwd;

  @NonNull
  public final AppCompatImageView ivOldShowPwd;

  /**
   * Typed as Toolbar; the view with id ll_actionbar must be a Toolbar, or the generic lookup's
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar llActionbar;

  @NonNull
  public final AppCompatTextView newPassError;

  @NonNull
  public final AppCompatTextView newPassTxt;

  @NonNull
  public final AppCompatTextView oldPassError;

  @NonNull
  public final AppCompatTextView oldPassTxt;

  @NonNull
  public final AppCompatImageView statusImage;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnProceed, @NonNull CardView cardContainer,
      @NonNull ConstraintLayout clConfrimNewPassword, @NonNull ConstraintLayout clNewPassword,
      @NonNull ConstraintLayout clOldPassword, @NonNull AppCompatTextView confirmNewPassError,
      @NonNull AppCompatTextView confirmNewPassTxt, @NonNull AppCompatEditText etConfirmPassword,
      @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etOldPassword,
      @NonNull AppCompatImageView ivConfirmNewShowPwd, @NonNull AppCompatImageView ivNewShowPwd,
      @NonNull AppCompatImageView ivOldShowPwd, @NonNull Toolbar llActionbar,
      @NonNull AppCompatTextView newPassError, @NonNull AppCompatTextView newPassTxt,
      @NonNull AppCompatTextView oldPassError, @NonNull AppCompatTextView oldPassTxt,
      @NonNull AppCompatImageView statusImage) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.clConfrimNewPassword = clConfrimNewPassword;
    this.clNewPassword = clNewPassword;
    this.clOldPassword = clOldPassword;
    this.confirmNewPassError = confirmNewPassError;
    this.confirmNewPassTxt = confirmNewPassTxt;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivConfirmNewShowPwd = ivConfirmNewShowPwd;
    this.ivNewShowPwd = ivNewShowPwd;
    this.ivOldShowPwd = ivOldShowPwd;
    this.llActionbar = llActionbar;
    this.newPassError = newPassError;
    this.newPassTxt = newPassTxt;
    this.oldPassError = oldPassError;
    this.oldPassTxt = oldPassTxt;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is returned
   * unattached.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout parameters.
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // names that view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first null stops the rest. For
      // example, if etNewPassword is missing, etOldPassword and every later view are never
      // searched.
      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.clConfrimNewPassword;
      ConstraintLayout clConfrimNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clConfrimNewPassword == null) {
        break missingId;
      }

      id = R.id.clNewPassword;
      ConstraintLayout clNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clNewPassword == null) {
        break missingId;
      }

      id = R.id.clOldPassword;
      ConstraintLayout clOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (clOldPassword == null) {
        break missingId;
      }

      id = R.id.confirm_new_pass_error;
      AppCompatTextView confirmNewPassError = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassError == null) {
        break missingId;
      }

      id = R.id.confirm_new_pass_txt;
      AppCompatTextView confirmNewPassTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassTxt == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ivConfirmNewShowPwd;
      AppCompatImageView ivConfirmNewShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmNewShowPwd == null) {
        break missingId;
      }

      id = R.id.ivNewShowPwd;
      AppCompatImageView ivNewShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivNewShowPwd == null) {
        break missingId;
      }

      id = R.id.ivOldShowPwd;
      AppCompatImageView ivOldShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivOldShowPwd == null) {
        break missingId;
      }

      id = R.id.ll_actionbar;
      Toolbar llActionbar = ViewBindings.findChildViewById(rootView, id);
      if (llActionbar == null) {
        break missingId;
      }

      id = R.id.new_pass_error;
      AppCompatTextView newPassError = ViewBindings.findChildViewById(rootView, id);
      if (newPassError == null) {
        break missingId;
      }

      id = R.id.new_pass_txt;
      AppCompatTextView newPassTxt = ViewBindings.findChildViewById(rootView, id);
      if (newPassTxt == null) {
        break missingId;
      }

      id = R.id.old_pass_error;
      AppCompatTextView oldPassError = ViewBindings.findChildViewById(rootView, id);
      if (oldPassError == null) {
        break missingId;
      }

      id = R.id.old_pass_txt;
      AppCompatTextView oldPassTxt = ViewBindings.findChildViewById(rootView, id);
      if (oldPassTxt == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all nineteen views were found.
      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnProceed,
          cardContainer, clConfrimNewPassword, clNewPassword, clOldPassword, confirmNewPassError,
          confirmNewPassTxt, etConfirmPassword, etNewPassword, etOldPassword, ivConfirmNewShowPwd,
          ivNewShowPwd, ivOldShowPwd, llActionbar, newPassError, newPassTxt, oldPassError,
          oldPassTxt, statusImage);
    }
    // For a missing etNewPassword, the message is "Missing required view with ID:" followed by the
    // package-qualified name ending in :id/etNewPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
