/*
 * Holds typed references to the nine child views of a ConstraintLayout row: six text views and
 * three guidelines. The static bind method is the only way to build one. It looks up each child by
 * resource id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name, and otherwise hands all nine views to the private constructor. No inflate method
 * exists here, so the root must already be inflated, for example as an included view that a parent
 * binding passes in.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeRowNfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mfNfoCloseText;

  @NonNull
  public final Guideline nfoGuideline1;

  @NonNull
  public final Guideline nfoGuideline2;

  @NonNull
  public final Guideline nfoGuideline3;

  @NonNull
  public final AppCompatTextView tvMaturity;

  @NonNull
  public final AppCompatTextView tvMaturityDate;

  @NonNull
  public final AppCompatTextView tvNfoCloseDate;

  @NonNull
  public final AppCompatTextView tvTenure;

  @NonNull
  public final AppCompatTextView tvTenureDate;

  private MfSchemeRowNfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mfNfoCloseText, @NonNull Guideline nfoGuideline1,
      @NonNull Guideline nfoGuideline2, @NonNull Guideline nfoGuideline3,
      @NonNull AppCompatTextView tvMaturity, @NonNull AppCompatTextView tvMaturityDate,
      @NonNull AppCompatTextView tvNfoCloseDate, @NonNull AppCompatTextView tvTenure,
      @NonNull AppCompatTextView tvTenureDate) {
    this.rootView = rootView;
    this.mfNfoCloseText = mfNfoCloseText;
    this.nfoGuideline1 = nfoGuideline1;
    this.nfoGuideline2 = nfoGuideline2;
    this.nfoGuideline3 = nfoGuideline3;
    this.tvMaturity = tvMaturity;
    this.tvMaturityDate = tvMaturityDate;
    this.tvNfoCloseDate = tvNfoCloseDate;
    this.tvTenure = tvTenure;
    this.tvTenureDate = tvTenureDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeRowNfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // lookup that failed; for example, if tv_maturity is absent, the four earlier lookups pass and
    // the message ends in the resource name for tv_maturity. Only the first missing view is
    // reported, even if later ones are also absent.
    missingId: {
      id = R.id.mf_nfo_close_text;
      AppCompatTextView mfNfoCloseText = ViewBindings.findChildViewById(rootView, id);
      if (mfNfoCloseText == null) {
        break missingId;
      }

      id = R.id.nfo_guideline1;
      Guideline nfoGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (nfoGuideline1 == null) {
        break missingId;
      }

      id = R.id.nfo_guideline2;
      Guideline nfoGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (nfoGuideline2 == null) {
        break missingId;
      }

      id = R.id.nfo_guideline3;
      Guideline nfoGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (nfoGuideline3 == null) {
        break missingId;
      }

      id = R.id.tv_maturity;
      AppCompatTextView tvMaturity = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturity == null) {
        break missingId;
      }

      id = R.id.tv_maturity_date;
      AppCompatTextView tvMaturityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturityDate == null) {
        break missingId;
      }

      id = R.id.tv_nfo_close_date;
      AppCompatTextView tvNfoCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNfoCloseDate == null) {
        break missingId;
      }

      id = R.id.tv_tenure;
      AppCompatTextView tvTenure = ViewBindings.findChildViewById(rootView, id);
      if (tvTenure == null) {
        break missingId;
      }

      id = R.id.tv_tenure_date;
      AppCompatTextView tvTenureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTenureDate == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new MfSchemeRowNfoViewBinding((ConstraintLayout) rootView, mfNfoCloseText,
          nfoGuideline1, nfoGuideline2, nfoGuideline3, tvMaturity, tvMaturityDate, tvNfoCloseDate,
          tvTenure, tvTenureDate);
    }
    // getResourceName turns the int id into a readable package:type/entry string. This local can
    // share its name with the block label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
