/*
 * Binds the settings_fragment layout: each of its 24 required child views is found by id and
 * stored in a public final field. These are a mix of image views, text views, ConstraintLayout
 * rows and SwitchMaterial toggles. inflate produces the view tree and delegates to bind. bind
 * checks the ids one after another and builds the object through the private constructor only when
 * all were found; otherwise it throws a NullPointerException naming the first missing id. Callers
 * then read the rows and switches from the fields, and getRoot returns the ConstraintLayout that
 * bind received.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Private root view returned by getRoot. Its type matches the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appearanceArrow;

  /**
   * Row layouts are bound as ConstraintLayout, the same class as the root, but each is a separate
   * child found by its own id rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout appearanceLayout;

  @NonNull
  public final AppCompatImageView changePass;

  @NonNull
  public final AppCompatImageView changePassArrow;

  @NonNull
  public final ConstraintLayout changePassLayout;

  /**
   * Field names come from the ids by turning snake case into camel case, so R.id.change_pass_txt
   * becomes changePassTxt. Renaming an id in the layout renames its field.
   */
  @NonNull
  public final AppCompatTextView changePassTxt;

  @NonNull
  public final AppCompatImageView privacyArrow;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final AppCompatImageView smsId;

  @NonNull
  public final ConstraintLayout smsLayout;

  /**
   * The SwitchMaterial fields expose the toggle widgets directly. bind only finds them and sets no
   * checked state, so any initial state comes from the layout or from the caller.
   */
  @NonNull
  public final SwitchMaterial smsLock;

  @NonNull
  public final AppCompatTextView smsTxt;

  @NonNull
  public final SwitchMaterial switchPhoneLock;

  @NonNull
  public final AppCompatImageView touchId;

  @NonNull
  public final ConstraintLayout touchLayout;

  @NonNull
  public final AppCompatTextView touchTxt;

  /**
   * tvAppearance and tvPrivacy are AppCompatImageView instances despite their prefix, so they must
   * be used as image views, not text views.
   */
  @NonNull
  public final AppCompatImageView tvAppearance;

  @NonNull
  public final AppCompatTextView tvAppearanceTxt;

  @NonNull
  public final AppCompatImageView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvPrivacyTxt;

  @NonNull
  public final AppCompatImageView whatsappId;

  @NonNull
  public final AppCompatTextView whatsappIdTxt;

  @NonNull
  public final ConstraintLayout whatsappLayout;

  @NonNull
  public final SwitchMaterial whatsappLock;

  /**
   * Takes the root first and then each view in field order. The call in bind must keep that order,
   * because many parameters share a type and a swapped argument would still compile.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appearanceArrow, @NonNull ConstraintLayout appearanceLayout,
      @NonNull AppCompatImageView changePass, @NonNull AppCompatImageView changePassArrow,
      @NonNull ConstraintLayout changePassLayout, @NonNull AppCompatTextView changePassTxt,
      @NonNull AppCompatImageView privacyArrow, @NonNull ConstraintLayout privacyLayout,
      @NonNull AppCompatImageView smsId, @NonNull ConstraintLayout smsLayout,
      @NonNull SwitchMaterial smsLock, @NonNull AppCompatTextView smsTxt,
      @NonNull SwitchMaterial switchPhoneLock, @NonNull AppCompatImageView touchId,
      @NonNull ConstraintLayout touchLayout, @NonNull AppCompatTextView touchTxt,
      @NonNull AppCompatImageView tvAppearance, @NonNull AppCompatTextView tvAppearanceTxt,
      @NonNull AppCompatImageView tvPrivacy, @NonNull AppCompatTextView tvPrivacyTxt,
      @NonNull AppCompatImageView whatsappId, @NonNull AppCompatTextView whatsappIdTxt,
      @NonNull ConstraintLayout whatsappLayout, @NonNull SwitchMaterial whatsappLock) {
    this.rootView = rootView;
    this.appearanceArrow = appearanceArrow;
    this.appearanceLayout = appearanceLayout;
    this.changePass = changePass;
    this.changePassArrow = changePassArrow;
    this.changePassLayout = changePassLayout;
    this.changePassTxt = changePassTxt;
    this.privacyArrow = privacyArrow;
    this.privacyLayout = privacyLayout;
    this.smsId = smsId;
    this.smsLayout = smsLayout;
    this.smsLock = smsLock;
    this.smsTxt = smsTxt;
    this.switchPhoneLock = switchPhoneLock;
    this.touchId = touchId;
    this.touchLayout = touchLayout;
    this.touchTxt = touchTxt;
    this.tvAppearance = tvAppearance;
    this.tvAppearanceTxt = tvAppearanceTxt;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyTxt = tvPrivacyTxt;
    this.whatsappId = whatsappId;
    this.whatsappIdTxt = whatsappIdTxt;
    this.whatsappLayout = whatsappLayout;
    this.whatsappLock = whatsappLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent. addView then
    // attaches it when asked, so bind receives the view whose children carry these ids.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every break below leaves this block, which skips the constructor call and falls through to
    // the exception with id holding the last value assigned.
    missingId: {
      id = R.id.appearance_arrow;
      // The type argument of findChildViewById is inferred from the variable. If a view with this
      // id has a different class, this assignment fails with a ClassCastException rather than the
      // missing-view exception.
      AppCompatImageView appearanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (appearanceArrow == null) {
        break missingId;
      }

      id = R.id.appearance_layout;
      ConstraintLayout appearanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (appearanceLayout == null) {
        break missingId;
      }

      id = R.id.change_pass;
      AppCompatImageView changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.change_pass_arrow;
      AppCompatImageView changePassArrow = ViewBindings.findChildViewById(rootView, id);
      if (changePassArrow == null) {
        break missingId;
      }

      id = R.id.change_pass_layout;
      ConstraintLayout changePassLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePassLayout == null) {
        break missingId;
      }

      id = R.id.change_pass_txt;
      AppCompatTextView changePassTxt = ViewBindings.findChildViewById(rootView, id);
      if (changePassTxt == null) {
        break missingId;
      }

      id = R.id.privacy_arrow;
      AppCompatImageView privacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyArrow == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      ConstraintLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.sms_id;
      AppCompatImageView smsId = ViewBindings.findChildViewById(rootView, id);
      if (smsId == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      ConstraintLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.sms_lock;
      SwitchMaterial smsLock = ViewBindings.findChildViewById(rootView, id);
      if (smsLock == null) {
        break missingId;
      }

      id = R.id.sms_txt;
      AppCompatTextView smsTxt = ViewBindings.findChildViewById(rootView, id);
      if (smsTxt == null) {
        break missingId;
      }

      id = R.id.switch_phone_lock;
      SwitchMaterial switchPhoneLock = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneLock == null) {
        break missingId;
      }

      id = R.id.touch_id;
      AppCompatImageView touchId = ViewBindings.findChildViewById(rootView, id);
      if (touchId == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      ConstraintLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.touch_txt;
      AppCompatTextView touchTxt = ViewBindings.findChildViewById(rootView, id);
      if (touchTxt == null) {
        break missingId;
      }

      id = R.id.tv_appearance;
      AppCompatImageView tvAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tv_appearance_txt;
      AppCompatTextView tvAppearanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearanceTxt == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatImageView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_txt;
      AppCompatTextView tvPrivacyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTxt == null) {
        break missingId;
      }

      id = R.id.whatsapp_id;
      AppCompatImageView whatsappId = ViewBindings.findChildViewById(rootView, id);
      if (whatsappId == null) {
        break missingId;
      }

      id = R.id.whatsapp_id_txt;
      AppCompatTextView whatsappIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (whatsappIdTxt == null) {
        break missingId;
      }

      id = R.id.whatsapp_layout;
      ConstraintLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp_lock;
      SwitchMaterial whatsappLock = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLock == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, and rootView is cast to ConstraintLayout, the
      // type that getRoot declares.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, appearanceArrow,
          appearanceLayout, changePass, changePassArrow, changePassLayout, changePassTxt,
          privacyArrow, privacyLayout, smsId, smsLayout, smsLock, smsTxt, switchPhoneLock, touchId,
          touchLayout, touchTxt, tvAppearance, tvAppearanceTxt, tvPrivacy, tvPrivacyTxt, whatsappId,
          whatsappIdTxt, whatsappLayout, whatsappLock);
    }
    // Resolves the failing id to its resource name. For example, if every lookup before sms_lock
    // succeeded and that switch is absent, the message ends in id/sms_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
