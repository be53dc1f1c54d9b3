/*
 * Binds the eight child views of the nominee identity dialog layout, whose root is a LinearLayout:
 * an input field and its text input layout, a radio group, a proceed text, a spacer, a title, an
 * error text and an info text. inflate creates the layout detached and then delegates to bind,
 * which is also the entry point for a view inflated elsewhere. bind checks the ids one at a time
 * in declaration order and throws on the first absent one, so every public field of a returned
 * binding is non-null. The class keeps no state beyond these final references.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogNomineeIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etValue;

  /**
   * This is looked up under its own id, separately from etValue, so the layout must give both the
   * input layout and the inner field an id.
   */
  @NonNull
  public final TextInputLayout identityEditText;

  @NonNull
  public final RadioGroup identityRadioGroup;

  /**
   * This is typed as TextView, so only TextView methods are available through this field without a
   * cast.
   */
  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvIdentityError;

  @NonNull
  public final TextView tvInfo;

  private DialogNomineeIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etValue, @NonNull TextInputLayout identityEditText,
      @NonNull RadioGroup identityRadioGroup, @NonNull TextView proceedButton,
      @NonNull View spacerView, @NonNull TextView titleTextView, @NonNull TextView tvIdentityError,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.identityEditText = identityEditText;
    this.identityRadioGroup = identityRadioGroup;
    this.proceedButton = proceedButton;
    this.spacerView = spacerView;
    this.titleTextView = titleTextView;
    this.tvIdentityError = tvIdentityError;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNomineeIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true, it is added
    // by hand on the next lines, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_nominee_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNomineeIdentityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.et_value;
      TextInputEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.identityEditText;
      TextInputLayout identityEditText = ViewBindings.findChildViewById(rootView, id);
      if (identityEditText == null) {
        break missingId;
      }

      id = R.id.identityRadioGroup;
      RadioGroup identityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (identityRadioGroup == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      TextView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvIdentityError;
      TextView tvIdentityError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityError == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast requires the layout root to
      // be a LinearLayout, otherwise ClassCastException is thrown rather than the missing-view
      // error.
      return new DialogNomineeIdentityBinding((LinearLayout) rootView, etValue, identityEditText,
          identityRadioGroup, proceedButton, spacerView, titleTextView, tvIdentityError, tvInfo);
    }
    // Example: et_value and identityEditText are found, but identityRadioGroup is null. The break
    // leaves id at R.id.identityRadioGroup, so the message names that id, and proceedButton and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
