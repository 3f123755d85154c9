/*
 * Reads a list of UserProfile from the default SharedPreferences, where it is kept as one JSON
 * string parsed with Gson, and can wipe those preferences.
 */
package com.dravanex.nicecard.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserDataStore {
    private SharedPreferences preferences;
    private Gson gson;

    public UserDataStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new Gson();
    }

    /**
     * When key_user_data has no value the string is null and Gson returns null, so an empty
     * ArrayList is returned instead. Malformed JSON makes Gson throw.
     */
    public List<UserProfile> loadUserData(){
        List<UserProfile> userLists;
        String jsonString = preferences.getString("key_user_data",null);
        // The anonymous TypeToken subclass keeps the generic ArrayList<UserProfile> type, so Gson
        // builds UserProfile elements.
        Type type = new TypeToken<ArrayList<UserProfile>>(){}.getType();
        userLists = gson.fromJson(jsonString,type);
        if (userLists == null){
            userLists = new ArrayList<>();
        }
        return userLists;
    }

    public void clearUserData(){
        // Clears every key in the default preferences file, not only key_user_data. commit writes
        // synchronously.
        preferences.edit().clear().commit();
    }
}
