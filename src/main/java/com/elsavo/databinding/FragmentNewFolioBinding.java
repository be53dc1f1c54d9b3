/*
 * Wraps an inflated new-folio nominee screen so callers get typed references to its views instead
 * of repeated lookups. Callers either call inflate, which inflates the layout and hands its root
 * to bind, or call bind on a root they already have. bind looks up every required view by id and
 * stops at the first one it cannot find, throwing with that id's resource name. Only when all are
 * found does it build the instance, and the two included sections are wrapped in their own binding
 * objects.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentNewFolioBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given root to this type, so a root of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAddNominee;

  @NonNull
  public final MaterialButton btnOptOut;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clNewFolio;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Binding for an included section rather than a plain view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final IncludeNomineeActionRequiredCardBinding includeNomineeActionRequiredCard;

  @NonNull
  public final IncludeNomineeOptOutCardBinding includeNomineeOptOutCard;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final Group nomineeActive;

  @NonNull
  public final Barrier nomineeDetailsBarrier;

  @NonNull
  public final Group nomineeNotDeclared;

  @NonNull
  public final RecyclerView rvNominees;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMinorStatus;

  @NonNull
  public final AppCompatTextView tvNominationActive;

  @NonNull
  public final AppCompatTextView tvNominationContent;

  @NonNull
  public final AppCompatButton tvNominationEdit;

  @NonNull
  public final AppCompatTextView tvNominationStatus;

  @NonNull
  public final AppCompatTextView tvNominee;

  @NonNull
  public final AppCompatTextView tvNomineeDetails;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View underline;

  /**
   * Private so that instances come only from bind, which checks every view first.
   */
  private FragmentNewFolioBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAddNominee, @NonNull MaterialButton btnOptOut,
      @NonNull CardView cardView, @NonNull ConstraintLayout clNewFolio,
      @NonNull ConstraintLayout container,
      @NonNull IncludeNomineeActionRequiredCardBinding includeNomineeActionRequiredCard,
      @NonNull IncludeNomineeOptOutCardBinding includeNomineeOptOutCard,
      @NonNull AppCompatImageView ivLoader, @NonNull Group nomineeActive,
      @NonNull Barrier nomineeDetailsBarrier, @NonNull Group nomineeNotDeclared,
      @NonNull RecyclerView rvNominees, @NonNull View spacer, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvMinorStatus,
      @NonNull AppCompatTextView tvNominationActive,
      @NonNull AppCompatTextView tvNominationContent, @NonNull AppCompatButton tvNominationEdit,
      @NonNull AppCompatTextView tvNominationStatus, @NonNull AppCompatTextView tvNominee,
      @NonNull AppCompatTextView tvNomineeDetails, @NonNull AppCompatTextView tvTitle,
      @NonNull View underline) {
    this.rootView = rootView;
    this.btnAddNominee = btnAddNominee;
    this.btnOptOut = btnOptOut;
    this.cardView = cardView;
    this.clNewFolio = clNewFolio;
    this.container = container;
    this.includeNomineeActionRequiredCard = includeNomineeActionRequiredCard;
    this.includeNomineeOptOutCard = includeNomineeOptOutCard;
    this.ivLoader = ivLoader;
    this.nomineeActive = nomineeActive;
    this.nomineeDetailsBarrier = nomineeDetailsBarrier;
    this.nomineeNotDeclared = nomineeNotDeclared;
    this.rvNominees = rvNominees;
    this.spacer = spacer;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvMinorStatus = tvMinorStatus;
    this.tvNominationActive = tvNominationActive;
    this.tvNominationContent = tvNominationContent;
    this.tvNominationEdit = tvNominationEdit;
    this.tvNominationStatus = tvNominationStatus;
    this.tvNominee = tvNominee;
    this.tvNomineeDetails = tvNomineeDetails;
    this.tvTitle = tvTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so a true
   * attachToParent needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentNewFolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_folio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups share one labelled block, and each writes its id into the shared variable before
   * its lookup. A break therefore leaves that variable holding the id that was not found, and the
   * code after the block turns it into the exception message. The lookups run in a fixed order, so
   * if several views are absent, only the first one in this order is reported.
   */
  @NonNull
  public static FragmentNewFolioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_nominee;
      // The search is made among rootView's children, so the root's own id is never matched here.
      MaterialButton btnAddNominee = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNominee == null) {
        break missingId;
      }

      id = R.id.btn_opt_out;
      MaterialButton btnOptOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOptOut == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_new_folio;
      ConstraintLayout clNewFolio = ViewBindings.findChildViewById(rootView, id);
      if (clNewFolio == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_nominee_action_required_card;
      View includeNomineeActionRequiredCard = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeActionRequiredCard == null) {
        break missingId;
      }
      // The included view is bound straight away, so a view missing inside the included layout
      // fails here, through that binding's own bind, before the later lookups run.
      IncludeNomineeActionRequiredCardBinding binding_includeNomineeActionRequiredCard = IncludeNomineeActionRequiredCardBinding.bind(includeNomineeActionRequiredCard);

      id = R.id.include_nominee_opt_out_card;
      View includeNomineeOptOutCard = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeOptOutCard == null) {
        break missingId;
      }
      // Same as the other included section: its inner views are checked at this point, before the
      // remaining lookups.
      IncludeNomineeOptOutCardBinding binding_includeNomineeOptOutCard = IncludeNomineeOptOutCardBinding.bind(includeNomineeOptOutCard);

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.nominee_active;
      Group nomineeActive = ViewBindings.findChildViewById(rootView, id);
      if (nomineeActive == null) {
        break missingId;
      }

      id = R.id.nomineeDetailsBarrier;
      Barrier nomineeDetailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nomineeDetailsBarrier == null) {
        break missingId;
      }

      id = R.id.nominee_not_declared;
      Group nomineeNotDeclared = ViewBindings.findChildViewById(rootView, id);
      if (nomineeNotDeclared == null) {
        break missingId;
      }

      id = R.id.rv_nominees;
      RecyclerView rvNominees = ViewBindings.findChildViewById(rootView, id);
      if (rvNominees == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so this view is matched
      // only if the layout uses that exact id.
      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_minor_status;
      AppCompatTextView tvMinorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinorStatus == null) {
        break missingId;
      }

      id = R.id.tv_nomination_active;
      AppCompatTextView tvNominationActive = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationActive == null) {
        break missingId;
      }

      id = R.id.tv_nomination_content;
      AppCompatTextView tvNominationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationContent == null) {
        break missingId;
      }

      id = R.id.tv_nomination_edit;
      AppCompatButton tvNominationEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationEdit == null) {
        break missingId;
      }

      id = R.id.tv_nomination_status;
      AppCompatTextView tvNominationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationStatus == null) {
        break missingId;
      }

      id = R.id.tv_nominee;
      AppCompatTextView tvNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvNominee == null) {
        break missingId;
      }

      id = R.id.tv_nominee_details;
      AppCompatTextView tvNomineeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new FragmentNewFolioBinding((NestedScrollView) rootView, btnAddNominee, btnOptOut,
          cardView, clNewFolio, container, binding_includeNomineeActionRequiredCard,
          binding_includeNomineeOptOutCard, ivLoader, nomineeActive, nomineeDetailsBarrier,
          nomineeNotDeclared, rvNominees, spacer, tvContent, tvDesc, tvMinorStatus,
          tvNominationActive, tvNominationContent, tvNominationEdit, tvNominationStatus, tvNominee,
          tvNomineeDetails, tvTitle, underline);
    }
    // The id is turned into its resource name, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
