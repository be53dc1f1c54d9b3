/*
 * Binds the item_bank_list row: a ConstraintLayout holding a radio button, three value text views,
 * a Barrier and a horizontal divider view. inflate creates the tree and passes it to bind. bind
 * resolves all six children by id in a fixed order and builds the binding, or throws with the
 * first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemBankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions against other views; it is still required
   * here, so bind throws if the layout drops it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed AppCompatRadioButton so its checked state is reachable directly; nothing in this binding
   * links it to radio buttons in other rows.
   */
  @NonNull
  public final AppCompatRadioButton rbBankValue;

  @NonNull
  public final AppCompatTextView tvAccountNumberValue;

  @NonNull
  public final AppCompatTextView tvConsumerCodeValue;

  @NonNull
  public final AppCompatTextView tvLimitValue;

  @NonNull
  public final View viewHorizontal;

  private ItemBankListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatRadioButton rbBankValue,
      @NonNull AppCompatTextView tvAccountNumberValue,
      @NonNull AppCompatTextView tvConsumerCodeValue, @NonNull AppCompatTextView tvLimitValue,
      @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.rbBankValue = rbBankValue;
    this.tvAccountNumberValue = tvAccountNumberValue;
    this.tvConsumerCodeValue = tvConsumerCodeValue;
    this.tvLimitValue = tvLimitValue;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand when attachToParent is true; that path calls
    // addView on parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding its resource id; for example, if
    // tv_limit_value is absent, barrier, rb_bank_value and the two earlier text views were found
    // and id is R.id.tv_limit_value.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.rb_bank_value;
      AppCompatRadioButton rbBankValue = ViewBindings.findChildViewById(rootView, id);
      if (rbBankValue == null) {
        break missingId;
      }

      id = R.id.tv_account_number_value;
      AppCompatTextView tvAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_consumer_code_value;
      AppCompatTextView tvConsumerCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumerCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_limit_value;
      AppCompatTextView tvLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitValue == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      return new ItemBankListBinding((ConstraintLayout) rootView, barrier, rbBankValue,
          tvAccountNumberValue, tvConsumerCodeValue, tvLimitValue, viewHorizontal);
    }
    // Turns the numeric id into its resource name so the message names the view; getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
