package com.ixvato.photopiclens.network;

import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.model.ShapeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyConnectTest {
    @Test
    public void shapesComeInPagesWithTheTotal() throws Exception {
        Wait.cardServer();
        FotosResponse<ShapeItem> first = MyConnect.getInstance().getFotosApi().getShapes(2, 0).execute().body();
        FotosResponse<ShapeItem> second = MyConnect.getInstance().getFotosApi().getShapes(2, 2).execute().body();
        assertEquals(0, first.getMessage());
        assertEquals(2, first.getData().size());
        assertEquals(3, second.getTotalCount());
        assertEquals(1, second.getData().size());
        assertTrue(second.getData().get(0).getThumb().endsWith("/img/sh3.png"));
    }
}
