/*
 * Attaches the merge_horizontal_filter_view content to a caller-supplied parent and exposes its
 * ChipGroup. The parent acts as the binding root. bind needs only the one child,
 * chip_group_filter, and throws a NullPointerException naming that resource when it is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.chip.ChipGroup;

public final class MergeHorizontalFilterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The view under chip_group_filter must be a ChipGroup or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ChipGroup chipGroupFilter;

  private MergeHorizontalFilterViewBinding(@NonNull View rootView,
      @NonNull ChipGroup chipGroupFilter) {
    this.rootView = rootView;
    this.chipGroupFilter = chipGroupFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeHorizontalFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views there, so bind is handed parent and finds the chip
    // group inside it.
    inflater.inflate(R.layout.merge_horizontal_filter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeHorizontalFilterViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves its ID in id.
    int id;
    missingId: {
      id = R.id.chip_group_filter;
      ChipGroup chipGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      return new MergeHorizontalFilterViewBinding(rootView, chipGroupFilter);
    }
    // With a single lookup, id on this path is always R.id.chip_group_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
