/*
 * Wraps an item layout whose root holds two text views, offering inflate helpers that create the
 * view tree and a bind method that checks both views exist. Both inflate overloads end in bind,
 * which looks up the two text views by id and throws a NullPointerException naming the first one
 * that is missing.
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

public final class ItemMfStickyTriggerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvStickyTriggerHeader;

  @NonNull
  public final AppCompatTextView tvTotalScheme;

  private ItemMfStickyTriggerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatTextView tvStickyTriggerHeader,
      @NonNull AppCompatTextView tvTotalScheme) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvStickyTriggerHeader = tvStickyTriggerHeader;
    this.tvTotalScheme = tvTotalScheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMfStickyTriggerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMfStickyTriggerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and adds the view afterwards if asked, so
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_mf_sticky_trigger_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMfStickyTriggerSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself and needs no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tvStickyTriggerHeader;
      AppCompatTextView tvStickyTriggerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyTriggerHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalScheme;
      AppCompatTextView tvTotalScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScheme == null) {
        break missingId;
      }

      return new ItemMfStickyTriggerSectionBinding((ConstraintLayout) rootView, clRoot,
          tvStickyTriggerHeader, tvTotalScheme);
    }
    // id still holds the value from the failed lookup, so if tvStickyTriggerHeader is missing, the
    // message names it and tvTotalScheme is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
