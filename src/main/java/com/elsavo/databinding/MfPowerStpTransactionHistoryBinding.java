/*
 * Wraps the inflated mf_power_stp_transaction_history layout, whose root is a CardView, and holds
 * typed references to its views. inflate creates the view tree and hands it to bind. bind looks up
 * the nested il_cardView child, wraps it in its own header binding and builds the instance.
 * Callers then reach the views through the public fields and getRoot.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfPowerStpTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCurrentSipDetails;

  @NonNull
  public final FragmentCurrentSipDetailHeaderBinding ilCardView;

  private MfPowerStpTransactionHistoryBinding(@NonNull CardView rootView,
      @NonNull CardView cvCurrentSipDetails, @NonNull FragmentCurrentSipDetailHeaderBinding ilCardView) {
    this.rootView = rootView;
    this.cvCurrentSipDetails = cvCurrentSipDetails;
    this.ilCardView = ilCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfPowerStpTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false makes the call
    // return the inflated root rather than parent, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.mf_power_stp_transaction_history, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfPowerStpTransactionHistoryBinding bind(@NonNull View rootView) {
    // The root and cvCurrentSipDetails are the same object. A root that is not a CardView throws
    // ClassCastException here.
    CardView cvCurrentSipDetails = (CardView) rootView;

    // The lookup searches inside rootView's children, so a match on the root's own ID would not
    // count.
    View ilCardView = ViewBindings.findChildViewById(rootView, R.id.il_cardView);
    if (ilCardView == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.il_cardView)
          )
      );
    }
    FragmentCurrentSipDetailHeaderBinding binding_ilCardView = FragmentCurrentSipDetailHeaderBinding.bind(ilCardView);

    return new MfPowerStpTransactionHistoryBinding((CardView) rootView, cvCurrentSipDetails,
        binding_ilCardView);
  }
}
