/*
 * Gives typed access to the fragment_current_trigger_detail layout, whose root is a ScrollView.
 * inflate creates the tree under an optional parent and calls bind. bind checks six children in
 * order and turns the include_in_stp_transfer_lay and layout_trigger_header includes into their
 * own binding objects. It throws a NullPointerException naming the first ID it does not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/** A view binding for the {@code fragment_current_trigger_detail} resource layout file. */
public final class FragmentCurrentTriggerDetailBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot hands back the scroll container rather than the card
   * inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvCurrentStpDetails;

  /**
   * Nested binding for an included layout; its inner views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final IncludeInStpTransferBinding includeInStpTransferLay;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Likewise a nested binding, produced by VCurrentTriggerDetailBinding.bind from the view with ID
   * layout_trigger_header.
   */
  @NonNull
  public final VCurrentTriggerDetailBinding layoutTriggerHeader;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvCancelAction;

  /**
   * Private, so bind is the only way to build an instance, and it passes each argument only after
   * its null check.
   */
  private FragmentCurrentTriggerDetailBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvCurrentStpDetails, @NonNull IncludeInStpTransferBinding includeInStpTransferLay,
      @NonNull AppCompatImageView ivEdit, @NonNull VCurrentTriggerDetailBinding layoutTriggerHeader,
      @NonNull AppCompatImageView statusImage, @NonNull AppCompatTextView tvCancelAction) {
    this.rootView = rootView;
    this.cvCurrentStpDetails = cvCurrentStpDetails;
    this.includeInStpTransferLay = includeInStpTransferLay;
    this.ivEdit = ivEdit;
    this.layoutTriggerHeader = layoutTriggerHeader;
    this.statusImage = statusImage;
    this.tvCancelAction = tvCancelAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * inflated root.
   */
  @NonNull
  public static FragmentCurrentTriggerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root separately keeps the parent's layout params while
    // making attachment optional.
    View root = inflater.inflate(R.layout.fragment_current_trigger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentTriggerDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_current_stp_details;
      CardView cvCurrentStpDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentStpDetails == null) {
        break missingId;
      }

      id = R.id.include_in_stp_transfer_lay;
      // Found first as a plain View; a null here reports include_in_stp_transfer_lay itself as
      // missing.
      View includeInStpTransferLay = ViewBindings.findChildViewById(rootView, id);
      if (includeInStpTransferLay == null) {
        break missingId;
      }
      // Binding the include immediately means a view missing inside it throws from
      // IncludeInStpTransferBinding before iv_edit and the later IDs are checked.
      IncludeInStpTransferBinding binding_includeInStpTransferLay = IncludeInStpTransferBinding.bind(includeInStpTransferLay);

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_trigger_header;
      View layoutTriggerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriggerHeader == null) {
        break missingId;
      }
      // The header include is validated here too; its own missing views throw before status_image
      // is looked up.
      VCurrentTriggerDetailBinding binding_layoutTriggerHeader = VCurrentTriggerDetailBinding.bind(layoutTriggerHeader);

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel_action;
      AppCompatTextView tvCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAction == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so a root of another type fails with
      // ClassCastException only after all six children were found.
      return new FragmentCurrentTriggerDetailBinding((ScrollView) rootView, cvCurrentStpDetails,
          binding_includeInStpTransferLay, ivEdit, binding_layoutTriggerHeader, statusImage,
          tvCancelAction);
    }
    // Turns the ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
