/*
 * Gives typed access to a ConstraintLayout-rooted view whose only required child is
 * tv_value_holder. bind looks that child up and either returns the holder or throws, naming the
 * missing id.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludePendingPaymentTvDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvValueHolder;

  private IncludePendingPaymentTvDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvValueHolder) {
    this.rootView = rootView;
    this.tvValueHolder = tvValueHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePendingPaymentTvDropdownBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_value_holder;
      AppCompatTextView tvValueHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHolder == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing tv_value_holder is reported
      // before a non-ConstraintLayout root could raise ClassCastException.
      return new IncludePendingPaymentTvDropdownBinding((ConstraintLayout) rootView, tvValueHolder);
    }
    // id keeps the value of the failed lookup, so the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
