/*
 * Holds direct references to the nominee allocation amount views: a container, the amount input,
 * minus and plus icons and an error text. bind looks up each view under the given root and fails
 * fast with the resource name of the first one missing. inflate adds the layout into a parent and
 * binds from that parent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class NomineeAllocationViewBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout amountViewContainer;

  @NonNull
  public final EditTextBackEvent etAmount;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvNomineeError;

  private NomineeAllocationViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountViewContainer, @NonNull EditTextBackEvent etAmount,
      @NonNull AppCompatImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull AppCompatTextView tvNomineeError) {
    this.rootView = rootView;
    this.amountViewContainer = amountViewContainer;
    this.etAmount = etAmount;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvNomineeError = tvNomineeError;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which for inflate is the parent itself rather than a
    // separate layout root.
    return rootView;
  }

  @NonNull
  public static NomineeAllocationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // naming the first absent view, and no later view is searched.
    missingId: {
      id = R.id.amount_view_container;
      ConstraintLayout amountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountViewContainer == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditTextBackEvent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_nominee_error;
      AppCompatTextView tvNomineeError = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeError == null) {
        break missingId;
      }

      return new NomineeAllocationViewBinding(rootView, amountViewContainer, etAmount, ivMinus,
          ivPlus, tvNomineeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NomineeAllocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the @NonNull annotation because the parent is required: the two-argument
    // inflate attaches the layout's views to it, and bind then searches its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.nominee_allocation_view, parent);
    return bind(parent);
  }
}
