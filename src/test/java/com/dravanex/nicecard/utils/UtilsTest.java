package com.dravanex.nicecard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void versionCompareIsNumericPerPart() {
        assertTrue(Utils.versionCompare("1.0.2", "1.0.10") < 0);
        assertTrue(Utils.versionCompare("1.1", "1.0.9") > 0);
        assertEquals(0, Utils.versionCompare("1.0.2", "1.0.2"));
    }

    @Test
    public void assetListingGivesPathsThatOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] paths = FileUtils.getFileFolderAsset(context, "logo/thumbs");
        assertTrue(paths.length > 0);
        assertTrue(paths[0].startsWith("logo/thumbs/"));
        context.getAssets().open(paths[0]).close();
    }

    @Test
    public void fileChecksTakeANullPath() throws Exception {
        assertFalse(FileUtils.checkFileExistSdcard(null));
        File file = tmp.newFile("a.png");
        assertTrue(FileUtils.checkFileExistSdcard(file.getParent() + "/", "a.png"));
    }

    @Test
    public void savingAnImageMakesItsFolders() {
        String path = tmp.getRoot() + "/x/y/card.png";
        assertEquals(path, ImageUtils.saveToFilePng(path, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(path).length() > 0);
    }
}
