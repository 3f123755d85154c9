/*
 * Lists the bundled images in the "pattern" assets folder in a grid and returns the tapped one to
 * the host activity. onCreateView binds an empty list to the adapter, then LoadPatternsTask fills
 * that list on a background thread and switches the view state on the main thread. A tap decodes
 * the asset into the static Constants.bitmapBackground and finishes the activity. The result code
 * is Constants.RESULT_SET_BACKGROUND_PATTERN rather than RESULT_OK.
 */
package com.ixvato.photopiclens.fragment;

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

import java.util.ArrayList;
import java.util.List;

public class PatternFragment extends Fragment {

	private String[] patternNames;

	ProgressBar progressBar;
	TextView messageView;
	GridView gridView;

	private List<BackgroundItem> items;
	private BackgroundAdapter adapter;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static Fragment newInstance() {
		return new PatternFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Uses the same layout and view ids as BackgroundFragment.
		View v = inflater.inflate(AppResources.Layout.fragment_backgrounds, null);
		progressBar = (ProgressBar) v.findViewById(AppResources.Id.progress);
		messageView = (TextView) v.findViewById(AppResources.Id.message);
		gridView = (GridView) v.findViewById(AppResources.Id.background_gv);
		showState(ViewState.LOADING);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					BackgroundItem item = items
							.get(position);
					// Every item here is built with the resource flag set to true, so every
					// successful tap takes this branch.
					if (item.getIsResourceBoolean()) {
						Constants.bitmapBackground = ProcessBitmap.getBitmapFromAsset(getActivity(),
								item.getmResourceImage());
						// The caller gets this result code, not RESULT_OK, when a pattern is
						// chosen.
						getActivity().setResult(Constants.RESULT_SET_BACKGROUND_PATTERN);
						getActivity().finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		items = new ArrayList<BackgroundItem>();
		adapter = new BackgroundAdapter(items, getActivity());
		gridView.setAdapter(adapter);
		new LoadPatternsTask().execute();
		return v;
	}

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

	class LoadPatternsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return loadPatterns(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			finish(result);
		}

		protected Void loadPatterns(Void... params) {
			try {
				patternNames = StorageHelper.listAssetFiles(getActivity(), "pattern");
				// Any exception is logged, and the patterns added before it remain in the list.
				for (int i = 0; i < patternNames.length; i++) {
					// The same asset name is passed for both image arguments, as
					// BackgroundFragment does for its asset items.
					BackgroundItem item = new BackgroundItem(patternNames[i],
							patternNames[i], true);
					items.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void finish(Void result) {
			try {
				// When nothing was found, the empty message is shown and the adapter is not
				// notified.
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

	private enum ViewState {
		LOADING, EMPTY, CONTENT;
	}
}
