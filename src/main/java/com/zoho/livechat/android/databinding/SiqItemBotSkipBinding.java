/*
 * Binds the siq_item_bot_skip layout, whose CardView root contains a LinearLayout, a
 * RelativeLayout and a MobilistenTextView for the skip text. Only the three-argument inflate
 * exists, so callers pass a parent, which may be null, and choose whether to attach. bind then
 * takes the root as the card and looks up the three children in order, throwing on the first one
 * absent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemBotSkipBinding implements ViewBinding {

  @NonNull private final CardView rootView;

  /**
   * Same object as rootView and getRoot(); it is exposed under its own name rather than found by
   * id.
   */
  @NonNull public final CardView siqChatCardBotSkipLayout;

  @NonNull public final LinearLayout siqSkipParent;

  @NonNull public final MobilistenTextView siqSkipText;

  @NonNull public final RelativeLayout siqSkipView;

  private SiqItemBotSkipBinding(@NonNull CardView rootView,
      @NonNull CardView siqChatCardBotSkipLayout, @NonNull LinearLayout siqSkipParent,
      @NonNull MobilistenTextView siqSkipText, @NonNull RelativeLayout siqSkipView) {
    this.rootView = rootView;
    this.siqChatCardBotSkipLayout = siqChatCardBotSkipLayout;
    this.siqSkipParent = siqSkipParent;
    this.siqSkipText = siqSkipText;
    this.siqSkipView = siqSkipView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_bot_skip, parent, false);
    // Attaching needs a non-null parent; with attachToParent false the parent may be null and is
    // used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBotSkipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is the root itself, taken by cast before any lookup, so a non-CardView root
      // throws ClassCastException here, before id is assigned; every break below happens after id
      // is set.
      CardView siqChatCardBotSkipLayout = (CardView) rootView;

      // Lookups go parent, text, view in that order; if several are missing, the exception names
      // siq_skip_parent first.
      id = R.id.siq_skip_parent;
      LinearLayout siqSkipParent = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipParent == null) {
        break missingId;
      }

      id = R.id.siq_skip_text;
      MobilistenTextView siqSkipText = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipText == null) {
        break missingId;
      }

      id = R.id.siq_skip_view;
      RelativeLayout siqSkipView = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as
      // siqChatCardBotSkipLayout.
      return new SiqItemBotSkipBinding((CardView) rootView, siqChatCardBotSkipLayout, siqSkipParent,
          siqSkipText, siqSkipView);
    }
    // getResourceName resolves the stored id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
