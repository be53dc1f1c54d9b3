/*
 * Binds a list item whose LinearLayout root holds an icon image and a name label. inflate creates
 * the view from the layout resource, attaches it to the parent only on request, and calls bind.
 * bind finds both children by id and returns them with the root, or throws naming the absent one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class UpiAppListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpiAppIcon;

  @NonNull
  public final TextView tvUpiAppName;

  private UpiAppListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUpiAppIcon,
      @NonNull TextView tvUpiAppName) {
    this.rootView = rootView;
    this.ivUpiAppIcon = ivUpiAppIcon;
    this.tvUpiAppName = tvUpiAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps parent's layout
    // params while making addView the single attach point; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.upi_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiAppListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_upi_app_icon;
      ImageView ivUpiAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_upi_app_name;
      TextView tvUpiAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiAppName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different type throws ClassCastException after
      // both lookups pass.
      return new UpiAppListItemBinding((LinearLayout) rootView, ivUpiAppIcon, tvUpiAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
