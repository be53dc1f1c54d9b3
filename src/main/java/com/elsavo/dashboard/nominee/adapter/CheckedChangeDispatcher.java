package com.elsavo.dashboard.nominee.adapter;

import android.widget.CompoundButton;

import com.elsavo.dashboard.nominee.offlinenominee.adapter.NomineeFolioListAdapter;
import com.elsavo.equity.scenes.tpin.TPINRvAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthorizationChildAdapter;

/**
 * Routes a checked-state change to one of several handlers. target and value are untyped, and
 * each case casts them to the types its handler expects.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler onCheckedChanged dispatches to.
    public final int kind;

    public final Object target;

    public final Object value;

    /**
     * Nothing here checks that target and value match kind. A wrong pairing only surfaces as a
     * ClassCastException when the button is toggled, not when the listener is built. A null value
     * passes any cast, because casting null never throws.
     */
    public CheckedChangeDispatcher(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Kinds 2, 4 and 8 have a handler. Any other value is ignored.
        switch (kind) {
            case 2:
                ((NomineeFolioListAdapter) target).getCallback().invoke((String) value, isChecked);
                return;
            case 4:
                ((TPINRvAdapter.TPINViewHolder) value).getOnCheckedChangeListener().onCheckedChanged(button, isChecked);
                return;
            case 8:
                ((AuthorizationChildAdapter) target).getMfAuthListener().addItemConfirmationList(value);
                return;
            default:
                return;
        }
    }
}
