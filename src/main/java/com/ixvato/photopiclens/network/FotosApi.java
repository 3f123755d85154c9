/*
 * Retrofit service with three GET endpoints that return FotosResponse lists of backgrounds, shapes
 * and stickers; only the shape list is paged.
 */
package com.ixvato.photopiclens.network;

import com.ixvato.photopiclens.model.BackgroundItem;
import com.ixvato.photopiclens.model.ShapeItem;
import com.ixvato.photopiclens.model.StickerItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FotosApi {

    /**
     * Each path is an absolute URL, which Retrofit uses in place of the base URL set in MyConnect.
     */
    @GET("https://203.0.113.10/xor//fotos/background")
    Call<FotosResponse<BackgroundItem>> getBackgrounds();

    /**
     * limit and offset are sent as query parameters; for example limit=20 and offset=40 ask for
     * the third page of 20.
     */
    @GET("https://203.0.113.10/xor//fotos/shape")
    Call<FotosResponse<ShapeItem>> getShapes(@Query("limit") int limit, @Query("offset") int offset);

    @GET("https://203.0.113.10/xor//fotos/sticker")
    Call<FotosResponse<StickerItem>> getStickers();

}
