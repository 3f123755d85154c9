/*
 * Lists the stored user profiles, with tap-to-edit and a delete button on each row. onCreate fills
 * the RecyclerView from getAllUsers() and wires an ItemTouchListener: tapping a row opens
 * UserActivity for that user, and the row's delete button asks for confirmation, then deletes the
 * profile in a Realm transaction. The touch listener is attached only between onResume and
 * onPause, and every touch event is also passed to any swipe handler registered through the
 * callback. Any RESULT_OK from UserActivity reloads the list.
 */
package com.dravanex.nicecard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.UserAdapter;
import com.dravanex.nicecard.adapter.UserRowAdapter;
import com.dravanex.nicecard.custom.swipe.ItemTouchListener;
import com.dravanex.nicecard.custom.swipe.SwipeTouchHandler;
import com.dravanex.nicecard.model.UserProfile;

import io.realm.Realm;

public class ListUserActivity extends BaseActivity implements ItemTouchListener.SwipeHandlerCallback {

    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    private UserAdapter userAdapter;
    private UserRowAdapter userListAdapter;
    /**
     * Created once in onCreate and registered on the RecyclerView only while the activity is
     * resumed.
     */
    private ItemTouchListener itemTouchListener;


    /**
     * Adds use addRequestCode and edits use editRequestCode; only an edit passes a userId extra.
     */
    private final int addRequestCode = 1000;
    private final int editRequestCode = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_user);
        ButterKnife.bind(this);
        setupAds();
        userAdapter = new UserAdapter(this, realmManager.getAllUsers());
        mRecyclerView.setAdapter(userAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemTouchListener = new ItemTouchListener(this, mRecyclerView);
        itemTouchListener.setOnItemClickListener(new ItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(ListUserActivity.this, UserActivity.class);
                // The position is resolved against a fresh getAllUsers() result, so its order must
                // match the list the adapter shows.
                intent.putExtra("userId", realmManager.getAllUsers().get(pos).getId());
                startActivityForResult(intent, editRequestCode);
            }

            @Override
            public void onButtonClick(int position, int button) {
                // The button index is shown one-based: button 0 reads "Button in row 1 clicked!".
                Toast.makeText(ListUserActivity.this, "Button in row " + (button + 1) + " clicked!", Toast.LENGTH_SHORT).show();
            }
        }).setClickableViewIds(new Integer[]{R.id.delete})
                .setOnRowButtonClickListener(R.id.rowFG, R.id.rowBG, new ItemTouchListener.OnRowButtonClickListener() {
                    @Override
                    public void onRowButtonClick(int buttonId, final int position) {
                        // Only the delete id is handled, matching the single clickable view id
                        // registered above.
                        switch (buttonId) {
                            case R.id.delete:
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ListUserActivity.this);
                                dialogBuilder.setTitle("Delete");
                                dialogBuilder.setMessage("Are you sure you want to delete?");
                                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm bgRealm) {
                                                // The row comes from userListAdapter, which is built
                                                // at the end of onCreate from its own getAllUsers()
                                                // call; the dialog can only be confirmed after
                                                // onCreate returns, so it is set by then. The
                                                // profile is then fetched again by id before
                                                // deletion.
                                                UserProfile item = userListAdapter.getItem(position);
                                                UserProfile entity = realmManager.getUser(item.getId());
                                                entity.deleteFromRealm();
                                            }
                                        });
                                        // A new adapter over a fresh query replaces the old one so
                                        // the deleted row disappears.
                                        userAdapter = new UserAdapter(ListUserActivity.this, realmManager.getAllUsers());
                                        mRecyclerView.setAdapter(userAdapter);
                                        userAdapter.notifyDataSetChanged();
                                    }
                                });
                                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog dialog = dialogBuilder.create();
                                dialog.show();
                                break;
                        }
                    }
                });

        // Kept apart from userAdapter; the delete handler resolves rows through this adapter.
        userListAdapter = new UserRowAdapter(realmManager.getAllUsers(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding here and removing in onPause keeps exactly one registration while the screen is
        // visible.
        mRecyclerView.addOnItemTouchListener(itemTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecyclerView.removeOnItemTouchListener(itemTouchListener);
    }

    private SwipeTouchHandler swipeTouchHandler;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeTouchHandler != null) {
            // Each event goes to the swipe handler first, then to the normal dispatch, which still
            // runs BaseActivity's keyboard check.
            swipeTouchHandler.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setSwipeTouchHandler(SwipeTouchHandler handler) {
        // Called through SwipeHandlerCallback; a null handler stops the forwarding.
        swipeTouchHandler = handler;
    }

    @OnClick(R.id.title_list_user_btn_back)
    void onClickedBack() {
        finish();
    }

    @OnClick(R.id.title_list_user_btn_add)
    void onClickedAdd() {
        Intent intent = new Intent(this, UserActivity.class);
        startActivityForResult(intent, addRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whether from add or edit, rebuilds the adapter from getAllUsers(). super
        // is not called.
        if (resultCode == RESULT_OK) {
            userAdapter = new UserAdapter(this, realmManager.getAllUsers());
            mRecyclerView.setAdapter(userAdapter);
        }
    }
}
