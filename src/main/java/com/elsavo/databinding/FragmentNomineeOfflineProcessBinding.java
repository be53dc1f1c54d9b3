/*
 * Binds the offline nominee process layout to typed fields, including two nested bindings for
 * included item layouts. inflate builds the tree from the layout resource and hands it to bind,
 * which looks up each child by id in order. For the two included sections, bind wraps the found
 * view in ItemOfflineInformationBinding or ItemOfflineDeclarationBinding. The private constructor
 * is called only when every lookup succeeds; otherwise the first absent id is reported in a
 * NullPointerException.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentNomineeOfflineProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a binding object, not a View: its own fields reach into the included layout found under
   * il_offline_note.
   */
  @NonNull
  public final ItemOfflineInformationBinding ilOfflineNote;

  @NonNull
  public final ItemOfflineDeclarationBinding ilOptInOut;

  @NonNull
  public final RecyclerView rvFolioList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton tvDownload;

  @NonNull
  public final AppCompatTextView tvFolioNumber;

  private FragmentNomineeOfflineProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout container,
      @NonNull ItemOfflineInformationBinding ilOfflineNote,
      @NonNull ItemOfflineDeclarationBinding ilOptInOut, @NonNull RecyclerView rvFolioList,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton tvDownload,
      @NonNull AppCompatTextView tvFolioNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.ilOfflineNote = ilOfflineNote;
    this.ilOptInOut = ilOptInOut;
    this.rvFolioList = rvFolioList;
    this.scrollView = scrollView;
    this.tvDownload = tvDownload;
    this.tvFolioNumber = tvFolioNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent can shape layout parameters, then adds the root itself when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentNomineeOfflineProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nominee_offline_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNomineeOfflineProcessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step records the id before searching, so a break leaves id set to the first view not
    // found, for example R.id.card_view if the card is absent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.il_offline_note;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are bound on the next step.
      View ilOfflineNote = ViewBindings.findChildViewById(rootView, id);
      if (ilOfflineNote == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the included root; the
      // resulting object is what the field stores.
      ItemOfflineInformationBinding binding_ilOfflineNote = ItemOfflineInformationBinding.bind(ilOfflineNote);

      id = R.id.il_opt_in_out;
      View ilOptInOut = ViewBindings.findChildViewById(rootView, id);
      if (ilOptInOut == null) {
        break missingId;
      }
      // Same two-step pattern for il_opt_in_out: find the included root, then bind it.
      ItemOfflineDeclarationBinding binding_ilOptInOut = ItemOfflineDeclarationBinding.bind(ilOptInOut);

      id = R.id.rv_folio_list;
      RecyclerView rvFolioList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolioList == null) {
        break missingId;
      }

      // The scroll view's id constant comes from com.facebook.R, not the app's R class.
      id = com.facebook.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      MaterialButton tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_folio_number;
      AppCompatTextView tvFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumber == null) {
        break missingId;
      }

      return new FragmentNomineeOfflineProcessBinding((ConstraintLayout) rootView, cardView,
          container, binding_ilOfflineNote, binding_ilOptInOut, rvFolioList, scrollView, tvDownload,
          tvFolioNumber);
    }
    // Reached only by a break; the missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
