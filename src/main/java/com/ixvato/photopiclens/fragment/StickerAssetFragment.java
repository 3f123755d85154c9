/*
 * Shows the sticker images bundled in the app's assets under sticker/sticker_items as a grid and
 * hands the tapped one back to the hosting activity. onCreateView binds the views, shows the
 * loading spinner and starts LoadAssetNamesTask. That task fills assetNames in the background,
 * then on the main thread picks the empty or content state and only then attaches the adapter. A
 * tap opens assetNames[position] from the assets, adds a shadow via ProcessBitmap, stores it in
 * the static Constants.bitmapSticker and finishes the activity with RESULT_OK.
 */
package com.ixvato.photopiclens.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.adapter.StickerAdapter;
import com.ixvato.photopiclens.utils.Constants;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.utils.StorageHelper;

import java.io.InputStream;

public class StickerAssetFragment extends Fragment {

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	public static Fragment newInstance() {
		return new StickerAssetFragment();
	}

	/**
	 * Views from fragment_stickers; showState decides which of the spinner, the message and the
	 * grid container is visible.
	 */
	ProgressBar progressBar;
	TextView messageView;
	RelativeLayout contentsContainer;
	GridView stickerGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(
				R.layout.fragment_stickers, null);

		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		messageView = (TextView) view.findViewById(R.id.message);
		contentsContainer = (RelativeLayout) view
				.findViewById(R.id.contentsContainer);
		stickerGrid = (GridView) view
				.findViewById(R.id.sticker_gv);

		showState(AssetViewState.LOADING);

		stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes assetNames directly, so the adapter must list items
				// in that array's order. Any failure to open or process the asset is caught and
				// printed, and the activity then stays open with no result set.
				try (InputStream is = getActivity().getAssets().open(assetNames[position])) {
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					bitmap = ProcessBitmap.ShadowBitmap(bitmap);

					// The bitmap reaches the caller through this static field, not through the
					// result Intent, so it must be set before finish().
					Constants.bitmapSticker = bitmap;
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		new LoadAssetNamesTask().execute();
		return view;
	}

	private enum AssetViewState {
		LOADING, EMPTY, CONTENT
	}

	/**
	 * Exactly one of the three views is visible per state; a view missing from the layout would
	 * throw a NullPointerException that is caught and only printed.
	 */
	private void showState(AssetViewState state) {
		try {
			switch (state) {
			case LOADING:
				contentsContainer.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case EMPTY:
				contentsContainer.setVisibility(View.GONE);
				messageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
			case CONTENT:
				contentsContainer.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	StickerAdapter assetAdapter;

	private class LoadAssetNamesTask extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return loadNames(params);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			showResult(result);
		}
		
		/**
		 * Runs on the background thread and writes the shared assetNames field, which showResult
		 * later reads on the main thread.
		 */
		protected Void loadNames(Void... params) {
			assetNames = StorageHelper.listAssetFiles(getActivity(),
					"sticker/sticker_items");
			return null;
		}
		
		protected void showResult(Void result) {
			super.onPostExecute(result);
			// A null or empty listing shows the message view; the adapter is never attached, so
			// the grid has no items to click.
			if (assetNames == null || assetNames.length == 0) {
				showState(AssetViewState.EMPTY);
				return;
			}
			showState(AssetViewState.CONTENT);
			// The adapter is attached only after assetNames is filled, so the click handler can
			// never index a null array.
			assetAdapter = new StickerAdapter(getActivity());
			stickerGrid.setAdapter(assetAdapter);
		}
	}

	/**
	 * Asset names from sticker/sticker_items; null until the load task finishes.
	 */
	String[] assetNames;
}
