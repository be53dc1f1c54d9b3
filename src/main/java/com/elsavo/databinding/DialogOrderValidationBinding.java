/*
 * Binds the order validation dialog layout: an included buy/sell button layout plus a description
 * text and a message text under a ConstraintLayout root. Both inflate overloads inflate the layout
 * detached and then call bind, which can also take a view inflated elsewhere. bind resolves the
 * include first and wraps it in its own binding, then finds the two texts. It throws on the first
 * id that is absent, so the returned object has all three fields set.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogOrderValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the binding of the included layout rather than a View, so callers reach the
   * buy/sell buttons through this object's own fields.
   */
  @NonNull
  public final IncludeBuySellButtonBinding buttonLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMessage;

  private DialogOrderValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBuySellButtonBinding buttonLayout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually below only when attachToParent is true, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_order_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderValidationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // Any exception thrown by IncludeBuySellButtonBinding.bind propagates from this line, ahead
      // of the tv_desc and tv_message checks.
      IncludeBuySellButtonBinding binding_buttonLayout = IncludeBuySellButtonBinding.bind(buttonLayout);

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new DialogOrderValidationBinding((ConstraintLayout) rootView, binding_buttonLayout,
          tvDesc, tvMessage);
    }
    // Example: button_layout and tv_desc are found, but tv_message is null. The break leaves id at
    // R.id.tv_message, and the message ends with id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
