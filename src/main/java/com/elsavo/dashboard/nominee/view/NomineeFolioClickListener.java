package com.elsavo.dashboard.nominee.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Shared click listener; {@code id} selects the target type and its handler. */
public final class NomineeFolioClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Type depends on id: a Function0 for 0 and a specific add-nominee fragment for 1 to 4; other
     * ids are ignored. A mismatch throws on click.
     */
    public final Object target;

    public NomineeFolioClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1:
                ((AddNomineeExistingFolioFragment) this.target).addNominee();
                return;
            case 2:
                ((AddNomineeExistingFolioV2Fragment) this.target).addNominee();
                return;
            case 3:
                ((AddNomineeNewFolioFragment) this.target).addNominee();
                return;
            case 4:
                ((AddNomineeNewFolioV2Fragment) this.target).addNominee();
                return;
            default:
                return;
        }
    }
}
