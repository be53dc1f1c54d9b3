/*
 * Binds a CardView search result made of a divider, an info row, a main scheme row and a row
 * header. The three rows are each bound through their own binding class. bind looks up the
 * children in a fixed order, binds each include as soon as it is found, and throws naming the
 * first missing id. Otherwise it returns the assembled binding, whose schemeCardLayout field and
 * getRoot both point at the card root. inflate simply inflates the card without attaching it,
 * optionally adds it to a parent, and then calls bind.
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

public final class MfSchemeSearchRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MfSchemeRowNfoViewBinding mfSchemeNfoView;

  /**
   * Typed as MfSchemeRowViewBinding, so the included row must contain all thirteen views that
   * binding requires.
   */
  @NonNull
  public final MfSchemeRowViewBinding mfSchemeView;

  /**
   * Same object as rootView; no separate card exists in the layout.
   */
  @NonNull
  public final CardView schemeCardLayout;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding schemeSearchRowHeader;

  private MfSchemeSearchRowBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull MfSchemeRowNfoViewBinding mfSchemeNfoView, @NonNull MfSchemeRowViewBinding mfSchemeView,
      @NonNull CardView schemeCardLayout,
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
  public static MfSchemeSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card, which bind casts. The parent, if
    // given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.mf_scheme_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeSearchRowBinding bind(@NonNull View rootView) {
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
      // The nested bind runs immediately, so a missing child inside the info row throws here with
      // that child's id, before mf_scheme_view is looked up.
      MfSchemeRowNfoViewBinding binding_mfSchemeNfoView = MfSchemeRowNfoViewBinding.bind(mfSchemeNfoView);

      id = R.id.mf_scheme_view;
      View mfSchemeView = ViewBindings.findChildViewById(rootView, id);
      if (mfSchemeView == null) {
        break missingId;
      }
      // The nested bind can throw for any of the row's thirteen children, in the order that
      // binding checks them.
      MfSchemeRowViewBinding binding_mfSchemeView = MfSchemeRowViewBinding.bind(mfSchemeView);

      // Taken from the root without a lookup, so it can only fail by ClassCastException when the
      // root is not a CardView.
      CardView schemeCardLayout = (CardView) rootView;

      id = R.id.scheme_search_row_header;
      View schemeSearchRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (schemeSearchRowHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_schemeSearchRowHeader = MfSchemeSearchRowHeaderBinding.bind(schemeSearchRowHeader);

      return new MfSchemeSearchRowBinding((CardView) rootView, divider, binding_mfSchemeNfoView,
          binding_mfSchemeView, schemeCardLayout, binding_schemeSearchRowHeader);
    }
    // At this point id names the outer lookup that returned null, for example mf_scheme_view if
    // the main row include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
