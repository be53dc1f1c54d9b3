/*
 * Holds typed view references for the capital-gain header layout: a ConstraintLayout root with one
 * required text view. inflate always inflates without attaching, adds the root to the parent only
 * on request, and then hands off to bind. bind looks up the text view by id and throws if it is
 * absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemCapitalGainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  private ItemCapitalGainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHeaderText) {
    this.rootView = rootView;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapitalGainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflated root the returned view, which bind can
    // then cast to ConstraintLayout; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_capital_gain_header, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapitalGainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves the block with id still naming the missing view, and
    // the error message is built from that id's resource name.
    missingId: {
      id = R.id.tv_header_text;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new ItemCapitalGainHeaderBinding((ConstraintLayout) rootView, tvHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
