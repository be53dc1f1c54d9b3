/*
 * Binds a calendar layout that is inflated straight into a caller's parent, so the binding's root
 * is that parent rather than a view of its own. inflate attaches the layout to the parent and then
 * calls bind on the parent, which finds the calendar list, start-date text and separator among its
 * children.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FiCustomCalenderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView gvCalendar;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final View viewSeparator;

  private FiCustomCalenderBinding(@NonNull View rootView, @NonNull RecyclerView gvCalendar,
      @NonNull AppCompatTextView tvStartDate, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.gvCalendar = gvCalendar;
    this.tvStartDate = tvStartDate;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the card bindings, there is no attach flag: the layout is always added to the parent,
   * and that parent becomes the binding's root.
   */
  @NonNull
  public static FiCustomCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached into it and it is then searched for
    // the children; the explicit check gives a clear message instead of a failure deeper in
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call adds the layout's views to the parent, so the return value
    // is not needed.
    inflater.inflate(R.layout.fi_custom_calender, parent);
    return bind(parent);
  }

  /**
   * Accepts any view that contains the three children and keeps it as a plain View without
   * casting, so the root may be of any type; the first missing child, in source order, is named in
   * the error.
   */
  @NonNull
  public static FiCustomCalenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.gv_calendar;
      RecyclerView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FiCustomCalenderBinding(rootView, gvCalendar, tvStartDate, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
