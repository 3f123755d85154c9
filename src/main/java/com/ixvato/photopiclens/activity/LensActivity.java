/*
 * Shows the activity_lens layout and nothing more; this activity sets up no views or listeners of
 * its own.
 */
package com.ixvato.photopiclens.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvato.photopiclens.AppResources;

public class LensActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_lens);
    }

}
