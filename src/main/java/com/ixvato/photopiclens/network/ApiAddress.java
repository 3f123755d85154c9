/*
 * client() builds an OkHttp client with this interceptor. The interceptor replaces a request's
 * leading built-in address with the current setting and keeps the rest of the URL.
 */
package com.ixvato.photopiclens.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API address is a setting, the system property nicecard.api (default: the address the code
 * names). Requests to the code's address go to the setting's address instead.
 */
public class ApiAddress implements Interceptor {
    public static final String CODE_ADDRESS = "https://203.0.113.10/xor/";

    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(new ApiAddress()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The property is read on every request, so changing it at runtime moves the very next
        // request. For example, the built-in address plus "cards?page=1" becomes the setting plus
        // "cards?page=1"; other URLs pass unchanged.
        if (url.startsWith(CODE_ADDRESS))
            request = request.newBuilder().url(System.getProperty("nicecard.api", CODE_ADDRESS) + url.substring(CODE_ADDRESS.length())).build();
        return chain.proceed(request);
    }
}
