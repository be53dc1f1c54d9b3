/*
 * Holds typed references to every view of the eq_stocksip_list_card layout: a CardView root, one
 * ConstraintLayout, twelve text views in label and value pairs, and two plain Views. An instance
 * comes either from inflate, which builds the layout and then calls bind, or from bind alone on a
 * view tree that already exists. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all lookups succeed. All fields are final, so later code reads
 * views straight from the fields without searching the tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EqStocksipListCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root view: bind fills this by casting the root, not by an id lookup, so it
   * can never be missing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCreateStocksip;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvNextSipDate;

  @NonNull
  public final AppCompatTextView tvNextSipDateValue;

  @NonNull
  public final AppCompatTextView tvNoOfInstalment;

  @NonNull
  public final AppCompatTextView tvNoOfInstalmentValue;

  @NonNull
  public final AppCompatTextView tvSipName;

  @NonNull
  public final AppCompatTextView tvSipNameValue;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final View viewHorizontal1;

  private EqStocksipListCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clCreateStocksip, @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvEndDateValue, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvFrequencyValue, @NonNull AppCompatTextView tvNextSipDate,
      @NonNull AppCompatTextView tvNextSipDateValue, @NonNull AppCompatTextView tvNoOfInstalment,
      @NonNull AppCompatTextView tvNoOfInstalmentValue, @NonNull AppCompatTextView tvSipName,
      @NonNull AppCompatTextView tvSipNameValue, @NonNull AppCompatTextView tvStartDate,
      @NonNull AppCompatTextView tvStartDateValue, @NonNull View viewHorizontal,
      @NonNull View viewHorizontal1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCreateStocksip = clCreateStocksip;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvNextSipDate = tvNextSipDate;
    this.tvNextSipDateValue = tvNextSipDateValue;
    this.tvNoOfInstalment = tvNoOfInstalment;
    this.tvNoOfInstalmentValue = tvNoOfInstalmentValue;
    this.tvSipName = tvSipName;
    this.tvSipNameValue = tvSipNameValue;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.viewHorizontal = viewHorizontal;
    this.viewHorizontal1 = viewHorizontal1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, so the caller can add it to a hierarchy or hand it
    // to an adapter.
    return rootView;
  }

  @NonNull
  public static EqStocksipListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build LayoutParams
    // for the root from the parent's type; attaching, when asked for, happens as a separate step.
    View root = inflater.inflate(R.layout.eq_stocksip_list_card, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqStocksipListCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Every lookup that returns null breaks out of this labelled block with id still holding the
    // id just tried. Only the success path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.cl_create_stocksip;
      // findChildViewById searches the views below the root. The root itself is already covered by
      // the cast above.
      ConstraintLayout clCreateStocksip = ViewBindings.findChildViewById(rootView, id);
      if (clCreateStocksip == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      AppCompatTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
        break missingId;
      }

      // Example: if the layout has no tv_frequency, the three lookups before it succeed, this one
      // returns null, and the break leaves id equal to R.id.tv_frequency.
      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      AppCompatTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_next_sip_date;
      AppCompatTextView tvNextSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSipDate == null) {
        break missingId;
      }

      id = R.id.tv_next_sip_date_value;
      AppCompatTextView tvNextSipDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSipDateValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_instalment;
      AppCompatTextView tvNoOfInstalment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstalment == null) {
        break missingId;
      }

      id = R.id.tv_no_of_instalment_value;
      AppCompatTextView tvNoOfInstalmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstalmentValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_name;
      AppCompatTextView tvSipName = ViewBindings.findChildViewById(rootView, id);
      if (tvSipName == null) {
        break missingId;
      }

      id = R.id.tv_sip_name_value;
      AppCompatTextView tvSipNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipNameValue == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      AppCompatTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_horizontal_1;
      View viewHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal1 == null) {
        break missingId;
      }

      // rootView appears twice, once cast for the private root field and once as cardView, so
      // getRoot() and cardView return the same card.
      return new EqStocksipListCardBinding((CardView) rootView, cardView, clCreateStocksip,
          tvEndDate, tvEndDateValue, tvFrequency, tvFrequencyValue, tvNextSipDate,
          tvNextSipDateValue, tvNoOfInstalment, tvNoOfInstalmentValue, tvSipName, tvSipNameValue,
          tvStartDate, tvStartDateValue, viewHorizontal, viewHorizontal1);
    }
    // getResourceName turns the numeric id into readable text of the form package:id/entry. In the
    // tv_frequency example, the exception message ends in ":id/tv_frequency".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
