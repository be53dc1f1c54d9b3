/*
 * Holds per-week text entries in a private SharedPreferences file and exports them, together with
 * basic device details, to a private app file. getInstance opens the store and the shared Editor
 * on its first call. writeToSandBox first prunes entries from outside the two kept weeks, then
 * builds the export from getUserPrivateDataForLast2Weeks and returns the written File, or null if
 * writing failed.
 */
package com.elsavo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// Data is stored keyed by week of year; only the current and previous week are kept

public class UserPrivateData {

    private String filename = "private_user_date.txt";
    private static SharedPreferences appSharedPrefs;
    private static SharedPreferences.Editor prefsEditor;
    public static UserPrivateData preference;

    public UserPrivateData() {

    }

    public static UserPrivateData getInstance(Context context) {
        if (preference == null) {
            appSharedPrefs = context.getSharedPreferences(
                    "userprivatedata_prefs", Context.MODE_PRIVATE);
            prefsEditor = appSharedPrefs.edit();
            preference = new UserPrivateData();
        }
        return preference;
    }

    public void deleteTwoWeeksBeforeData(){
        // Week numbers come from Calendar.WEEK_OF_YEAR as decimal strings. For week 20, the
        // entries under "20" and "19" stay and every other key is removed in a single commit.
        String currentWeek = String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        String lastWeek = String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)-1);
        for(Map.Entry<String,?> entry : appSharedPrefs.getAll().entrySet()){
            if(entry.getKey().equals(currentWeek) ||entry.getKey().equals(lastWeek)){

            }else{
                prefsEditor.remove(entry.getKey());
            }
        }
        prefsEditor.commit();
    }

    public String getUserPrivateDataForLast2Weeks(){
        String s = "\n**************\n";
        String currentWeek = String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        String lastWeek = String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)-1);
        // A missing week reads as the empty string, so the separator is always present and the
        // current week's text always comes first.
        return appSharedPrefs.getString(currentWeek,"") + s + appSharedPrefs.getString(lastWeek,"");
    }

    public File writeToSandBox(Context context) {
        // Pruning runs first, so after an export the store holds only the two kept weeks.
        deleteTwoWeeksBeforeData();
        Boolean bReturn = Boolean.TRUE;
        // MODE_PRIVATE replaces any earlier file of this name, so each export overwrites the one
        // before it.
        try (FileOutputStream fOut = context.openFileOutput(filename, context.MODE_PRIVATE);
             OutputStreamWriter osw = new OutputStreamWriter(fOut)) {
            Map<String, String> deviceDetails = new HashMap<>();
            deviceDetails.put("OS", "ANDROID");
            deviceDetails.put("OS_VERSION", Build.VERSION.RELEASE);
            deviceDetails.put("BRAND_MODEL", Build.MODEL);
            // The map is written in its toString form, such as {OS=ANDROID, ...}, with HashMap
            // deciding the order of its three entries, and the weekly text follows it directly.
            osw.write(deviceDetails + getUserPrivateDataForLast2Weeks());
            osw.flush();
            osw.close();
        } catch (Exception e) {
            // Any failure while opening or writing the file makes the method return null instead
            // of a File.
            bReturn = Boolean.FALSE;
        }
        File f = null;
        if (bReturn) {
            f = context.getFileStreamPath(filename);
        }
        return f;
    }
}
