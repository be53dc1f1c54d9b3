/*
 * Binds a LinearLayout root holding a drag handle view and the RecyclerView with id
 * siq_dept_bottomsheet. With only bind available, the caller must already have inflated the layout
 * and passes its root. bind looks up dragger and then the list, and throws naming the first one
 * that is missing.
 */
package com.zoho.livechat.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqBottomsheetDialogDeptBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final View dragger;

  @NonNull public final RecyclerView siqDeptBottomsheet;

  private SiqBottomsheetDialogDeptBinding(@NonNull LinearLayout rootView, @NonNull View dragger,
      @NonNull RecyclerView siqDeptBottomsheet) {
    this.rootView = rootView;
    this.dragger = dragger;
    this.siqDeptBottomsheet = siqDeptBottomsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqBottomsheetDialogDeptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so a break leaves it pointing at the view that was not
      // found.
      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.siq_dept_bottomsheet;
      RecyclerView siqDeptBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptBottomsheet == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException once both
      // children are found.
      return new SiqBottomsheetDialogDeptBinding((LinearLayout) rootView, dragger,
          siqDeptBottomsheet);
    }
    // Converts the failed id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
