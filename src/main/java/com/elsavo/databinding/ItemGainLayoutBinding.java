/*
 * Inflates the item_gain_layout layout and wraps it; its only field is a MfHomeGainLayoutBinding
 * made from the il_gain_layout child.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemGainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds what MfHomeGainLayoutBinding.bind returned for the il_gain_layout child, not the child
   * view.
   */
  @NonNull
  public final MfHomeGainLayoutBinding ilGainLayout;

  private ItemGainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MfHomeGainLayoutBinding ilGainLayout) {
    this.rootView = rootView;
    this.ilGainLayout = ilGainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own; when attachToParent is true it
    // is added to parent afterwards, requiring a non-null parent.
    View root = inflater.inflate(R.layout.item_gain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGainLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.il_gain_layout;
      View ilGainLayout = ViewBindings.findChildViewById(rootView, id);
      // Only presence is checked here, so a null result is the sole way to reach the missing-view
      // message, which then names il_gain_layout.
      if (ilGainLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind passes out unchanged.
      MfHomeGainLayoutBinding binding_ilGainLayout = MfHomeGainLayoutBinding.bind(ilGainLayout);

      return new ItemGainLayoutBinding((ConstraintLayout) rootView, binding_ilGainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
