/*
 * Binds the views of one option chain row to typed fields. The row has a strike price plus
 * matching call and put groups, each made of a LinearLayout, an image and a text view. bind must
 * receive an already inflated ConstraintLayout root. It searches the seven children in a fixed
 * order: both images, both layouts, both prices, then the strike price. It returns a binding only
 * when all seven are present and otherwise throws naming the first one missing.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewFnoChainOptionRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCallLtpOption;

  @NonNull
  public final AppCompatImageView ivPutLtpOption;

  /**
   * The container holding the call price group; it is bound separately from tvCallLtp and
   * ivCallLtpOption, so callers can reach the group as a whole or each view in it.
   */
  @NonNull
  public final LinearLayout llCallLtp;

  /**
   * The put side's counterpart to llCallLtp.
   */
  @NonNull
  public final LinearLayout llPutLtp;

  @NonNull
  public final AppCompatTextView tvCallLtp;

  @NonNull
  public final AppCompatTextView tvPutLtp;

  @NonNull
  public final AppCompatTextView tvStrikePrice;

  private ViewFnoChainOptionRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCallLtpOption, @NonNull AppCompatImageView ivPutLtpOption,
      @NonNull LinearLayout llCallLtp, @NonNull LinearLayout llPutLtp,
      @NonNull AppCompatTextView tvCallLtp, @NonNull AppCompatTextView tvPutLtp,
      @NonNull AppCompatTextView tvStrikePrice) {
    this.rootView = rootView;
    this.ivCallLtpOption = ivCallLtpOption;
    this.ivPutLtpOption = ivPutLtpOption;
    this.llCallLtp = llCallLtp;
    this.llPutLtp = llPutLtp;
    this.tvCallLtp = tvCallLtp;
    this.tvPutLtp = tvPutLtp;
    this.tvStrikePrice = tvStrikePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each failed lookup breaks out of the labeled block with id still set. With both ll_put_ltp and
   * tv_strike_price absent, only ll_put_ltp is reported, because it comes earlier in the order.
   */
  @NonNull
  public static ViewFnoChainOptionRvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_call_ltp_option;
      AppCompatImageView ivCallLtpOption = ViewBindings.findChildViewById(rootView, id);
      if (ivCallLtpOption == null) {
        break missingId;
      }

      id = R.id.iv_put_ltp_option;
      AppCompatImageView ivPutLtpOption = ViewBindings.findChildViewById(rootView, id);
      if (ivPutLtpOption == null) {
        break missingId;
      }

      id = R.id.ll_call_ltp;
      LinearLayout llCallLtp = ViewBindings.findChildViewById(rootView, id);
      if (llCallLtp == null) {
        break missingId;
      }

      id = R.id.ll_put_ltp;
      LinearLayout llPutLtp = ViewBindings.findChildViewById(rootView, id);
      if (llPutLtp == null) {
        break missingId;
      }

      id = R.id.tv_call_ltp;
      AppCompatTextView tvCallLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLtp == null) {
        break missingId;
      }

      id = R.id.tv_put_ltp;
      AppCompatTextView tvPutLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvPutLtp == null) {
        break missingId;
      }

      id = R.id.tv_strike_price;
      AppCompatTextView tvStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikePrice == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewFnoChainOptionRvItemBinding((ConstraintLayout) rootView, ivCallLtpOption,
          ivPutLtpOption, llCallLtp, llPutLtp, tvCallLtp, tvPutLtp, tvStrikePrice);
    }
    // The stored id is turned into its resource name so the message names the layout element
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
