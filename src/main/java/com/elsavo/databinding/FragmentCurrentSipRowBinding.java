/*
 * Holds typed references to the thirteen views of the fragment_current_sip_row layout; four of
 * these are nested bindings for included layouts. inflate inflates that layout and passes its root
 * to bind, which looks each child up by id in alphabetical order of field name. An included
 * layout's root is handed at once to that layout's own bind, so its children are checked before
 * the next id here. The first failure at either level ends in NullPointerException, and no object
 * is built.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSipRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View currentSipDivider;

  @NonNull
  public final FrameLayout flTag;

  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through this field, not by id on this root.
   */
  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeSwpFooter;

  @NonNull
  public final AppCompatTextView mfAddedText;

  /**
   * Nothing in this class sets an adapter or layout manager, so the caller must set both before
   * the list shows items.
   */
  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  @NonNull
  public final MfExtendSkippedTagBinding skippedExtendedTag;

  @NonNull
  public final AppCompatTextView tvExtendedMessage;

  @NonNull
  public final AppCompatTextView tvSipTypeTag;

  @NonNull
  public final AppCompatTextView tvSkippedMessage;

  @NonNull
  public final AppCompatTextView tvStickyPortfolioHeader;

  @NonNull
  public final View viewFooter;

  /**
   * Private; reached only from bind after every lookup and nested bind has succeeded.
   */
  private FragmentCurrentSipRowBinding(@NonNull ConstraintLayout rootView, @NonNull View currentSipDivider, @NonNull FrameLayout flTag, @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter, @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader, @NonNull FragmentCurrentSwpRowFooterBinding includeSwpFooter, @NonNull AppCompatTextView mfAddedText, @NonNull RecyclerView rvPortfolioRecyclerView, @NonNull MfExtendSkippedTagBinding skippedExtendedTag, @NonNull AppCompatTextView tvExtendedMessage, @NonNull AppCompatTextView tvSipTypeTag, @NonNull AppCompatTextView tvSkippedMessage, @NonNull AppCompatTextView tvStickyPortfolioHeader, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.currentSipDivider = currentSipDivider;
    this.flTag = flTag;
    this.includeSipFooter = includeSipFooter;
    this.includeSipHeader = includeSipHeader;
    this.includeSwpFooter = includeSwpFooter;
    this.mfAddedText = mfAddedText;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.skippedExtendedTag = skippedExtendedTag;
    this.tvExtendedMessage = tvExtendedMessage;
    this.tvSipTypeTag = tvSipTypeTag;
    this.tvSkippedMessage = tvSkippedMessage;
    this.tvStickyPortfolioHeader = tvStickyPortfolioHeader;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSipRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentSipRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. Attaching is done
    // by hand below so that root is always the inflated row.
    View root = inflater.inflate(R.layout.fragment_current_sip_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSipRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, and the shared
    // throw below reports it.
    missingId: {
      id = R.id.current_sip_divider;
      View currentSipDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentSipDivider == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      // For an include, the id found is the one on the include tag, which becomes the included
      // layout's root view.
      id = R.id.include_sip_footer;
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If it throws, its own message names an id
      // inside the included layout, not one of this row's ids, and that exception leaves this
      // method unchanged.
      FragmentCurrentSipRowFooterBinding binding_includeSipFooter = FragmentCurrentSipRowFooterBinding.bind(includeSipFooter);

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      // The header comes from a layout named after scheme search rows, so that binding type's
      // fields decide what can be reached here.
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.include_swp_footer;
      View includeSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter == null) {
        break missingId;
      }
      FragmentCurrentSwpRowFooterBinding binding_includeSwpFooter = FragmentCurrentSwpRowFooterBinding.bind(includeSwpFooter);

      id = R.id.mf_added_text;
      AppCompatTextView mfAddedText = ViewBindings.findChildViewById(rootView, id);
      if (mfAddedText == null) {
        break missingId;
      }

      id = R.id.rv_portfolio_recycler_view;
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.skipped_extended_tag;
      View skippedExtendedTag = ViewBindings.findChildViewById(rootView, id);
      if (skippedExtendedTag == null) {
        break missingId;
      }
      // Like the other includes, a missing view inside mf extend tag layout fails here, before
      // tv_extended_message is checked.
      MfExtendSkippedTagBinding binding_skippedExtendedTag = MfExtendSkippedTagBinding.bind(skippedExtendedTag);

      id = R.id.tv_extended_message;
      AppCompatTextView tvExtendedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedMessage == null) {
        break missingId;
      }

      id = R.id.tv_sip_type_tag;
      AppCompatTextView tvSipTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSipTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_skipped_message;
      AppCompatTextView tvSkippedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSkippedMessage == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, and the lookup depends on the layout keeping that
      // exact name.
      id = R.id.tvStickyPortfolioHeader;
      AppCompatTextView tvStickyPortfolioHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyPortfolioHeader == null) {
        break missingId;
      }

      // A missing view_footer is found only after every earlier id and every included layout has
      // been checked.
      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // Included layouts are passed as their binding objects, not as views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCurrentSipRowBinding((ConstraintLayout) rootView, currentSipDivider, flTag, binding_includeSipFooter, binding_includeSipHeader, binding_includeSwpFooter, mfAddedText, rvPortfolioRecyclerView, binding_skippedExtendedTag, tvExtendedMessage, tvSipTypeTag, tvSkippedMessage, tvStickyPortfolioHeader, viewFooter);
    }
    // The message comes from this row's own id, so it covers only failures at this level. Errors
    // from a nested bind surface with the nested layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
