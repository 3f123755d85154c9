package com.dravanex.nicecard.network;

import com.c.a.v;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.model.MyAppObject;
import com.ixvato.photopiclens.model.StickerItem;

import d.b.f;
import d.b.l;
import d.b.o;
import d.b.r;
import d.b.t;
import d.b_2;

import java.util.Map;

public interface MyApi {
    public static String CARD_API_DOMAIN = "http://203.0.113.10/xor/";
    public static String API_BASE_PATH = "/lenscard/";
    public static String baseUrl = CARD_API_DOMAIN + API_BASE_PATH;

    /*GET KEY SETTING*/
    @f(a = CARD_API_DOMAIN + "/instance/app/version")
    b_2<MyResponse<MyAppObject>> getVersion(@t(a = "app") String versionName);

    /*STICKER ITEM*/
    @f(a = CARD_API_DOMAIN + "/fotos/sticker?category_id=25")
    b_2<MyResponse<StickerItem>> getStickerList();

    /*GET CATEGORY CARD LIST BACKGROUND*/
    @f(a = CARD_API_DOMAIN + "/lenscard/category/card")
    b_2<MyResponse<Category>> getCategoryCard(@t(a = "token") String token, @t(a = "orientation") int orientation);
    /*GET CATEGORY BACKGROUND LIST BACKGROUND*/
    @f(a = CARD_API_DOMAIN + "/lenscard/category/background")
    b_2<MyResponse<Category>> getCategoryBackground(@t(a = "token") String token, @t(a = "orientation") int orientation);
    /*GET CARD BY ID LIST BACKGROUND*/
    @f(a = CARD_API_DOMAIN + "/lenscard/card/detail")
    b_2<MyResponse<CardDetail>> getCardDetail(@t(a = "token") String token, @t(a = "id") String id);

    /*POST CARD END CREATE*/
    @l
    @o(a = CARD_API_DOMAIN + "/lenscard/card/up")
    b_2<MyResponse<Void>> postCard(@r Map<String, Object> keySetting, @r Map<String, v> file);
}
