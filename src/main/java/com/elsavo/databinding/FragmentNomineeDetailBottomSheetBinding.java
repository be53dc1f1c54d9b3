/*
 * Binds the nominee detail bottom sheet layout to typed view fields. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up each required child by id in a
 * fixed order and only then calls the private constructor, so every field of a returned instance
 * is non-null. A missing child ends binding with a NullPointerException that names that child's
 * resource. The instance holds no state beyond the views it references.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNomineeDetailBottomSheetBinding implements ViewBinding {
  /**
   * The view the layout inflates to; getRoot returns it, and bottomSheetRoot points at the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressSection;

  /**
   * Not looked up by id: bind fills this by casting the root, so it and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheetRoot;

  @NonNull
  public final LinearLayout btnEditAddress;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacerErrorView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvMobileError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentNomineeDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressSection, @NonNull LinearLayout bottomSheetRoot,
      @NonNull LinearLayout btnEditAddress, @NonNull AppCompatButton btnSave,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etMobile,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View spacer,
      @NonNull View spacerErrorView, @NonNull View spacerView, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilMobile, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvAddressValue, @NonNull TextView tvEdit, @NonNull TextView tvEmailError,
      @NonNull TextView tvMobileError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addressSection = addressSection;
    this.bottomSheetRoot = bottomSheetRoot;
    this.btnEditAddress = btnEditAddress;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.spacer = spacer;
    this.spacerErrorView = spacerErrorView;
    this.spacerView = spacerView;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressValue = tvAddressValue;
    this.tvEdit = tvEdit;
    this.tvEmailError = tvEmailError;
    this.tvMobileError = tvMobileError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent can still supply layout parameters, then adds
   * the root to parent only when asked. A true flag therefore needs a non-null parent, since
   * addView is called on it. Either way bind does the lookups.
   */
  @NonNull
  public static FragmentNomineeDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nominee_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNomineeDetailBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and leaves the block on a null result, so the code after the block
    // sees the id of the first missing view. For example, if addressSection and btnEditAddress are
    // found but btn_save is not, the exception names the btn_save resource.
    missingId: {
      id = R.id.addressSection;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself,
      // which is why the root's own field is filled by a cast instead.
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, before any further lookup
      // runs.
      LinearLayout bottomSheetRoot = (LinearLayout) rootView;

      id = R.id.btnEditAddress;
      LinearLayout btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Uses the id constant from com.facebook.R rather than the app's R class, so the layout must
      // tag this view with that same id resource.
      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacerErrorView;
      View spacerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (spacerErrorView == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvAddressValue;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvMobileError;
      TextView tvMobileError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is passed twice, once as
      // rootView and once as bottomSheetRoot.
      return new FragmentNomineeDetailBottomSheetBinding((LinearLayout) rootView, addressSection,
          bottomSheetRoot, btnEditAddress, btnSave, etEmail, etMobile, guidelineEnd, guidelineStart,
          spacer, spacerErrorView, spacerView, tilEmail, tilMobile, tvAddressLabel, tvAddressValue,
          tvEdit, tvEmailError, tvMobileError, tvTitle);
    }
    // Runs only after a break out of the block; getResourceName turns the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
