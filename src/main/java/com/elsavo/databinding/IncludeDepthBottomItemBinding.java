/*
 * Wraps a layout whose LinearLayout root must contain twelve text views and one plain view, giving
 * typed access to each. inflate inflates the layout detached, adds it to the parent if asked, then
 * calls bind. bind looks up all thirteen views in a fixed order and throws NullPointerException
 * naming the first id it cannot find. So either every field is filled or no binding object is
 * created.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeDepthBottomItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLtqlabel1;

    @NonNull
    public final TextView tvLtqvalue1;

    @NonNull
    public final TextView tvLttlabel2;

    @NonNull
    public final TextView tvLttvalue2;

    @NonNull
    public final TextView tvOilabel2;

    @NonNull
    public final TextView tvOivalue2;

    @NonNull
    public final TextView tvTotallabel1;

    @NonNull
    public final TextView tvTotallabel2;

    @NonNull
    public final TextView tvTotalvalue1;

    @NonNull
    public final TextView tvTotalvalue2;

    @NonNull
    public final TextView tvVolumelabel1;

    @NonNull
    public final TextView tvVolumevalue1;

    @NonNull
    public final View viewHorizontal1;

    /**
     * Only stores references; every check happens in bind, the only caller of this private
     * constructor.
     */
    private IncludeDepthBottomItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLtqlabel1, @NonNull TextView tvLtqvalue1,
            @NonNull TextView tvLttlabel2, @NonNull TextView tvLttvalue2,
            @NonNull TextView tvOilabel2, @NonNull TextView tvOivalue2,
            @NonNull TextView tvTotallabel1, @NonNull TextView tvTotallabel2,
            @NonNull TextView tvTotalvalue1, @NonNull TextView tvTotalvalue2,
            @NonNull TextView tvVolumelabel1, @NonNull TextView tvVolumevalue1,
            @NonNull View viewHorizontal1) {
        this.rootView = rootView;
        this.tvLtqlabel1 = tvLtqlabel1;
        this.tvLtqvalue1 = tvLtqvalue1;
        this.tvLttlabel2 = tvLttlabel2;
        this.tvLttvalue2 = tvLttvalue2;
        this.tvOilabel2 = tvOilabel2;
        this.tvOivalue2 = tvOivalue2;
        this.tvTotallabel1 = tvTotallabel1;
        this.tvTotallabel2 = tvTotallabel2;
        this.tvTotalvalue1 = tvTotalvalue1;
        this.tvTotalvalue2 = tvTotalvalue2;
        this.tvVolumelabel1 = tvVolumelabel1;
        this.tvVolumevalue1 = tvVolumevalue1;
        this.viewHorizontal1 = viewHorizontal1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static IncludeDepthBottomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's own root and not the parent, so
        // bind gets the view whose children it expects.
        View root = inflater.inflate(R.layout.include_depth_bottom_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing view fails the same way in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static IncludeDepthBottomItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed lookup it holds the id of the
        // missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw after it; only a full
        // set of thirteen views reaches the return.
        missingId: {
            // Lookups run in this order, so when several views are missing, the message names the
            // earliest: for example, if tv_oivalue2 and tv_volumevalue1 are both absent,
            // tv_oivalue2 is reported.
            id = R.id.tv_ltqlabel1;
            TextView tvLtqlabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLtqlabel1 == null) {
                break missingId;
            }

            id = R.id.tv_ltqvalue1;
            TextView tvLtqvalue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLtqvalue1 == null) {
                break missingId;
            }

            id = R.id.tv_lttlabel2;
            TextView tvLttlabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLttlabel2 == null) {
                break missingId;
            }

            id = R.id.tv_lttvalue2;
            TextView tvLttvalue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLttvalue2 == null) {
                break missingId;
            }

            id = R.id.tv_oilabel2;
            TextView tvOilabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilabel2 == null) {
                break missingId;
            }

            id = R.id.tv_oivalue2;
            TextView tvOivalue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOivalue2 == null) {
                break missingId;
            }

            id = R.id.tv_totallabel1;
            TextView tvTotallabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotallabel1 == null) {
                break missingId;
            }

            id = R.id.tv_totallabel2;
            TextView tvTotallabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotallabel2 == null) {
                break missingId;
            }

            id = R.id.tv_totalvalue1;
            TextView tvTotalvalue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalvalue1 == null) {
                break missingId;
            }

            id = R.id.tv_totalvalue2;
            TextView tvTotalvalue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalvalue2 == null) {
                break missingId;
            }

            id = R.id.tv_volumelabel1;
            TextView tvVolumelabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumelabel1 == null) {
                break missingId;
            }

            id = R.id.tv_volumevalue1;
            TextView tvVolumevalue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumevalue1 == null) {
                break missingId;
            }

            // The one view looked up as a plain View, so no text view subtype is required for it.
            id = R.id.view_horizontal1;
            View viewHorizontal1 = ViewBindings.findChildViewById(rootView, id);
            if (viewHorizontal1 == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException even though all thirteen lookups succeeded.
            return new IncludeDepthBottomItemBinding((LinearLayout) rootView, tvLtqlabel1,
                    tvLtqvalue1, tvLttlabel2, tvLttvalue2, tvOilabel2, tvOivalue2, tvTotallabel1,
                    tvTotallabel2, tvTotalvalue1, tvTotalvalue2, tvVolumelabel1, tvVolumevalue1,
                    viewHorizontal1);
        }
        // getResourceName gives the resource name for the numeric id, so the message names the
        // missing view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
