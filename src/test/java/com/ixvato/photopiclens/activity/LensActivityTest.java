/*
 * Starts LensActivity and checks that exactly one view in its window shows the text "Lens" and
 * that it is shown, which needs the view and all its ancestors visible and attached.
 */
package com.ixvato.photopiclens.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LensActivityTest {

    @Test
    public void showsItsLabel() {
        LensActivity a = Robolectric.buildActivity(LensActivity.class).setup().get();
        ArrayList<View> labels = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(labels, "Lens", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size());
        assertTrue(labels.get(0).isShown());
    }
}
