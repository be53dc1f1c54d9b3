/*
 * Binds the four required views of the activity_fixed_deposit_view layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the layout and passes its root to bind. bind
 * returns a complete binding, or throws and names the first missing view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFixedDepositViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar llActionbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final ViewPager vpFdView;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivityFixedDepositViewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar llActionbar, @NonNull TabLayout tabLayout, @NonNull TextView tvActivityTitle,
      @NonNull ViewPager vpFdView) {
    this.rootView = rootView;
    this.llActionbar = llActionbar;
    this.tabLayout = tabLayout;
    this.tvActivityTitle = tvActivityTitle;
    this.vpFdView = vpFdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixedDepositViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixedDepositViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attachToRoot false leaves
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_fixed_deposit_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixedDepositViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.ll_actionbar;
      Toolbar llActionbar = ViewBindings.findChildViewById(rootView, id);
      if (llActionbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.vp_fd_view;
      ViewPager vpFdView = ViewBindings.findChildViewById(rootView, id);
      if (vpFdView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityFixedDepositViewBinding((LinearLayout) rootView, llActionbar, tabLayout,
          tvActivityTitle, vpFdView);
    }
    // Example: if ll_actionbar is found but tab_layout is not, the message ends with the full name
    // of R.id.tab_layout, in the form package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
