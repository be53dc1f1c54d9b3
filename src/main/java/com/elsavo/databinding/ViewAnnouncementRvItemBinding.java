/*
 * Binds an announcement list item whose top-level view is a CardView, exposing the card and its
 * five text views. inflate builds the tree and calls bind. bind takes the card from the root
 * itself, then requires each text view and throws, naming the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewAnnouncementRvItemBinding implements ViewBinding {
  /**
   * rootView and cvAnnouncementItem refer to the same CardView object, since bind sets both from
   * its argument.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAnnouncementItem;

  @NonNull
  public final AppCompatTextView tvAnnouncementDate;

  @NonNull
  public final AppCompatTextView tvAnnouncementExchange;

  @NonNull
  public final AppCompatTextView tvAnnouncementHighlight;

  @NonNull
  public final AppCompatTextView tvAnnouncementSeparator;

  @NonNull
  public final AppCompatTextView tvAnnouncementTitle;

  private ViewAnnouncementRvItemBinding(@NonNull CardView rootView,
      @NonNull CardView cvAnnouncementItem, @NonNull AppCompatTextView tvAnnouncementDate,
      @NonNull AppCompatTextView tvAnnouncementExchange,
      @NonNull AppCompatTextView tvAnnouncementHighlight,
      @NonNull AppCompatTextView tvAnnouncementSeparator,
      @NonNull AppCompatTextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.cvAnnouncementItem = cvAnnouncementItem;
    this.tvAnnouncementDate = tvAnnouncementDate;
    this.tvAnnouncementExchange = tvAnnouncementExchange;
    this.tvAnnouncementHighlight = tvAnnouncementHighlight;
    this.tvAnnouncementSeparator = tvAnnouncementSeparator;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnouncementRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root gets the parent's layout parameters without
    // being added to it. The addView call that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_announcement_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncementRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root view itself, so it is taken by casting rather than searched for among
      // the children. A root that is not a CardView fails here with a ClassCastException before
      // any lookup runs.
      CardView cvAnnouncementItem = (CardView) rootView;

      // Lookups run in this order: date, exchange, highlight, separator, title. With highlight and
      // title both absent, id stops at tv_announcement_highlight, and that name appears in the
      // message.
      id = R.id.tv_announcement_date;
      AppCompatTextView tvAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.tv_announcement_exchange;
      AppCompatTextView tvAnnouncementExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementExchange == null) {
        break missingId;
      }

      id = R.id.tv_announcement_highlight;
      AppCompatTextView tvAnnouncementHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementHighlight == null) {
        break missingId;
      }

      id = R.id.tv_announcement_separator;
      AppCompatTextView tvAnnouncementSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementSeparator == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      AppCompatTextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as the card field.
      return new ViewAnnouncementRvItemBinding((CardView) rootView, cvAnnouncementItem,
          tvAnnouncementDate, tvAnnouncementExchange, tvAnnouncementHighlight,
          tvAnnouncementSeparator, tvAnnouncementTitle);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
