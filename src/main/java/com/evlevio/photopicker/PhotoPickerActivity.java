/*
 * Shows the device's MediaStore images in a grid and returns the chosen file paths to the caller
 * under "select_result". In mode 0 a single tap (or a camera capture) finishes at once. In mode 1
 * photos gather in a horizontal strip up to a maximum, and the user confirms with Done. Images
 * come from loader 0, filtered by an optional ImageConfig. The first non-empty result also builds
 * an in-memory folder list, which a popup uses to switch the grid to one folder's photos. The
 * shared selectedPaths list is kept in step with the grid adapter, the strip adapter and the
 * counter text, and a banner ad is shown at the bottom.
 */
package com.evlevio.photopicker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.evlevio.photopicker.widget.HorizontalListView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends AppCompatActivity {
    public static final String TAG = PhotoPickerActivity.class.getName();

    /**
     * Set to this activity in initViews, which runs before any adapter or the CameraHelper is
     * built with it.
     */
    private Context context;

    /**
     * Ad placement id taken from the "id_fb" extra and used by initAds.
     */
    private String facebookId;
    private String startAppId;
    private AdView adView;
    int screenWidth;
    int screenHeight;

    private GridView gridView;
    private View toolbarView;
    private Button albumButton;
    private LinearLayout doneButton;
    private LinearLayout backButton;
    private LinearLayout captureButton;
    private LinearLayout bottomBar;

    private HorizontalListView imageListView;
    private TextView indexText;
    private RelativeLayout overlayView;

    private ListPopupWindow folderPopup;

    private com.evlevio.photopicker.adapter.PhotoAdapter photoAdapter;
    private com.evlevio.photopicker.adapter.SelectedAdapter selectedAdapter;
    private com.evlevio.photopicker.adapter.FolderAdapter folderAdapter;
    /**
     * Ordered, duplicate-free list of chosen file paths; it is the list handed back to the caller.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Built only once, from the first loader result that has rows; photos are grouped by parent
     * directory.
     */
    private ArrayList<com.evlevio.photopicker.model.Folder> folders = new ArrayList<>();

    private CameraHelper cameraHelper;
    /**
     * When true, Done accepts only a selection of exactly maxSelectCount photos.
     */
    private Boolean addFullPhoto = false;
    private int maxSelectCount;
    /**
     * 0 means a tap returns that one photo at once, 1 means multi-select with a bottom strip and a
     * Done button; other values make grid taps do nothing.
     */
    private int selectCountMode;

    /**
     * Stops later reloads (for example choosing "all images" again) from appending the same photos
     * to the folders a second time.
     */
    private boolean foldersLoaded = false;
    private boolean showCamera = false;
    private final int requestCode = 123;

    private ImageConfig imageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        setContentView(R.layout.activity_photopicker);
        // Must run first, since the code below uses context and the views it looks up.
        initViews();

        // get facebook id from intent
        facebookId = getIntent().getStringExtra("id_fb");
        startAppId = getIntent().getStringExtra("id_startApp");
        // A missing or empty "id_fb" extra falls back to a fixed default id before the ad view is
        // created.
        if(facebookId==null || facebookId.isEmpty()){
            facebookId = "YOUR_FACEBOOK_PLACEMENT_ID";
        }

        // show banner ads
        initAds();

        // May be null, in which case the loader query applies no filter.
        imageConfig = getIntent().getParcelableExtra("image_config");

        // Placed after imageConfig is read because onCreateLoader builds its selection from that
        // field.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
        // Defaults to 9 when the caller gives no limit.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        // getExtras() can be null when the intent has no extras; the catch then leaves
        // addFullPhoto false.
        try {
            addFullPhoto = getIntent().getExtras().getBoolean("is_add_full_photo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter shows selected over maximum, for example 0 and 9 right after opening.
        indexText.setText(getString(R.string.image_index, 0, maxSelectCount));
        selectCountMode = getIntent().getIntExtra("select_count_mode", 0);

        // Only multi-select mode preloads the caller's "default_result" paths and shows the bottom
        // bar with the strip and Done.
        if (selectCountMode == 1){
            ArrayList<String> results = getIntent().getStringArrayListExtra("default_result");
            if (results != null && results.size() > 0){
                selectedPaths.addAll(results);
                indexText.setText(getString(R.string.image_index, selectedPaths.size(), maxSelectCount));
            }
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        selectedAdapter = new com.evlevio.photopicker.adapter.SelectedAdapter(this);
        imageListView.setAdapter(selectedAdapter);
        // Tapping a strip thumbnail removes it from the strip, the grid selection and
        // selectedPaths together, then refreshes the counter.
        imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                com.evlevio.photopicker.model.Photo photo = (com.evlevio.photopicker.model.Photo) adapterView.getAdapter().getItem(i);
                selectedAdapter.removePhoto(photo);
                photoAdapter.unselectPhoto(photo);
                selectedPaths.remove(photo.path);
                updateIndexText();
            }
        });

        showCamera = getIntent().getBooleanExtra("show_camera", false);
        // Item width comes from the same column count that initViews gave the grid, so thumbnails
        // fill a row.
        photoAdapter = new com.evlevio.photopicker.adapter.PhotoAdapter(context, showCamera, calculateItemWidth());
        photoAdapter.showSelectIndicator(selectCountMode == 1 ? true : false);
        gridView.setAdapter(photoAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With the camera cell shown, position 0 is the camera; every other position is
                // handed to onPhotoClicked like a normal photo.
                if (photoAdapter.isShowCamera()) {
                    if (i == 0) {
                        // The limit is reached when the counts are equal, for example 9 of 9
                        // blocks opening the camera with a toast.
                        if (selectCountMode == 1 && maxSelectCount == selectedPaths.size()) {
                            Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                        } else {
                            openCamera();
                        }
                    } else {
                        com.evlevio.photopicker.model.Photo photo = (com.evlevio.photopicker.model.Photo) adapterView.getAdapter().getItem(i);
                        onPhotoClicked(photo,selectCountMode);
                    }
                } else {
                    com.evlevio.photopicker.model.Photo photo = (com.evlevio.photopicker.model.Photo) adapterView.getAdapter().getItem(i);
                    onPhotoClicked(photo, selectCountMode);
                }
            }

        });
        folderAdapter = new com.evlevio.photopicker.adapter.FolderAdapter(context);

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on first use, so its height reflects how many folders are
                // loaded at that moment.
                if (folderPopup == null) initFolderPopup();
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    overlayView.setVisibility(View.VISIBLE);
                    folderPopup.show();
                    int index = folderAdapter.getSelectIndex();

                    // Selects the row above the current folder so it shows with one entry of
                    // context: index 3 selects row 2, while index 0 stays 0.
                    int refinedIndex = index != 0 ? index - 1 : index;
                    folderPopup.getListView().setSelection(refinedIndex);
                }
            }
        });
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectCountMode == 1 && maxSelectCount == selectedPaths.size()) {
                    Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                } else {
                    openCamera();
                }
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With addFullPhoto, a limit of 4 needs exactly 4 paths. Otherwise any non-empty
                // selection finishes, and an empty one is ignored silently.
                if (addFullPhoto) {
                    if (selectedPaths != null && selectedPaths.size() == maxSelectCount) {
                        finishWithSelection();
                    } else {
                        Toast.makeText(context, getString(R.string.msg_add_full_photo, maxSelectCount), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        finishWithSelection();
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult gives the caller Android's default RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Initialize views
     */
    private void initViews() {
        context = this;
        // The camera helper owns the capture file path that is later read in onActivityResult and
        // saved across recreation.
        cameraHelper = new CameraHelper(context);
        gridView = (GridView) findViewById(R.id.grid);
        // Columns are set before the adapter exists; onConfigurationChanged recomputes them.
        gridView.setNumColumns(calculateColumnCount());
        toolbarView = findViewById(R.id.view_toolbar);
        albumButton = (Button) findViewById(R.id.btnAlbum);
        captureButton = (LinearLayout) findViewById(R.id.btnCapture);
        doneButton = (LinearLayout) findViewById(R.id.btnDone);
        backButton = (LinearLayout) findViewById(R.id.btnBack);
        imageListView = (HorizontalListView) findViewById(R.id.activity_choose_photo_hlv_image);
        indexText = (TextView) findViewById(R.id.view_toolbar_tv_index);
        bottomBar = (LinearLayout) findViewById(R.id.view_toolbar_bottom);
        overlayView = (RelativeLayout) findViewById(R.id.overlay);
    }

    // init ads
    private void initAds() {
        // Create the banner ad view
        adView = new AdView(this, facebookId, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        final LinearLayout adViewArea = (LinearLayout) findViewById(R.id.adViewArea);

        // Add the AdView to the Ad Container
        adViewArea.addView(adView);

        // Listen for ad events
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // When no ad loads, the container background is cleared.
                adViewArea.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in initAds before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    private void initFolderPopup() {
        folderPopup = new ListPopupWindow(context);
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(ListPopupWindow.MATCH_PARENT);
        folderPopup.setWidth(ListPopupWindow.MATCH_PARENT);

        // Each row's height is the cover size plus the folder padding counted twice, once above
        // and once below.
        int eachHeight = getResources().getDimensionPixelOffset(R.dimen.folder_cover_size) +
                getResources().getDimensionPixelOffset(R.dimen.folder_padding) + getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        int totalHeight = folderAdapter.getCount() * eachHeight;
        int maxHeight = getResources().getDisplayMetrics().heightPixels;
        // If the rows would reach the screen height, the popup is capped at 60% of it, for example
        // 2000 px gives 1200 px; otherwise it wraps its rows.
        if (totalHeight >= maxHeight) folderPopup.setHeight(Math.round(maxHeight * 0.6f));
        else folderPopup.setHeight(ListPopupWindow.WRAP_CONTENT);

        folderPopup.setAnchorView(toolbarView);
        folderPopup.setModal(true);
        // Anchored to the toolbar with a drop-up animation, so the list opens upward from it.
        folderPopup.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long l) {
                // The new index is marked at once; the dismissal and grid swap are posted 100 ms
                // later and run after this click handler returns.
                folderAdapter.setSelectIndex(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        folderPopup.dismiss();
                        // Row 0 means all images: loader 0 is restarted to requery, and
                        // foldersLoaded keeps the folders from growing again.
                        if (position == 0) {
                            getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
                            albumButton.setText(R.string.all_image);
                            photoAdapter.setShowCamera(showCamera);
                        } else {
                            // Other rows reuse the photos grouped during the first load, without a
                            // new query. Selected paths are reapplied so ticks stay visible, and
                            // the camera cell is hidden in folder views.
                            com.evlevio.photopicker.model.Folder folder = (com.evlevio.photopicker.model.Folder) adapterView.getAdapter().getItem(position);
                            if (null != folder) {
                                photoAdapter.setPhotos(folder.photos);
                                albumButton.setText(folder.name);
                                if(selectedPaths!=null && selectedPaths.size()>0){
                                    photoAdapter.setSelectedPaths(selectedPaths);
                                }
                            }
                            photoAdapter.setShowCamera(false);
                        }
                        // Each switch scrolls the grid back to the top.
                        gridView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with making the overlay visible when the popup is shown, whatever way the
                // popup is closed.
                overlayView.setVisibility(View.GONE);
            }
        });
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Column order matters: index 0 path, 1 display name, 2 date added. The sort order and
        // onLoadFinished refer to the columns by these indexes.
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Zero or null ImageConfig fields add no clause, and clauses are joined with " and ".
            // For example, width 800 with types jpeg and png gives "width >= 800 and (mime_type =
            // 'image/jpeg' or mime_type = 'image/png')".
            StringBuilder commonWhere = new StringBuilder();

            // build the parameters for request filter
            if(imageConfig!=null){
                if(imageConfig.width!=0)
                    commonWhere.append("width >= " + imageConfig.width);
                if(imageConfig.height!=0)
                    commonWhere.append("".equals(commonWhere.toString())?"":" and ").append("height >= " + imageConfig.height);
                if(imageConfig.minSize!=0.0f)
                    commonWhere.append("".equals(commonWhere.toString())?"":" and ").append("_size >= " + imageConfig.minSize);
                if(imageConfig.mimeTypes!=null){
                    commonWhere.append("".equals(commonWhere.toString())?"(":" and (");
                    for(int i = 0,l = imageConfig.mimeTypes.length; i<l ; i++){
                        if(i != 0)
                            commonWhere.append(" or ");
                        // quotes are doubled so the value stays inside the SQL literal
                        commonWhere.append("mime_type = '" + String.valueOf(imageConfig.mimeTypes[i]).replace("'", "''") + "'");
                    }
                    commonWhere.append(")");
                }
            }

            // Loader 0 returns every matching image, newest first.
            if (id == 0) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        commonWhere.toString(),
                        null, projection[2] + " DESC");
            }else if (id == 1) {
                // Loader 1 needs args holding "path" and keeps rows whose file path contains it.
                // For example "/sdcard/DCIM" with width 800 gives "_data like '%/sdcard/DCIM%' and
                // width >= 800".
                String selectionWhere = commonWhere.toString();
                if(!"".equals(selectionWhere))
                    selectionWhere = " and " + selectionWhere;
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        projection[0] + " like '%" + String.valueOf(args.getString("path")).replace("'", "''") + "%'" + selectionWhere,
                        null, projection[2] + " DESC");
            }
            // Any other loader id yields no loader.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null) {
                List<com.evlevio.photopicker.model.Photo> photos = new ArrayList<>();
                int count = cursor.getCount();
                // An empty result leaves the grid, the folders and foldersLoaded unchanged.
                if (count > 0) {
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));

                        com.evlevio.photopicker.model.Photo photo = new com.evlevio.photopicker.model.Photo(path, name, dateTime);

                        photos.add(photo);
                        // Rows arrive newest first, so each folder's cover is its newest photo.
                        if (!foldersLoaded) {
                            File folderFile = new File(path).getParentFile();
                            com.evlevio.photopicker.model.Folder folder = new com.evlevio.photopicker.model.Folder();
                            folder.name = folderFile.getName();
                            folder.path = folderFile.getAbsolutePath();
                            folder.cover = photo;
                            // contains and indexOf rely on Folder.equals. A new folder starts its
                            // list with this photo; a known one gets the photo appended.
                            if (!folders.contains(folder)) {
                                List<com.evlevio.photopicker.model.Photo> photoList = new ArrayList<>();
                                photoList.add(photo);
                                folder.photos = photoList;
                                folders.add(folder);
                            } else {
                                folders.get(folders.indexOf(folder)).photos.add(photo);
                            }
                        }
                    } while (cursor.moveToNext());
                    photoAdapter.setPhotos(photos);
                    // Existing selections are reapplied to the fresh grid data, and the strip is
                    // refilled from the photos the grid adapter reports as selected.
                    if(selectedPaths!=null && selectedPaths.size()>0){
                        photoAdapter.setSelectedPaths(selectedPaths);
                        selectedAdapter.setPhotos(photoAdapter.getSelectedPhotos());
                    }

                    folderAdapter.setFolders(folders);
                    foldersLoaded = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

    };

    /**
     * Appends the path and returns the whole list; in mode 0 nothing else is ever added, so the
     * result holds just this path.
     */
    public void finishWithPath(String path) {
        Intent data = new Intent();
        selectedPaths.add(path);
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Ignores a path already present, so selectedPaths has no repeats; the counter is refreshed
     * either way.
     */
    public void addSelectedPath(String path) {
        if (!selectedPaths.contains(path)) selectedPaths.add(path);
        updateIndexText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in openCamera. onCaptureFinished runs on the helper
        // before its capture path is read.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (cameraHelper.getCapturePath() != null) {
                cameraHelper.onCaptureFinished();
                String captureImagePath = cameraHelper.getCapturePath();

                if (selectCountMode == 1) {
                    // The limit is checked again here; at the limit the captured photo is not
                    // added to the selection.
                    if (maxSelectCount == selectedPaths.size()) {
                        Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        addSelectedPath(captureImagePath);
                        // The captured file is added to both adapters as a new Photo with an empty
                        // name and a date of -1.
                        photoAdapter.selectPhoto(new com.evlevio.photopicker.model.Photo(captureImagePath, "", -1));
                        selectedAdapter.addPhoto(new com.evlevio.photopicker.model.Photo(captureImagePath, "", -1));
                    }
                } else {
                    // Outside mode 1, a capture finishes at once with the captured photo.
                    finishWithPath(captureImagePath);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "on change");
        // Columns and item width are recomputed from the new display metrics, using the same
        // formulas as in onCreate.
        gridView.setNumColumns(calculateColumnCount());
        photoAdapter.setItemSize(calculateItemWidth());
        if (folderPopup != null) {
            // An open popup is closed, and its height is reset to 60% of the new screen height
            // whatever the folder count.
            if (folderPopup.isShowing()) folderPopup.dismiss();

            int maxHeight = getResources().getDisplayMetrics().heightPixels;
            folderPopup.setHeight(Math.round(maxHeight * 0.6f));
        }
        super.onConfigurationChanged(newConfig);
    }

    private void openCamera() {
        try {
            // Uses request code 1, which onActivityResult checks. An IOException from building the
            // intent shows a no-camera toast.
            startActivityForResult(cameraHelper.createCaptureIntent(), 1);
        } catch (IOException e) {
            Toast.makeText(context, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void onPhotoClicked(com.evlevio.photopicker.model.Photo photo, int selectCountMode) {
        if (null != photo) {
            if (selectCountMode == 1) {
                // In mode 1 a tap at the limit only shows a toast. Otherwise the path is added,
                // the grid cell marked, the photo appended to the strip and the strip scrolled to
                // its last item.
                if (maxSelectCount == selectedPaths.size()) {
                    Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                    return;
                }

                addSelectedPath(photo.path);
                photoAdapter.selectPhoto(photo);
                selectedAdapter.addPhoto(photo);
                imageListView.setSelection(selectedAdapter.getCount() - 1);
            } else if (selectCountMode == 0) {
                finishWithPath(photo.path);
            }
        }

    }

    private void updateIndexText() {
        indexText.setText(getString(R.string.image_index, selectedPaths.size(), maxSelectCount));
    }

    private int calculateItemWidth() {
        int spacing = getResources().getDimensionPixelOffset(R.dimen.space_size);
        int columnCount = calculateColumnCount();
        // Column gaps are taken from the screen width before dividing, for example (1080 - 4 × 2)
        // / 3 = 357 px with 4 px spacing and 3 columns.
        return (getResources().getDisplayMetrics().widthPixels - spacing * (columnCount - 1)) / columnCount;
    }

    private int calculateColumnCount() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        // Width in pixels divided by dpi is the whole-inch width, with at least 3 columns: 1080 /
        // 420 = 2 gives 3, while 2560 / 320 gives 8.
        int columnCount = screenWidth / screenDensity;
        return columnCount < 3 ? 3 : columnCount;
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // Returns the paths in the order they were selected.
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The camera helper's state is saved with the activity so its capture path can be restored
        // if the activity is recreated while the camera is open.
        cameraHelper.saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        cameraHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

}
