/*
 * Robolectric tests cover the profile form. start builds it with a userId extra, where null means
 * a new profile. type fills one text field. save creates a profile through the form and finds it
 * again by name. confirm presses the positive button of the latest dialog. MyCardsActivityTest
 * reuses confirm for its delete prompts. The tests cover saving with a logo from the picker and
 * editor flow, refusing a nameless profile, editing then deleting, and confirming before a back
 * press discards the form.
 */
package com.dravanex.nicecard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.UserProfile;
import com.evlevio.photopicker.PhotoPickerActivity;
import com.ixvato.photopiclens.activity.EditLogoCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    final CardRepository repo = CardRepository.getInstance(RuntimeEnvironment.getApplication());

    /**
     * A null userId opens an empty form. A stored id loads that profile's values into the fields.
     */
    static UserActivity start(String userId) {
        return Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("userId", userId)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the first stored profile with the given name, so repeated names return whichever
     * matches first. It throws an AssertionError carrying the name if the save produced nothing.
     */
    static UserProfile save(String name) {
        UserActivity form = start(null);
        type(form, R.id.viewUserEtFullName, name);
        type(form, R.id.viewUserEtJob, "Designer");
        type(form, R.id.viewUserEtMobile, "0123");
        // The done handler is called directly with a null view instead of through a button click.
        form.ViewUserDoneOnclick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        for (UserProfile u : CardRepository.getInstance(form).getAllUsers()) if (name.equals(u.getName())) return u;
        throw new AssertionError(name);
    }

    /**
     * Presses the positive button of the most recent dialog and idles the main looper so the
     * confirmed action finishes. It fails if no dialog was shown.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newProfileIsSavedWithItsLogo() {
        UserActivity form = start(null);
        // The logo click starts the photo picker. The picked path is then passed to the logo
        // editor, and the editor's result becomes the profile's logo.
        Screens.click(form.findViewById(R.id.user_iv_logo));
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/photo.png");
        // The picker returns its choice as a string list under select_result, here holding one
        // path.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertEquals(EditLogoCardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/photo.png", editor.getStringExtra("path_photo"));
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("edit_result", "/logo.png"));
        type(form, R.id.viewUserEtFullName, "Ann");
        type(form, R.id.viewUserEtJob, "Designer");
        type(form, R.id.viewUserEtMobile, "0123");
        form.ViewUserDoneOnclick(null);
        assertTrue(form.isFinishing());
        UserProfile ann = null;
        // The edited logo path is stored as the profile's external id, which is how the new
        // profile is found here.
        for (UserProfile u : repo.getAllUsers()) if ("/logo.png".equals(u.getExternalId())) ann = u;
        assertEquals("Ann", ann.getName());
    }

    @Test
    public void profileWithoutNameIsRefused() {
        // The count taken before the attempt shows that a refused save adds no profile, and the
        // form stays open.
        int count = repo.getAllUsers().size();
        UserActivity form = start(null);
        type(form, R.id.viewUserEtJob, "Designer");
        type(form, R.id.viewUserEtMobile, "0123");
        form.ViewUserDoneOnclick(null);
        assertFalse(form.isFinishing());
        assertEquals(count, repo.getAllUsers().size());
    }

    @Test
    public void profileIsEditedThenDeleted() {
        String id = save("Bob").getId();
        UserActivity form = start(id);
        // Opening an existing profile fills the fields with its stored values.
        assertEquals("Designer", ((EditText) form.findViewById(R.id.viewUserEtJob)).getText().toString());
        type(form, R.id.viewUserEtFullName, "Bobby");
        form.ViewUserDoneOnclick(null);
        assertEquals("Bobby", repo.getUser(id).getName());

        form = start(id);
        // Delete asks first. Only after confirm is the profile gone, and the result is set to OK.
        Screens.click(form.findViewById(R.id.user_btn_delete));
        confirm();
        assertNull(repo.getUser(id));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        UserActivity form = start(null);
        // Back on a form does not finish at once. It shows a dialog, and confirming it finishes
        // with RESULT_CANCELED.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        confirm();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }
}
