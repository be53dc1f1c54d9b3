/*
 * Binds a card layout whose root is a CardView rather than a ConstraintLayout. The card holds a
 * FICircularImageView and two TextViews. bind looks up the image first, then tv_fundManager_name,
 * then tv_since, and throws a NullPointerException carrying the resource name of the first one
 * missing. When all three are found, getRoot returns the CardView that was passed in.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.utils.FICircularImageView;

public final class IncludeSchemeFundManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FICircularImageView civFundManager;

  @NonNull
  public final TextView tvFundManagerName;

  @NonNull
  public final TextView tvSince;

  private IncludeSchemeFundManagerBinding(@NonNull CardView rootView,
      @NonNull FICircularImageView civFundManager, @NonNull TextView tvFundManagerName,
      @NonNull TextView tvSince) {
    this.rootView = rootView;
    this.civFundManager = civFundManager;
    this.tvFundManagerName = tvFundManagerName;
    this.tvSince = tvSince;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeFundManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_fund_manager;
      // The generic lookup result is assigned to FICircularImageView, so a view with this id but
      // of another class throws ClassCastException here rather than being reported as missing.
      FICircularImageView civFundManager = ViewBindings.findChildViewById(rootView, id);
      if (civFundManager == null) {
        break missingId;
      }

      // The id keeps the mixed-case spelling tv_fundManager_name, which must match the layout's id
      // exactly for the lookup to succeed.
      id = R.id.tv_fundManager_name;
      TextView tvFundManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundManagerName == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      // The cast requires the passed view to be a CardView; any other root type throws
      // ClassCastException after all three lookups succeed.
      return new IncludeSchemeFundManagerBinding((CardView) rootView, civFundManager,
          tvFundManagerName, tvSince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
