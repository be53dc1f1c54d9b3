// Stand-in for Firebase JobDispatcher's Lifetime constants (firebase-jobdispatcher not served).
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
