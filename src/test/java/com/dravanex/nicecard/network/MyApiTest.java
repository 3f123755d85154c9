package com.dravanex.nicecard.network;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.model.Card;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.utils.Utils;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.model.StickerItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApiTest {
    static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        Wait.cardServer();
        address = System.getProperty("nicecard.api");
    }

    static MyApi api() {
        return MyApplication.getInstance().getApi();
    }

    static Category category(String name) throws Exception {
        MyResponse<Category> response = api().getCategoryCard(Utils.getToken(), 2).execute().body();
        assertEquals(0, response.getStatus());
        for (Category c : response.getData()) if (c.getNameType().equals(name)) return c;
        throw new AssertionError(name);
    }

    @Test
    public void categoriesHoldTheirCardsOfTheOrientation() throws Exception {
        assertEquals(2, category("Business").getCards().size());
        assertEquals("102", category("Business").getCards().get(1).getId());
        assertEquals(0, category("Creative").getCards().size());
    }

    @Test
    public void cardDetailNamesImagesOnTheServer() throws Exception {
        CardDetail detail = api().getCardDetail(Utils.getToken(), "101").execute().body().getData().get(0);
        assertEquals("Your Name", detail.getText_front().get(0).getContent());
        assertEquals(address + "img/bg1.png", detail.getBackground_front());
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(detail.getBackground_front()).build()).execute().isSuccessful());
    }

    @Test
    public void stickerListIsTheLogoCategory() throws Exception {
        List<StickerItem> stickers = api().getStickerList().execute().body().getData();
        assertEquals(2, stickers.size());
        assertEquals(address + "img/st2.png", stickers.get(1).getImage());
    }

    @Test
    public void postedCardIsInItsCategoryAndById() throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("categoryid", "3");
        form.put("orientation", "2");
        form.put("width", 1050);
        form.put("height", 600);
        form.put("background_front_id", 2);
        form.put("background_behind_id", 3);
        form.put("text_front[1][content]", "Posted");
        form.put("text_front[1][size]", "30.0");
        Map<String, RequestBody> images = new HashMap<>();
        File png = new File("stubs/cardserver-data/img/bg1.png");
        images.put("image_front", RequestBody.create(MediaType.parse("image/*"), png));
        images.put("image_behind", RequestBody.create(MediaType.parse("image/*"), png));
        assertEquals(0, api().postCard(form, images).execute().body().getStatus());

        List<Card> simple = category("Simple").getCards();
        String id = simple.get(simple.size() - 1).getId();
        CardDetail detail = api().getCardDetail(Utils.getToken(), id).execute().body().getData().get(0);
        assertEquals("Posted", detail.getText_front().get(0).getContent());
        assertEquals(30, detail.getText_front().get(0).getSize());
        assertEquals(address + "img/bg2.png", detail.getBackground_front());
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(detail.getImage_front_demo()).build()).execute().isSuccessful());
    }
}
