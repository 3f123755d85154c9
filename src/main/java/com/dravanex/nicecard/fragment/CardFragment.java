/*
 * Shows the cards of one category in a grid. When a card is tapped, it makes sure the card's
 * detail and background images are on local storage before opening MainActivity with the card id.
 * A tap goes through openCard: a stored detail whose two background files exist opens at once;
 * otherwise the images are fetched, and a detail that is not stored is first requested from the
 * API. ImageDownloadTask downloads one image per run, and its onImageReady starts the next key in
 * a chain, saves local paths and finally launches MainActivity. onFileLoad updates the card status
 * values that decide which cards a tap may open.
 */
package com.dravanex.nicecard.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.CardListAdapter;
import com.dravanex.nicecard.activity.ListCardActivity;
import com.dravanex.nicecard.activity.MainActivity;
import com.dravanex.nicecard.callback.FileLoadListener;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.Card;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.network.MyResponse;
import com.dravanex.nicecard.storage.AppStorage;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;

import java.io.IOException;

/**
 * The host must be a ListCardActivity, since onAttach casts the context to it; the category comes
 * from the arguments set by newInstance.
 */
public class CardFragment extends LoadingFragment implements FileLoadListener {

    /**
     * Bundle key for the category argument, read back in onCreate.
     */
    private static final String ARG_CATEGORY = "param1";
    Category category;
    ListCardActivity activity;
    CardListAdapter adapter;
    /**
     * realm and dataHelper both come from the CardRepository instance fetched in onCreateView, and
     * are null before it runs.
     */
    Realm realm;
    CardRepository dataHelper;
    /**
     * Captured in onCreateView and used later for the adapter and for intents built inside
     * callbacks.
     */
    Context context;

    @Bind(R.id.gv_card)
    GridView mGvCard;
    @Bind(R.id.card_bt_purchase)
    Button mBtPurchase;
    @Bind(R.id.card_layout_button_purchase)
    RelativeLayout mLayoutBtPurchase;

    /**
     * The category travels as a Serializable argument under ARG_CATEGORY.
     */
    public static CardFragment newInstance(Category category) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    public CardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category stays null, and item taps then throw inside their try
        // block and are only logged.
        if (getArguments() != null) {
            category = (Category) getArguments().getSerializable(ARG_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        // Binds the annotated view fields before any of them is used below.
        ButterKnife.bind(this, view);

        // Both fields come from the repository instance obtained with this fragment as its
        // argument.
        realm = CardRepository.getInstance(this).getRealm();
        dataHelper = CardRepository.getInstance(this);

        context = getContext();

        // The adapter is handed this fragment, which implements FileLoadListener, as well as the
        // category.
        adapter = new CardListAdapter(context, category, this);
        mGvCard.setAdapter(adapter);
        mGvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // When the app reports ready or this is an admin build, any card opens;
                    // otherwise a card with status 1 is ignored. For example, with isReady false,
                    // a card with status 1 does nothing, while one with status 0 opens.
                    if (MyApplication.getInstance().isReady() || Utils.is_build_for_admin) {
                        Card card = category.getCards().get(position);
                        openCard(card);
                    } else {
                        Card card = category.getCards().get(position);
                        if (card.status != 1){
                            openCard(card);
                        }
                    }

                } catch (Exception ex) {
                    // Any failure, such as a position outside the card list, is only logged.
                    ex.printStackTrace();
                }
            }
        });

        // The purchase area starts hidden.
        mLayoutBtPurchase.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach and throws ClassCastException if the host is not a
        // ListCardActivity.
        activity = (ListCardActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * There are three outcomes. A stored detail with both background files present opens
     * MainActivity at once. A stored detail missing a file shows loading and starts the image
     * chain at bgfront. Any other case fetches the detail from the API and starts the same chain
     * with it. Admin builds always take the API path, even for stored details.
     */
    public void openCard(Card card) {
        try {
            if (dataHelper.getCardDetailById(card.getId()) != null && !Utils.is_build_for_admin) {
                CardDetail cardDetail = dataHelper.getCardDetailById(card.getId());
                if (cardDetail != null) {

                    // Both the behind and front local files must exist; if either is gone, the
                    // chain downloads everything again, starting from bgfront.
                    if (FileUtils.checkFileExistSdcard(cardDetail.getBackground_behind_local()) && FileUtils.checkFileExistSdcard(cardDetail.getBackground_front_local())) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("CardId", cardDetail.getId());
                        startActivity(intent);
                    } else {
                        showLoading(getContext());
                        new ImageDownloadTask(cardDetail).execute(cardDetail.getBackground_front(), "bgfront");
                    }

                } else {
                    // Reached only if the second lookup returns null after the first one did not.
                    Toast.makeText(getContext(), "This card error, please choose card other", Toast.LENGTH_SHORT).show();
                }
            } else {
                showLoading(getContext());
                // The request is asynchronous; loading stays visible until the image chain ends,
                // or until the response has no data or the call fails.
                MyApplication.getInstance().getApi().getCardDetail(Utils.getToken(), card.getId()).enqueue(new Callback<MyResponse<CardDetail>>() {
                    @Override
                    public void onResponse(Call<MyResponse<CardDetail>> call, Response<MyResponse<CardDetail>> response) {
                        // Only the first element of the data list is used; a missing body or an
                        // empty list just hides loading.
                        if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                            ImageDownloadTask imageDownloadTask = new ImageDownloadTask(response.body().getData().get(0));
                            imageDownloadTask.execute(response.body().getData().get(0).getBackground_front(), "bgfront");
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<CardDetail>> call, Throwable t) {
                        hideLoading();
                    }

                });
            }
        } catch (Exception ex) {
            // Any exception during openCard hides loading and shows its text in a toast.
            ex.printStackTrace();
            hideLoading();
            Toast.makeText(getContext(), "card error 001 " + ex.toString(), Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onFileLoad(String cardId, int status) {
        try {
            for (Card card : category.getCards()) {
                if (card.getId().equalsIgnoreCase(cardId)) {
                    card.status = status;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each execute call takes a URL and a key naming the image (bgfront, bgbehind or demobehind).
     * The key is stored in imageKey on the background thread and read by onImageReady on the main
     * thread, which starts the next task in the chain.
     */
    private class ImageDownloadTask extends AsyncTask<String, String, Bitmap> {
        CardDetail cardDetail;
        /**
         * Set in downloadImage from the second execute argument.
         */
        String imageKey;

        public ImageDownloadTask(CardDetail cardDetail) {
            this.cardDetail = cardDetail;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadImage(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            onImageReady(result);
        }

        protected Bitmap downloadImage(String... params) {
            try {
                imageKey = params[1];
                // A new OkHttpClient is built for each download.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(params[0])
                        .build();
                okhttp3.Response response = null;
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A response that is not successful is closed and yields null, so onImageReady
                // hides loading and the chain stops.
                if (!response.isSuccessful()) {
                    response.close();
                    return null;
                }

                // For a new detail, bgfront and bgbehind are saved and their local paths set here
                // on the background thread. A stored (managed) detail is saved only in onImageReady.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // The stream is fully decoded before the response is closed.
                response.close();
                if (bitmap != null && !cardDetail.isManaged()) {
                    if (imageKey.equals("bgfront")) {
                        String localPath = AppStorage.saveImage(cardDetail.getId(), bitmap);
                        cardDetail.setBackground_front_local(localPath);
                    } else if (imageKey.equals("bgbehind")) {
                        String localPath = AppStorage.saveImage(cardDetail.getId(), bitmap);
                        cardDetail.setBackground_behind_local(localPath);
                    }
                }
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError ex) {
                return null;
            }
        }

        /**
         * Decides the next step from imageKey and from whether the repository holds this detail.
         * For a stored detail, each image's path is saved inside a Realm transaction, and the
         * chain runs bgfront, bgbehind, demobehind, then opens MainActivity. Otherwise, bgfront
         * starts bgbehind, and bgbehind copies the detail, with the paths set during download,
         * into Realm, refreshes the grid and opens MainActivity.
         */
        protected void onImageReady(final Bitmap bitmap) {
            try {
                // In admin builds the stored copy of this detail is deleted on every step, before
                // the hasCardDetail check; a failed lookup or delete is only logged.
                if (Utils.is_build_for_admin) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                String id = cardDetail.getId();
                                CardDetail cardDetailDel = dataHelper.getCardDetailById(id);
                                cardDetailDel.deleteFromRealm();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    if (dataHelper.hasCardDetail(cardDetail.getId())) {
                        if (imageKey.equals("bgfront")) {
                            // A detail held as a stored Realm object can only be changed inside a
                            // write transaction, so the image is saved and its path set here on
                            // the main thread.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    String localPath = AppStorage.saveImage(cardDetail.getId(), bitmap);
                                    cardDetail.setBackground_front_local(localPath);
                                }
                            });
                            // Each step starts the next download from the main thread, carrying
                            // the same detail forward.
                            new ImageDownloadTask(cardDetail).execute(cardDetail.getBackground_behind(), "bgbehind");
                        } else if (imageKey.equals("bgbehind")) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    String localPath = AppStorage.saveImage(cardDetail.getId(), bitmap);
                                    cardDetail.setBackground_behind_local(localPath);
                                }
                            });
                            new ImageDownloadTask(cardDetail).execute(cardDetail.getImage_behind_demo(), "demobehind");
                        } else if (imageKey.equals("demobehind")) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    String localPath = AppStorage.saveImage(cardDetail.getId(), bitmap);
                                    cardDetail.setImage_behind_demo_local(localPath);
                                }
                            });
                            hideLoading();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("CardId", cardDetail.getId());
                            startActivity(intent);

                        }

                    } else {

                        if (imageKey.equals("bgfront")) {

                            new ImageDownloadTask(cardDetail).execute(cardDetail.getBackground_behind(), "bgbehind");

                        } else if (imageKey.equals("bgbehind")) {
                            // copyToRealm stores a copy of the detail with its local paths; the
                            // cardDetail object itself stays unstored.
                            realm.beginTransaction();
                            realm.copyToRealm(cardDetail);
                            realm.commitTransaction();
                            hideLoading();
                            // Refreshes the grid so the newly stored card shows its state.
                            adapter.notifyDataSetChanged();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("CardId", cardDetail.getId());
                            startActivity(intent);
                        }
                    }
                } else {
                    // A null bitmap ends the chain here without opening anything.
                    hideLoading();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * Click target for the purchase button, called through the binder's debouncing listener.
     */
    @OnClick(R.id.card_bt_purchase)
    void onClickedPurchase(){}
}
