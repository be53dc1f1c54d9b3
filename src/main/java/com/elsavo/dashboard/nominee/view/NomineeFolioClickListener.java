package com.elsavo.dashboard.nominee.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Shared click listener; {@code id} selects the target type and its handler. */
public final class NomineeFolioClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Type depends on id: a Function0 for 0, a specific add-nominee fragment for 1 to 4, and an
     * ExistingFolioFragment otherwise. A mismatch throws on click.
     */
    public final Object target;

    public NomineeFolioClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Unlike the other handlers, this one takes the view first and the callback
                // second.
                NomineeAddressBottomSheetPostLoginKt$NomineeAddressView$6.onActionClick(view, (Function0) this.target);
                return;
            case 1:
                AddNomineeExistingFolioFragment.onInitMethodsClick((AddNomineeExistingFolioFragment) this.target, view);
                return;
            case 2:
                AddNomineeExistingFolioV2Fragment.onInitMethodsClick((AddNomineeExistingFolioV2Fragment) this.target, view);
                return;
            case 3:
                AddNomineeNewFolioFragment.onInitMethodsClick((AddNomineeNewFolioFragment) this.target, view);
                return;
            case 4:
                AddNomineeNewFolioV2Fragment.onInitMethodsClick((AddNomineeNewFolioV2Fragment) this.target, view);
                return;
            default:
                ExistingFolioFragment.onOpenExploreClick((ExistingFolioFragment) this.target, view);
                return;
        }
    }
}
