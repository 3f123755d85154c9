/*
 * Shows a grid of online logo stickers and hands the one the user picks back to the calling
 * LogoActivity. onCreateView binds the views, shows the loading state, builds an empty grid backed
 * by stickerList and starts an asynchronous request whose response fills that same list and
 * switches the view state. A tap uses a copy already saved under Constant.FOLDER_LOGO when there
 * is one, and otherwise runs DownloadLogoTask. On success the bitmap goes into the static
 * ProcessBitmap.bitmapSticker and the activity finishes with RESULT_OK. onAttach must have stored
 * the LogoActivity before the callbacks and the task use it.
 */
package com.dravanex.nicecard.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.StickerAdapter;
import com.dravanex.nicecard.activity.LogoActivity;
import com.dravanex.nicecard.network.MyResponse;
import com.dravanex.nicecard.utils.Constant;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.model.StickerItem;
import com.ixvato.photopiclens.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LogoOnlineFragment extends Fragment {
    /**
     * Set in onAttach; the cast throws ClassCastException if the host activity is not a
     * LogoActivity.
     */
    private LogoActivity activity;
    private StickerAdapter adapter;
    /**
     * Created in setupGridView and held by the adapter as well, so loadStickers appends to it and
     * notifies the adapter instead of replacing it.
     */
    private List<StickerItem> stickerList;
    @Bind(R.id.progress)
    AVLoadingIndicatorView loadingContent;
    @Bind(R.id.message)
    TextView emptyContentView;
    @Bind(R.id.contentsContainer)
    RelativeLayout contentsContainer;
    @Bind(R.id.sticker_gv)
    GridView mGvStickerOnline;


    /**
     * Each state makes exactly one of the loading indicator, the empty message and the content
     * container visible.
     */
    private enum ViewState {
        LOADING, EMPTY, CONTENT
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    public static Fragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("CategoryId", categoryId);
        Fragment fragment = new LogoOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A null parent means the layout root's params are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_stickers, null);
        // Binding has to come first because setViewState and setupGridView use the bound fields.
        ButterKnife.bind(this, view);
        setViewState(ViewState.LOADING);
        // The list and adapter must exist before loadStickers, since its callback appends to
        // stickerList and notifies adapter.
        setupGridView();
        loadStickers();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LogoActivity) activity;
    }

    public void setupGridView() {
        stickerList = new ArrayList<>();
        adapter = new StickerAdapter(true, stickerList, getActivity());
        mGvStickerOnline.setAdapter(adapter);
        mGvStickerOnline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stickerList directly, which matches the grid because the
                // adapter shows that same list.
                StickerItem item = stickerList.get(position);
                String fileName = item.getId();
                String url = item.getImage();
                // The sticker id is the file name; when that file exists it is decoded unscaled
                // and the activity finishes without any network call.
                if (FileUtils.checkFileExistSdcard(Constant.FOLDER_LOGO, fileName)) {
                    ProcessBitmap.bitmapSticker = ProcessBitmap.decodeFileNoScale(Constant.FOLDER_LOGO + fileName);
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                } else
                    new DownloadLogoTask().execute(url, fileName);
            }
        });
    }

    public void loadStickers() {
        try {
            MyApplication.getInstance().getApi().getStickerList().enqueue(new Callback<MyResponse<StickerItem>>() {
                @Override
                public void onResponse(retrofit2.Call<MyResponse<StickerItem>> call, Response<MyResponse<StickerItem>> response) {
                    // Only status 0 with non-null data shows the grid. A null body or another
                    // status shows the server error; status 0 with null data leaves LOADING as it is.
                    if (response.body() == null || response.body().getStatus() != 0) {
                        setViewState(ViewState.EMPTY);
                        emptyContentView.setText(LogoOnlineFragment.this.getString(R.string.mess_error_server));
                    } else {
                        if (response.body().getData() != null) {
                            setViewState(ViewState.CONTENT);
                            // Adds to the list the adapter already holds; notifyDataSetChanged
                            // then redraws the grid.
                            stickerList.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();

                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<MyResponse<StickerItem>> call, Throwable t) {
                    // getString throws if the fragment is no longer attached when the failure
                    // arrives, so the call is guarded.
                    try {
                        setViewState(ViewState.EMPTY);
                        activity.showToast(LogoOnlineFragment.this.getString(R.string.mess_error_server));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.toString();
        }
    }


    /**
     * Exceptions here, such as views not yet bound, are printed rather than thrown.
     */
    private void setViewState(ViewState state) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one logo off the main thread, saves it under Constant.FOLDER_LOGO and decodes it
     * into bitmap; onPostExecute then hands the result to the activity. The execute arguments are
     * the URL followed by the file name.
     */
    class DownloadLogoTask extends AsyncTask<String, Integer, Void> {
        Bitmap bitmap;
        String url = "";
        String fileName = "";


        @SuppressLint("NewApi")
        protected Void doInBackground(String... params) {
            url = params[0];
            fileName = params[1];
            HttpURLConnection conn = null;
            try {
                File downloadDir = new File(Constant.FOLDER_LOGO);
                if (!downloadDir.exists()) downloadDir.mkdirs();

                URL myFileUrl = new URL(url);
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.connect();

                InputStream is = conn.getInputStream();

                if (Utils.checkSdcardAvailable()) {
                    // Instance a file for saving bitmap data
                    File svFile = new File(Constant.FOLDER_LOGO, fileName);

                    // The canonical-path check keeps a name containing ../ from resolving outside
                    // the logo folder. createNewFile returns false for a file that already exists,
                    // so an existing copy is left untouched.
                    if (isInFolder(downloadDir, svFile) && svFile.createNewFile()) {
                        // If the copy reads the stream to its end, the decode below gets no data
                        // and bitmap stays null, and applyResult then loads the saved file
                        // instead.
                        Utils.copyStreamToFile(is, svFile);
                    }
                }

                // Decodes whatever is left in the stream (all of it when no new file was written)
                BufferedInputStream buf = new BufferedInputStream(is);
                bitmap = BitmapFactory.decodeStream(buf);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            } finally {
                if (conn != null) conn.disconnect();
            }

            // The result travels in the bitmap and fileName fields, not in the return value.
            return null;
        }

        /**
         * Example: folder /sd/logo with file /sd/logo/a.png passes, while /sd/logo2/a.png fails
         * because the base gets a trailing separator first, so /sd/logo/ is not its prefix.
         */
        private boolean isInFolder(File folder, File file) throws IOException {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }

        @Override
        protected void onPostExecute(Void result) {
            applyResult(result);
        }


        @Override
        protected void onPreExecute() {
            //Show loading
            activity.showLoadingWithMessage("Loading...");
            super.onPreExecute();
        }


        /**
         * Falls back in order: the decoded bitmap, then the file on disk, then an error toast.
         * hideLoading sits after the try, so the dialog opened in onPreExecute closes even when an
         * exception was caught.
         */
        protected void applyResult(Void result) {
            try {
                if (bitmap != null) {
                    ProcessBitmap.bitmapSticker = bitmap;
                    activity.setResult(activity.RESULT_OK);
                    activity.finish();
                } else {
                    if (FileUtils.checkFileExistSdcard(Constant.FOLDER_LOGO, fileName)) {
                        ProcessBitmap.bitmapSticker = ProcessBitmap.decodeFileNoScale(Constant.FOLDER_LOGO + fileName);
                        activity.setResult(activity.RESULT_OK);
                        activity.finish();
                    } else {
                        activity.showToast("Download error...");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            activity.hideLoading();
            super.onPostExecute(result);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }


    }
}
