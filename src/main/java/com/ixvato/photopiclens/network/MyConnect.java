/*
 * Eagerly created singleton that holds the Retrofit FotosApi client, built with Gson conversion
 * and the HTTP client from ApiAddress.client().
 */
package com.ixvato.photopiclens.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyConnect {

    private static MyConnect mInstance = new MyConnect();
    FotosApi mFotosApi;

    public static MyConnect getInstance() {
        return mInstance;
    }

    /**
     * Only the construction made by the static initializer, while mInstance is still null, builds
     * Retrofit. Any later new MyConnect() leaves mFotosApi null, so callers get the client through
     * getInstance().
     */
    public MyConnect() {
        if (mInstance == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://203.0.113.10/xor/")
                    .client(ApiAddress.client())

                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mFotosApi = retrofit.create(FotosApi.class);
        }
    }

    public FotosApi getFotosApi() {
        return mFotosApi;
    }
}
