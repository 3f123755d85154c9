/*
 * Shows a grid of background images from two sources, files already saved in the background folder
 * and bundled assets under background/bg_items, and returns the one the user taps to the host
 * activity. onCreateView shows the progress state, wires the click listener, binds an empty list
 * to the adapter and starts LoadBackgroundsTask. That task fills the same list off the main thread
 * and then switches the view to content or empty. A tap stores the chosen bitmap in the static
 * Constants.bitmapBackground, sets RESULT_OK and finishes the activity, so the caller reads the
 * image from that field and not from an intent.
 */
package com.ixvato.photopiclens.fragment;

import android.app.Activity;
import android.content.res.AssetManager;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.adapter.BackgroundAdapter;
import com.ixvato.photopiclens.model.BackgroundItem;
import com.ixvato.photopiclens.utils.Constants;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.utils.StorageHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends Fragment {

	/**
	 * Filled by LoadBackgroundsTask. The asset loop walks assetThumbs and reads assetNames with
	 * the same index, so assetNames needs at least as many entries.
	 */
	private String[] assetNames;
	private String[] assetThumbs;
	ProgressBar progressBar;
	TextView messageView;
	GridView gridView;

	/**
	 * Shared between LoadBackgroundsTask, which appends to it in the background, and the adapter,
	 * which reads it. The adapter is only told about the new entries in finish, after loading
	 * ends.
	 */
	private List<BackgroundItem> items;
	private BackgroundAdapter adapter;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static Fragment newInstance() {
		return new BackgroundFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(AppResources.Layout.fragment_backgrounds, null);
		progressBar = (ProgressBar) v.findViewById(AppResources.Id.progress);
		messageView = (TextView) v.findViewById(AppResources.Id.message);
		gridView = (GridView) v.findViewById(AppResources.Id.background_gv);
		showState(ViewState.LOADING);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				try {
					// The position indexes items directly, and loadItems adds saved files first
					// and assets after them.
					BackgroundItem item = items
							.get(position);
					// Asset items are decoded right here on the main thread. Saved files go
					// through DecodeBackgroundTask instead.
					if (item.getIsResourceBoolean()) {
						AssetManager am = getActivity().getAssets();
						// try-with-resources closes the asset stream even when decoding throws.
						// Any failure is caught below and only logged, so the activity then stays
						// open.
						try (InputStream is = am.open(item.getmResourceImage())) {
							Constants.bitmapBackground = BitmapFactory
									.decodeStream(is);
						}
						getActivity().setResult(
								Activity.RESULT_OK);
						getActivity().finish();
					} else {
						String fileName = item.getId();
						// If the file has disappeared since the list was built, the tap does
						// nothing.
						if (isFileExists(Constants.FolderBackground, fileName)) {
							String path = Constants.FolderBackground + fileName;
							new DecodeBackgroundTask().execute(path);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		// The list is created before the task starts, so loadItems always has a list to append to.
		items = new ArrayList<BackgroundItem>();
		adapter = new BackgroundAdapter(items,
				getActivity());
		gridView.setAdapter(adapter);
		new LoadBackgroundsTask().execute();
		return v;
	}
	/**
	 * Joins path and name by plain concatenation, so path must end with a separator. For example,
	 * "/bg/" plus "a.jpg" checks /bg/a.jpg.
	 */
	public static Boolean isFileExists(String path, String name) {
		File f = new File(path + name);
		if (f.exists())
			return true;
		return false;
	}

	/**
	 * Each state leaves exactly one of the grid, message and progress bar visible. Exceptions are
	 * only logged.
	 */
	private void showState(ViewState state) {
		try {
			switch (state) {
			case LOADING: {
				gridView.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			}
			case EMPTY: {
				gridView.setVisibility(View.GONE);
				messageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
			}
			case CONTENT: {
				gridView.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs loadItems on a background thread and finish on the main thread after it.
	 */
	class LoadBackgroundsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return loadItems(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			finish(result);
		}
		protected Void loadItems(Void... params) {
			try {
				assetNames = StorageHelper.listAssetFiles(getActivity(), "background/bg_items");
				assetThumbs = StorageHelper.listAssetFiles(getActivity(), "background/bg_items");
				// listFiles returns null when the folder does not exist or cannot be read. The
				// check below treats that the same as an empty folder.
				File folder = new File(Constants.FolderBackground);
				File[] files = folder.listFiles();
				if (files != null && files.length > 0) {
					for (File file : files) {
						String fileName = file.getName();
						String path = Constants.FolderBackground + fileName;
						// A saved item's thumbnail path is a file with the same name in the
						// thumbnail folder.
						String thumb = Constants.FolderThumbsBg + fileName;
						BackgroundItem item = new BackgroundItem(fileName,
								thumb, path, false);
						items.add(item);
					}
				}
				// An exception anywhere in this block stops loading. Items added before it stay in
				// the list and are still shown.
				for (int i = 0; i < assetThumbs.length; i++) {
					BackgroundItem item = new BackgroundItem(assetNames[i],
							assetThumbs[i], true);
					items.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		/**
		 * With nothing loaded, the empty message is shown and the early return skips notifying the
		 * adapter.
		 */
		protected void finish(Void result) {
			try {
				if (items == null || items.size() == 0) {
					showState(ViewState.EMPTY);
					return;
				}
				showState(ViewState.CONTENT);
				adapter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Decodes a saved background file off the main thread. Then, on the main thread, it publishes
	 * the bitmap through Constants.bitmapBackground and closes the activity with RESULT_OK.
	 */
	public class DecodeBackgroundTask extends AsyncTask<String, Void, Void> {
		Bitmap bitmap;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			return decodeImage(params);
		}
		protected Void decodeImage(String... params) {
			bitmap = ProcessBitmap.decodeFileNoScale(params[0]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			finish(result);
		}
		protected void finish(Void result) {
			Constants.bitmapBackground = bitmap;
			getActivity().setResult(
					Activity.RESULT_OK);
			getActivity().finish();
			super.onPostExecute(result);
		}
	}
	private enum ViewState {
		LOADING, EMPTY, CONTENT;
	}
}
