/*
 * Shared constants for the app: remote-setting key names, storage folder paths, user-profile field
 * keys with their display labels, card request parameter names, intent extras and activity request
 * codes. Most values are compile-time string or int literals. PATH_ROOT, FOLDER_LOGO, TOKEN_KEY
 * and the two key arrays are set when the class initializes. The translator array reads app
 * resources through MyApplication.getInstance() at that point. So anything that triggers this
 * class's initialization, such as reading one of those fields, must happen after the application
 * instance exists. Literal constants imported statically are inlined by the compiler and do not
 * trigger initialization.
 */
package com.dravanex.nicecard.utils;

import android.os.Environment;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;

public class Constant {


    /**
     * Keys naming the remote settings that switch each ad network on and supply its placement ids.
     */
    public static final String KEY_ALOW_SHOW_ADS_ADMOD = "lenscard_admod";
    public static final String KEY_ALOW_SHOW_ADS_STARTAPP = "lenscard_startapp";
    public static final String KEY_ALOW_SHOW_ADS_FACEBOOK = "lenscard_facebook";
    public static final String KEY_GET_ID_BANNER_ADS_FACEBOOK = "lenscard_banner_fb";
    public static final String KEY_GET_ID_NATIVE_ADS_FACEBOOK = "lenscard_native_fb";
    /**
     * Resolved once at class initialization from the external storage directory, always ending
     * with a slash.
     */
    public static final String PATH_ROOT = Environment.getExternalStorageDirectory().toString() + "/";
    public static final String PARENT_FOLDER_MY_CARD = "data/temps/";
    public static final String FOLDER_LOGO_FRONT = "logo";
    public static final String FOLDER_THUMBS_BACK = "Behind";
    /**
     * Asset-relative folders, usable with AssetProcess and AssetManager.list rather than as
     * filesystem paths.
     */
    public static final String AssetsStickerLarge = "logo/image";
    public static final String AssetsStickerThumbs = "logo/thumbs";
    /**
     * Absolute folder built as PATH_ROOT + "data/temps/" + "log/", so it ends with a slash and
     * file names can be appended directly.
     */
    public static final String FOLDER_LOGO = PATH_ROOT + PARENT_FOLDER_MY_CARD + "log/";
    // key
    public static final String KEY_USER_FULLNAME = "name";
    /**
     * These literals are the keys UserProfile.getValueByKey recognises, each selecting one profile
     * field.
     */
    public static final String KEY_USER_EMAIL = "email";
    public static final String KEY_USER_ADDRESS = "address";
    public static final String KEY_USER_COMPANY = "company";
    public static final String KEY_USER_JOB = "job";
    public static final String KEY_USER_SLOGAN = "slogan";
    public static final String KEY_USER_MOBILE = "mobile";
    public static final String KEY_USER_HOME = "home";
    public static final String KEY_USER_WEBSITE = "web";
    public static final String KEY_USER_FACEBOOK = "facebook";
    public static final String KEY_USER_TWITTER = "twitter";
    public static final String KEY_USER_SKYPE = "skype";
    public static final String KEY_USER_POSITION = "position";

    /**
     * Order matters: this array and KEY_SAVE_DATA_USER_TRANSLATOR are parallel, so index 0 pairs
     * company with its company title label, index 2 pairs name with the full-name label, and so
     * on. Position is not included, so code iterating this array never reaches that field.
     */
    public static final String[] KEY_SAVE_DATA_USER = {
            KEY_USER_COMPANY,
            KEY_USER_SLOGAN,
            KEY_USER_FULLNAME,
            KEY_USER_JOB,
            KEY_USER_ADDRESS,
            KEY_USER_MOBILE,
            KEY_USER_HOME,
            KEY_USER_EMAIL,
            KEY_USER_WEBSITE,
            KEY_USER_FACEBOOK,
            KEY_USER_TWITTER,
            KEY_USER_SKYPE
    };

    /**
     * Resolved from string resources once, in the app's current locale when the class initializes,
     * so a later locale change is not reflected. The entries must stay in the same order and count
     * (12) as KEY_SAVE_DATA_USER.
     */
    public static final String[] KEY_SAVE_DATA_USER_TRANSLATOR = {
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_Company_title),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_slogan),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_full_name),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_job_title),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_address),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_mobile),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_home),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_email),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_website),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_fb),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_twitter),
            MyApplication.getInstance().getResources().getString(R.string.acti_user_hint_skype),
    };

    /**
     * Mutable and shared process-wide; whatever code assigns it sets the token for later readers.
     */
    public static String TOKEN_KEY = "";
    public static final String CARD_landscape = "2";

    /**
     * CARD_ID and CARD_KEY_ID_UPDATE both map to "id", so they name the same parameter in
     * different requests.
     */
    public static final String CARD_ID = "id";
    public static final String CARD_CATEGORY_ID = "categoryid";
    public static final String CARD_ORIENTATION = "orientation";

    public static final String CARD_WIDTH = "width";
    public static final String CARD_HEIGHT = "height";
    public static final String CARD_TOKEN = "token";
    //text style
    public static final String CARD_TEXT_COLOR = "color";
    public static final String CARD_TEXT_FONT = "font";
    public static final String CARD_TEXT_SIZE = "size";
    public static final String CARD_TEXT_TYPE = "type";
    //card request info
    public static final String CARD_TEXT_TOP = "top";
    public static final String CARD_TEXT_LEFT = "left";
    public static final String CARD_TEXT_CENTER = "center";
    public static final String CARD_TEXT_RIGHT = "right";
    public static final String CARD_TEXT_CONTENT = "content";
    //update info
    public static final String CARD_KEY_ID_UPDATE = "id";
    public static final String CARD_KEY_BG_ID_FRONT = "background_front_id";
    public static final String CARD_KEY_BG_ID_BEHIND = "background_behind_id";

    /**
     * Parameter names describing the logo's size, option and centre position on the card.
     */
    public static final String LOGO_WIDTH = "logo_width";
    public static final String LOGO_HEIGHT = "logo_height";
    public static final String LOGO_OPTION = "logo_option";
    public static final String LOGO_CENTER_Y = "logo_center_y";
    public static final String LOGO_CENTER_X = "logo_center_x";
    /**
     * Action strings distinguishing front and back saves of demo images and backgrounds.
     */
    public static final String ACTION_SAVE_DEMO_FRONT = "demofront";
    public static final String ACTION_SAVE_DEMO_BEHIND = "demobehind";

    public static final String ACTION_SAVE_BG_FRONT = "bgfront";
    public static final String ACTION_SAVE_BG_BEHIND = "bgbehind";
    /**
     * Intent extra keys for passing a photo path and crop aspect ratio to the crop screen.
     */
    public static final String EXTRA_PATH_PHOTO_CROP = "image_path_crop";
    public static final String EXTRA_CROP_RATIO_X = "ratioX";
    public static final String EXTRA_CROP_RATIO_Y = "ratioY";
    /**
     * Request codes are distinct so onActivityResult can tell gallery, crop and logo results
     * apart.
     */
    public static final int REQUEST_CODE_OPEN_GALLERY_FOR_LOGO = 1004;
    public static final int REQUEST_CODE_CROP_LOGO = 1005;
    public static final int REQUEST_CODE_EDIT_LOGO_USER = 1006;
    public static final int REQUEST_CODE_GET_LOGO = 1007;
    public static final int REQUEST_CODE_OPEN_GALLERY_CHANGE_BG = 1010;
    public static final int REQUEST_CODE_CROP_BG = 1011;
    public static final int RESULT_OPEN_GALLERY_FROM_ACTI_LOGO = 1009;
}
