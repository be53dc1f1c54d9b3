/*
 * Binds the row_calendar_text_layout layout, a ConstraintLayout root with one required text view,
 * tvCalendar. inflate inflates the layout and delegates to bind, which throws if that view is
 * missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowCalendarTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCalendar;

  private RowCalendarTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCalendar) {
    this.rootView = rootView;
    this.tvCalendar = tvCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is inflated unattached and
   * then added to it through addView.
   */
  @NonNull
  public static RowCalendarTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_calendar_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any missing-view failure reports R.id.tv_calendar by its resource name.
   * A root that is not a ConstraintLayout fails instead at the cast in the return statement.
   */
  @NonNull
  public static RowCalendarTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_calendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      return new RowCalendarTextLayoutBinding((ConstraintLayout) rootView, tvCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
