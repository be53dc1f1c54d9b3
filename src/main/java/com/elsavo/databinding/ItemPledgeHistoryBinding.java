/*
 * Binds a pledge history card: a CardView root holding a constraint container, a next icon, a
 * cancel text, separator views, and text views that come in plain and Value-suffixed pairs.
 * Callers obtain it from inflate, which delegates to bind, or from bind on an existing view. bind
 * checks each id in a fixed order and throws a NullPointerException on the first one missing. The
 * instance only holds references, so callers set text, visibility and listeners through its
 * fields.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPledgeHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as cardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Alias of the root: bind casts the root view and stores it here as well as in rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clPledgeHistory;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatTextView tvCancelUnpledge;

  /**
   * Each label and its Value twin are separate views found by separate ids, here tv_created_date
   * and tv_created_date_value. bind requires both, so removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final AppCompatTextView tvCreatedDate;

  @NonNull
  public final AppCompatTextView tvCreatedDateValue;

  @NonNull
  public final AppCompatTextView tvExpiryDate;

  @NonNull
  public final AppCompatTextView tvExpiryDateValue;

  @NonNull
  public final AppCompatTextView tvPledgeStatus;

  @NonNull
  public final AppCompatTextView tvPledgeStatusValue;

  @NonNull
  public final AppCompatTextView tvPledgeType;

  @NonNull
  public final AppCompatTextView tvPledgeTypeValue;

  @NonNull
  public final AppCompatTextView tvPsinNo;

  @NonNull
  public final AppCompatTextView tvPsinNoValue;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvQuantityValue;

  @NonNull
  public final View viewHorizontal;

  /**
   * Maps to the id view_horizontal_1, and viewHorizontal3 maps to view_horizontal_3. The field
   * names drop the underscore before the digit, so searching for the field name will not find the
   * id.
   */
  @NonNull
  public final View viewHorizontal1;

  @NonNull
  public final View viewHorizontal3;

  /**
   * Private, so instances only come from bind after every lookup succeeded.
   */
  private ItemPledgeHistoryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clPledgeHistory, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatTextView tvCancelUnpledge, @NonNull AppCompatTextView tvCreatedDate,
      @NonNull AppCompatTextView tvCreatedDateValue, @NonNull AppCompatTextView tvExpiryDate,
      @NonNull AppCompatTextView tvExpiryDateValue, @NonNull AppCompatTextView tvPledgeStatus,
      @NonNull AppCompatTextView tvPledgeStatusValue, @NonNull AppCompatTextView tvPledgeType,
      @NonNull AppCompatTextView tvPledgeTypeValue, @NonNull AppCompatTextView tvPsinNo,
      @NonNull AppCompatTextView tvPsinNoValue, @NonNull AppCompatTextView tvQuantity,
      @NonNull AppCompatTextView tvQuantityValue, @NonNull View viewHorizontal,
      @NonNull View viewHorizontal1, @NonNull View viewHorizontal3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clPledgeHistory = clPledgeHistory;
    this.ivNext = ivNext;
    this.tvCancelUnpledge = tvCancelUnpledge;
    this.tvCreatedDate = tvCreatedDate;
    this.tvCreatedDateValue = tvCreatedDateValue;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateValue = tvExpiryDateValue;
    this.tvPledgeStatus = tvPledgeStatus;
    this.tvPledgeStatusValue = tvPledgeStatusValue;
    this.tvPledgeType = tvPledgeType;
    this.tvPledgeTypeValue = tvPledgeTypeValue;
    this.tvPsinNo = tvPsinNo;
    this.tvPsinNoValue = tvPsinNoValue;
    this.tvQuantity = tvQuantity;
    this.tvQuantityValue = tvQuantityValue;
    this.viewHorizontal = viewHorizontal;
    this.viewHorizontal1 = viewHorizontal1;
    this.viewHorizontal3 = viewHorizontal3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Builds the card, then binds it. The parent is optional unless attachToParent is true, because
   * only then is parent.addView called.
   */
  @NonNull
  public static ItemPledgeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies the layout params the new
    // view receives.
    View root = inflater.inflate(R.layout.item_pledge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before searching, so on break id holds the one that failed. For example,
   * if the layout lacks tv_expiry_date_value but has all earlier ids, the message names
   * tv_expiry_date_value, and later ids are never checked.
   */
  @NonNull
  public static ItemPledgeHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.cl_pledge_history;
      // findChildViewById searches the whole subtree under the root's children. The bound views
      // may therefore sit inside clPledgeHistory rather than directly under the card.
      ConstraintLayout clPledgeHistory = ViewBindings.findChildViewById(rootView, id);
      if (clPledgeHistory == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_cancel_unpledge;
      AppCompatTextView tvCancelUnpledge = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUnpledge == null) {
        break missingId;
      }

      id = R.id.tv_created_date;
      AppCompatTextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_created_date_value;
      AppCompatTextView tvCreatedDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDateValue == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      AppCompatTextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date_value;
      AppCompatTextView tvExpiryDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateValue == null) {
        break missingId;
      }

      id = R.id.tv_pledge_status;
      AppCompatTextView tvPledgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeStatus == null) {
        break missingId;
      }

      id = R.id.tv_pledge_status_value;
      AppCompatTextView tvPledgeStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_pledge_type;
      AppCompatTextView tvPledgeType = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeType == null) {
        break missingId;
      }

      id = R.id.tv_pledge_type_value;
      AppCompatTextView tvPledgeTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_psin_no;
      AppCompatTextView tvPsinNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPsinNo == null) {
        break missingId;
      }

      id = R.id.tv_psin_no_value;
      AppCompatTextView tvPsinNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPsinNoValue == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_value;
      AppCompatTextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_horizontal_1;
      View viewHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal1 == null) {
        break missingId;
      }

      id = R.id.view_horizontal_3;
      View viewHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal3 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root is cast once more, so rootView and
      // cardView refer to one object.
      return new ItemPledgeHistoryBinding((CardView) rootView, cardView, clPledgeHistory, ivNext,
          tvCancelUnpledge, tvCreatedDate, tvCreatedDateValue, tvExpiryDate, tvExpiryDateValue,
          tvPledgeStatus, tvPledgeStatusValue, tvPledgeType, tvPledgeTypeValue, tvPsinNo,
          tvPsinNoValue, tvQuantity, tvQuantityValue, viewHorizontal, viewHorizontal1,
          viewHorizontal3);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
