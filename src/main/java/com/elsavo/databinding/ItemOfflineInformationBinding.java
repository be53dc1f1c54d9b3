/*
 * Binds an already-inflated offline information card, exposing the card, its container, a
 * loading-indicator include, three text views and an underline view. bind casts the root to
 * CardView and resolves each child by id in order. On the first missing child it breaks out and
 * throws a NullPointerException carrying the resource name of that id. With no inflate method
 * here, the view tree has to be inflated elsewhere before bind is called.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemOfflineInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView tvNominee;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvNoteTitle;

  @NonNull
  public final View underline;

  private ItemOfflineInformationBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatTextView tvNominee, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvNoteTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.ilLoader = ilLoader;
    this.tvNominee = tvNominee;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineInformationBinding bind(@NonNull View rootView) {
    // cardView is the root itself rather than a looked-up child, so it cannot be missing; getRoot
    // and cardView return the same CardView.
    CardView cardView = (CardView) rootView;

    // Any missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The loader include is found as a plain View and handed to
      // IncludeViewLoadingIndicatorBinding.bind. As a result, ilLoader gives typed access to the
      // include's children rather than just its root view.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.tv_nominee;
      AppCompatTextView tvNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvNominee == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      AppCompatTextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new ItemOfflineInformationBinding((CardView) rootView, cardView, container,
          binding_ilLoader, tvNominee, tvNote, tvNoteTitle, underline);
    }
    // If, for instance, tv_note is absent, the earlier lookups succeed, id is left as R.id.tv_note
    // at the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
