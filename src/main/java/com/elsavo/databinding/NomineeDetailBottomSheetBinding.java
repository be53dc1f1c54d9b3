/*
 * Binds the nominee detail bottom-sheet layout to typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind, which looks up each child by ID and
 * passes them all to the private constructor. The root itself doubles as the parent frame, so
 * getRoot and parentFrameLayout return the same FrameLayout. Callers read the public final fields
 * after either factory returns, and no field changes after construction.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NomineeDetailBottomSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores this same object in parentFrameLayout as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final AppCompatTextView editAddressButton;

  /**
   * Not looked up by ID: bind casts the root view to FrameLayout and stores it here, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  /**
   * The email, guardian and mobile fields are Material input layouts, and each has a matching
   * TextInputEditText field with a Value suffix.
   */
  @NonNull
  public final TextInputLayout tvEmail;

  @NonNull
  public final TextInputEditText tvEmailValue;

  @NonNull
  public final TextInputLayout tvGuardian;

  @NonNull
  public final TextInputEditText tvGuardianValue;

  @NonNull
  public final TextInputLayout tvMobile;

  @NonNull
  public final TextInputEditText tvMobileValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private NomineeDetailBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull AppCompatTextView editAddressButton,
      @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressValue, @NonNull TextInputLayout tvEmail,
      @NonNull TextInputEditText tvEmailValue, @NonNull TextInputLayout tvGuardian,
      @NonNull TextInputEditText tvGuardianValue, @NonNull TextInputLayout tvMobile,
      @NonNull TextInputEditText tvMobileValue) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.editAddressButton = editAddressButton;
    this.parentFrameLayout = parentFrameLayout;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvGuardian = tvGuardian;
    this.tvGuardianValue = tvGuardianValue;
    this.tvMobile = tvMobile;
    this.tvMobileValue = tvMobileValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent. Attaching is
    // then done with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nominee_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any of the expected IDs makes this call throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static NomineeDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view to name. A run in which every lookup
    // succeeds returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.bottomSheetLayout;
      ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.editAddressButton;
      AppCompatTextView editAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextInputLayout tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      TextInputEditText tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_guardian;
      TextInputLayout tvGuardian = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardian == null) {
        break missingId;
      }

      id = R.id.tv_guardian_value;
      TextInputEditText tvGuardianValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianValue == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextInputLayout tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_value;
      TextInputEditText tvMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileValue == null) {
        break missingId;
      }

      return new NomineeDetailBottomSheetBinding((FrameLayout) rootView, bottomSheetLayout,
          editAddressButton, parentFrameLayout, saveButton, titleText, tvAddress, tvAddressValue,
          tvEmail, tvEmailValue, tvGuardian, tvGuardianValue, tvMobile, tvMobileValue);
    }
    // For example, if tv_email is absent, the lookups from bottomSheetLayout through
    // tv_address_value succeed, id equals R.id.tv_email when the block breaks, and the message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
