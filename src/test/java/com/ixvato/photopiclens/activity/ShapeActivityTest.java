package com.ixvato.photopiclens.activity;

import android.widget.AbsListView;
import android.widget.GridView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShapeActivityTest {

    @Test
    public void listsBundledAndSavedShapesThenServerPagesAsTheListStops() throws Exception {
        Wait.cardServer();
        for (String folder : new String[]{Constants.FolderShape, Constants.FolderThumbsShape}) {
            new File(folder).mkdirs();
            new File(folder, "mine.png").createNewFile();
        }
        ShapeActivity a = Robolectric.buildActivity(ShapeActivity.class).setup().get();
        a.pageSize = 2;
        GridView grid = a.findViewById(R.id.viewCrop_hrz_listview_shape);
        // 5 bundled, 1 saved, and the footer
        Wait.until(() -> grid.getCount() == 7);
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Wait.until(() -> grid.getCount() == 9);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Wait.until(() -> grid.getCount() == 10);
    }
}
