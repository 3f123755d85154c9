/*
 * Fetches a list of downloadable backgrounds from the Fotos API through Retrofit and shows them in
 * a grid. Tapping one reuses or downloads the full image and returns it through
 * Constants.bitmapBackground. The host must be a BackgroundActivity, cast in onAttach, which
 * supplies the loading indicator and error messages. On a tap, DownloadThumbTask fetches a missing
 * thumbnail in the background. DecodeBackgroundTask decodes a full image already in the background
 * folder, and DownloadBackgroundTask downloads, saves and decodes one that is not. Both of those
 * end by setting RESULT_OK and finishing the activity. Server file names are checked with
 * isInsideFolder before they are used to build paths.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.activity.BackgroundActivity;
import com.ixvato.photopiclens.adapter.ThumbBackgroundAdapter;
import com.ixvato.photopiclens.model.BackgroundItem;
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

public class RemoteBackgroundFragment extends Fragment {

	private List<BackgroundItem> items;
	private ThumbBackgroundAdapter adapter;

	ProgressBar progressBar;
	TextView messageView;
	GridView gridView;

	/**
	 * Set in onAttach. The cast throws ClassCastException if the host is any other kind of
	 * activity.
	 */
	private BackgroundActivity host;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static Fragment newInstance() {
		return new RemoteBackgroundFragment();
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
		// setupGrid creates the list and adapter before loadBackgrounds runs, because its callback
		// appends to that list.
		setupGrid();
		loadBackgrounds();
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		host = (BackgroundActivity) activity;
	}

	public void setupGrid() {
		items = new ArrayList<BackgroundItem>();
		adapter = new ThumbBackgroundAdapter(items, getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a connection the tap is ignored, even when the image is already saved
				// locally.
				if (Utils.CheckInternet(getActivity())) {
					BackgroundItem item = items.get(position);
					String imageUrl = item.getImage();
					String thumbUrl = item.getThumb();
					String fileName = item.getId();
					// The name must resolve inside both folders. This rejects names such as "../x"
					// before any file is read or written.
					if (!isInsideFolder(Constants.FolderThumbsBg, fileName)
							|| !isInsideFolder(Constants.FolderBackground, fileName)) {
						return;
					}
					// The thumbnail download runs independently, and nothing waits for it to
					// finish.
					if (!StorageHelper.fileExists(Constants.FolderThumbsBg, fileName)) {
						new DownloadThumbTask().execute(thumbUrl, fileName);
					}
					if (StorageHelper.fileExists(Constants.FolderBackground, fileName)) {
						String path = Constants.FolderBackground + fileName;
						new DecodeBackgroundTask().execute(path);
					} else new DownloadBackgroundTask().execute(imageUrl, fileName);
				}
			}
		});
	}

	/**
	 * Resolves both paths canonically, which removes ".." segments and follows symlinks, then
	 * requires the target to start with the base plus a separator. For example, with base /a/bg,
	 * "x.jpg" resolves to /a/bg/x.jpg and passes, while "../y.jpg" resolves to /a/y.jpg and fails.
	 * A null name or an IOException also fails.
	 */
	private static boolean isInsideFolder(String folder, String name) {
		if (name == null) {
			return false;
		}
		try {
			File base = new File(folder).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public void loadBackgrounds() {
		// Retrofit delivers these callbacks on the Android main thread, so the views can be
		// changed directly.
		MyConnect.getInstance().getFotosApi().getBackgrounds()
				.enqueue(new retrofit2.Callback<FotosResponse<BackgroundItem>>() {
					@Override
					public void onResponse(retrofit2.Call<FotosResponse<BackgroundItem>> call,
							Response<FotosResponse<BackgroundItem>> response) {
						try {
							FotosResponse<BackgroundItem> res = response.body();
							// An HTTP error status (no body) or a nonzero message code counts as a
							// server error: the empty state is shown with the error text.
							if (res == null || res.getMessage() != 0) {
								showState(ViewState.EMPTY);
								messageView.setText(getString(AppResources.StringIds.mess_error_server));
								return;
							}
							// With a null data list no state change is made, so the loading state
							// remains.
							if (res.getData() != null) {
								showState(ViewState.CONTENT);
								items.addAll(res.getData());
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(retrofit2.Call<FotosResponse<BackgroundItem>> call, Throwable t) {
						// On a network failure the grid keeps its loading state, and only the host
						// shows the message.
						host.showMessage(getString(AppResources.StringIds.mess_error_server));
					}
				});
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

	/**
	 * Downloads one thumbnail: params[0] is the URL and params[1] the file name. A name that
	 * resolves outside the folder ends the task with nothing written.
	 */
	public class DownloadThumbTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			return downloadThumb(params);
		}
		protected Void downloadThumb(String... params) {
			HttpURLConnection c = null;
			try {
				String url = params[0];
				String filename = params[1];
				if (!isInsideFolder(Constants.FolderThumbsBg, filename)) {
					return null;
				}
				File dir = new File(Constants.FolderThumbsBg);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				URL u = new URL(url);
				c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				InputStream input = c.getInputStream();
				File thumb = new File(Constants.FolderThumbsBg, filename);
				// createNewFile returns false when the file already exists, so an existing
				// thumbnail is never overwritten.
				if (thumb.createNewFile()) {
					Utils.copyStreamToFile(input, thumb);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) c.disconnect();
			}
			return null;
		}
	}
	/**
	 * Works like BackgroundFragment's decode task, but wraps the work in the host's loading
	 * indicator.
	 */
	public class DecodeBackgroundTask extends AsyncTask<String, Void, Void> {
		Bitmap bitmap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			host.showLoading();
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
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
			host.hideLoading();
			super.onPostExecute(result);
		}
	}
	class DownloadBackgroundTask extends AsyncTask<String, Void, Void> {

		/**
		 * fileName is cleared when the name fails the folder check. finish reads it for its
		 * saved-file fallback.
		 */
		String fileName = "", url = "";
		Bitmap bitmap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			host.showLoading();
		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(String... params) {
			return downloadImage(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			finish(result);
		}

		@SuppressLint("NewApi")
		protected Void downloadImage(String... params) {
			url = params[0];
			fileName = params[1];
			if (!isInsideFolder(Constants.FolderBackground, fileName)) {
				fileName = "";
				return null;
			}
			HttpURLConnection c = null;
			try {
				File dir = new File(Constants.FolderBackground);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				URL u = new URL(url);
				c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				InputStream input = c.getInputStream();
				// The file is written only when the sdcard check reports storage as available.
				// Otherwise the stream is only decoded.
				if (Utils.checkSdcardAvailable()) {
					File imagefile = new File(Constants.FolderBackground, fileName);
					// An existing file makes createNewFile return false, so the copy is skipped
					// and the file is kept as it is.
					if (imagefile.createNewFile()) {
						Utils.copyStreamToFile(input, imagefile);
					}
				}
				// Decodes from the same connection stream, after the copy above when that ran. A
				// null result sends finish to the saved-file fallback.
				InputStream bufferedInput = new BufferedInputStream(input);
				bitmap = BitmapFactory.decodeStream(bufferedInput);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) c.disconnect();
			}
			return null;
		}

		protected void finish(Void result) {
			// Hidden first, so the indicator clears on every path, including when neither branch
			// finishes the activity.
			host.hideLoading();
			try {
				if (bitmap != null) {
					Constants.bitmapBackground = bitmap;
					getActivity()
							.setResult(
									Activity.RESULT_OK);
					getActivity().finish();
				} else {
					// Nothing decoded from the stream: fall back to the saved file
					if (StorageHelper.fileExists(Constants.FolderBackground, fileName)) {
						Constants.bitmapBackground = ProcessBitmap.decodeFileNoScale(Constants.FolderBackground + fileName);
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void finalize() throws Throwable {
			super.finalize();
		}

	}

	private enum ViewState {
		LOADING, EMPTY, CONTENT;
	}
}
