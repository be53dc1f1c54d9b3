/*
 * Connects the fragment_announcement_detail layout to typed fields for its close icon and five
 * text views. Two inflate overloads lead to bind: the short form passes no parent and does not
 * attach. bind looks up each child by id in a fixed order and uses the root itself as parentView.
 * The first id not found stops the lookup and raises a NullPointerException naming that resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentAnnouncementDetailBinding implements ViewBinding {

    /**
     * The same object as parentView; bind gives both from the root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ConstraintLayout parentView;

    @NonNull
    public final AppCompatTextView tvAnnouncementContent;

    @NonNull
    public final AppCompatTextView tvAnnouncementDate;

    @NonNull
    public final AppCompatTextView tvAnnouncementExchange;

    @NonNull
    public final AppCompatTextView tvAnnouncementSeparator;

    @NonNull
    public final AppCompatTextView tvAnnouncementTitle;

    /**
     * Private, so instances are made only by bind once all views are known to exist.
     */
    private FragmentAnnouncementDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout parentView,
            @NonNull AppCompatTextView tvAnnouncementContent,
            @NonNull AppCompatTextView tvAnnouncementDate,
            @NonNull AppCompatTextView tvAnnouncementExchange,
            @NonNull AppCompatTextView tvAnnouncementSeparator,
            @NonNull AppCompatTextView tvAnnouncementTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.parentView = parentView;
        this.tvAnnouncementContent = tvAnnouncementContent;
        this.tvAnnouncementDate = tvAnnouncementDate;
        this.tvAnnouncementExchange = tvAnnouncementExchange;
        this.tvAnnouncementSeparator = tvAnnouncementSeparator;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns this layout's root, which bind expects; adding
        // to the parent is done separately.
        View root = inflater.inflate(R.layout.fragment_announcement_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnnouncementDetailBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out with id still set to the view that could
        // not be found.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Taken from the root by cast, with no lookup; a root that is not a ConstraintLayout
            // throws ClassCastException.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            id = R.id.tv_announcement_content;
            // Each lookup searches the root's children by id; a view with the right id but another
            // class fails when it is assigned.
            AppCompatTextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementContent == null) {
                break missingId;
            }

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

            // Reached only if all six id lookups succeeded.
            return new FragmentAnnouncementDetailBinding((ConstraintLayout) rootView, ivClose,
                    parentView, tvAnnouncementContent, tvAnnouncementDate, tvAnnouncementExchange,
                    tvAnnouncementSeparator, tvAnnouncementTitle);
        }
        // getResourceName gives the full name of the failed id, for example
        // package:id/tv_announcement_title, which goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
