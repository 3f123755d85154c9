/*
 * Fetches the sticker list from the server through Retrofit and lets the user pick one,
 * downloading the image to Constants.FolderSticker the first time. newInstance stores a category
 * id in the arguments; onCreateView reads it, builds the grid through initGrid and starts
 * loadRemoteStickers only when the id is non-null. A tap starts a background thumbnail download if
 * no thumbnail file exists. It then either decodes the saved sticker file at once or runs
 * DownloadStickerTask, which saves the image and decodes it. Either path stores the shadowed
 * bitmap in Constants.bitmapSticker and finishes the host StickerActivity with RESULT_OK; the host
 * also supplies the progress dialog and the error messages.
 */
package com.ixvato.photopiclens.fragment;

import android.annotation.SuppressLint;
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
import com.ixvato.photopiclens.activity.StickerActivity;
import com.dravanex.nicecard.adapter.StickerAdapter;
import com.ixvato.photopiclens.model.StickerItem;
import com.ixvato.photopiclens.network.FotosResponse;
import com.ixvato.photopiclens.network.MyConnect;
import com.ixvato.photopiclens.utils.Constants;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.utils.StorageHelper;
import com.ixvato.photopiclens.utils.Utils;

import retrofit2.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StickerRemoteFragment extends Fragment {

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * The id travels in the arguments Bundle under the CategoryId key, which onCreateView reads
	 * back.
	 */
	public static Fragment newInstance(String categoryId) {
		Bundle b = new Bundle();
		b.putString("CategoryId", categoryId);
		Fragment remoteFragment = new StickerRemoteFragment();
		remoteFragment.setArguments(b);
		return remoteFragment;
	}

	private enum RemoteViewState {
		LOADING, EMPTY, CONTENT
	}

	private void showState(RemoteViewState state) {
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

	String categoryId;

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

		showState(RemoteViewState.LOADING);

		// getArguments() is null when the fragment is created without newInstance, and this line
		// then throws.
		categoryId = getArguments().getString("CategoryId");

		initGrid();

		// Any id starts the server fetch; the sticker list is not filtered by it.
		if (categoryId != null) {
			loadRemoteStickers();
		}
		return view;
	}

	/**
	 * Set in onAttach; the Retrofit callback and the download task use it to show messages and the
	 * progress dialog and to finish the activity.
	 */
	private StickerActivity host;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than StickerActivity.
		host = (StickerActivity) activity;
	}

	/**
	 * Must run after the views are bound because it sets the adapter on stickerGrid; the items
	 * list it creates is the one loadRemoteStickers later fills.
	 */
	public void initGrid() {
		items = new ArrayList<StickerItem>();
		adapter = new StickerAdapter(true, items, getActivity());
		stickerGrid.setAdapter(adapter);
		stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StickerItem item = items.get(position);
				String fileName = item.getId();
				String image = item.getImage();
				String thumbUrl = item.getThumb();
				// The thumbnail download is started and not waited for; the sticker decision below
				// does not depend on it.
				if (!StorageHelper.fileExists(Constants.FolderThumbsSticker,
						fileName)) {
					new DownloadThumbTask().execute(thumbUrl, fileName);
				}

				// A saved copy is used directly, so a sticker is downloaded only the first time it
				// is picked.
				if (StorageHelper.fileExists(Constants.FolderSticker, fileName)) {

					Bitmap bitmap = ProcessBitmap
							.decodeFileNoScale(Constants.FolderSticker
									+ fileName);
					bitmap = ProcessBitmap.ShadowBitmap(bitmap);
					Constants.bitmapSticker = bitmap;
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				} else {
					// Arguments are positional: index 0 is the image URL and index 1 the file name
					// to save under.
					new DownloadStickerTask().execute(image, fileName);
				}
			}
		});
	}

	private StickerAdapter adapter;
	private List<StickerItem> items;

	/**
	 * Both paths are made canonical so that .. segments and symbolic links are resolved before
	 * comparing. The added separator keeps a sibling folder from matching: with base /x/stk/ the
	 * file /x/stk2/a.png is rejected, while /x/stk/a.png is accepted.
	 */
	private static boolean isInFolder(String folder, File file)
			throws IOException {
		String base = new File(folder).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	public void loadRemoteStickers() {
		// Retrofit delivers these callbacks on the Android main thread, so they can change the
		// views directly.
		MyConnect.getInstance().getFotosApi().getStickers()
				.enqueue(new retrofit2.Callback<FotosResponse<StickerItem>>() {
					@Override
					public void onResponse(
							retrofit2.Call<FotosResponse<StickerItem>> call,
							Response<FotosResponse<StickerItem>> response) {
						// An HTTP error status (no body) or a nonzero message code means a
						// server-side error, shown as text in the empty state.
						if (response.body() == null || response.body().getMessage() != 0) {
							showState(RemoteViewState.EMPTY);
							messageView
									.setText(StickerRemoteFragment.this.getString(R.string.mess_error_server));
							return;
						}
						// With message code 0 but no data, nothing changes and the spinner stays
						// visible.
						if (response.body().getData() != null) {
							showState(RemoteViewState.CONTENT);
							// Appends to the list the adapter already holds; the grid shows the
							// new items only after notifyDataSetChanged.
							items.addAll(response.body().getData());
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(
							retrofit2.Call<FotosResponse<StickerItem>> call,
							Throwable throwable) {
						// A network failure only shows the host's message; the fragment itself
						// stays in the LOADING state with the spinner visible.
						host.showMessage(StickerRemoteFragment.this
								.getString(R.string.mess_error_server));
					}
				});
	}

	/**
	 * Saves one thumbnail into FolderThumbsSticker; nothing runs on completion.
	 */
	class DownloadThumbTask extends AsyncTask<String, Integer, Void> {
		
		@Override
		protected Void doInBackground(String... sUrl) {
			HttpURLConnection connection = null;
			try {
				String imageUrl = sUrl[0];
				String fileName = sUrl[1];
				File folder = new File(Constants.FolderThumbsSticker);
				if (!folder.exists()) {
					folder.mkdirs();
				}

				URL url = new URL(imageUrl);
				connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(false);
				connection.connect();

				InputStream is = connection.getInputStream();

				// createNewFile returns false when the file already exists, so an existing
				// thumbnail is never overwritten and the stream is then left unread.
				File file = new File(Constants.FolderThumbsSticker, fileName);
				if (isInFolder(Constants.FolderThumbsSticker, file)
						&& file.createNewFile()) {
					Utils.copyStreamToFile(is, file);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
			return null;
		}
	}

	class DownloadStickerTask extends AsyncTask<String, Integer, Void> {
		/**
		 * Filled from the execute arguments in the background and read back by showResult on the
		 * main thread.
		 */
		String imageUrl = "";
		String fileName = "";
		Bitmap bitmap;

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(String... sUrl) {
			imageUrl = sUrl[0];
			fileName = sUrl[1];
			HttpURLConnection connection = null;
			try {
				File folder = new File(Constants.FolderSticker);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				URL url = new URL(imageUrl);
				connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(false);
				connection.connect();

				// An error HTTP status makes getInputStream throw an IOException, which the catch
				// below prints, leaving bitmap null.
				InputStream is = connection.getInputStream();

				// When the storage check fails nothing is saved and the whole stream goes to the
				// decoder below.
				if (Utils.checkSdcardAvailable()) {
					File file = new File(Constants.FolderSticker, fileName);
					// If the file already exists, createNewFile returns false, the copy is skipped
					// and the unread stream is decoded instead.
					if (isInFolder(Constants.FolderSticker, file)
							&& file.createNewFile()) {
						Utils.copyStreamToFile(is, file);
					}
				}
				BufferedInputStream bufIn = new BufferedInputStream(is);
				// decodeStream returns null when no image can be read from the remaining stream,
				// which sends showResult to its saved-file branch.
				bitmap = BitmapFactory.decodeStream(bufIn);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the download; hideProgressDialog at the end of
			// showResult sits outside the try, so the dialog closes on every outcome.
			host.showProgressDialog("Loading...");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			showResult(result);
		}

		@Override
		protected void finalize() throws Throwable {
			super.finalize();
		}

		protected void showResult(Void result) {
			try {
				// Three outcomes in order: the bitmap decoded from the stream, else the saved
				// file, else an error message with the activity left open.
				if (bitmap != null) {
					Constants.bitmapSticker = ProcessBitmap.ShadowBitmap(bitmap);
					host.setResult(Activity.RESULT_OK);
					host.finish();
				} else if (StorageHelper.fileExists(Constants.FolderSticker,
						fileName)) {
					// The stream was already consumed while saving, so read the saved file
					Constants.bitmapSticker = ProcessBitmap.ShadowBitmap(ProcessBitmap
							.decodeFileNoScale(Constants.FolderSticker
									+ fileName));
					host.setResult(Activity.RESULT_OK);
					host.finish();
				} else {
					host.showMessage("Download error...");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			host.hideProgressDialog();
			super.onPostExecute(result);
		}
	}

}
