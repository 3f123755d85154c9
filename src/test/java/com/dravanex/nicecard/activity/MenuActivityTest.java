/*
 * Robolectric tests drive the menu screen through its start-up checks and its buttons, against the
 * card repository. Before every test, emptyStore removes all stored profiles and grants
 * external-storage write permission. Each test then builds the menu with start() and reads what it
 * launched through click(). Anything a start-up check reads (legacy profiles in preferences, the
 * paid flag, the remote version property, the network state) is set before start(), because those
 * checks run during setup.
 */
package com.dravanex.nicecard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * Filled in by emptyStore before every test and read by the assertions on stored profiles.
     */
    CardRepository repo;

    @Before
    public void emptyStore() {
        repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());
        // Copies the results into a list first, so that deleting rows does not change the
        // collection being walked.
        for (UserProfile u : new ArrayList<>(repo.getAllUsers())) u.deleteFromRealm();
        // Grants the permission before any activity is built, so the menu starts with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    MenuActivity start() {
        // setup() runs the full create-start-resume sequence, so all start-up work has happened
        // when the activity is returned.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * Clicks the view, then idles the main looper so posted work runs, and returns the next
     * started intent (null when nothing was launched). Robolectric removes that intent from its
     * queue, so consecutive clicks each see only their own launch.
     */
    Intent click(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startShowsTheMenuWithTitleFontAndMovesOldProfilesOnce() {
        // Seeds a legacy JSON profile list under the preference key, so start-up finds one profile
        // to move into the repository.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_user_data", "[{\"id\":\"old\",\"name\":\"Old\"}]").commit();
        MenuActivity menu = start();
        // The app title must use a loaded typeface rather than the default one.
        assertNotSame(Typeface.DEFAULT, ((TextView) menu.findViewById(R.id.tv_name_app)).getTypeface());
        assertEquals("Old", repo.getUser("old").getName());
        // A second start must not copy the same profile again, so the count stays at one.
        start();
        assertEquals(1, repo.getAllUsers().size());
    }

    @Test
    public void paidStartShowsTheProMenu() throws Exception {
        // setReady is not public, so it is reached through reflection and switched on before the
        // menu is built, which makes the title show the pro name.
        Method setReady = MyApplication.class.getDeclaredMethod("setReady", boolean.class);
        setReady.setAccessible(true);
        setReady.invoke(MyApplication.getInstance(), true);
        assertEquals("Nice Card Pro", ((TextView) start().findViewById(R.id.tv_name_app)).getText().toString());
    }

    @Test
    public void newerRemoteVersionAsksToUpdate() throws Exception {
        // The version property is read during start-up. Clearing it in finally keeps it from
        // leaking into later tests even when start() throws.
        System.setProperty("remoteconfig.version", "1.0.10");
        MenuActivity menu;
        try {
            menu = start();
        } finally {
            System.clearProperty("remoteconfig.version");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        // The positive button launches a store listing for the app. Idling lets the posted launch
        // happen before the intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dravanex.nicecard", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineStartSaysSo() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the test simulates being offline at start-up.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MenuActivity menu = start();
        // With no profiles stored, the new-card button first sends the user to create one.
        assertEquals(UserActivity.class.getName(), click(menu, R.id.menu_btn_new_card).getComponent().getClassName());
        // Feeding RESULT_OK back from that profile screen makes the menu go on to the card list.
        shadowOf(menu).receiveResult(new Intent(menu, UserActivity.class), MenuActivity.RESULT_OK, null);
        assertEquals(ListCardActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Once a profile exists, the same button skips profile creation and opens the card list
        // directly.
        repo.getRealm().copyToRealm(new UserProfile());
        assertEquals(ListCardActivity.class.getName(), click(menu, R.id.menu_btn_new_card).getComponent().getClassName());
        assertEquals(ListUserActivity.class.getName(), click(menu, R.id.menu_btn_new_user).getComponent().getClassName());
        assertEquals(MyCardsActivity.class.getName(), click(menu, R.id.menu_btn_my_cards).getComponent().getClassName());
        assertEquals("market://details?id=com.dravanex.nicecard", click(menu, R.id.menu_btn_feedback).getDataString());
        Intent invite = click(menu, R.id.menu_btn_invite_friends);
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the invite text is carried
        // inside that inner intent.
        assertTrue(invite.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("business card"));
    }

    @Test
    public void backTwiceExits() {
        MenuActivity menu = start();
        // The first back press only warns with a toast. Only the second one finishes the activity.
        menu.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
