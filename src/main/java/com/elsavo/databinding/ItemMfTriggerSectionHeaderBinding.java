/*
 * Wraps an inflated list-item layout whose LinearLayout root holds a RecyclerView and a header
 * text view, and gives typed references to both. inflate builds the view tree detached, attaches
 * it only on request, then hands it to bind. bind looks up each required child by id and either
 * builds the holder or throws, naming the first id it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemMfTriggerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTriggerChild;

  @NonNull
  public final AppCompatTextView tvTriggerHeader;

  private ItemMfTriggerSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTriggerChild, @NonNull AppCompatTextView tvTriggerHeader) {
    this.rootView = rootView;
    this.rvTriggerChild = rvTriggerChild;
    this.tvTriggerHeader = tvTriggerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMfTriggerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while leaving attachment to the check below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.item_mf_trigger_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMfTriggerSectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // both children are absent, rv_trigger_child is the one reported because it is checked first.
    missingId: {
      id = R.id.rv_trigger_child;
      RecyclerView rvTriggerChild = ViewBindings.findChildViewById(rootView, id);
      if (rvTriggerChild == null) {
        break missingId;
      }

      id = R.id.tvTriggerHeader;
      AppCompatTextView tvTriggerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerHeader == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException for any other
      // root type.
      return new ItemMfTriggerSectionHeaderBinding((LinearLayout) rootView, rvTriggerChild,
          tvTriggerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
