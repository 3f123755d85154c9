package com.ixvato.photopiclens.activity;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LensActivityTest {

    @Test
    public void showsItsLayout() {
        LensActivity a = Robolectric.buildActivity(LensActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
    }
}
