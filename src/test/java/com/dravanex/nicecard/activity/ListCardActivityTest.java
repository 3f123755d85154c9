/*
 * Covers the card list screen against the local card server. The tests check that category tabs
 * come from server data, that opening a card reaches the editor, and that the admin build shows no
 * duplicate tabs. They also check that failures still close the loading dialog, and that with no
 * network only an Offline tab of stored templates appears.
 */
package com.dravanex.nicecard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.utils.Utils;

import com.ixvato.photopiclens.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashSet;


@RunWith(RobolectricTestRunner.class)
public class ListCardActivityTest {

    /**
     * Started once for the whole class; the tests also read the nicecard.api property to build
     * addresses on this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Wait.cardServer();
    }

    @Test
    public void categoryTabListsServerCardsAndTapOpensTheEditor() throws Exception {
        // The last assertion expects a downloaded file on disk, so external storage is marked
        // mounted before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ListCardActivity lists = Robolectric.buildActivity(ListCardActivity.class).setup().get();
        // Tabs are built only after the server answers, so the test waits for the pager's adapter
        // rather than reading the tabs at once.
        Wait.until(() -> lists.viewPager.getAdapter() != null);
        assertEquals("Business", ((TextView) lists.tabLayout.getChildAt(0)).getText().toString());
        // Creative holds only a portrait card: the landscape lists give it no tab
        for (int i = 0; i < lists.tabLayout.getChildCount(); i++)
            assertNotEquals("Creative", ((TextView) lists.tabLayout.getChildAt(i)).getText().toString());
        GridView grid = lists.findViewById(R.id.gv_card);
        assertEquals(2, grid.getAdapter().getCount());

        // The latest dialog is noted before tapping the second card and must still be the latest
        // afterwards; that is, this tap opens no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        grid.performItemClick(null, 1, 1);
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The first card, id 101, starts a load that ends by opening MainActivity, so the test
        // waits for a started activity.
        grid.performItemClick(null, 0, 0);
        Wait.until(() -> shadowOf(lists).peekNextStartedActivity() != null);
        Intent editor = shadowOf(lists).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("101", editor.getStringExtra("CardId"));
        // After the load, the detail is stored under the same id, with its front text and a local
        // path for the back background.
        CardDetail stored = CardRepository.getInstance(lists).getCardDetailById("101");
        assertEquals("Your Name", stored.getText_front().get(0).getContent());
        assertTrue(new File(stored.getBackground_behind_local()).exists());
    }

    @Test
    public void adminBuildListsEachCategoryOnce() {
        // The flag is static and outlives the test, so the finally block resets it even when an
        // assertion fails.
        Utils.is_build_for_admin = true;
        try {
            ListCardActivity lists = Robolectric.buildActivity(ListCardActivity.class).setup().get();
            Wait.until(() -> lists.viewPager.getAdapter() != null);
            HashSet<String> titles = new HashSet<>();
            // HashSet.add returns false for a title already seen, so a category listed twice fails
            // here.
            for (int i = 0; i < lists.tabLayout.getChildCount(); i++)
                assertTrue(titles.add(((TextView) lists.tabLayout.getChildAt(i)).getText().toString()));
        } finally {
            Utils.is_build_for_admin = false;
        }
    }

    @Test
    public void aCardWhoseDetailOrImagesCannotBeHadClosesItsLoading() {
        ListCardActivity lists = Robolectric.buildActivity(ListCardActivity.class).setup().get();
        Wait.until(() -> lists.viewPager.getAdapter() != null);
        GridView grid = lists.findViewById(R.id.gv_card);
        CardRepository repo = CardRepository.getInstance(lists);
        // Drops any stored detail for 101, so the tap has to fetch it from the server.
        if (repo.getCardDetailById("101") != null) repo.getCardDetailById("101").deleteFromRealm();
        String api = System.getProperty("nicecard.api");
        // Appending missing/ sends every request to paths the server lacks. ApiAddress reads the
        // property on each request, so the change applies at once, and the finally block restores
        // it.
        System.setProperty("nicecard.api", api + "missing/");
        try {
            grid.performItemClick(null, 0, 0);
            Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("nicecard.api", api);
        }

        // The second failure case: the detail is stored, so no fetch is needed, but its front
        // image points at a missing file. The loading dialog must still close, and no activity may
        // start.
        CardDetail stored = new CardDetail(false);
        stored.setId("101");
        stored.setBackground_front(api + "img/missing.png");
        repo.getRealm().copyToRealm(stored);
        grid.performItemClick(null, 0, 0);
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(lists).getNextStartedActivity());
    }

    @Test
    public void offlineTabListsStoredTemplates() {
        CardDetail template = new CardDetail(false);
        template.setId("t1");
        // The template's images are local paths, so the Offline tab can show them without a
        // network.
        template.setBackground_front_local("stubs/cardserver-data/img/bg1.png");
        template.setBackground_behind_local("stubs/cardserver-data/img/bg2.png");
        CardRepository.getInstance(RuntimeEnvironment.getApplication()).getRealm().copyToRealm(template);
        // Clearing the active network makes the screen build only the Offline tab.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ListCardActivity lists = Robolectric.buildActivity(ListCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lists.tabLayout.getChildCount());
        assertEquals("Offline", ((TextView) lists.tabLayout.getChildAt(0)).getText().toString());
        GridView grid = lists.findViewById(R.id.gv_card);
        // The test takes the last cell to be the template it just stored.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        assertEquals("t1", shadowOf(lists).getNextStartedActivity().getStringExtra("CardId"));
    }

    @Test
    public void offlineTemplateWhoseImagesCannotBeHadClosesItsLoading() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The online network info is kept so it can be restored once the list has been built
        // offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        CardDetail template = new CardDetail(false);
        template.setId("t2");
        template.setBackground_front(System.getProperty("nicecard.api") + "img/missing.png");
        CardRepository.getInstance(RuntimeEnvironment.getApplication()).getRealm().copyToRealm(template);
        shadowOf(network).setActiveNetworkInfo(null);
        ListCardActivity lists = Robolectric.buildActivity(ListCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The network is back before the tap, so the template's remote front image is fetched and
        // fails against the missing path.
        shadowOf(network).setActiveNetworkInfo(online);
        GridView grid = lists.findViewById(R.id.gv_card);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
