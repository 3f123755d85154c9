/*
 * Robolectric tests cover the saved-cards screen. open() replaces all saved cards with fresh ones
 * carrying demo image paths under their ids, registers one app able to take image shares, and
 * builds the activity. The tests then click a row, its share button and its delete button, and
 * confirm deletions through UserActivityTest.confirm. The second test checks that, after a
 * deletion, a row acts on the card it now shows rather than on the removed one.
 */
package com.dravanex.nicecard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.CardDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyCardsActivityTest {
    /**
     * The repository shared by open() and the assertions.
     */
    final CardRepository repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());

    /** My cards listing saved cards with these ids, their demo images under /id/, and one app taking shares. */
    MyCardsActivity open(String... ids) {
        // Removes saved cards left by earlier tests, so list counts match exactly the ids passed
        // in. The results are copied to a list first so deleting does not alter them mid-loop.
        for (CardDetail c : new ArrayList<>(repo.getMyCards(true))) c.deleteFromRealm();
        for (String id : ids) {
            // The true flag marks a saved card, which getMyCards(true) returns and
            // getMyCards(false) leaves out.
            CardDetail saved = new CardDetail(true);
            saved.setId(id);
            saved.setImage_front_demo_local("/" + id + "/front.png");
            saved.setImage_behind_demo_local("/" + id + "/back.png");
            repo.getRealm().copyToRealm(saved);
        }
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.share.app";
        // Registers the app for a multiple-image JPEG send, so sharing finds exactly this target
        // and sets its package on the intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg"), app);

        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        // Idles once more so that work posted during setup, such as filling the list, has finished
        // before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return cards;
    }

    @Test
    public void savedCardIsListedOpenedSharedAndDeleted() {
        MyCardsActivity cards = open("mine1");
        ListView list = cards.findViewById(R.id.mycard_listview);
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the first row opens the card editor with the card id and the isMyCard flag.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(cards).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mine1", open.getStringExtra("CardId"));
        assertTrue(open.getBooleanExtra("isMyCard", false));

        list.getChildAt(0).findViewById(R.id.item_mycards_bt_share).performClick();
        // Sharing starts a chooser, and the targeted send intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(cards).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.share.app", share.getPackage());
        // The second stream is the back image, so the front image goes first.
        assertEquals("file:///mine1/back.png", share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(1).toString());

        list.getChildAt(0).findViewById(R.id.item_mycards_bt_delete).performClick();
        UserActivityTest.confirm();
        assertNull(repo.getCardDetailById("mine1"));
        // The adapter count falls to zero, so the list reloads after the confirmed delete.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void rowShowingTheNextCardAfterADeleteSharesAndDeletesThatCard() {
        // With two cards, deleting row 0 removes mine1, and row 0 then shows mine2.
        MyCardsActivity cards = open("mine1", "mine2");
        ListView list = cards.findViewById(R.id.mycard_listview);
        list.getChildAt(0).findViewById(R.id.item_mycards_bt_delete).performClick();
        UserActivityTest.confirm();
        assertEquals(1, list.getAdapter().getCount());

        // The reused first row must now share and delete mine2, as the asserted back image and the
        // null lookup show.
        list.getChildAt(0).findViewById(R.id.item_mycards_bt_share).performClick();
        Intent share = shadowOf(cards).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file:///mine2/back.png", share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(1).toString());
        list.getChildAt(0).findViewById(R.id.item_mycards_bt_delete).performClick();
        UserActivityTest.confirm();
        assertNull(repo.getCardDetailById("mine2"));
    }
}
