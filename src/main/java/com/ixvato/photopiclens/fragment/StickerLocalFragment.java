/*
 * Lists the sticker files already saved in the Constants.FolderSticker directory and lets the user
 * pick one. onCreateView attaches a StickerAdapter over the items list before anything is loaded.
 * LoadStickersTask then appends one StickerItem per file on a background thread. Back on the main
 * thread it either shows the empty message or calls notifyDataSetChanged so the shared list
 * appears. A tap decodes the chosen file without scaling, adds a shadow, stores it in
 * Constants.bitmapSticker and finishes the activity with RESULT_OK.
 */
package com.ixvato.photopiclens.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.dravanex.nicecard.adapter.StickerAdapter;
import com.ixvato.photopiclens.model.StickerItem;
import com.ixvato.photopiclens.utils.Constants;
import com.dravanex.nicecard.utils.ProcessBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerLocalFragment extends Fragment {

	/**
	 * The adapter and the load task share this one items list: the task adds to it and the adapter
	 * reads it, so replacing the list would leave the adapter showing the old one.
	 */
	private StickerAdapter adapter;
	private List<StickerItem> items;

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	public static Fragment newInstance() {
		return new StickerLocalFragment();
	}

	/**
	 * The path is built by plain concatenation, so folderPath must end with a separator:
	 * "dir/" + "a.png" gives "dir/a.png", but "dir" + "a.png" gives "dira.png".
	 */
	public static Boolean isStickerFileExists(String folderPath,
			String fileName) {
		File file = new File(folderPath + fileName);
		if (file.exists()) {
			return true;
		}
		return false;
	}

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

		showState(LocalViewState.LOADING);

		// Created empty before the task starts, so the adapter can be attached at once and the
		// task only ever appends.
		items = new ArrayList<StickerItem>();
		adapter = new StickerAdapter(false, items, getActivity());
		stickerGrid.setAdapter(adapter);
		stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item id is the bare file name set by LoadStickersTask, so it is joined onto
				// FolderSticker again here.
				String itemName = items.get(position).getId();
				if (StickerLocalFragment.isStickerFileExists(
						Constants.FolderSticker, itemName)) {

					Bitmap bitmap = ProcessBitmap
							.decodeFileNoScale(Constants.FolderSticker
									+ itemName);
					bitmap = ProcessBitmap.ShadowBitmap(bitmap);
					Constants.bitmapSticker = bitmap;
				}
				// Runs even when the file is gone, so the activity then finishes with RESULT_OK
				// while Constants.bitmapSticker keeps whatever it held before.
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		});

		new LoadStickersTask().execute();
		return view;
	}

	private enum LocalViewState {
		LOADING, EMPTY, CONTENT
	}

	/**
	 * LOADING shows only the spinner, EMPTY only the message and CONTENT only the grid container;
	 * a NullPointerException from an unbound view is caught and printed.
	 */
	private void showState(LocalViewState state) {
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

	class LoadStickersTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// File.listFiles returns null when the folder is missing or not a directory. The
				// loop then throws, the outer catch prints it, and items stays empty, which leads
				// to the empty state.
				File folder = new File(Constants.FolderSticker);
				for (File f : folder.listFiles()) {
					// The inner try lets one bad entry be skipped without stopping the rest of the
					// listing.
					try {
						String name = f.getName();
						String image = Constants.FolderSticker + name;
						String thumb = Constants.FolderThumbsSticker + name;

						if (new File(image).exists()) {
							// For a file named a.png the item gets id a.png, image FolderSticker +
							// a.png and thumb FolderThumbsSticker + a.png; the thumb path is
							// recorded but not checked.
							StickerItem item = new StickerItem(false, name,
									image, thumb);
							items.add(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showResult(result);
		}

		protected void showResult(Void result) {
			try {
				// Runs on the main thread after doInBackground has returned, so the list is
				// complete before the adapter is told to redraw.
				if (items == null || items.size() == 0) {
					showState(LocalViewState.EMPTY);
				} else {
					showState(LocalViewState.CONTENT);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
