/*
 * Wraps the demat_debit_bottomsheet layout, holding typed references to sixteen child views (text
 * views, a check box, an image, two layouts and three plain views) beneath a ConstraintLayout
 * root. inflate creates the view tree and hands it to bind, which can also be used on a tree
 * inflated elsewhere. bind looks up the children by id one after another and builds the object
 * only after every lookup succeeds, so no field is null on an instance. If a lookup fails, it
 * throws with the missing view's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DematDebitBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activateDdpi;

  @NonNull
  public final AppCompatTextView availableCash;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * bottomline, topView and viewLine are typed only as View, so callers need a cast to reach any
   * widget-specific methods on them.
   */
  @NonNull
  public final View bottomline;

  /**
   * cbActivate uses the framework CheckBox type, so the lookup accepts any CheckBox, including
   * subclasses declared in the layout.
   */
  @NonNull
  public final CheckBox cbActivate;

  @NonNull
  public final AppCompatTextView ddpiFee;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatTextView item1;

  @NonNull
  public final AppCompatTextView item2;

  @NonNull
  public final AppCompatImageView overlapImage;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvActiveDdpi;

  @NonNull
  public final AppCompatTextView tvESign;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  private DematDebitBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activateDdpi, @NonNull AppCompatTextView availableCash,
      @NonNull ConstraintLayout bottomView, @NonNull View bottomline, @NonNull CheckBox cbActivate,
      @NonNull AppCompatTextView ddpiFee, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatTextView item1, @NonNull AppCompatTextView item2,
      @NonNull AppCompatImageView overlapImage, @NonNull View topView,
      @NonNull AppCompatTextView tvActiveDdpi, @NonNull AppCompatTextView tvESign,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.activateDdpi = activateDdpi;
    this.availableCash = availableCash;
    this.bottomView = bottomView;
    this.bottomline = bottomline;
    this.cbActivate = cbActivate;
    this.ddpiFee = ddpiFee;
    this.headerLayout = headerLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.overlapImage = overlapImage;
    this.topView = topView;
    this.tvActiveDdpi = tvActiveDdpi;
    this.tvESign = tvESign;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DematDebitBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards lets the parent supply layout params while
    // still returning the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.demat_debit_bottomsheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DematDebitBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step writes the current id before its lookup, so when a break fires, id still names the
    // view that was not found. For example, if tv_eSign is missing, the first twelve lookups
    // succeed and are discarded, and tv_eSign is the name reported.
    missingId: {
      id = R.id.activate_ddpi;
      AppCompatTextView activateDdpi = ViewBindings.findChildViewById(rootView, id);
      if (activateDdpi == null) {
        break missingId;
      }

      id = R.id.available_cash;
      AppCompatTextView availableCash = ViewBindings.findChildViewById(rootView, id);
      if (availableCash == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottomline;
      View bottomline = ViewBindings.findChildViewById(rootView, id);
      if (bottomline == null) {
        break missingId;
      }

      id = R.id.cb_activate;
      CheckBox cbActivate = ViewBindings.findChildViewById(rootView, id);
      if (cbActivate == null) {
        break missingId;
      }

      id = R.id.ddpi_fee;
      AppCompatTextView ddpiFee = ViewBindings.findChildViewById(rootView, id);
      if (ddpiFee == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      AppCompatTextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      AppCompatTextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.overlapImage;
      AppCompatImageView overlapImage = ViewBindings.findChildViewById(rootView, id);
      if (overlapImage == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_active_ddpi;
      AppCompatTextView tvActiveDdpi = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDdpi == null) {
        break missingId;
      }

      id = R.id.tv_eSign;
      AppCompatTextView tvESign = ViewBindings.findChildViewById(rootView, id);
      if (tvESign == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups and fields. Swapping two
      // arguments of the same type, such as item1 and item2, would still compile but would store
      // each view in the wrong field.
      return new DematDebitBottomsheetBinding((ConstraintLayout) rootView, activateDdpi,
          availableCash, bottomView, bottomline, cbActivate, ddpiFee, headerLayout, item1, item2,
          overlapImage, topView, tvActiveDdpi, tvESign, tvHeader, tvTitle, viewLine);
    }
    // This point is reached only through a break, because the block's success path returns.
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
