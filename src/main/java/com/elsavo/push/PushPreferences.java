/*
 * Keeps one shared instance over the "push_prefs" SharedPreferences file and can clear stored push
 * messages. The first getInstance call fixes the preferences and editor in static fields, so
 * contexts passed in later calls are ignored.
 */
package com.elsavo.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {

    public static PushPreferences preference;
    private final int LIMIT = 10;
    private final String KEY_ALL_PUSH = "all_push";
    private final String PUSH_REGISTER_ID = "push_register_id";
    private static SharedPreferences.Editor prefsEditor;
    private static SharedPreferences appSharedPrefs;

    public static PushPreferences getInstance(Context context) {
        if (preference == null) {
            appSharedPrefs = context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
            prefsEditor = appSharedPrefs.edit();
            preference = new PushPreferences();
        }
        return preference;
    }

    /**
     * Removes the whole "all_push" entry, and commit writes it synchronously on the calling
     * thread.
     */
    public void clearPushMessagesForLastUser() {
        prefsEditor.remove(KEY_ALL_PUSH).commit();
    }
}
