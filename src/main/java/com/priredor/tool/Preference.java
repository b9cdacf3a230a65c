/*
 * Stores and reads one login flag in a private SharedPreferences file named app_name, under the
 * key is_login.
 */
package com.priredor.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private static final String APP_NAME = "app_name";
    private static final String IS_LOGIN = "is_login";

    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolLogin(Context context, boolean isLogin) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_LOGIN, isLogin);
        // commit writes to disk before returning, so a following getBoolLogin already sees the new
        // value.
        editor.commit();
    }

    public static boolean getBoolLogin(Context context) {
        SharedPreferences sp = getPreference(context);
        // Returns false when the flag was never saved.
        return sp.getBoolean(IS_LOGIN, false);
    }


}
