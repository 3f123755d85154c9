/*
 * Runs a photo picker screen. It queries the device's external image store through a cursor
 * loader, shows the results in a grid and groups them by directory into a side folder list. The
 * user picks one photo, or several up to a limit, and may also add a photo from the camera. Launch
 * extras set camera visibility, banners, image filters, the limit, the select mode and any
 * preselected paths. In multi-select mode three records of the choice are kept in step:
 * selectedPaths, the grid adapter's selection and the horizontal strip of the selected adapter.
 * The chosen paths go back to the caller as a string list under "select_result" with RESULT_OK.
 */
package com.evlevio.photopickerHorizon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.evlevio.photopicker.CameraHelper;
import com.evlevio.photopicker.ImageConfig;
import com.evlevio.photopicker.adapter.FolderAdapter;
import com.evlevio.photopicker.adapter.PhotoAdapter;
import com.evlevio.photopicker.adapter.SelectedAdapter;
import com.evlevio.photopicker.model.Folder;
import com.evlevio.photopicker.model.Photo;
import com.evlevio.photopicker.widget.HorizontalListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerHorizonActivity extends AppCompatActivity {

    public static final String logTag = PhotoPickerHorizonActivity.class.getCanonicalName();

    private GridView photoGridView;
    private Button albumButton;
    private LinearLayout doneLayout;
    private LinearLayout backLayout;
    private LinearLayout captureLayout;
    private PhotoAdapter photoGridAdapter;
    private SelectedAdapter selectedAdapter;
    /**
     * Paths picked so far, in pick order. In multi mode it starts from the "default_result" extra.
     * It is the list returned under "select_result", and the limit checks compare its size against
     * maxSelectCount.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Folders built once, from the first non-empty image query; each holds the photos found in one
     * parent directory.
     */
    private ArrayList<Folder> albums = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private CameraHelper cameraHelper;
    /**
     * Upper bound for multi-select, read from "max_select_count" with a default of 9. The checks
     * test equality with the list size, so they block further picks once the count is reached.
     */
    private int maxSelectCount;

    int screenWidth, screenHeight;

    private HorizontalListView selectedImagesList; // horizontal listview
    private LinearLayout bottomBarLayout;
    private View toolbarView;
    private TextView indexText;

    private Context context; // Context

    /**
     * Read from "is_add_full_photo". When true, the done button finishes only once exactly
     * maxSelectCount paths are chosen.
     */
    private Boolean addFullPhotoMode = false;
    /**
     * Guards folder building in onLoadFinished, so reloading the all-images query does not add
     * photos to the folders a second time.
     */
    private boolean albumsLoaded = false;
    private boolean showCamera = false;
    private boolean admobEnabled = false;
    private boolean startAppEnabled = false;

    ListView folderListView;

    private ImageConfig imageConfig;
    private RelativeLayout overlayView;

    private int selectMode; // multi select (1) or single select (0)

    private String admobBannerId;
    private com.facebook.ads.AdView facebookAd;

    private final int cameraRequestCode = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        setContentView(R.layout.activity_photopicker_horizon);

        // Read before initViews, which hides the capture button when this flag is false.
        showCamera = getIntent().getBooleanExtra("show_camera", false);
        initViews();
        admobBannerId = getIntent().getStringExtra("admob_banner_id");

        admobEnabled = getIntent().getBooleanExtra("admob_banner_enable", false);
        startAppEnabled = getIntent().getBooleanExtra("startapp_banner_enable", false);


        //startApp banner
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.my_container_start_app);
        // The StartApp container is only shown or hidden here; nothing is loaded into it by this
        // class.
        linearLayout.setVisibility(startAppEnabled ? View.VISIBLE : View.GONE);


        //admob banner
        if (admobBannerId == null || admobBannerId.isEmpty()) {
            admobBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        }

        setupBannerAd();

        imageConfig = getIntent().getParcelableExtra("image_config");

        // Loader id 0 runs the all-images query. Results arrive through loaderCallbacks and fill
        // the grid and the folder list.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);

        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        try {
            // getExtras can be null when the activity is started without extras; the catch then
            // leaves the flag false.
            addFullPhotoMode = getIntent().getExtras().getBoolean("is_add_full_photo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        indexText.setText(getString(R.string.image_index, 0, maxSelectCount));
        selectMode = getIntent().getIntExtra("select_count_mode", 0);
        // Mode 1 (multi) preloads earlier choices and shows the bottom bar with the counter and
        // the selected strip. Any other value hides the bar.
        if (selectMode == 1) {
            ArrayList<String> tempPaths = getIntent().getStringArrayListExtra("default_result");
            if (tempPaths != null && tempPaths.size() > 0) {
                selectedPaths.addAll(tempPaths);
                indexText.setText(getString(R.string.image_index, selectedPaths.size(), maxSelectCount));
            }
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBarLayout.setVisibility(View.GONE);
        }

        selectedAdapter = new SelectedAdapter(this);
        selectedImagesList.setAdapter(selectedAdapter);
        selectedImagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a thumbnail in the selected strip deselects it. The same photo is
                // removed from the strip, the grid selection and the path list so all three stay
                // in sync, then the counter is refreshed.
                Photo item = (Photo) parent.getAdapter().getItem(position);

                selectedAdapter.removePhoto(item);
                photoGridAdapter.unselectPhoto(item);
                selectedPaths.remove(item.path);
                updateIndexText();
            }
        });

        photoGridAdapter = new PhotoAdapter(context, showCamera, computeItemSize());
        photoGridAdapter.showSelectIndicator(selectMode == 1);

        photoGridView.setAdapter(photoGridAdapter);
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the camera tile is shown, position 0 opens the camera, unless the
                // multi-select limit is reached, and every other position is a photo. Otherwise
                // every position is a photo.
                if (photoGridAdapter.isShowCamera()) {
                    if (position == 0) {
                        if (selectMode == 1 && maxSelectCount == selectedPaths.size()) {
                            Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        openCamera();
                    } else {
                        Photo item = (Photo) parent.getAdapter().getItem(position);
                        selectItem(item, selectMode);
                    }
                } else {
                    Photo item = (Photo) parent.getAdapter().getItem(position);
                    selectItem(item, selectMode);
                }
            }
        });
        folderAdapter = new FolderAdapter(context);


        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The tapped folder is highlighted at once, and the grid swap runs 100 ms later on
                // the main thread.
                folderAdapter.setSelectIndex(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Position 0 reloads the all-images query with restartLoader; because
                        // albumsLoaded is already true, the folders are not rebuilt. Other
                        // positions show just that folder's photos, reapply the current selection
                        // and hide the camera tile.
                        if (position == 0) {
                            getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
                            albumButton.setText(R.string.all_image);
                            photoGridAdapter.setShowCamera(showCamera);
                        } else {
                            Folder folder = (Folder) parent.getAdapter().getItem(position);
                            if (null != folder) {
                                photoGridAdapter.setPhotos(folder.photos);
                                albumButton.setText(folder.name);
                                if (selectedPaths != null && selectedPaths.size() > 0) {
                                    photoGridAdapter.setSelectedPaths(selectedPaths);
                                }
                            }
                            photoGridAdapter.setShowCamera(false);
                        }
                        // Scrolls back to the top after the grid content changes.
                        photoGridView.smoothScrollToPosition(0);
                    }
                }, 100);

            }
        });

        captureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same limit check as the camera tile, so the capture button cannot add a photo
                // past maxSelectCount in multi mode.
                if (selectMode == 1 && maxSelectCount == selectedPaths.size()) {
                    Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                    return;
                }
                openCamera();
            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check if add full photo mode to prevent user to click done() button
                if (addFullPhotoMode) {
                    // With a limit of 3 in full-photo mode, two picks show the hint and three
                    // picks finish. In normal mode any non-empty selection finishes, and an empty
                    // one does nothing.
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

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Binds the layout's views and creates the camera helper. It must run after setContentView and
     * before onCreate uses the fields it sets. It reads showCamera, so that flag has to be read
     * first.
     */
    private void initViews() {
        context = this;
        cameraHelper = new CameraHelper(context);

        photoGridView = (GridView) findViewById(R.id.grid);
        // The column count depends on the screen width in inches; see computeColumnCount.
        photoGridView.setNumColumns(computeColumnCount());

        toolbarView = findViewById(R.id.view_toolbar);
        albumButton = (Button) findViewById(R.id.btnAlbum);
        folderListView = (ListView) findViewById(R.id.lvFolder);
        captureLayout = (LinearLayout) findViewById(R.id.btnCapture);
        if (showCamera == false) {
            captureLayout.setVisibility(View.GONE);
        }

        doneLayout = (LinearLayout) findViewById(R.id.btnDone);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);

        selectedImagesList = (HorizontalListView) findViewById(R.id.activity_choose_photo_hlv_image);
        indexText = (TextView) findViewById(R.id.view_toolbar_tv_index);
        bottomBarLayout = (LinearLayout) findViewById(R.id.view_toolbar_bottom);

        overlayView = (RelativeLayout) findViewById(R.id.overlay);
    }

    /**
     * When enabled, adds a standard-size AdMob banner to adViewArea and requests an ad; otherwise
     * it hides the area. Any exception is printed, and the picker keeps working without the
     * banner.
     */
    private void setupBannerAd() {
        try {

            LinearLayout adViewArea = ((LinearLayout) findViewById(R.id.adViewArea));
            adViewArea.setVisibility(admobEnabled ? View.VISIBLE : View.GONE);
            if (admobEnabled) {

                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(admobBannerId);

                adViewArea.addView(adView);

                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Exceptions from releasing the Facebook banner are caught, so super.onDestroy still runs.
        try{
            facebookAd.destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Cursor loader callbacks shared by the all-images query and a per-directory query.
     * onCreateLoader builds the filter from imageConfig, and onLoadFinished turns rows into Photo
     * objects.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Column order matters. Index 0 is the file path used for matching and folders, 1 the
        // display name, 2 the date added used for sorting, and 3 the row id.
        private final String[] projection = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Files.FileColumns._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Builds the SQL selection from the optional limits, joining each with " and ". For
            // width 100 and MIME types image/jpeg and image/png the result is: width >= 100 and
            // (mime_type = 'image/jpeg' or mime_type = 'image/png'). A zero limit is skipped, and
            // with no config the selection stays empty and matches all images.
            StringBuilder criteriaBuilder = new StringBuilder();

            if (imageConfig != null) {

                if (imageConfig.width != 0) {
                    criteriaBuilder.append("width >= " + imageConfig.width);
                }

                if (imageConfig.height != 0) {
                    criteriaBuilder.append("".equals(criteriaBuilder.toString()) ? "" : " and ");
                    criteriaBuilder.append("height >= " + imageConfig.height);
                }

                if (imageConfig.minSize != 0) {
                    criteriaBuilder.append("".equals(criteriaBuilder.toString()) ? "" : " and ");
                    criteriaBuilder.append("_size >= " + imageConfig.minSize);
                }

                if (imageConfig.mimeTypes != null) {
                    criteriaBuilder.append("".equals(criteriaBuilder.toString()) ? "(" : " and (");
                    for (int i = 0, size = imageConfig.mimeTypes.length; i < size; i++) {
                        if (i != 0) {
                            criteriaBuilder.append(" or ");
                        }
                        criteriaBuilder.append("mime_type = '" + imageConfig.mimeTypes[i] + "'");
                    }
                    criteriaBuilder.append(")");
                }

            }
            // Both queries sort newest first by date added.
            if (id == 0) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, criteriaBuilder.toString(), null, projection[2] + " DESC");
            } else if (id == 1) {
                String select = criteriaBuilder.toString();
                if (!"".equals(select)) {
                    select = " and " + select;
                }

                return new CursorLoader(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        projection[0] + " like '%" + args.getString("path") + "%'" + select,
                        null, projection[2] + " DESC");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null or empty cursor leaves the grid and the folders unchanged.
            if (data != null) {
                List<Photo> tempImages = new ArrayList<>();
                int count = data.getCount();
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        // Column indexes are looked up by name; a missing column throws.
                        String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                        Photo imageItem = new Photo(path, name, dateTime);
                        tempImages.add(imageItem);
                        if (!albumsLoaded) {
                            // 初始化相册数据
                            try {
                                // The folder key is the image's parent directory, and
                                // albums.contains and indexOf depend on Folder's equality. Rows
                                // arrive newest first, so the cover kept for a folder is its
                                // newest image. An exception for one image is printed and only
                                // skips that image's folder entry.
                                File parentFile = new File(path).getParentFile();
                                Folder folder = new Folder();
                                folder.name = parentFile.getName();
                                folder.path = parentFile.getAbsolutePath();
                                folder.cover = imageItem;
                                if (!albums.contains(folder)) {
                                    List<Photo> images = new ArrayList<>();
                                    images.add(imageItem);
                                    folder.photos = images;
                                    albums.add(folder);
                                } else {
                                    albums.get(albums.indexOf(folder)).photos.add(imageItem);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } while (data.moveToNext());
                    //set image items for PhotoAdapter and refresh gridview
                    photoGridAdapter.setPhotos(tempImages);

                    // Re-marking the selected paths after every load keeps preselected and earlier
                    // choices checked. The strip is then refilled from the grid's selected photos.
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        photoGridAdapter.setSelectedPaths(selectedPaths);
                        selectedAdapter.setPhotos(photoGridAdapter.getSelectedPhotos());
                    }

                    folderAdapter.setFolders(albums);
                    // Set only after a non-empty result, so folders are built on the first load
                    // that finds images.
                    albumsLoaded = true;

                    folderListView.setAdapter(folderAdapter);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Request code shared by openCamera and onActivityResult; the capture check only matches this
     * code.
     */
    private final int captureRequestCode = 1;

    /**
     * Finish the activity and back soruce image path
     *
     * @param path
     */
    public void finishWithPath(String path) {
        // Appends the path and returns the whole list. In single mode nothing else adds to the
        // list, so the caller gets a one-element list.
        Intent intent = new Intent();
        selectedPaths.add(path);
        intent.putStringArrayListExtra("select_result", selectedPaths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Add seleted into list.
     *
     * @param path
     */
    public void addSelection(String path) {
        // A path already in the list is not added again, yet the counter is refreshed in either
        // case.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
        updateIndexText();
    }

    /**
     * Activity startActivityForResult callback.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == captureRequestCode) {
            // The helper's capture path may come from restoreState if the activity was recreated
            // while the camera was open.
            if (cameraHelper.getCapturePath() != null) {
                cameraHelper.onCaptureFinished();
                String filePath = cameraHelper.getCapturePath();
                // Multi mode adds the new photo to the list, the grid and the strip, each as a new
                // Photo with an empty name and date -1. Single mode returns it straight away.
                if (selectMode == 1) {
                    if (maxSelectCount == selectedPaths.size()) {
                        Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addSelection(filePath);
                    // update camera taken photo to grid so user can see the photo and make selection
                    photoGridAdapter.selectPhoto(new Photo(filePath, "", -1));
                    selectedAdapter.addPhoto(new Photo(filePath, "", -1));
                } else {
                    finishWithPath(filePath);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(logTag, "on change");

        // Recomputes the columns and the cell size for the new width. This callback runs only when
        // the activity handles configuration changes itself instead of being recreated.
        photoGridView.setNumColumns(computeColumnCount());
        photoGridAdapter.setItemSize(computeItemSize());
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Run camera activity.
     */
    private void openCamera() {
        try {
            // An IOException while preparing the capture intent is reported as no camera, and
            // nothing is started.
            startActivityForResult(cameraHelper.createCaptureIntent(), captureRequestCode);
        } catch (IOException e) {
            Toast.makeText(context, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Select image.
     *
     * @param image
     */
    private void selectItem(Photo image, int selectMode) {
        // A null image is ignored. In mode 1 the limit is checked before anything changes. The
        // photo is then added to the list, the grid and the strip, and the strip scrolls to its
        // last item. Mode 0 returns the photo's path at once, and other mode values do nothing.
        if (image != null) {
            if (selectMode == 1) {

                // Multi select
                if (maxSelectCount == selectedPaths.size()) {
                    Toast.makeText(context, getString(R.string.msg_amount_limit, maxSelectCount), Toast.LENGTH_SHORT).show();
                    return;
                }
                addSelection(image.path);

                photoGridAdapter.selectPhoto(image);
                selectedAdapter.addPhoto(image);

                selectedImagesList.setSelection(selectedAdapter.getCount() - 1);
            } else {

                // Single select
                if (selectMode == 0) {
                    finishWithPath(image.path);
                }
            }
        }
    }

    /**
     * Update images index.
     */
    private void updateIndexText() {
        // Shows the selected count over the limit, for example 3 of 9.
        indexText.setText(getString(R.string.image_index, selectedPaths.size(), maxSelectCount));
    }

    /**
     * Compute image item width size.
     *
     * @return
     */
    private int computeItemSize() {
        // Gives three quarters of the screen width to the grid, minus the gaps between columns,
        // split evenly. With width 1080, 4 columns and an 8 px gap: 1080 / 4 * 3 = 810, minus 8 *
        // 3 gives 786, and divided by 4 that is 196 px. The division by 4 comes before the
        // multiply, so the remainder is dropped first.
        int columnCount = computeColumnCount();
        return (getResources().getDisplayMetrics().widthPixels / 4 * 3
                - (getResources().getDimensionPixelOffset(R.dimen.space_size) * (columnCount - 1))) / columnCount;
    }

    /**
     * Count column number.
     *
     * @return column number
     */
    private int computeColumnCount() {
        // Width in pixels divided by dots per inch is the width in whole inches. 1080 / 420 gives
        // 2, which is raised to the minimum of 4, while 2560 / 320 gives 8 columns.
        int columnCount = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        return columnCount < 4 ? 4 : columnCount;
    }

    /**
     * Finish activity with selection.
     */
    private void finishWithSelection() {
        // Returns the current list under "select_result" with RESULT_OK, so the caller gets
        // exactly the paths counted on screen.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", selectedPaths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Activity onSaveInstanceState callback.
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Camera state is stored in the bundle so it can be restored before onActivityResult reads
        // getCapturePath after the activity is recreated.
        cameraHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Activity onRestoreInstanceState callback.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the capture path saved in onSaveInstanceState, so onActivityResult can read it
        // after recreation.
        cameraHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }


}
