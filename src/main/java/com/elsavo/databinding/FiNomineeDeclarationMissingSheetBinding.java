/*
 * Looks up the button and text view of the fi_nominee_declaration_missing_sheet layout once and
 * keeps them in final fields beside the root. Both inflate overloads inflate that layout and pass
 * its root to bind. bind finds each child by id in a fixed order and builds the object only when
 * both are found; otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class FiNomineeDeclarationMissingSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final AppCompatTextView tvSebiContent;

  private FiNomineeDeclarationMissingSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNo, @NonNull AppCompatTextView tvSebiContent) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.tvSebiContent = tvSebiContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiNomineeDeclarationMissingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiNomineeDeclarationMissingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and root stays the inflated view rather than becoming the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fi_nominee_declaration_missing_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiNomineeDeclarationMissingSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the missing view's id.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_no;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.tv_sebi_content;
      AppCompatTextView tvSebiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSebiContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FiNomineeDeclarationMissingSheetBinding((ConstraintLayout) rootView, btnNo, tvSebiContent);
    }
    // getResourceName turns the numeric id back into its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
