/*
 * Gives typed access to the views of the fragment_current_stp_row layout. inflate builds the tree
 * from that layout resource, can attach it to a parent, and passes the root to bind. bind looks up
 * each required child by ID in a fixed order and wraps the three included sub-layouts in their own
 * binding objects. It then either returns a filled instance or throws, naming the first ID it
 * could not find. Every field is final and set once in the private constructor, so an instance
 * reflects only the tree it was bound to.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Instances come only from inflate or bind, because the constructor is private; getRoot returns
 * the same ConstraintLayout object that CurrentStp refers to.
 */
public final class FragmentCurrentStpRowBinding implements ViewBinding {
  /**
   * Backing field for getRoot; bind passes the root view here and also as CurrentStp.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CurrentStp;

  @NonNull
  public final ConstraintLayout clCurrentStp;

  @NonNull
  public final View currentSipDivider;

  @NonNull
  public final View currentSipDivider1;

  @NonNull
  public final CardView currentStpCardContainer;

  /**
   * Built by FragmentCurrentStpContainerBinding.bind on the view found under
   * current_stp_layout_container, so its own fields reach that included layout's children.
   */
  @NonNull
  public final FragmentCurrentStpContainerBinding currentStpLayoutContainer;

  @NonNull
  public final AppCompatTextView ilStpType;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  @NonNull
  public final IncludeStpFooterBinding includeStpFooter;

  @NonNull
  public final AppCompatTextView stpHeader;

  @NonNull
  public final TextView tvMfTransferTo;

  private FragmentCurrentStpRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CurrentStp, @NonNull ConstraintLayout clCurrentStp,
      @NonNull View currentSipDivider, @NonNull View currentSipDivider1,
      @NonNull CardView currentStpCardContainer,
      @NonNull FragmentCurrentStpContainerBinding currentStpLayoutContainer,
      @NonNull AppCompatTextView ilStpType, @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader,
      @NonNull IncludeStpFooterBinding includeStpFooter, @NonNull AppCompatTextView stpHeader,
      @NonNull TextView tvMfTransferTo) {
    this.rootView = rootView;
    this.CurrentStp = CurrentStp;
    this.clCurrentStp = clCurrentStp;
    this.currentSipDivider = currentSipDivider;
    this.currentSipDivider1 = currentSipDivider1;
    this.currentStpCardContainer = currentStpCardContainer;
    this.currentStpLayoutContainer = currentStpLayoutContainer;
    this.ilStpType = ilStpType;
    this.includeSipHeader = includeSipHeader;
    this.includeStpFooter = includeStpFooter;
    this.stpHeader = stpHeader;
    this.tvMfTransferTo = tvMfTransferTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentStpRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent still supplies its
    // layout parameters; attachment happens by hand below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_current_stp_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentStpRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed, and
    // reaching the return means every lookup succeeded. For example, if il_stp_type is absent, id
    // equals R.id.il_stp_type at the break and the exception names that resource.
    missingId: {
      // The root itself serves as CurrentStp rather than a looked-up child; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout CurrentStp = (ConstraintLayout) rootView;

      id = R.id.cl_current_stp;
      ConstraintLayout clCurrentStp = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentStp == null) {
        break missingId;
      }

      id = R.id.current_sip_divider;
      View currentSipDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentSipDivider == null) {
        break missingId;
      }

      id = R.id.current_sip_divider_1;
      View currentSipDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (currentSipDivider1 == null) {
        break missingId;
      }

      id = R.id.current_stp_card_container;
      CardView currentStpCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentStpCardContainer == null) {
        break missingId;
      }

      id = R.id.current_stp_layout_container;
      View currentStpLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentStpLayoutContainer == null) {
        break missingId;
      }
      // The include is bound as soon as its view is found; that nested bind runs its own checks
      // and can throw for a view missing inside the include.
      FragmentCurrentStpContainerBinding binding_currentStpLayoutContainer = FragmentCurrentStpContainerBinding.bind(currentStpLayoutContainer);

      id = R.id.il_stp_type;
      AppCompatTextView ilStpType = ViewBindings.findChildViewById(rootView, id);
      if (ilStpType == null) {
        break missingId;
      }

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.include_stp_footer;
      View includeStpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeStpFooter == null) {
        break missingId;
      }
      IncludeStpFooterBinding binding_includeStpFooter = IncludeStpFooterBinding.bind(includeStpFooter);

      id = R.id.stp_header;
      AppCompatTextView stpHeader = ViewBindings.findChildViewById(rootView, id);
      if (stpHeader == null) {
        break missingId;
      }

      id = R.id.tv_mf_transfer_to;
      TextView tvMfTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfTransferTo == null) {
        break missingId;
      }

      return new FragmentCurrentStpRowBinding((ConstraintLayout) rootView, CurrentStp, clCurrentStp,
          currentSipDivider, currentSipDivider1, currentStpCardContainer,
          binding_currentStpLayoutContainer, ilStpType, binding_includeSipHeader,
          binding_includeStpFooter, stpHeader, tvMfTransferTo);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
