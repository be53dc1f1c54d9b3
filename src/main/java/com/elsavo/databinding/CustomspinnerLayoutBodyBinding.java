/*
 * Binds a container whose root FrameLayout also serves as body and which holds a RecyclerView.
 * inflate creates the layout and optionally adds it to parent. bind checks that the RecyclerView
 * exists before building the binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class CustomspinnerLayoutBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final RecyclerView recyclerView;

  private CustomspinnerLayoutBodyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout body, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.body = body;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomspinnerLayoutBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customspinner_layout_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomspinnerLayoutBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body is the root itself, so it is cast without a lookup and id is not set for it. A root
      // that is not a FrameLayout fails with ClassCastException before the RecyclerView is
      // searched.
      FrameLayout body = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, so getRoot() and body refer to one view.
      return new CustomspinnerLayoutBodyBinding(body, body, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
