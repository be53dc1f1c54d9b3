/*
 * Binds the asmgsm_bottomsheet layout and keeps typed references to two buttons and one text view
 * under a ConstraintLayout root. inflate creates the hierarchy and passes its root to bind, which
 * resolves each child by ID or throws with the missing one's name; only the three-argument inflate
 * exists.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class AsmgsmBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final AppCompatTextView tvAsmgsm;

  private AsmgsmBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnProceed,
      @NonNull AppCompatTextView tvAsmgsm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.tvAsmgsm = tvAsmgsm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsmgsmBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; the attach step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.asmgsm_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsmgsmBottomsheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    missingId: {
      // Checked first: if btn_cancel is absent, btn_proceed and tv_asmgsm are never looked up and
      // only btn_cancel is named.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.tv_asmgsm;
      AppCompatTextView tvAsmgsm = ViewBindings.findChildViewById(rootView, id);
      if (tvAsmgsm == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs a ConstraintLayout root.
      return new AsmgsmBottomsheetBinding((ConstraintLayout) rootView, btnCancel, btnProceed,
          tvAsmgsm);
    }
    // getResourceName gives the readable name of the ID that failed, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
