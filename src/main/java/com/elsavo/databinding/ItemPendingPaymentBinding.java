/*
 * Holds typed references to the views of one row layout whose root is a ConstraintLayout, so
 * callers reach each child through a field instead of searching by id. An instance comes either
 * from inflate, which builds the layout and then hands the new view to bind, or from bind on a
 * view that is already inflated. bind resolves every required child by id and builds the bindings
 * of four included sub-layouts by calling their own bind. If any view is absent, bind throws a
 * NullPointerException naming it. Once built, the object only stores references and never queries
 * the view tree again.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPendingPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clCurrentSip, because bind passes the one root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCurrentSip;

  @NonNull
  public final View divNeft;

  @NonNull
  public final Group grpNeftInfo;

  @NonNull
  public final Group grpTotalAmount;

  /**
   * Nested binding of an included layout, built by calling that layout's own bind on the include's
   * root view. The included children are reached through this object's fields.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInvestmentValue;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final RowPaymentBinding includeSipHeader;

  @NonNull
  public final FragmentCurrentInvestornameFooterBinding includeSwpFooter;

  @NonNull
  public final AppCompatTextView mfTag;

  @NonNull
  public final View sipDivider;

  @NonNull
  public final AppCompatTextView tvInvestment;

  @NonNull
  public final AppCompatTextView tvNeftInfo;

  @NonNull
  public final View viewFooter;

  @NonNull
  public final View viewFooter2;

  /**
   * Private, so instances only come out of bind, which has already checked every argument for
   * null.
   */
  private ItemPendingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCurrentSip, @NonNull View divNeft, @NonNull Group grpNeftInfo,
      @NonNull Group grpTotalAmount, @NonNull IncludePendingPaymentTvDropdownBinding ilInvestmentValue,
      @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter,
      @NonNull RowPaymentBinding includeSipHeader,
      @NonNull FragmentCurrentInvestornameFooterBinding includeSwpFooter,
      @NonNull AppCompatTextView mfTag, @NonNull View sipDivider,
      @NonNull AppCompatTextView tvInvestment, @NonNull AppCompatTextView tvNeftInfo,
      @NonNull View viewFooter, @NonNull View viewFooter2) {
    this.rootView = rootView;
    this.clCurrentSip = clCurrentSip;
    this.divNeft = divNeft;
    this.grpNeftInfo = grpNeftInfo;
    this.grpTotalAmount = grpTotalAmount;
    this.ilInvestmentValue = ilInvestmentValue;
    this.includeSipFooter = includeSipFooter;
    this.includeSipHeader = includeSipHeader;
    this.includeSwpFooter = includeSwpFooter;
    this.mfTag = mfTag;
    this.sipDivider = sipDivider;
    this.tvInvestment = tvInvestment;
    this.tvNeftInfo = tvNeftInfo;
    this.viewFooter = viewFooter;
    this.viewFooter2 = viewFooter2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets a non-null parent supply layout params without adding
   * the view. The view is added afterwards only when attachToParent is true, so that case needs a
   * non-null parent.
   */
  @NonNull
  public static ItemPendingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh view, so a layout missing a required id fails here rather than at
    // first use of a field.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first absent one. For example, if div_neft is
   * present but grp_neft_info is not, id holds R.id.grp_neft_info when the block is left, and the
   * message names that resource.
   */
  @NonNull
  public static ItemPendingPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is cast, not looked up. A root of another type therefore throws
      // ClassCastException before any child is checked.
      ConstraintLayout clCurrentSip = (ConstraintLayout) rootView;

      id = R.id.div_neft;
      View divNeft = ViewBindings.findChildViewById(rootView, id);
      if (divNeft == null) {
        break missingId;
      }

      id = R.id.grp_neft_info;
      Group grpNeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (grpNeftInfo == null) {
        break missingId;
      }

      id = R.id.grp_total_amount;
      Group grpTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpTotalAmount == null) {
        break missingId;
      }

      id = R.id.il_investment_value;
      View ilInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentValue == null) {
        break missingId;
      }
      // The nested bind performs its own checks. It can throw for a view missing inside the
      // included layout, and the message then carries that inner id.
      IncludePendingPaymentTvDropdownBinding binding_ilInvestmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInvestmentValue);

      id = R.id.include_sip_footer;
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      FragmentCurrentSipRowFooterBinding binding_includeSipFooter = FragmentCurrentSipRowFooterBinding.bind(includeSipFooter);

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      RowPaymentBinding binding_includeSipHeader = RowPaymentBinding.bind(includeSipHeader);

      id = R.id.include_swp_footer;
      View includeSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter == null) {
        break missingId;
      }
      FragmentCurrentInvestornameFooterBinding binding_includeSwpFooter = FragmentCurrentInvestornameFooterBinding.bind(includeSwpFooter);

      id = R.id.mf_tag;
      AppCompatTextView mfTag = ViewBindings.findChildViewById(rootView, id);
      if (mfTag == null) {
        break missingId;
      }

      id = R.id.sip_divider;
      View sipDivider = ViewBindings.findChildViewById(rootView, id);
      if (sipDivider == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppCompatTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_neft_info;
      AppCompatTextView tvNeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNeftInfo == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.view_footer2;
      View viewFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // giving the same object as clCurrentSip.
      return new ItemPendingPaymentBinding((ConstraintLayout) rootView, clCurrentSip, divNeft,
          grpNeftInfo, grpTotalAmount, binding_ilInvestmentValue, binding_includeSipFooter,
          binding_includeSipHeader, binding_includeSwpFooter, mfTag, sipDivider, tvInvestment,
          tvNeftInfo, viewFooter, viewFooter2);
    }
    // Turns the numeric id that failed into its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
