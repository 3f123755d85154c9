// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served): holds the app's Context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        return instance = new FirebaseApp(context.getApplicationContext());
    }

    public static FirebaseApp getInstance() {
        // This gives null before initializeApp; Firebase throws IllegalStateException.
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
