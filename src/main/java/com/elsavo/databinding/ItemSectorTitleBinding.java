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
 * Binds item_sector_title, which has exactly one required child, the title text view.
 */
public final class ItemSectorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSectorTitle;

  private ItemSectorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSectorTitle) {
    this.rootView = rootView;
    this.tvSectorTitle = tvSectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row; adding it to parent is done below.
    View root = inflater.inflate(R.layout.item_sector_title, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when parent is null but attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectorTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sector_title;
      TextView tvSectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemSectorTitleBinding((ConstraintLayout) rootView, tvSectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
