/*
 * A Retrofit service interface for the card backend, covering app version lookup, sticker listing,
 * card and background category lists, card detail, and a multipart card upload. Every call returns
 * a Retrofit Call wrapping a MyResponse of the model type, and callers run it with execute or
 * enqueue. List calls take the token and orientation as query parameters.
 */
package com.dravanex.nicecard.network;

import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.model.MyAppObject;
import com.ixvato.photopiclens.model.StickerItem;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.util.Map;

public interface MyApi {
    public static String CARD_API_DOMAIN = "https://203.0.113.10/xor/";
    public static String API_BASE_PATH = "/lenscard/";
    /**
     * baseUrl joins the domain and the base path. The endpoint annotations below are full URLs
     * built from CARD_API_DOMAIN, and Retrofit uses such absolute URLs as given rather than
     * resolving them against its base URL.
     */
    public static String baseUrl = CARD_API_DOMAIN + API_BASE_PATH;

    /*GET KEY SETTING*/
    @GET(CARD_API_DOMAIN + "/instance/app/version")
    Call<MyResponse<MyAppObject>> getVersion(@Query("app") String versionName);

    /*STICKER ITEM*/
    @GET(CARD_API_DOMAIN + "/fotos/sticker?category_id=25")
    Call<MyResponse<StickerItem>> getStickerList();

    /*GET CATEGORY CARD LIST BACKGROUND*/
    @GET(CARD_API_DOMAIN + "/lenscard/category/card")
    Call<MyResponse<Category>> getCategoryCard(@Query("token") String token, @Query("orientation") int orientation);
    /*GET CATEGORY BACKGROUND LIST BACKGROUND*/
    @GET(CARD_API_DOMAIN + "/lenscard/category/background")
    Call<MyResponse<Category>> getCategoryBackground(@Query("token") String token, @Query("orientation") int orientation);
    /*GET CARD BY ID LIST BACKGROUND*/
    @GET(CARD_API_DOMAIN + "/lenscard/card/detail")
    Call<MyResponse<CardDetail>> getCardDetail(@Query("token") String token, @Query("id") String id);

    /*POST CARD END CREATE*/
    @Multipart
    @POST(CARD_API_DOMAIN + "/lenscard/card/up")
    Call<MyResponse<Void>> postCard(@PartMap Map<String, Object> keySetting, @PartMap Map<String, RequestBody> file);
}
