/*
 * Edits one UserProfile stored in Realm, or creates a new one, from a form of text fields and a
 * logo image. onCreate loads the profile named by the userId extra and fills the form, or with no
 * match hides delete and may prefill sample text; saveUser writes the form back in a transaction
 * and finishes with RESULT_OK. A logo is chosen in two steps: the photo picker (request 10004)
 * returns a path, EditLogoCardActivity (request 10003) returns the edited file, and that path is
 * kept in logoPath until saving. Leaving by back or delete goes through confirmation dialogs.
 */
package com.dravanex.nicecard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlevio.photopickerHorizon.SelectMode;
import com.evlevio.photopickerHorizon.intent.PhotoPickerIntentPortrait;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.config.SessionConfig;
import com.dravanex.nicecard.model.Card;
import com.dravanex.nicecard.model.UserProfile;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.dravanex.nicecard.utils.Utils;
import com.ixvato.photopiclens.activity.EditLogoCardActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.UUID;

public class UserActivity extends BaseActivity {

    @Bind(R.id.viewUserEtFullName)
    EditText mEtFullName;
    @Bind(R.id.viewUserEtAddress)
    EditText mEtAddress;
    @Bind(R.id.viewUserEtBusinessSlogan)
    EditText mEtBusinessSlogan;
    @Bind(R.id.viewUserEtBusiness)
    EditText mEtBusiness;
    @Bind(R.id.viewUserEtEmail)
    EditText mEtEmail;
    @Bind(R.id.viewUserEtJob)
    EditText mEtJob;
    @Bind(R.id.viewUserEtMobile)
    EditText mEtMobile;
    @Bind(R.id.viewUserEtWeb)
    EditText mEtWebsite;
    @Bind(R.id.viewUserEtHome)
    EditText mEtHome;
    @Bind(R.id.viewUserEtFacebook)
    EditText mEtFacebook;
    @Bind(R.id.viewUserEtTwitter)
    EditText mEtTwitter;
    @Bind(R.id.viewUserEtSkype)
    EditText mEtSkype;
    @Bind(R.id.user_btn_delete)
    Button mBtnDelete;
    @Bind(R.id.user_iv_logo)
    ImageView mIvLogoUser;
    /**
     * Null when creating; set in onCreate when the userId extra matches a stored profile, and
     * replaced by the new object once saveUser inserts one.
     */
    UserProfile user;
    /**
     * File path of the logo, saved as the profile's external id; stays null until a stored logo is
     * loaded or an edited one comes back.
     */
    String logoPath;
    Card card;

    private Context context;
    /**
     * Counts calls to inputFullForUserAdmin; the sample text is filled only on the fifth.
     */
    int adminTapCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        setupAds();
        context = UserActivity.this;
        String userId = getIntent().getStringExtra("userId");
        // If no profile matches the id, user is null and the screen works in create mode.
        user = realmManager.getUser(userId);
        if (user != null) {
            mEtAddress.setText(user.getAddress());
            mEtBusiness.setText(user.getCompany());
            mEtBusinessSlogan.setText(user.getSlogan());

            mEtEmail.setText(user.getEmail());

            mEtJob.setText(user.getJob());
            mEtMobile.setText(user.getMobile());
            mEtFullName.setText(user.getName());

            mEtWebsite.setText(user.getWeb());
            mEtHome.setText(user.getHome());
            mEtFacebook.setText(user.getFacebook());
            mEtTwitter.setText(user.getTwitter());
            mEtSkype.setText(user.getSkype());
            // A null or empty external id means no logo, so the add-logo placeholder is shown and
            // logoPath stays null.
            if (user.getExternalId() == null || user.getExternalId().equals("")) {
                mIvLogoUser.setImageResource(R.drawable.ic_add_logo);
            } else {
                logoPath = user.getExternalId();
                mIvLogoUser.setImageBitmap(ProcessBitmap.getBitmapFromSdcard(logoPath));
            }
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnDelete.setVisibility(View.GONE);
            // Only builds with the admin flag prefill a new form with sample values; the same
            // values also come from inputFullForUserAdmin.
            if (Utils.is_build_for_admin) {
                mEtBusiness.setText("9Card");
                mEtBusinessSlogan.setText("Business Card Maker");
                mEtAddress.setText("Your address");
                mEtEmail.setText("Youremail@email.com");

                mEtJob.setText("Your Job");
                mEtMobile.setText("0123.123.123");
                mEtFullName.setText("Tom Johnson");

                mEtWebsite.setText("Design by: freepik.com");
                mEtHome.setText("0123.123.123");
                mEtFacebook.setText("fb:9Card");
                mEtTwitter.setText("Your Twitter");
                mEtSkype.setText("Your Skype");
            }
        }
        // card is read from the objCard extra whenever any extras exist; with no such extra it
        // stays null.
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getSerializableExtra("objCard");
        }
    }

    @OnClick(R.id.user_iv_logo)
    void getLogoOnclick() {
        PhotoPickerIntentPortrait intent = new PhotoPickerIntentPortrait(context);
        // Theme style and colours for the picker come from the shared SessionConfig; SINGLE mode
        // means one photo comes back.
        intent.setThemeStyle(SessionConfig.getInstance().getAdMobConfig().getThemeStyle());
        intent.setThemeColor(SessionConfig.getInstance().getAdMobConfig().themeColor);
        intent.setAccentColor(SessionConfig.getInstance().getStartAppConfig().accentColor);
        intent.setSelectMode(SelectMode.SINGLE);
        startActivityForResult(intent, 10004);
    }

    public void ViewUserDoneOnclick(View v) {
        saveUser();
    }

    /**
     * setResult here only fixes the result code; the activity closes only if the discard dialog is
     * confirmed.
     */
    public void ViewUserBackOnclick(View v) {
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    /**
     * Every back action asks first; choosing No dismisses the dialog and keeps the edits in place.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(UserActivity.this)
                .setTitle("Discard")
                .setMessage("Are you sure you want to discard data?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @OnClick(R.id.user_btn_delete)
    void onClickedDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The profile is fetched again by id inside the transaction and deleted there; the
                // result and finish are called from within the transaction body.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmManager.getUser(user.getId()).deleteFromRealm();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void saveUser() {
        // Mobile, full name and job must each be non-blank after trimming; otherwise the method
        // returns silently and the screen stays open. For example, a job of three spaces blocks
        // saving.
        if (mEtMobile.getText().toString().trim().isEmpty() || mEtFullName.getText().toString().trim().isEmpty() || mEtJob.getText().toString().trim().isEmpty()) {
            return;
        } else {
            boolean isUserExist = user != null;
            if (isUserExist) {

                // Re-reading by id yields the stored object, whose setters must run inside
                // executeTransaction to change it.
                final UserProfile item = realmManager.getUser(user.getId());
                realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                item.setAddress(mEtAddress.getText().toString());
                                item.setCompany(mEtBusiness.getText().toString());
                                item.setSlogan(mEtBusinessSlogan.getText().toString());
                                item.setEmail(mEtEmail.getText().toString());
                                item.setJob(mEtJob.getText().toString());
                                item.setMobile(mEtMobile.getText().toString());
                                item.setName(mEtFullName.getText().toString());

                                item.setWeb(mEtWebsite.getText().toString());
                                item.setHome(mEtHome.getText().toString());
                                item.setFacebook(mEtFacebook.getText().toString());
                                item.setTwitter(mEtTwitter.getText().toString());
                                item.setSkype(mEtSkype.getText().toString());
                                // logoPath may be null when no logo was ever chosen, which
                                // onCreate later treats as no logo.
                                item.setExternalId(logoPath);

                            }
                        }
                );
            } else {
                user = new UserProfile();
                // A random UUID string becomes the new profile's id, the key that getUser and
                // delete use later.
                user.setId(UUID.randomUUID().toString());
                user.setAddress(mEtAddress.getText().toString());
                user.setCompany(mEtBusiness.getText().toString());
                user.setSlogan(mEtBusinessSlogan.getText().toString());
                user.setEmail(mEtEmail.getText().toString());
                user.setJob(mEtJob.getText().toString());
                user.setMobile(mEtMobile.getText().toString());
                user.setName(mEtFullName.getText().toString());
                user.setWeb(mEtWebsite.getText().toString());
                user.setHome(mEtHome.getText().toString());
                user.setFacebook(mEtFacebook.getText().toString());
                user.setTwitter(mEtTwitter.getText().toString());
                user.setSkype(mEtSkype.getText().toString());
                user.setExternalId(logoPath);
                // The unmanaged object is built first and copied in one manual transaction; user
                // keeps pointing at the unmanaged object, not the stored copy.
                realm.beginTransaction();
                realm.copyToRealm(user);
                realm.commitTransaction();
            }
            // Both branches end here, so a successful save always finishes with RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public void inputFullForUserAdmin(View v) {
        adminTapCount++;
        // Equality rather than a threshold means the sample text is written once, on the fifth
        // call; later calls only keep counting.
        if (adminTapCount == 5) {
            mEtBusiness.setText("9Card");
            mEtBusinessSlogan.setText("Business Card Maker");
            mEtAddress.setText("Your address");
            mEtEmail.setText("YourEmail@email.com");

            mEtJob.setText("Your Job");
            mEtMobile.setText("0123.123.123");
            mEtFullName.setText("Tom Johnson");

            mEtWebsite.setText("Design by: freepik.com");
            mEtHome.setText("0123.123.123");
            mEtFacebook.setText("fb:9Card");
            mEtTwitter.setText("Your Twitter");
            mEtSkype.setText("Your Skype");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor returns without touching logoPath, so the previous logo
        // stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10004:
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    // In SINGLE select mode the first entry is the chosen photo; it goes to the
                    // logo editor in portrait with request 10003.
                    String photoPath = photos.get(0);
                    Intent intent = new Intent(UserActivity.this, EditLogoCardActivity.class);
                    intent.putExtra("path_photo", photoPath);
                    intent.putExtra("screen_landscape", false);
                    startActivityForResult(intent, 10003);
                    break;
                case 10003:
                    try {
                        logoPath = data.getStringExtra("edit_result");
                        // decodeFile returns null for an unreadable path, which leaves the image
                        // view empty; OutOfMemoryError is an Error, not an Exception, so it needs
                        // its own catch.
                        Bitmap bm = BitmapFactory.decodeFile(logoPath);
                        mIvLogoUser.setImageBitmap(bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
