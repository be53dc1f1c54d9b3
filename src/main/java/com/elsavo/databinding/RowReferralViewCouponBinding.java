/*
 * Holds typed references to a ConstraintLayout row with two text views, named for a coupon code
 * and an expiry date. inflate builds the row detached, optionally adds it to parent, and passes it
 * to bind. bind finds tv_coupon_code and then tv_expiry_date, and throws on the first one that is
 * not found.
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

public final class RowReferralViewCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvExpiryDate;

  private RowReferralViewCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvExpiryDate) {
    this.rootView = rootView;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiryDate = tvExpiryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReferralViewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so addView below is the only attach
    // path and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_referral_view_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReferralViewCouponBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the failing id here for the error message.
    int id;
    missingId: {
      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      AppCompatTextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      // Runs only when both views were found; the cast throws ClassCastException for a root of
      // another type.
      return new RowReferralViewCouponBinding((ConstraintLayout) rootView, tvCouponCode,
          tvExpiryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
