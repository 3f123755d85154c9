/*
 * Offers the logo images bundled under the "logo/image" asset folder as a grid and returns the
 * chosen one to the host activity. onCreateView shows the loading state and starts a background
 * task that fills assetFiles through FileUtils.getFileFolderAsset. Back on the UI thread, the task
 * shows the empty message, or shows the content state with a new AssetStickerAdapter. A tap opens
 * assetFiles at the tapped position, decodes it into ProcessBitmap.bitmapSticker, sets RESULT_OK
 * and finishes the activity. The adapter receives only the activity, so the tap handler relies on
 * grid positions matching the order of assetFiles.
 */
package com.dravanex.nicecard.fragment;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.AssetStickerAdapter;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.InputStream;

public class LogoLocalFragment extends Fragment {
	@Bind(R.id.progress)
	AVLoadingIndicatorView loadingContent;

	@Bind(R.id.message)
	TextView emptyContentView;

	@Bind(R.id.contentsContainer)
	RelativeLayout contentsContainer;

	@Bind(R.id.sticker_gv)
	GridView mGvStickerLocal;

	String[] assetFiles;
	AssetStickerAdapter adapter;

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_stickers, null);
		ButterKnife.bind(this, v);
		showState(LocalState.LOADING);
		mGvStickerLocal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// Each entry must be a path that AssetManager.open accepts. try-with-resources
				// closes the stream whether or not decoding succeeds.
				try (InputStream ims = getActivity().getAssets().open(assetFiles[position])) {
					ProcessBitmap.bitmapSticker = BitmapFactory.decodeStream(ims);
					getActivity().setResult(getActivity().RESULT_OK);
					getActivity().finish();

				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Log.e("Error", e.getMessage());

				}

			}
		});
		LoadAssetsTask loadAssetsTask = new LoadAssetsTask();
		loadAssetsTask.execute();
		return v;
	}

	private void showState(LocalState state) {
		try {
			switch (state) {
				case LOADING:
					contentsContainer.setVisibility(View.GONE);
					emptyContentView.setVisibility(View.GONE);
					loadingContent.setVisibility(View.VISIBLE);
					break;
				case EMPTY:
					contentsContainer.setVisibility(View.GONE);
					emptyContentView.setVisibility(View.VISIBLE);
					loadingContent.setVisibility(View.GONE);
					break;
				case CONTENT:
					contentsContainer.setVisibility(View.VISIBLE);
					emptyContentView.setVisibility(View.GONE);
					loadingContent.setVisibility(View.GONE);
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private enum LocalState {
		LOADING,
		EMPTY,
		CONTENT
	}

	private class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
		protected Void loadAssetList(Void... param) {
			try {
				// The names are fetched only while assetFiles is still null, so a view recreated
				// for the same fragment instance reuses the array it already has.
				if(assetFiles == null || assetFiles.length < 0){
					assetFiles = FileUtils.getFileFolderAsset(getActivity(), "logo/image");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		protected void showLoadResult(Void result) {
			super.onPostExecute(result);
			try {
				if (assetFiles == null || assetFiles.length == 0) {
					showState(LocalState.EMPTY);
				} else {
					showState(LocalState.CONTENT);
					// The adapter is created and attached only when at least one asset name was
					// found; in the empty case the grid keeps no adapter.
					adapter = new AssetStickerAdapter(getActivity());
					mGvStickerLocal.setAdapter(adapter);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadAssetList(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			showLoadResult(result);
		}
	}
}
