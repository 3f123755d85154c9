package com.dravanex.nicecard.data;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.UserProfile;

import io.realm.ae;
import io.realm.r;

/**
 * Process-wide holder of one r instance; every query below runs on that same instance.
 */
public class CardRepository {

    private final r realm;

    private static CardRepository instance;

    public r getRealm() {
        return realm;
    }

    /**
     * r.a(application) runs before r.l(), and the result of r.l() is kept for the life of the
     * repository.
     */
    public CardRepository(Application application) {
        r.a(application);
        realm = r.l();
    }

    /**
     * Only the first getInstance call, of any overload, builds the repository. Later calls return
     * it and ignore their argument.
     */
    public static CardRepository getInstance(Fragment fragment) {
        if (instance == null)
            instance = new CardRepository(fragment.o().getApplication());
        return instance;
    }

    public static CardRepository getInstance(Activity activity) {
        if (instance == null)
            instance = new CardRepository(activity.getApplication());
        return instance;
    }

    public static CardRepository getInstance(Application application) {
        if (instance == null)
            instance = new CardRepository(application);
        return instance;
    }

    public ae<UserProfile> getAllCards() {
        return realm.a(UserProfile.class).a();
    }

    public UserProfile getCard(String id) {
        return realm.a(UserProfile.class).a("id", id).b();
    }

    /**
     * False when the query result is null or has size 0, otherwise true.
     */
    public boolean hasCards() {
        ae<UserProfile> results = realm.a(UserProfile.class).a();

        if (results == null) {
            return false;
        }
        if (results.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * The query strings "id" and "mycard" must match the CardDetail field names exactly.
     */
    public ae<CardDetail> getMyCards(boolean isMyCard) {
        return realm.a(CardDetail.class).a("mycard", isMyCard).a();
    }

    public CardDetail getCardDetailById(String id) {
        return realm.a(CardDetail.class).a("id", id).b();
    }
    public boolean hasCardDetail(String id) {
        return realm.a(CardDetail.class).a("id", id).b()!=null;
    }
}
