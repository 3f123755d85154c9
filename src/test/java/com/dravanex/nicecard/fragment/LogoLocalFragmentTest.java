package com.dravanex.nicecard.fragment;

import android.app.Activity;
import android.widget.GridView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoLocalFragmentTest {

    @Test
    public void showsTheBundledLogosAndATapReturnsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new LogoLocalFragment()).commitNow();
        GridView grid = host.findViewById(R.id.sticker_gv);
        Wait.until(() -> grid.getCount() == 3);
        ProcessBitmap.bitmapSticker = null;
        grid.performItemClick(null, 2, 0);
        assertNotNull(ProcessBitmap.bitmapSticker);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
