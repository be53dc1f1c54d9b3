package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Binds item_sector_content_child: a percentage label and a title label under a ConstraintLayout
 * root.
 */
public final class ItemSectorContentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSectorPercentageChild;

  @NonNull
  public final TextView tvSectorTitleChild;

  private ItemSectorContentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSectorPercentageChild, @NonNull TextView tvSectorTitleChild) {
    this.rootView = rootView;
    this.tvSectorPercentageChild = tvSectorPercentageChild;
    this.tvSectorTitleChild = tvSectorTitleChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectorContentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the row itself, which bind needs.
    View root = inflater.inflate(R.layout.item_sector_content_child, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectorContentChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sector_percentage_child;
      TextView tvSectorPercentageChild = ViewBindings.findChildViewById(rootView, id);
      // If both views are missing, only this one is reported, because checks stop at the first
      // null.
      if (tvSectorPercentageChild == null) {
        break missingId;
      }

      id = R.id.tv_sector_title_child;
      TextView tvSectorTitleChild = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorTitleChild == null) {
        break missingId;
      }

      return new ItemSectorContentChildBinding((ConstraintLayout) rootView, tvSectorPercentageChild,
          tvSectorTitleChild);
    }
    // The resource name names the missing view; an id unknown to these resources would throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
