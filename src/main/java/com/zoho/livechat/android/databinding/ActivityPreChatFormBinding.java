/*
 * Gives typed access to the pre-chat form layout's fragment container, toolbar and root. bind
 * looks up the two required children by ID and throws an exception naming the first one missing.
 * The inflate overloads inflate the layout and pass the result to bind.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.livechat.android.R;

public final class ActivityPreChatFormBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout siqPreChatFormsMain;
    @NonNull
    public final MaterialToolbar siqPreChatFormsToolbar;

    private ActivityPreChatFormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout constraintLayout2, @NonNull MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.fragmentContainerView = fragmentContainerView;
        this.siqPreChatFormsMain = constraintLayout2;
        this.siqPreChatFormsToolbar = materialToolbar;
    }

    @NonNull
    public static ActivityPreChatFormBinding bind(@NonNull View view) {
        int i = R.id.fragment_container_view;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            // The root itself serves as siqPreChatFormsMain, so it needs no lookup and the same
            // ConstraintLayout is passed twice to the constructor.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int i2 = R.id.siq_pre_chat_forms_toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i2);
            if (materialToolbar != null) {
                return new ActivityPreChatFormBinding(constraintLayout, fragmentContainerView, constraintLayout, materialToolbar);
            }
            // Copies the toolbar ID into i so the exception names the toolbar, not the fragment
            // container that was found.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_pre_chat_form, viewGroup, false);
        // Attaching by hand after inflating with false lets bind run on the inflated root. If z is
        // true and viewGroup is null, this throws NullPointerException.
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
