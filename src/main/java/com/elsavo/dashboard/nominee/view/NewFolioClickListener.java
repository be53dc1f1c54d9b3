package com.elsavo.dashboard.nominee.view;

import android.view.View;

/** Routes a click to the new folio handler chosen by {@code id}. */
public final class NewFolioClickListener implements View.OnClickListener {
    public final int id;
    public final NewFolioFragment fragment;

    public NewFolioClickListener(NewFolioFragment newFolioFragment, int id) {
        this.id = id;
        this.fragment = newFolioFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0, 2 and 3 (change, add and edit nomination) open the update-nominee flow. Any
        // other id is ignored.
        switch (this.id) {
            case 0:
            case 2:
            case 3:
                this.fragment.navigateToUpdateNominee();
                return;
            default:
                return;
        }
    }
}
