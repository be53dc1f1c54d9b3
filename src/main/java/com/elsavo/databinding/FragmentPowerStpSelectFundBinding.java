/*
 * Builds a holder for the fragment_power_stp_select_fund layout. inflate creates the root and
 * passes it to bind, which checks three child ids in turn before calling the private constructor.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentPowerStpSelectFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root object itself, the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clPowerStpSelectFund;

  @NonNull
  public final AppCompatTextView mfSelectFund;

  @NonNull
  public final RecyclerView rvPowerStpList;

  @NonNull
  public final ImageView statusImage;

  private FragmentPowerStpSelectFundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPowerStpSelectFund, @NonNull AppCompatTextView mfSelectFund,
      @NonNull RecyclerView rvPowerStpList, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.clPowerStpSelectFund = clPowerStpSelectFund;
    this.mfSelectFund = mfSelectFund;
    this.rvPowerStpList = rvPowerStpList;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerStpSelectFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_power_stp_select_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerStpSelectFundBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      // This is taken by a cast because findChildViewById examines only descendants; a root of
      // another type throws ClassCastException before any id is checked.
      ConstraintLayout clPowerStpSelectFund = (ConstraintLayout) rootView;

      id = R.id.mf_select_fund;
      AppCompatTextView mfSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (mfSelectFund == null) {
        break missingId;
      }

      id = R.id.rv_power_stp_list;
      RecyclerView rvPowerStpList = ViewBindings.findChildViewById(rootView, id);
      if (rvPowerStpList == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      return new FragmentPowerStpSelectFundBinding((ConstraintLayout) rootView,
          clPowerStpSelectFund, mfSelectFund, rvPowerStpList, statusImage);
    }
    // id still holds the last lookup that was attempted. For instance, if mf_select_fund is found
    // but rv_power_stp_list is not, the message names rv_power_stp_list and status_image is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
