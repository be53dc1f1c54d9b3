/*
 * Abstract data-binding class for a declaration layout. It exposes ten views as final fields plus
 * one bindable String, officeAddress, whose setter is left abstract for a subclass to implement.
 * All the static inflate and bind overloads funnel into ViewDataBinding with this layout's
 * resource id. The shorter overloads supply DataBindingUtil's default component. Callers set
 * officeAddress, and the value reaches the views when the subclass rebinds.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public abstract class IncludeNomineeDeclarationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDeclaration;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvNomineeDeclaration;

  @NonNull
  public final AppCompatTextView tvNominationStatus;

  @NonNull
  public final AppCompatTextView tvNomineeDetails;

  @NonNull
  public final AppCompatTextView tvNomineeStatusContent;

  @NonNull
  public final AppCompatTextView tvOfflineContent;

  @NonNull
  public final AppCompatTextView tvOptInForm;

  @NonNull
  public final AppCompatTextView tvOptOutForm;

  @NonNull
  public final View viewLine;

  @Bindable
  protected String mOfficeAddress;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is forwarded
   * to ViewDataBinding unchanged.
   */
  public IncludeNomineeDeclarationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDeclaration, ConstraintLayout clParent,
      CardView cvNomineeDeclaration, AppCompatTextView tvNominationStatus,
      AppCompatTextView tvNomineeDetails, AppCompatTextView tvNomineeStatusContent,
      AppCompatTextView tvOfflineContent, AppCompatTextView tvOptInForm,
      AppCompatTextView tvOptOutForm, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeclaration = btnDeclaration;
    this.clParent = clParent;
    this.cvNomineeDeclaration = cvNomineeDeclaration;
    this.tvNominationStatus = tvNominationStatus;
    this.tvNomineeDetails = tvNomineeDetails;
    this.tvNomineeStatusContent = tvNomineeStatusContent;
    this.tvOfflineContent = tvOfflineContent;
    this.tvOptInForm = tvOptInForm;
    this.tvOptOutForm = tvOptOutForm;
    this.viewLine = viewLine;
  }

  /**
   * Abstract, so the concrete binding can store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setOfficeAddress(@Nullable String officeAddress);

  /**
   * Returns the last value stored, not text read back from a view.
   */
  @Nullable
  public String getOfficeAddress() {
    return mOfficeAddress;
  }

  @NonNull
  public static IncludeNomineeDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNomineeDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNomineeDeclarationBinding bind(@NonNull View view) {
    // Binds an existing view tree of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNomineeDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_nominee_declaration and returns its binding, typed
    // as this class.
    return ViewDataBinding.<IncludeNomineeDeclarationBinding>inflateInternal(inflater, R.layout.include_nominee_declaration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeNomineeDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeNomineeDeclarationBinding>inflateInternal(inflater, R.layout.include_nominee_declaration, null, false, component);
  }

  @Deprecated
  public static IncludeNomineeDeclarationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind(component, view, layoutId) builds the binding for this
    // layout's id. The cast assumes view was inflated from that layout.
    return (IncludeNomineeDeclarationBinding)bind(component, view, R.layout.include_nominee_declaration);
  }
}
