/*
 * Binds a CardView search result that combines a divider with three included sub-layouts, each
 * wrapped in its own binding object. bind resolves the divider and each include container by id,
 * and for each include it calls that include's own bind, so missing views deep inside are caught
 * as well. The card root is exposed twice: through getRoot and as schemeCardLayout. inflate
 * inflates the layout, optionally adds it to a parent, and then runs the same bind.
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

public final class MfSchemeSearchNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a view, so callers reach the info row's children through it.
   */
  @NonNull
  public final MfSchemeRowNfoViewBinding mfSchemeNfoView;

  @NonNull
  public final MfSearchSchemeRowNewBinding mfSchemeView;

  /**
   * Refers to the same CardView object that getRoot returns.
   */
  @NonNull
  public final CardView schemeCardLayout;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding schemeSearchRowHeader;

  private MfSchemeSearchNewBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull MfSchemeRowNfoViewBinding mfSchemeNfoView,
      @NonNull MfSearchSchemeRowNewBinding mfSchemeView, @NonNull CardView schemeCardLayout,
      @NonNull MfSchemeSearchRowHeaderBinding schemeSearchRowHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.mfSchemeNfoView = mfSchemeNfoView;
    this.mfSchemeView = mfSchemeView;
    this.schemeCardLayout = schemeCardLayout;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the card itself, not the parent, so bind can cast it
    // to CardView.
    View root = inflater.inflate(R.layout.mf_scheme_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeSearchNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mf_scheme_nfo_view;
      View mfSchemeNfoView = ViewBindings.findChildViewById(rootView, id);
      if (mfSchemeNfoView == null) {
        break missingId;
      }
      // If the include is present but one of its own children is missing, this nested bind throws
      // its own exception naming that inner id, before the outer id is used.
      MfSchemeRowNfoViewBinding binding_mfSchemeNfoView = MfSchemeRowNfoViewBinding.bind(mfSchemeNfoView);

      id = R.id.mf_scheme_view;
      View mfSchemeView = ViewBindings.findChildViewById(rootView, id);
      if (mfSchemeView == null) {
        break missingId;
      }
      // Uses MfSearchSchemeRowNewBinding for the main row. This is the only difference from the
      // older search row binding, which uses MfSchemeRowViewBinding.
      MfSearchSchemeRowNewBinding binding_mfSchemeView = MfSearchSchemeRowNewBinding.bind(mfSchemeView);

      // No lookup here: the root view itself fills this field, so it cannot be missing. The cast
      // throws ClassCastException if the root is not a CardView.
      CardView schemeCardLayout = (CardView) rootView;

      // Looked up after the other includes. If the divider or an earlier include is missing, the
      // header is never examined.
      id = R.id.scheme_search_row_header;
      View schemeSearchRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (schemeSearchRowHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_schemeSearchRowHeader = MfSchemeSearchRowHeaderBinding.bind(schemeSearchRowHeader);

      return new MfSchemeSearchNewBinding((CardView) rootView, divider, binding_mfSchemeNfoView,
          binding_mfSchemeView, schemeCardLayout, binding_schemeSearchRowHeader);
    }
    // Only failures of the outer lookups arrive here; failures inside the included layouts throw
    // from their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
