/*
 * Holds typed references to the views of the scheme_rolling_return_fragment layout, so callers
 * reach them as fields instead of repeated id lookups. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id, and it wraps the
 * three included rolling-value layouts and the included text layout in their own binding objects.
 * Only after that does it call the private constructor. Every field is final and set once there,
 * so a binding object exists only when all of its views were found, and getRoot returns the root
 * view that bind received.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeRollingReturnFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvReturns;

  /**
   * Nested binding built by its own bind from the view found at R.id.il_textview, so the inner
   * views of that include are reached through this object.
   */
  @NonNull
  public final IncludeSchemeDetailVpTextBinding ilTextview;

  /**
   * The max, med and min fields share one binding type, but each is a separate instance made from
   * a different included view, so the same inner field names refer to different widgets in each.
   */
  @NonNull
  public final IncludeLayoutRollingValueBinding llMaxRolling;

  @NonNull
  public final IncludeLayoutRollingValueBinding llMedRolling;

  @NonNull
  public final IncludeLayoutRollingValueBinding llMinRolling;

  @NonNull
  public final AppCompatTextView tvMaxReturns;

  @NonNull
  public final AppCompatTextView tvMedReturns;

  @NonNull
  public final AppCompatTextView tvMinReturns;

  @NonNull
  public final AppCompatTextView tvReturnsValue;

  @NonNull
  public final View viewDivider;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores
   * each argument unchanged in the matching field.
   */
  private SchemeRollingReturnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReturns, @NonNull IncludeSchemeDetailVpTextBinding ilTextview,
      @NonNull IncludeLayoutRollingValueBinding llMaxRolling,
      @NonNull IncludeLayoutRollingValueBinding llMedRolling,
      @NonNull IncludeLayoutRollingValueBinding llMinRolling,
      @NonNull AppCompatTextView tvMaxReturns, @NonNull AppCompatTextView tvMedReturns,
      @NonNull AppCompatTextView tvMinReturns, @NonNull AppCompatTextView tvReturnsValue,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cvReturns = cvReturns;
    this.ilTextview = ilTextview;
    this.llMaxRolling = llMaxRolling;
    this.llMedRolling = llMedRolling;
    this.llMinRolling = llMinRolling;
    this.tvMaxReturns = tvMaxReturns;
    this.tvMedReturns = tvMedReturns;
    this.tvMinReturns = tvMinReturns;
    this.tvReturnsValue = tvReturnsValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeRollingReturnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater can still derive layout params from parent while
    // returning the layout's own root. With true it would return parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.scheme_rolling_return_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeRollingReturnFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block id still names the
    // view that failed. For example, if cv_returns is found but il_textview is not, id ends as
    // R.id.il_textview.
    missingId: {
      id = R.id.cv_returns;
      CardView cvReturns = ViewBindings.findChildViewById(rootView, id);
      if (cvReturns == null) {
        break missingId;
      }

      id = R.id.il_textview;
      // The include is fetched as a plain View and then handed to the nested binding's bind, which
      // resolves the views inside it.
      View ilTextview = ViewBindings.findChildViewById(rootView, id);
      if (ilTextview == null) {
        break missingId;
      }
      IncludeSchemeDetailVpTextBinding binding_ilTextview = IncludeSchemeDetailVpTextBinding.bind(ilTextview);

      id = R.id.ll_max_rolling;
      View llMaxRolling = ViewBindings.findChildViewById(rootView, id);
      if (llMaxRolling == null) {
        break missingId;
      }
      IncludeLayoutRollingValueBinding binding_llMaxRolling = IncludeLayoutRollingValueBinding.bind(llMaxRolling);

      id = R.id.ll_med_rolling;
      View llMedRolling = ViewBindings.findChildViewById(rootView, id);
      if (llMedRolling == null) {
        break missingId;
      }
      IncludeLayoutRollingValueBinding binding_llMedRolling = IncludeLayoutRollingValueBinding.bind(llMedRolling);

      id = R.id.ll_min_rolling;
      View llMinRolling = ViewBindings.findChildViewById(rootView, id);
      if (llMinRolling == null) {
        break missingId;
      }
      IncludeLayoutRollingValueBinding binding_llMinRolling = IncludeLayoutRollingValueBinding.bind(llMinRolling);

      id = R.id.tv_max_returns;
      AppCompatTextView tvMaxReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReturns == null) {
        break missingId;
      }

      id = R.id.tv_med_returns;
      AppCompatTextView tvMedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvMedReturns == null) {
        break missingId;
      }

      id = R.id.tv_min_returns;
      AppCompatTextView tvMinReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvMinReturns == null) {
        break missingId;
      }

      id = R.id.tv_returns_value;
      AppCompatTextView tvReturnsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnsValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type getRoot declares.
      return new SchemeRollingReturnFragmentBinding((ConstraintLayout) rootView, cvReturns,
          binding_ilTextview, binding_llMaxRolling, binding_llMedRolling, binding_llMinRolling,
          tvMaxReturns, tvMedReturns, tvMinReturns, tvReturnsValue, viewDivider);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // for the case above the message ends in id/il_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
