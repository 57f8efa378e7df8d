/*
 * Keeps two settings in one private SharedPreferences file: a one-way flag for never asking for a
 * rating, and a list of strings stored as a single Gson JSON string. The setters write with
 * apply(), so the disk write happens in the background.
 */
package com.braretro.fartbutton.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Pref {
    private static final String PREFS_NAME = "pref_fart";

    private static final String RATE_NEVER = "rate_never";

    /**
     * Only ever writes true; nothing here resets the flag to false.
     */
    public static void setRateNever(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(RATE_NEVER, true);
        editor.apply();
    }

    /**
     * Returns false until setRateNever has run at least once.
     */
    public static boolean isRateNever(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(RATE_NEVER, false);
    }

    private static final String FART_LIST_NAMES = "fart_list_names";

    /**
     * Each save replaces the whole stored list with a new JSON array.
     */
    public static void saveFartList(Context context, ArrayList<String> fartList) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(FART_LIST_NAMES, new Gson().toJson(fartList));
        editor.apply();
    }

    /**
     * Returns a fresh list on every call, and an empty one when nothing was saved.
     */
    public static ArrayList<String> getFartList(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        String jsonList = settings.getString(FART_LIST_NAMES, null);
        return (jsonList != null) ? (new Gson()).fromJson(jsonList, type) : new ArrayList<String>();
    }
}
