/*
 * Robolectric tests cover the preference-backed profile store. It parses a JSON array kept under
 * key_user_data into profiles, returns an empty list when nothing is stored, and leaves nothing to
 * load after clearUserData.
 */
package com.dravanex.nicecard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {
    private final UserDataStore store = new UserDataStore(RuntimeEnvironment.getApplication());

    @Test
    public void nothingStoredGivesAnEmptyList() {
        assertTrue(store.loadUserData().isEmpty());
    }

    @Test
    public void storedProfilesLoadThenClear() {
        // One profile with id, name and mobile is written straight into default preferences in the
        // stored JSON form.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_user_data", "[{\"id\":\"7\",\"name\":\"Ann\",\"mobile\":\"555\"}]").commit();
        List<UserProfile> users = store.loadUserData();
        assertEquals(1, users.size());
        assertEquals("Ann", users.get(0).getName());
        // Fields other than name, such as mobile, are read through getValueByKey.
        assertEquals("555", users.get(0).getValueByKey("mobile"));

        store.clearUserData();
        assertTrue(store.loadUserData().isEmpty());
    }
}
