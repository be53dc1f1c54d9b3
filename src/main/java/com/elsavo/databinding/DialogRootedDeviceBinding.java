/*
 * Binds the rooted device dialog layout, a LinearLayout root holding a continue button and a quit
 * button. The one-argument inflate uses no parent, and the three-argument inflate can attach the
 * root to a given parent; both then call bind. bind requires both button ids and throws, naming
 * the first one it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogRootedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnQuit;

  private DialogRootedDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnQuit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnQuit = btnQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRootedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no parent layout params and the attach
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRootedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, it is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rooted_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRootedDeviceBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DialogRootedDeviceBinding((LinearLayout) rootView, btnContinue, btnQuit);
    }
    // Example: btn_continue is found but btn_quit is null. id holds R.id.btn_quit, so the message
    // ends with id/btn_quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
