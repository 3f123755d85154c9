/*
 * Process-wide holder created before any screen. onCreate publishes the instance, builds the user
 * data store, starts Firebase, and turns three Remote Config JSON strings into ad settings held by
 * SessionConfig. Screens reach the shared state through getInstance(): the lazily built card API
 * client, the category list they fill and read, the data store, and the ready flag, which isReady
 * and isAdsRemoved both report. Everything here assumes onCreate has already run.
 */
package com.dravanex.nicecard;

import android.app.Application;

import com.dravanex.nicecard.config.AppConfig;
import com.dravanex.nicecard.config.BannerConfig;
import com.dravanex.nicecard.config.EmptyConfig;
import com.dravanex.nicecard.config.SessionConfig;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.model.UserDataStore;
import com.dravanex.nicecard.network.MyApi;
import com.dravanex.nicecard.utils.Constant;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixvato.photopiclens.network.ApiAddress;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {
    private static MyApplication instance;
    private UserDataStore dataManager;
    private MyApi api;
    public List<Category> categories = new ArrayList<>();
    // the pro purchase; there is no billing in the app, so it stays unpaid
    private boolean ready;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first; getInstance() returns null until this line runs.
        instance = this;
        dataManager = new UserDataStore(this);
        // The default FirebaseApp must exist before FirebaseRemoteConfig.getInstance(), which
        // looks it up.
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // No fetch is made here, so the getString calls below read the active values, which fall
        // back to these XML defaults.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        Gson gson = new Gson();
        SessionConfig config = SessionConfig.getInstance();
        config.setRemoteConfig(remoteConfig);
        // Gson maps each JSON string onto its config class by field name; a string that is not
        // valid JSON for that class makes fromJson throw out of onCreate.
        config.setStartAppConfig(gson.fromJson(remoteConfig.getString(Constant.KEY_ALOW_SHOW_ADS_STARTAPP), AppConfig.class));
        config.setAdMobConfig(gson.fromJson(remoteConfig.getString(Constant.KEY_ALOW_SHOW_ADS_ADMOD), BannerConfig.class));
        config.setFacebookConfig(gson.fromJson(remoteConfig.getString(Constant.KEY_ALOW_SHOW_ADS_FACEBOOK), EmptyConfig.class));
    }

    public MyApi getApi() {
        if (api == null)
            api = new Retrofit.Builder().baseUrl(MyApi.CARD_API_DOMAIN).client(ApiAddress.client())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(MyApi.class);
        return api;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isAdsRemoved() {
        return ready;
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    public UserDataStore getDataManager() {
        return dataManager;
    }
}
