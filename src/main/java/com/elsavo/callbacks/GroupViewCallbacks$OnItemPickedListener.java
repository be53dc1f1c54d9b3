package com.elsavo.callbacks;

public interface GroupViewCallbacks$OnItemPickedListener {
    /**
     * Called when an item is picked, with two int arguments.
     */
    void onItemPick(int i, int i2);
}
