/*
 * Reads and writes three values in the private SharedPreferences file "userPref": the
 * terms-accepted flag, a stored date string and a count. Each method opens the file through the
 * application context, so any Context the caller passes works. The setters use commit(), which
 * writes synchronously before returning. When a value is absent the getters return false, "" and
 * 0.
 */
package com.talsavel.photoresizer;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {

    static final String MyPref = "userPref";

    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String storeDate = "Store_Date";
    static final String Count = "Count";

    public static boolean IsTermsAccept(Context c) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context c, boolean isTrue) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, isTrue);
        editor.commit();
    }

    public static String getdate(Context c) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // The empty default never equals a real date, so Ad_Global.storetime resets the count on
        // the first run.
        return preferences.getString(storeDate, "");
    }

    public static void setStoreDate(Context c, String value) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(storeDate, value);
        editor.commit();
    }

    public static int getCount(Context c) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Ad_Global.storetime resets this to 0 each new day, and My_FullScreen_Image compares it
        // with Ad_Global.showcount.
        return preferences.getInt(Count, 0);
    }

    public static void setCount(Context c, int value) {
        SharedPreferences preferences = c.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(Count, value);
        editor.commit();
    }


}
