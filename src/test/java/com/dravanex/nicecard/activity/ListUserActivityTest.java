/*
 * Robolectric tests for the user list screen. The first test starts from an empty store holding
 * one saved profile and checks three things: the row shows the profile's name, a tap starts the
 * edit screen with that profile's id, and a leftward swipe reveals a delete button that removes
 * the profile once the question is answered. The second test checks that the add button starts the
 * form with no id. The helpers share the `list` field, so they only work after a test has built
 * the activity.
 */
package com.dravanex.nicecard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListUserActivityTest {
    ListUserActivity list;

    /**
     * Sends the event to the activity, so x and y are window coordinates. It then drains the main
     * looper so that work posted by the event finishes before the next event or assertion.
     */
    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the view's centre in window coordinates to match `touch`. For example, a view at (0,
     * 200) that is 400 by 80 gives (200, 240).
     */
    int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    View row() {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    @Test
    public void rowTapEditsAndSwipedRowDeletesAfterAsking() {
        CardRepository repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());
        // Walks a copy of the users so that deleting them does not change the collection being
        // iterated.
        for (UserProfile u : new ArrayList<>(repo.getAllUsers())) u.deleteFromRealm();
        UserProfile zoe = UserActivityTest.save("Zoe");
        list = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zoe", ((TextView) row().findViewById(R.id.mainText)).getText().toString());

        int[] c = centre(row());
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(zoe.getId(), edit.getStringExtra("userId"));

        // Starts 100 px right of the centre and ends 100 px left of it, a 200 px leftward drag.
        // The move to +50 starts the drag before the long move opens the row's swipe menu.
        touch(MotionEvent.ACTION_DOWN, c[0] + 100, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] + 50, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] - 100, c[1]);
        touch(MotionEvent.ACTION_UP, c[0] - 100, c[1]);
        // Measured only after the swipe, because the delete button's position depends on the
        // swiped layout.
        int[] delete = centre(row().findViewById(R.id.delete));
        touch(MotionEvent.ACTION_DOWN, delete[0], delete[1]);
        touch(MotionEvent.ACTION_UP, delete[0], delete[1]);
        // The deletion waits for its confirmation question, answered here through
        // `UserActivityTest.confirm`.
        UserActivityTest.confirm();
        assertNull(repo.getUser(zoe.getId()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getCount());
    }

    @Test
    public void addOpensAnEmptyForm() {
        list = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        Screens.click(list.findViewById(R.id.title_list_user_btn_add));
        // A missing `userId` extra is what marks the started form as a new, empty profile.
        assertNull(shadowOf(list).getNextStartedActivity().getStringExtra("userId"));
    }
}
