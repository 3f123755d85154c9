/*
 * Lists the logo images stored in the Constant.FOLDER_LOGO folder as a sticker grid and returns
 * the picked one to the host activity. onCreateView shows the loading state, attaches an adapter
 * to an empty stickers list, and starts a background task that adds one StickerItem for each file
 * in the folder. Back on the UI thread, the task switches to the empty or content state and
 * notifies the adapter, which shares that list. A tap decodes the chosen file into
 * ProcessBitmap.bitmapSticker, sets RESULT_OK and finishes the activity.
 */
package com.dravanex.nicecard.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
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
import com.dravanex.nicecard.adapter.StickerAdapter;
import com.dravanex.nicecard.utils.Constant;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.model.StickerItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogoDownloadedFragment extends Fragment {
	@Bind(R.id.progress)
	AVLoadingIndicatorView loadingContent;

	@Bind(R.id.message)
	TextView emptyContentView;

	@Bind(R.id.contentsContainer)
	RelativeLayout contentsContainer;

	@Bind(R.id.sticker_gv)
	GridView mGvStickerDownload;

	private List<StickerItem> stickers;
	private StickerAdapter adapter;

	public static Fragment newInstance() {
		return new LogoDownloadedFragment();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_stickers, null);
		ButterKnife.bind(this, v);
		showState(DownloadedState.LOADING);
		stickers = new ArrayList<StickerItem>();
		adapter = new StickerAdapter(false, stickers, getActivity());
		mGvStickerDownload.setAdapter(adapter);
		mGvStickerDownload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// The item's id is its file name, as set in loadStickers, so joining it with the
				// folder gives the file's path again.
				StickerItem stItem = stickers.get(position);
				String fileName = stItem.getId();
				// If the file is gone, bitmapSticker keeps its previous value, and the activity
				// still finishes with RESULT_OK.
				if (fileExists(Constant.FOLDER_LOGO, fileName)) {
					ProcessBitmap.bitmapSticker = ProcessBitmap.decodeFileNoScale(Constant.FOLDER_LOGO + fileName);
				}

				getActivity().setResult(getActivity().RESULT_OK);
				getActivity().finish();
			}
		});
		LoadStickersTask loadStickersTask = new LoadStickersTask();
		loadStickersTask.execute();
		return v;
	}

	public static Boolean fileExists(String folderName,
									 String fileNameWithExtension) {
		// The two parts are joined without a separator, so folderName must end with one for the
		// path to point inside the folder.
		File file = new File(folderName + fileNameWithExtension);
		return file.exists();
	}

	/**
	 * Each state makes exactly one of the three views visible. Any exception is printed and
	 * ignored, so the views keep their previous visibility.
	 */
	private void showState(DownloadedState state) {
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

	private enum DownloadedState {
		LOADING,
		EMPTY,
		CONTENT
	}

	class LoadStickersTask extends AsyncTask<Void, Void, Void> {
		protected Void loadStickers(Void... param) {
			try {
				File folder = new File(Constant.FOLDER_LOGO);
				// If the folder does not exist, listFiles gives null. The loop then throws, the
				// outer catch ends the scan, and the list stays empty, so the EMPTY state is
				// shown.
				File[] listOfFiles = folder.listFiles();
				for (File file : listOfFiles) {
					try {
						String fileName = file.getName();
						String path = Constant.FOLDER_LOGO + fileName;
						File fileLogo = new File(path);
						if (fileLogo.exists()) {
							// The file name becomes the id, and the full path is passed twice.
							StickerItem stickerItem = new
									StickerItem(false, (fileName), path, path);
							stickers.add(stickerItem);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		protected void showLoadResult(Void result) {
			try {
				// Any item found shows the grid and refreshes the adapter. Otherwise only the
				// empty message is shown.
				if (stickers == null || stickers.size() == 0) {
					showState(DownloadedState.EMPTY);
				} else {
					showState(DownloadedState.CONTENT);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadStickers(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			showLoadResult(result);
		}
	}
}
