/*
 * Robolectric tests exercise the repository's queries against its Realm: looking up a profile by
 * id, the live list of all profiles, the hasUsers check, and the split between saved cards and
 * templates driven by the CardDetail constructor flag.
 */
package com.dravanex.nicecard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class CardRepositoryTest {
    private final CardRepository repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The Realm the repository itself uses, so rows written here are visible to its queries.
     */
    private final Realm realm = repo.getRealm();

    @Test
    public void profileIsFoundByIdAndKeepsChangesMadeInATransaction() {
        UserProfile user = new UserProfile();
        user.setId("u1");
        user.setName("Ann");
        realm.beginTransaction();
        realm.copyToRealm(user);
        realm.commitTransaction();
        // The results are live, so the same object reflects the later delete without being queried
        // again.
        RealmResults<UserProfile> all = repo.getAllUsers();
        int count = all.size();

        // The rename runs inside executeTransaction so that it is written to the store.
        realm.executeTransaction(r -> repo.getUser("u1").setName("Bea"));
        assertEquals("Bea", repo.getUser("u1").getName());
        assertTrue(repo.hasUsers());
        repo.getUser("u1").deleteFromRealm();
        assertNull(repo.getUser("u1"));
        // The live results drop by one after the delete, so the count is compared against the size
        // taken earlier.
        assertEquals(count - 1, all.size());
    }

    @Test
    public void savedCardsAndTemplatesAreSeparate() {
        // true creates a saved card, false a template. getMyCards picks between them by that flag.
        CardDetail saved = new CardDetail(true);
        saved.setId("saved1");
        CardDetail template = new CardDetail(false);
        template.setId("template1");
        realm.executeTransaction(r -> {
            r.copyToRealm(saved);
            r.copyToRealm(template);
        });

        CardDetail savedRow = repo.getCardDetailById("saved1");
        CardDetail templateRow = repo.getCardDetailById("template1");
        assertTrue(repo.getMyCards(true).contains(savedRow));
        assertFalse(repo.getMyCards(true).contains(templateRow));
        assertTrue(repo.getMyCards(false).contains(templateRow));
        // An id that was never stored reports false.
        assertFalse(repo.hasCardDetail("nope"));
    }
}
