/*
 * Shows the user's offline cards in a grid and opens the chosen one in MainActivity, passing its
 * id as the "CardId" extra. If either of a card's two local background files is missing and the
 * device is online, the fragment shows a loading indicator and downloads the front image, then the
 * back image, through a chain of background tasks. Each decoded bitmap is saved through
 * AppStorage, and its local path is written to the card inside a Realm transaction before the next
 * step runs. The card opens only after the back image is stored; a failed download at either step
 * hides the indicator and ends the chain.
 */
package com.dravanex.nicecard.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.CardDetailAdapter;
import com.dravanex.nicecard.activity.ListCardActivity;
import com.dravanex.nicecard.activity.MainActivity;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.storage.AppStorage;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.Utils;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

public class CardOfflineFragment extends LoadingFragment {
	Context context;
    ListCardActivity cardListActivity;

	CardRepository dataManager;
	Realm realm;
	CardDetailAdapter cardAdapter;
	@Bind(R.id.gv_card)
	GridView mGvCard;

	public static CardOfflineFragment newInstance() {
		return new CardOfflineFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_card, container, false);
		ButterKnife.bind(this, v);
		// realm and dataManager come from the same CardRepository instance; the download task
		// later uses realm to record the saved local paths on the card.
		realm = CardRepository.getInstance(this).getRealm();
		dataManager = CardRepository.getInstance(this);

		context = getContext();
		cardAdapter = new CardDetailAdapter(context, dataManager.getMyCards(false));
		mGvCard.setAdapter(cardAdapter);

		mGvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {
					CardDetail card = (CardDetail) parent.getItemAtPosition(position);
					if (card != null) {
						// Both local files must exist to open the card at once. If either one is
						// missing, the whole front-then-back download runs again, even when the
						// other file is already present.
						if (FileUtils.checkFileExistSdcard(card.getBackground_behind_local()) &&
								FileUtils.checkFileExistSdcard(card.getBackground_front_local())) {
							Intent editCardIntent = new Intent(context, MainActivity.class);
							editCardIntent.putExtra("CardId", card.getId());
							startActivity(editCardIntent);
						} else if (Utils.hasInternetConnect(getContext())) {
							showLoading(getContext());
							// The second argument is the stage tag that applyBitmap checks.
							// "bgfront" makes the finished task start a follow-up task for the
							// back image.
							new DownloadCardImageTask(card).execute(card.getBackground_front(),
									"bgfront");

						}
					} else {
						Toast.makeText(getContext(), "This card error, please choose card other", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getContext(), "card error 001 " + e.toString(), Toast.LENGTH_SHORT).show();

				}
			}
		});
		return v;
	}

	@Override
	public void onAttach(Context activity) {
		// The host must be ListCardActivity or this cast throws ClassCastException.
		cardListActivity = (ListCardActivity) activity;
		super.onAttach(activity);
	}

	/**
	 * Each run downloads one image. execute takes the URL and a stage tag. onPostExecute runs on
	 * the UI thread, so the Realm writes, the next task's start and the activity launch all happen
	 * there.
	 */
	private class DownloadCardImageTask extends AsyncTask<String, Void, Bitmap> {

		CardDetail card;
		String stage;

		public DownloadCardImageTask(CardDetail card) {
			this.card = card;
		}

		protected Bitmap downloadBitmap(String... params) {

			Bitmap bitmap = null;
			try {
				// stage is set on the background thread and read later in applyBitmap, so params
				// must always hold the URL at index 0 and the tag at index 1.
				stage = params[1];
				OkHttpClient httpClient = new OkHttpClient();
				Request request = new Request.Builder()
						.url(params[0]).build();
				Response response = null;
				try {
					response = httpClient.newCall(request).execute();
				} catch (IOException e) {
					// You might want to handle this one
					e.printStackTrace();
				}

				// A non-success HTTP status leaves bitmap null, which applyBitmap treats as a
				// failed step.
				if (response.isSuccessful()) {
					InputStream inputStream = response.body().byteStream();
					bitmap = BitmapFactory.decodeStream(inputStream);
				}
				response.close();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Log.e("Error", e.getMessage());

			}
			return bitmap;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			applyBitmap(result);
		}

		protected void applyBitmap(final Bitmap bitmap) {
			if (bitmap != null) {
				// Example: a click runs stage "bgfront" with the front URL. On success the front
				// path is stored and a new task runs "bgbehind" with the back URL. When that
				// succeeds too, the back path is stored, loading hides and MainActivity opens with
				// the card id.
				if (stage.equals("bgfront")) {
					realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							// The value returned by AppStorage.saveImage is stored as the card's
							// local front path, which the click handler later checks with
							// FileUtils.checkFileExistSdcard.
							card.setBackground_front_local(AppStorage.saveImage(card.getId(), bitmap));
						}
					});

					// Front image saved, fetch the back image next
					new DownloadCardImageTask(card).execute(card.getBackground_behind(), "bgbehind");
				} else if (stage.equals("bgbehind")) {
					realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							card.setBackground_behind_local(AppStorage.saveImage(card.getId(), bitmap));
						}
					});
					// The indicator is hidden before the card is opened, because this is the last
					// step of the chain.
					hideLoading();
					Intent openCardIntent = new Intent(context, MainActivity.class);
					openCardIntent.putExtra("CardId", card.getId());
					startActivity(openCardIntent);

				}
			} else {
				// A null bitmap at either stage ends the chain here without opening the card. If
				// the front step fails, the back download is never started.
				hideLoading();
			}
		}
	}

}
