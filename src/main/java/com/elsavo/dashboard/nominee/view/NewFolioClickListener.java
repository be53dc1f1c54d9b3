package com.elsavo.dashboard.nominee.view;

import android.view.View;

/** Routes a click to the new folio handler chosen by {@code id}. */
public final class NewFolioClickListener implements View.OnClickListener {
    public final int id;
    public final NewFolioFragment fragment;

    public NewFolioClickListener(NewFolioFragment newFolioFragment, int i) {
        this.id = i;
        this.fragment = newFolioFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 each have a handler. Id 4 and any other value, unknown ones included, run the
        // opt-out click.
        switch (this.id) {
            case 0:
                NewFolioFragment.onChangeNomineeClick(this.fragment, view);
                return;
            case 1:
                NewFolioFragment.onNomineeDetailClick(this.fragment, view);
                return;
            case 2:
                NewFolioFragment.onAddNomineeClick(this.fragment, view);
                return;
            case 3:
                NewFolioFragment.onEditNominationClick(this.fragment, view);
                return;
            default:
                NewFolioFragment.onOptOutClick(this.fragment, view);
                return;
        }
    }
}
