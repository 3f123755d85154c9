/*
 * Robolectric tests, on a landscape screen with native graphics, for the card editor. They run
 * against a local card server. Before each test, storage is marked mounted, read permission is
 * granted, and the store is reset to a single profile, Ann the Designer. `template` fetches server
 * card 101 and gives it red front and blue back backgrounds saved locally, so pixel colours show
 * which face is drawn. The helpers drive the editor through clicks, raw touches, dialog buttons
 * and faked results from the screens it starts. They share the `activity` field, so `open` must
 * run first. Assertions inspect the views each face holds and the cards stored in the shared
 * repository.
 */
package com.dravanex.nicecard.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.model.UserProfile;
import com.dravanex.nicecard.storage.AppStorage;
import com.dravanex.nicecard.text.AlignedText;
import com.dravanex.nicecard.text.BaseCardView;
import com.dravanex.nicecard.text.SvgIconView;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.dravanex.nicecard.utils.Utils;
import com.evlevio.photopickerHorizon.PhotoPickerHorizonActivity;
import com.evlevio.sticker.view.StickerView;
import com.google.gson.Gson;
import com.ixvato.photopiclens.activity.EditLogoCardLanscapeActivity;

import org.junit.After;
import org.junit.Before;
import com.ixvato.photopiclens.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {
    /**
     * Static counter that makes every stored template id unique within a run, for example "101-1"
     * and then "101-2", so repeated stores do not collide.
     */
    static int ids;
    /**
     * The tests write profiles and cards straight into the repository's Realm and read back what
     * the editor saved.
     */
    final CardRepository repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());
    final Realm realm = repo.getRealm();
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        Wait.cardServer();
    }

    @Before
    public void setUp() {
        // The storage state and read permission are set up so that code paths which read pictures
        // from storage are reachable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every test starts with exactly one profile, which the editor then uses without asking
        // which to pick.
        for (UserProfile u : new ArrayList<>(repo.getAllUsers())) u.deleteFromRealm();
        profile("Ann", "Designer");
    }

    @After
    public void tearDown() {
        // The admin flag is static, so it is reset here to keep an admin test from leaking into
        // the next one.
        Utils.is_build_for_admin = false;
    }

    /** A profile as UserActivity stores it (every field but position). */
    void profile(String name, String job) {
        // Builds the profile from Gson's lenient JSON. The id equals the name, so each name gives
        // a distinct id. `position` is left out and stays null, and the email becomes the name
        // followed by "@mail.com".
        realm.copyToRealm(new Gson().fromJson("{id:'" + name + "',name:'" + name + "',job:'" + job + "',mobile:'0111',email:'" + name
                + "@mail.com',address:'',company:'',slogan:'',web:'',home:'',facebook:'',skype:'',twitter:'',externalId:''}", UserProfile.class));
    }

    /** Card 101 as the card list stores it: the server's detail with both backgrounds saved locally. */
    CardDetail template() throws Exception {
        // Synchronous Retrofit call to the test server. It takes the first detail from the
        // response's data list.
        CardDetail detail = MyApplication.getInstance().getApi().getCardDetail(Utils.getToken(), "101").execute().body().getData().get(0);
        // The pre-increment gives ids starting at "101-1".
        detail.setId("101-" + ++ids);
        // Red front and blue back let later assertions tell the faces apart by their corner pixel.
        detail.setBackground_front_local(png(Color.RED));
        detail.setBackground_behind_local(png(Color.BLUE));
        return detail;
    }

    String store(CardDetail detail) {
        return realm.copyToRealm(detail).getId();
    }

    static String png(int color) {
        // A 105 by 60 bitmap filled with one colour, saved through `AppStorage`. Its returned path
        // is what the card and intent fields expect.
        Bitmap b = Bitmap.createBitmap(105, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return AppStorage.saveImage("test", b);
    }

    void open(String cardId, boolean isMyCard) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CardId", cardId);
        // The `isMyCard` extra is added only when true, so a call with false leaves the extra
        // absent.
        if (isMyCard) intent.putExtra("isMyCard", true);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    void click(int id) {
        Screens.click(activity.findViewById(id));
    }

    BaseCardView face(int side) {
        // Each face's container holds the card view as its first child.
        return (BaseCardView) ((ViewGroup) activity.findViewById(side)).getChildAt(0);
    }

    <T extends View> List<T> on(int side, Class<T> type) {
        List<T> out = new ArrayList<>();
        BaseCardView card = face(side);
        for (int i = 0; i < card.getChildCount(); i++)
            if (type.isInstance(card.getChildAt(i))) out.add(type.cast(card.getChildAt(i)));
        return out;
    }

    List<String> texts(int side) {
        List<String> out = new ArrayList<>();
        for (AlignedText t : on(side, AlignedText.class)) out.add(t.getText().toString());
        return out;
    }

    static void touch(View view, int action, float x, float y) {
        // Event time is 0, and the coordinates are in the view's own space because the event goes
        // straight to the view, not through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Picks an item from the list in the latest dialog, used for the profile chooser.
     */
    void choose(int item) {
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, item, 0);
        idle();
    }

    IntentForResult started(Class<?> screen) {
        // Takes the intent off the queue, so each call checks the next screen started, in order.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    void answer(IntentForResult request, int resultCode, Intent data) {
        // Delivers the result as the started screen would, then drains the looper so the editor's
        // reaction completes.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
    }

    static Intent picked(String path) {
        // Mimics the photo picker's answer: a list of selected paths under `select_result`.
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(path)));
    }

    /** Saves the card and gives the newest saved card; the share screen is the next one started. */
    CardDetail save() throws InterruptedException {
        click(R.id.main_bt_save);
        // Saving runs asynchronously. It is done when the share screen is queued, and `peek`
        // leaves that intent queued for `started` to take.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        List<CardDetail> mine = repo.getMyCards(true);
        return mine.get(mine.size() - 1);
    }

    void addIcon() {
        click(R.id.viewFontTvAddIcon);
        ((ListView) activity.findViewById(R.id.view_font_gv_icon)).performItemClick(null, 0, 0);
        idle();
    }

    void addLogo() {
        click(R.id.viewFontTvAddLogo);
        // Sets the static sticker bitmap as the logo screen would, then returns `RESULT_OK` to the
        // editor.
        ProcessBitmap.bitmapSticker = BitmapFactory.decodeFile(png(Color.GREEN));
        answer(started(LogoActivity.class), Activity.RESULT_OK, null);
    }

    void focus(View text) {
        // A press at (1, 1) inside the text selects it for the tool panel.
        touch(text, MotionEvent.ACTION_DOWN, 1, 1);
        idle();
    }

    /** The middle of the hue bar. */
    void pickCyan() {
        click(R.id.viewFontLayoutColorButton);
        touch(activity.findViewById(R.id.color_picker_main_color_HUE), MotionEvent.ACTION_DOWN, 0, 60);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void topBarFitsALandscapePhone() throws Exception {
        // Both builds are checked because the admin build shows extra buttons in the same bar.
        for (boolean admin : new boolean[]{false, true}) {
            Utils.is_build_for_admin = admin;
            open(store(template()), false);
            ViewGroup bar = (ViewGroup) activity.findViewById(R.id.main_bt_save).getParent();
            for (int i = 0; i < bar.getChildCount(); i++) {
                View child = bar.getChildAt(i);
                // A button is either a `TextView` or a group whose first child is its label.
                TextView label = (TextView) (child instanceof TextView ? child : ((ViewGroup) child).getChildAt(0));
                // Each visible button's label must stay on one line, and its right edge must lie
                // within the bar.
                assertTrue(child.getVisibility() == View.GONE || label.getLineCount() == 1 && child.getRight() <= bar.getWidth());
            }
        }
    }

    @Test
    public void templateIsFilledFromTheProfileWithItsBackgroundsAndLogo() throws Exception {
        // Storing a picture path in the profile's `externalId` is what makes the editor place a
        // logo sticker on the front, as asserted below.
        realm.executeTransaction(r -> repo.getAllUsers().get(0).setExternalId(png(Color.GREEN)));
        open(store(template()), false);
        // The front holds the name and the job. The back, checked below, holds the mobile number
        // and the email.
        assertEquals(Arrays.asList("Ann", "Designer"), texts(R.id.main_view_this_card));
        assertEquals(Color.RED, face(R.id.main_view_this_card).getBackgroundBitmap().getPixel(0, 0));
        assertEquals(1, on(R.id.main_view_this_card, StickerView.class).size());

        click(R.id.main_bt_behindcard);
        // Only one face is visible at a time.
        assertEquals(View.GONE, activity.findViewById(R.id.main_view_this_card).getVisibility());
        assertEquals(Arrays.asList("0111", "Ann@mail.com"), texts(R.id.main_view_card_behind));
        assertEquals(Color.BLUE, face(R.id.main_view_card_behind).getBackgroundBitmap().getPixel(0, 0));
        click(R.id.main_bt_frontcard);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_view_this_card).getVisibility());
    }

    @Test
    public void severalProfilesAreChosenFromAndSwitchedWithTheUserButton() throws Exception {
        profile("Bob", "Builder");
        realm.executeTransaction(r -> {
            repo.getAllUsers().get(0).setWeb("ann.com");
            repo.getAllUsers().get(1).setFacebook("bob");
        });
        CardDetail detail = template();
        // The asserts show that a "position" text is filled with the profile's job. A "web" text
        // shows the web address, or for Bob, who has none, his Facebook name with an "fb: "
        // prefix.
        detail.getText_front().get(1).setType("position");
        detail.getText_behind().get(1).setType("web");
        open(store(detail), false);
        // With two profiles, the front stays empty until one is chosen from the dialog.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_view_this_card)).getChildCount());
        choose(0);
        assertEquals(Arrays.asList("Ann", "Designer"), texts(R.id.main_view_this_card));
        click(R.id.main_bt_behindcard);
        assertEquals(Arrays.asList("0111", "ann.com"), texts(R.id.main_view_card_behind));

        click(R.id.main_ibt_user);
        choose(1);
        assertEquals(Arrays.asList("Bob", "Builder"), texts(R.id.main_view_this_card));
        assertEquals(Arrays.asList("0111", "fb: bob"), texts(R.id.main_view_card_behind));
    }

    @Test
    public void toolPanelAddsAProfileFieldAndEditsItsTextFontSizeAndColour() throws Exception {
        open(store(template()), false);
        click(R.id.viewFontTvAddText);
        ((Spinner) activity.findViewById(R.id.view_font_spiner_forUpCard)).setSelection(5);
        idle();
        EditText input = activity.findViewById(R.id.view_font_et);
        assertEquals("0111", input.getText().toString());
        click(R.id.view_font_ibt_OK_ForUpCard);
        // The new text is the third on the front, after the name and the job.
        AlignedText added = on(R.id.main_view_this_card, AlignedText.class).get(2);
        assertEquals("0111", added.getText().toString());
        assertEquals("mobile", added.getTypeTextUpload());

        click(R.id.viewFontLayoutTextEdittexButton);
        input.setText("0999");
        click(R.id.view_font_ibt_OK_ForUpCard);
        assertEquals("0999", added.getText().toString());

        click(R.id.viewFontLayoutFontButton);
        ((ListView) activity.findViewById(R.id.view_font_hlview_font)).performItemClick(null, 1, 0);
        // Font item 1 applies the second file listed under the `fonts` assets.
        assertEquals(activity.getAssets().list("fonts")[1], added.getFontUpload());
        ((SeekBar) activity.findViewById(R.id.view_font_seekbar_textSize)).setProgress(60);
        // Per the asserts, the seek bar's progress is used directly as the text size: 60 gives 60.
        assertEquals(60, added.getTextSize(), 0.01);
        pickCyan();
        assertEquals(Color.CYAN, added.getCurrentTextColor());
    }

    @Test
    public void shadowAndAnotherTextsStyleApplyToTheSelectedText() throws Exception {
        open(store(template()), false);
        AlignedText name = on(R.id.main_view_this_card, AlignedText.class).get(0), job = on(R.id.main_view_this_card, AlignedText.class).get(1);
        focus(name);
        click(R.id.viewFontLayoutFontButton);
        ((ListView) activity.findViewById(R.id.view_font_hlview_font)).performItemClick(null, 1, 0);
        click(R.id.viewFontTextLayoutShadowButton);
        ViewGroup shadow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewFontViewShadowText)).getChildAt(0);
        ((SeekBar) shadow.getChildAt(1)).setProgress(30);
        ((SeekBar) shadow.getChildAt(3)).setProgress(25);
        ((SeekBar) shadow.getChildAt(5)).setProgress(4);
        assertEquals(Arrays.asList(4f, 10f, 5f), Arrays.asList(name.getMyShadowRadius(), name.getMyShadowDx(), name.getMyShadowDy()));

        focus(job);
        click(R.id.viewFontLayoutStyleTextButton);
        ((ListView) activity.findViewById(R.id.view_font_lv_style_text)).performItemClick(null, 0, 0);
        // Style item 0 copies the name's font, size and shadow onto the selected job text.
        assertEquals(name.getFontUpload(), job.getFontUpload());
        assertEquals(name.getTextSize(), job.getTextSize(), 0.01);
        assertEquals(10f, job.getMyShadowDx(), 0.01);
    }

    @Test
    public void styleListRowReusedForAnotherTextPreviewsThatText() throws Exception {
        open(store(template()), false);
        // Every text gets the same font so that each appears in the style list, which then has
        // more than one row.
        for (AlignedText text : on(R.id.main_view_this_card, AlignedText.class)) {
            focus(text);
            click(R.id.viewFontLayoutFontButton);
            ((ListView) activity.findViewById(R.id.view_font_hlview_font)).performItemClick(null, 1, 0);
        }
        click(R.id.viewFontLayoutStyleTextButton);
        idle();
        ListView styles = activity.findViewById(R.id.view_font_lv_style_text);
        // Passing row 0 as the convert view forces reuse. The reused preview must show row 1's
        // text, "Designer", not the recycled "Ann".
        ViewGroup preview = styles.getAdapter().getView(1, styles.getChildAt(0), styles).findViewById(R.id.item_style_text_layout);
        assertEquals("Designer", ((TextView) preview.getChildAt(0)).getText().toString());
    }

    @Test
    public void adminBuildAlignsTextsAndAppliesOneStyleToAllContactFields() throws Exception {
        Utils.is_build_for_admin = true;
        open(store(template()), false);
        click(R.id.main_bt_behindcard);
        AlignedText mobile = on(R.id.main_view_card_behind, AlignedText.class).get(0), email = on(R.id.main_view_card_behind, AlignedText.class).get(1);
        focus(mobile);
        // In the admin build, selecting a text opens the alignment properties panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_properties_text).getVisibility());
        click(R.id.properties_tv_right);
        // Right alignment records the view's right edge and zeroes the left value. Centring then
        // zeroes the right value and records the centre.
        assertEquals(Arrays.asList(0, mobile.getRight()), Arrays.asList(mobile.getLeftUpload(), mobile.getRightUpload()));
        click(R.id.properties_tv_center);
        assertEquals(Arrays.asList(0, mobile.getCenter()), Arrays.asList(mobile.getRightUpload(), mobile.getCenterUpload()));

        ((SeekBar) activity.findViewById(R.id.view_font_seekbar_textSize)).setProgress(50);
        pickCyan();
        // "Apply all" copies the size and colour chosen for the mobile text onto the other contact
        // field, the email.
        click(R.id.properties_tv_apply_all);
        assertEquals(50, email.getTextSize(), 0.01);
        assertEquals(Color.CYAN, email.getCurrentTextColor());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheSelectedTextOrIcon() throws Exception {
        open(store(template()), false);
        focus(on(R.id.main_view_this_card, AlignedText.class).get(0));
        click(R.id.viewFontLayoutDeleteButton);
        // The negative answer keeps both front texts.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, texts(R.id.main_view_this_card).size());
        click(R.id.viewFontLayoutDeleteButton);
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive answer removes the selected name, leaving only the job.
        assertEquals(Arrays.asList("Designer"), texts(R.id.main_view_this_card));

        addIcon();
        // A newly added icon becomes the selection, so delete now targets it.
        click(R.id.viewFontLayoutDeleteButton);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(on(R.id.main_view_this_card, SvgIconView.class).isEmpty());
    }

    @Test
    public void iconFromTheAssetsIsRecolouredResizedAndMoved() throws Exception {
        open(store(template()), false);
        addIcon();
        SvgIconView icon = on(R.id.main_view_this_card, SvgIconView.class).get(0);
        // The icon's path is the assets path of the first file under `icon/1`.
        assertEquals("icon/1/" + activity.getAssets().list("icon/1")[0], icon.getPathSvgFile());
        pickCyan();
        assertEquals(Color.CYAN, icon.getColorIcon());
        ((SeekBar) activity.findViewById(R.id.view_font_seekbar_textSize)).setProgress(50);
        idle();
        // The size bar sets the icon's width in pixels: progress 50 gives width 50.
        assertEquals(50, icon.getWidth());
        int left = icon.getLeft(), top = icon.getTop();
        touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
        // Dragging from (0, 0) to (-40, -30) must move the icon's left and top by exactly that
        // offset.
        touch(icon, MotionEvent.ACTION_MOVE, -40, -30);
        idle();
        assertEquals(Arrays.asList(left - 40, top - 30), Arrays.asList(icon.getLeft(), icon.getTop()));
    }

    @Test
    public void logosComeFromTheLogoScreenOrTheGalleryAndMoveAndDelete() throws Exception {
        open(store(template()), false);
        addLogo();
        StickerView logo = on(R.id.main_view_this_card, StickerView.class).get(0);
        // Pressing at the logo bitmap's centre grabs it. A move of (+20, +10) must shift the
        // centre by the same amount.
        float x = logo.getXCenterBitmapMatrix(), y = logo.getYCenterBitmapMatrix();
        touch(logo, MotionEvent.ACTION_DOWN, x, y);
        touch(logo, MotionEvent.ACTION_MOVE, x + 20, y + 10);
        assertEquals(Arrays.asList(x + 20, y + 10), Arrays.asList(logo.getXCenterBitmapMatrix(), logo.getYCenterBitmapMatrix()));

        click(R.id.viewFontTvAddLogo);
        // Code 1009 from the logo screen sends the editor to the photo picker, then to cropping,
        // then to the landscape logo editor. The editor's `edit_result` path becomes a second
        // logo.
        answer(started(LogoActivity.class), 1009, null);
        answer(started(PhotoPickerHorizonActivity.class), Activity.RESULT_OK, picked("/photo.png"));
        IntentForResult crop = started(CropActivity.class);
        assertEquals("/photo.png", crop.intent.getStringExtra("image_path_crop"));
        answer(crop, Activity.RESULT_OK, new Intent().putExtra("image_path_crop", "/cropped.png"));
        IntentForResult editor = started(EditLogoCardLanscapeActivity.class);
        assertEquals("/cropped.png", editor.intent.getStringExtra("path_photo"));
        assertTrue(editor.intent.getBooleanExtra("screen_landscape", false));
        answer(editor, Activity.RESULT_OK, new Intent().putExtra("edit_result", png(Color.YELLOW)));
        StickerView framed = on(R.id.main_view_this_card, StickerView.class).get(1);
        assertEquals(Color.YELLOW, framed.getBitmap().getPixel(0, 0));

        // Entries 2 and 5 of an Android matrix are its x and y translation. A press at that point,
        // the bitmap's top-left corner, removes this logo and leaves only the first.
        float[] m = framed.getMatrixProperty();
        touch(framed, MotionEvent.ACTION_DOWN, m[2], m[5]);
        assertEquals(Arrays.asList(logo), on(R.id.main_view_this_card, StickerView.class));
    }

    @Test
    public void galleryBackgroundIsCroppedAtTheCardRatioAndSavedWithTheCard() throws Exception {
        open(store(template()), false);
        click(R.id.main_bt_change_bg);
        answer(started(PhotoPickerHorizonActivity.class), Activity.RESULT_OK, picked("/photo.png"));
        IntentForResult crop = started(CropActivity.class);
        BaseCardView front = face(R.id.main_view_this_card);
        // The crop is asked for at the front face's pixel size, so the cropped picture fits the
        // card exactly.
        assertEquals(Arrays.asList(front.getWidth(), front.getHeight()),
                Arrays.asList(crop.intent.getIntExtra("ratioX", 0), crop.intent.getIntExtra("ratioY", 0)));
        answer(crop, Activity.RESULT_OK, new Intent().putExtra("image_path_crop", png(Color.GREEN)));
        assertEquals(Color.GREEN, front.getBackgroundBitmap().getPixel(0, 0));
        // Saving must store the cropped green picture as the card's front background.
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(save().getBackground_front_local()).getPixel(0, 0));
    }

    @Test
    public void savedCardHasBothFacesAndReopensWithItsTextsIconsAndLogos() throws Exception {
        open(store(template()), false);
        addIcon();
        addLogo();
        CardDetail saved = save();
        IntentForResult share = started(ShareActivity.class);
        // The share screen receives rendered images of both faces. Their corner pixels show the
        // red and blue backgrounds.
        assertEquals(Color.RED, BitmapFactory.decodeFile(share.intent.getStringExtra("PathFront")).getPixel(0, 0));
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(share.intent.getStringExtra("PathBehind")).getPixel(0, 0));
        // Expected counts: two texts on each face, plus one icon and one logo on the front.
        assertEquals(Arrays.asList(2, 2, 1, 1), Arrays.asList(saved.getText_front().size(), saved.getText_behind().size(),
                saved.getIcons_front().size(), saved.getLogo_front().size()));
        SvgIconView icon = on(R.id.main_view_this_card, SvgIconView.class).get(0);
        float[] logo = on(R.id.main_view_this_card, StickerView.class).get(0).getMatrixProperty();
        // Answering the share screen with `RESULT_OK` closes the editor.
        answer(share, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());

        // Reopening the saved id as the user's own card must restore the texts, the icon's
        // position and asset, and the logo's matrix.
        open(saved.getId(), true);
        assertEquals(Arrays.asList("Ann", "Designer"), texts(R.id.main_view_this_card));
        SvgIconView reopened = on(R.id.main_view_this_card, SvgIconView.class).get(0);
        assertEquals(Arrays.asList(icon.getLeft(), icon.getTop(), icon.getPathSvgFile()),
                Arrays.asList(reopened.getLeft(), reopened.getTop(), reopened.getPathSvgFile()));
        assertTrue(Arrays.equals(logo, on(R.id.main_view_this_card, StickerView.class).get(0).getMatrixProperty()));
        // The demo image is written later, into a folder named after the card id. `String.valueOf`
        // keeps the poll from failing while the path is still null.
        Wait.until(() -> String.valueOf(saved.getImage_front_demo_local()).contains("/" + saved.getId() + "/"));
    }

    @Test
    public void savingAgainAfterShareReplacesTheSavedCardWithoutRepeatingItsLogo() throws Exception {
        open(store(template()), false);
        addLogo();
        CardDetail first = save();
        // A cancelled share returns to the editor, so the same card can be saved again.
        answer(started(ShareActivity.class), Activity.RESULT_CANCELED, null);
        int count = repo.getMyCards(true).size();
        CardDetail second = save();
        // A second save replaces the first card rather than adding one: the count is unchanged and
        // the first card is gone. The logo must also not be duplicated.
        assertEquals(count, repo.getMyCards(true).size());
        assertFalse(repo.getMyCards(true).contains(first));
        assertEquals(1, second.getLogo_front().size());
    }

    @Test
    public void demoShowsTheDownloadedDemoImages() throws Exception {
        String id = store(template());
        open(id, false);
        click(R.id.main_bt_behindcard);
        CardDetail stored = repo.getCardDetailById(id);
        // The demo images download in the background, so the test polls until both local paths are
        // filled.
        Wait.until(() -> stored.getImage_front_demo_local() != null && stored.getImage_behind_demo_local() != null);
        click(R.id.main_bt_demo_card);
        Intent demo = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(Arrays.asList(stored.getImage_front_demo_local(), stored.getImage_behind_demo_local()),
                Arrays.asList(demo.getStringExtra("pathDemoFront"), demo.getStringExtra("pathDemoBehind")));
        // The back demo path must point to a file that exists.
        assertTrue(new File(demo.getStringExtra("pathDemoBehind")).exists());
    }

    @Test
    public void backClosesAnOpenPanelFirstThenConfirmsLeaving() throws Exception {
        open(store(template()), false);
        click(R.id.viewFontTvAddIcon);
        // Back inside the tool panel only closes the icon panel, without a dialog. Back on the
        // activity then asks before leaving.
        click(R.id.layout_main_tool_editor_text_ibt_back);
        assertEquals(View.GONE, activity.findViewById(R.id.viewFontViewIcon).getVisibility());
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adminBuildPicksServerBackgroundsAndUploadsTheCard() throws Exception {
        Utils.is_build_for_admin = true;
        open(store(template()), false);
        click(R.id.main_bt_Background);
        ViewGroup backgrounds = activity.findViewById(R.id.acti_main_view_bGround);
        // Waits for the three server backgrounds to be listed, with the first and third images
        // loaded.
        Wait.until(() -> backgrounds.getChildCount() == 3
                && ((ImageView) backgrounds.getChildAt(0)).getDrawable() != null && ((ImageView) backgrounds.getChildAt(2)).getDrawable() != null);
        backgrounds.getChildAt(0).performClick();
        // The expected colour is read from the stub server's own file. The background is applied
        // asynchronously, so the next line polls for it.
        int white = BitmapFactory.decodeFile("stubs/cardserver-data/img/bg1.png").getPixel(0, 0);
        Wait.until(() -> face(R.id.main_view_this_card).getBackgroundBitmap().getPixel(0, 0) == white);
        click(R.id.main_bt_behindcard);
        // The third background is chosen while the back face is shown, so it becomes the back
        // background asserted below.
        backgrounds.getChildAt(2).performClick();

        // Upload asks for confirmation, then reports "success" in the same dialog.
        click(R.id.main_ibt_upload);
        Wait.until(() -> dialog() != null && dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> "success".equals(String.valueOf(shadowOf(dialog()).getMessage())));
        // The uploaded card is taken to be the last card of category "3" in the type-2 list
        // returned by the server.
        Category simple = null;
        for (Category c : MyApplication.getInstance().getApi().getCategoryCard(Utils.getToken(), 2).execute().body().getData())
            if (c.getId().equals("3")) simple = c;
        String id = simple.getCards().get(simple.getCards().size() - 1).getId();
        CardDetail uploaded = MyApplication.getInstance().getApi().getCardDetail(Utils.getToken(), id).execute().body().getData().get(0);
        assertEquals("Ann", uploaded.getText_front().get(0).getContent());
        assertTrue(uploaded.getBackground_behind().endsWith("/img/bg3.png"));
    }

    @Test
    public void adminUpdateBeforeVisitingTheBackShowsTheServersAnswer() throws Exception {
        // An update before the back face has been visited gets "unknown background" from the
        // server, shown under the title "Card Upload".
        Utils.is_build_for_admin = true;
        open(store(template()), false);
        click(R.id.main_bt_update);
        Wait.until(() -> dialog() != null && dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> "unknown background".equals(String.valueOf(shadowOf(dialog()).getMessage())));
        assertEquals("Card Upload", String.valueOf(shadowOf(dialog()).getTitle()));

        // Points the `nicecard.api` base at a path the server does not have, so the update answer
        // becomes "Not Found". The `finally` restores the working base for the other tests.
        String api = System.getProperty("nicecard.api");
        System.setProperty("nicecard.api", api + "missing/");
        try {
            click(R.id.main_bt_update);
            Wait.until(() -> dialog() != null && "UPDATE THIS CARD".equals(String.valueOf(shadowOf(dialog()).getTitle())));
            press(DialogInterface.BUTTON_POSITIVE);
            Wait.until(() -> "Not Found".equals(String.valueOf(shadowOf(dialog()).getMessage()).trim()));
        } finally {
            System.setProperty("nicecard.api", api);
        }
    }
}
