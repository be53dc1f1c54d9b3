package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Binds item_select_exit_position. container and the root field point to the same
 * ConstraintLayout.
 */
public final class ItemSelectExitPositionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatCheckBox selectAll;

    @NonNull
    public final TextView tvSymbol;

    private ItemSelectExitPositionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout container, @NonNull AppCompatCheckBox selectAll,
                                          @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.container = container;
        this.selectAll = selectAll;
        this.tvSymbol = tvSymbol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectExitPositionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the row, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.item_select_exit_position, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectExitPositionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root, so it has no id to check; this cast runs before any id is
            // set, and a wrong root type throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.select_all;
            // selectAll is looked up under the row's root, so each row gets its own checkbox.
            AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            return new ItemSelectExitPositionBinding((ConstraintLayout) rootView, container, selectAll,
                    tvSymbol);
        }
        // Only reached through break, so id is always set here and names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
