/*
 * Shows the user's saved cards in a list and opens a chosen card in MainActivity. onCreate binds
 * views and sets the item click listener once. onResume reloads the cards from realmManager and
 * installs a fresh MyCardsAdapter each time, so the list reflects changes made on other screens.
 * The adapter's change callback fetches the cards again into the adapter.
 */
package com.dravanex.nicecard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.MyCardsAdapter;
import com.dravanex.nicecard.model.CardDetail;

import java.util.List;

public class MyCardsActivity extends BaseActivity {

    /**
     * Kept so the anonymous click listener can build its Intent with the activity as context.
     */
    private Context context;

    @Bind(R.id.mycard_listview)
    public ListView mLvMyCards;

    /**
     * Replaced on each resume; item clicks index into it by list position, so it must line up with
     * the adapter's rows.
     */
    private List<CardDetail> cards;
    private MyCardsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cards);
        ButterKnife.bind(this);

        setupAds();
        context = this;
        setupItemClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Get data from Database
            cards = realmManager.getMyCards(true);

            // Init Adapter
            adapter = new MyCardsAdapter(this, cards);
            adapter.setListener(new MyCardsAdapter.DataChangeListener() {
                @Override
                public void onDataChanged() {
                    adapter.updateCards(realmManager.getMyCards(true));
                }
            });

            mLvMyCards.setAdapter(adapter);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupItemClickListener(){
        try {
            mLvMyCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        // A row whose id matches the delete button shows a toast, and in both
                        // cases the card then opens.
                        if (view.getId() == R.id.item_mycards_bt_delete)
                            showToast("delete");

                        Intent intent = new Intent(context, MainActivity.class);
                        // The card's id and isMyCard set to true go to MainActivity as extras.
                        intent.putExtra("CardId",cards.get(position).getId());
                        intent.putExtra("isMyCard", true);
                        startActivity(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                        // Any failure, such as a position past the end of cards, is shown to the
                        // user with the exception text.
                        showToast("My Card error 001 " + e.toString());
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mycards_btn_back)
    public void backOnclick() {
        finish();
    }

}
