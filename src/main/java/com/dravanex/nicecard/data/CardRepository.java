/*
 * Wraps one Realm instance, opened once per process and kept in a static field, and answers
 * lookups of UserProfile and CardDetail records against it. The first getInstance call builds the
 * repository, whichever overload is used. Later calls ignore their argument and return that same
 * object.
 */
package com.dravanex.nicecard.data;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.UserProfile;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Process-wide holder of one Realm instance; every query below runs on that same instance.
 */
public class CardRepository {

    /**
     * Opened in the constructor and never closed or replaced here. Realm ties an instance to the
     * thread that opened it, so every query below must run on that thread.
     */
    private final Realm realm;

    /**
     * Null until the first getInstance call. Nothing resets it, so the Application passed first
     * stays in effect.
     */
    private static CardRepository instance;

    /**
     * Exposes the shared instance so callers can run their own queries or transactions on it,
     * under the same thread rule.
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Realm.init(application) runs before Realm.getDefaultInstance(), and its result is kept for
     * the life of the repository.
     */
    public CardRepository(Application application) {
        Realm.init(application);
        realm = Realm.getDefaultInstance();
    }

    /**
     * The fragment must be attached, since its activity supplies the Application whenever instance
     * is still null.
     */
    public static CardRepository getInstance(Fragment fragment) {
        if (instance == null)
            instance = new CardRepository(fragment.getActivity().getApplication());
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

    public RealmResults<UserProfile> getAllUsers() {
        return realm.where(UserProfile.class).findAll();
    }

    /**
     * Matches on the id field; findFirst yields null when no profile has that id.
     */
    public UserProfile getUser(String id) {
        return realm.where(UserProfile.class).equalTo("id", id).findFirst();
    }

    /**
     * Returns true only when at least one UserProfile exists; a null result and an empty result
     * both give false.
     */
    public boolean hasUsers() {
        RealmResults<UserProfile> results = realm.where(UserProfile.class).findAll();

        if (results == null) {
            return false;
        }
        if (results.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Filters on the mycard flag: true returns cards whose mycard is set, false returns those
     * where it is clear.
     */
    public RealmResults<CardDetail> getMyCards(boolean isMyCard) {
        return realm.where(CardDetail.class).equalTo("mycard", isMyCard).findAll();
    }

    public CardDetail getCardDetailById(String id) {
        return realm.where(CardDetail.class).equalTo("id", id).findFirst();
    }
    /**
     * Same lookup as getCardDetailById, reduced to whether a match exists.
     */
    public boolean hasCardDetail(String id) {
        return realm.where(CardDetail.class).equalTo("id", id).findFirst()!=null;
    }
}
