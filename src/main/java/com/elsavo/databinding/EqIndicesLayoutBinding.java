/*
 * Binds the eq_indices_layout views, a Guideline and three TextViews, to typed fields, and also
 * exposes the root as clParent. inflate builds the tree and passes it to bind. bind resolves the
 * four children in order and either returns the filled binding or throws NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EqIndicesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndexPrice;

  @NonNull
  public final TextView tvIndexValue;

  private EqIndicesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull Guideline guidelineCenter,
      @NonNull TextView tvIndex, @NonNull TextView tvIndexPrice, @NonNull TextView tvIndexValue) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.guidelineCenter = guidelineCenter;
    this.tvIndex = tvIndex;
    this.tvIndexPrice = tvIndexPrice;
    this.tvIndexValue = tvIndexValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqIndicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false; a requested attachment goes through addView
    // instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.eq_indices_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqIndicesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      TextView tvIndexPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPrice == null) {
        break missingId;
      }

      id = R.id.tv_index_value;
      TextView tvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexValue == null) {
        break missingId;
      }

      // rootView is cast a second time here; once clParent has been cast above, this cast cannot
      // fail.
      return new EqIndicesLayoutBinding((ConstraintLayout) rootView, clParent, guidelineCenter,
          tvIndex, tvIndexPrice, tvIndexValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
