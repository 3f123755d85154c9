/*
 * Runs the main menu screen. onCreate picks the layout from MyApplication's ready state, starts
 * the ad SDKs, asks for storage read permission and checks the network and the remote-config
 * version. It then copies users kept by the data manager into the Realm database when the database
 * has none. The button handlers open the card, user and my-cards screens, the store page or a
 * share chooser, and the new-card and new-user paths are gated on storage permission.
 * onBackPressed needs two presses within two seconds to leave.
 */
package com.dravanex.nicecard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.config.SessionConfig;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.utils.RequestPermissions;
import com.dravanex.nicecard.utils.Utils;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;

public class MenuActivity extends BaseActivity {

    /**
     * Created in onCreate; the new-card and new-user handlers use it to check storage read
     * permission and ask again when it is missing.
     */
    RequestPermissions permissions;
    /**
     * Request code for UserActivity; onActivityResult matches it to continue to the card list.
     */
    private final int REQUEST_PICKED_RESULT = 2000;


    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press show the
     * toast rather than exit.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is initialised, and activity_menu used, only when MyApplication has no instance
        // or is not ready; otherwise activity_menu_pro is loaded and StartApp is skipped.
        if(!(MyApplication.getInstance() != null && MyApplication.getInstance().isReady())){
            if (SessionConfig.getInstance().getStartAppConfig().enabled) {
                StartAppSDK.init(this, SessionConfig.getInstance().getStartAppConfig().appId, false);
                StartAppAd.disableSplash();
                StartAppAd.disableAutoInterstitial();
            }
            setContentView(R.layout.activity_menu);
        } else {
            setContentView(R.layout.activity_menu_pro);
        }
        ButterKnife.bind(this);

        // Setting font-style for the app title
        TextView appName = findViewById(R.id.tv_name_app);
        appName.setTypeface(Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf"));

        //Init Admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        setupAds();

        // Request access permission to resources in external storage
        permissions = new RequestPermissions(this);
        permissions.requestPermissionsReadStore();

        // Without a connection the user gets a network error toast and the version check is
        // skipped, since it sits in the else-if branch.
        if (!Utils.hasInternetConnect(this)) {
            showToastResId(R.string.message_error_network);
        } else if (Utils.versionCompare("1.0.2", SessionConfig.getInstance().getRemoteConfig().getString("version")) < 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MenuActivity.this);
            builder.setTitle(getString(R.string.update_title));
            builder.setMessage(getString(R.string.update_message));
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.dravanex.nicecard"));
                    startActivity(intent);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                   //left blank
                }
            });

            // Not cancellable, so the dialog closes only through Update or Cancel.
            builder.setCancelable(false);
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }

        // Move stored users into the database when the database is still empty
        try {
            List storedUsers = MyApplication.getInstance().getDataManager().loadUserData();
            // A null or empty list from the data manager means nothing is migrated.
            if (storedUsers != null && storedUsers.size() > 0) {
                if(CardRepository.getInstance(this).getAllUsers() == null || CardRepository.getInstance(this).getAllUsers().size() == 0){
                    // clearUserData runs only after the commit, so if copying throws, the catch
                    // below skips the clear and the stored users remain for the next launch.
                    realm.beginTransaction();
                    realm.copyToRealm(storedUsers);
                    realm.commitTransaction();

                    MyApplication.getInstance().getDataManager().clearUserData();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.menu_btn_new_card)
    public void onClickedNewCard() {
        try {
            // Without storage permission the handler asks again and opens nothing, so the user has
            // to tap once more after granting it.
            if (permissions.checkRequestPermissionReadStorage()) {

                // If users exist, show the card list; otherwise create a user first
                if (realmManager.hasUsers()) {
                    startActivity(new Intent(this, ListCardActivity.class));
                } else
                    startActivityForResult(new Intent(this, UserActivity.class), REQUEST_PICKED_RESULT);
            } else
                permissions.requestPermissionsReadStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.menu_btn_new_user)
    public void onClickedNewUser() {
        if (permissions.checkRequestPermissionReadStorage()) {
            startActivity(new Intent(this, ListUserActivity.class));
        } else
            permissions.requestPermissionsReadStore();
    }

    @OnClick(R.id.menu_btn_my_cards)
    public void onClickedMyCards() {
        startActivity(new Intent(this, MyCardsActivity.class));
    }

    @OnClick(R.id.menu_btn_pro_version)
    public void proVersion() {
    }

    @OnClick(R.id.menu_btn_feedback)
    public void onClickedRateIt() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.dravanex.nicecard"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.menu_btn_invite_friends)
    public void onClickedInviteFriends() {
        try {
            // The share text follows the same ready state that picked the layout;
            // Uri.parse(...).toString() hands back the message text.
            String shareBody = MyApplication.getInstance().isReady() ?
                    Uri.parse("Create your business card in 5 minutes with PRO version \nhttps://play.google.com/store/apps/details?id=com.dravanex.nicecard").toString() :
                    Uri.parse("Create your business card in 5 minutes! \nhttps://play.google.com/store/apps/details?id=com.dravanex.nicecard").toString();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Invite Friends!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 2000 moves on to the card list; any other result leaves
        // the user on the menu.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICKED_RESULT) {
                startActivity(new Intent(this, ListCardActivity.class));
            }
        }
    }

     @Override
    public void onBackPressed() {
         // Two presses within 2000 ms exit. A press at 10000 ms shows the toast and stores that
         // time, and a press at 11500 ms (1500 apart) finishes. A press at 12500 ms instead (2500
         // apart) shows the toast again and restarts the window.
         long curTime = System.currentTimeMillis();
         if(curTime -lastBackPressTime > 2000) {
             lastBackPressTime = curTime;
             Toast.makeText(this, getResources().getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show();
         } else {
             finish();
         }
     }
}
