/*
 * Holds typed references to every view of one call history item. bind walks eleven child IDs in a
 * fixed order and stops at the first one missing, throwing an exception that names it. The binding
 * is built only when all eleven are present. The root ConstraintLayout also serves as
 * siqCallItemParent. Only the three-argument inflate is offered.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemCallHistoryBinding implements ViewBinding {
    @NonNull
    public final ImageView siqCalendarIcon;
    @NonNull
    public final MobilistenTextView siqCallDateAndTime;
    @NonNull
    public final MobilistenTextView siqCallDepartmentName;
    /**
     * Declared as a plain View, so any view type under this ID is accepted without a cast.
     */
    @NonNull
    public final View siqCallDivider;
    /**
     * Because it is a ConstraintLayout Group, changing its visibility applies to all the views it
     * references at once.
     */
    @NonNull
    public final Group siqCallExpandableViewsGroup;
    /**
     * Holds the same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final ConstraintLayout siqCallItemParent;
    @NonNull
    public final ImageView siqCallStatus;
    @NonNull
    public final MobilistenTextView siqCallSubTitleContent;
    @NonNull
    public final MobilistenTextView siqCallTitleContent;
    @NonNull
    public final ImageView siqDepartmentIcon;
    @NonNull
    public final MobilistenTextView siqLastModifiedTime;
    @NonNull
    public final ImageView siqUserDp;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters follow the field order, except that the root comes first. bind must pass them in
     * exactly this order, because several share a type and a swap would still compile.
     */
    private ItemCallHistoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull MobilistenTextView mobilistenTextView, @NonNull MobilistenTextView mobilistenTextView2, @NonNull View view, @NonNull Group group, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull MobilistenTextView mobilistenTextView3, @NonNull MobilistenTextView mobilistenTextView4, @NonNull ImageView imageView3, @NonNull MobilistenTextView mobilistenTextView5, @NonNull ImageView imageView4) {
        this.rootView = constraintLayout;
        this.siqCalendarIcon = imageView;
        this.siqCallDateAndTime = mobilistenTextView;
        this.siqCallDepartmentName = mobilistenTextView2;
        this.siqCallDivider = view;
        this.siqCallExpandableViewsGroup = group;
        this.siqCallItemParent = constraintLayout2;
        this.siqCallStatus = imageView2;
        this.siqCallSubTitleContent = mobilistenTextView3;
        this.siqCallTitleContent = mobilistenTextView4;
        this.siqDepartmentIcon = imageView3;
        this.siqLastModifiedTime = mobilistenTextView5;
        this.siqUserDp = imageView4;
    }

    @NonNull
    public static ItemCallHistoryBinding bind(@NonNull View view) {
        View findChildViewById;
        // i is updated before every lookup so that, on failure, it names the view not found. For
        // example, if siq_call_status is missing, i equals R.id.siq_call_status when the throw is
        // reached.
        int i = R.id.siq_calendar_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.siq_call_date_and_time;
            MobilistenTextView mobilistenTextView = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
            if (mobilistenTextView != null) {
                i = R.id.siq_call_department_name;
                MobilistenTextView mobilistenTextView2 = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
                // The divider is fetched inside the condition, with i set in the same expression,
                // because it needs no cast and is stored in findChildViewById.
                if (mobilistenTextView2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.siq_call_divider))) != null) {
                    i = R.id.siq_call_expandable_views_group;
                    Group group = (Group) ViewBindings.findChildViewById(view, i);
                    if (group != null) {
                        // The root is cast here, only after four checks pass. A root that is not a
                        // ConstraintLayout throws ClassCastException rather than the missing-view
                        // exception.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.siq_call_status;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.siq_call_sub_title_content;
                            MobilistenTextView mobilistenTextView3 = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
                            if (mobilistenTextView3 != null) {
                                i = R.id.siq_call_title_content;
                                MobilistenTextView mobilistenTextView4 = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
                                if (mobilistenTextView4 != null) {
                                    i = R.id.siq_department_icon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = R.id.siq_last_modified_time;
                                        MobilistenTextView mobilistenTextView5 = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
                                        if (mobilistenTextView5 != null) {
                                            i = R.id.siq_user_dp;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                return new ItemCallHistoryBinding(constraintLayout, imageView, mobilistenTextView, mobilistenTextView2, findChildViewById, group, constraintLayout, imageView2, mobilistenTextView3, mobilistenTextView4, imageView3, mobilistenTextView5, imageView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup. getResourceName turns the stored ID into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToParent false, so the root still takes its layout params from
        // viewGroup while attaching stays under the caller's control through z.
        View inflate = layoutInflater.inflate(R.layout.item_call_history, viewGroup, false);
        // If z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
