/*
 * Shows a grid of shapes gathered into one shared list from three sources: bundled assets and
 * saved files, which LoadShapesTask reads, and pages that loadFotos fetches from a server. Local
 * shapes are loaded first. Each time the grid comes to rest while the device is online and offset
 * is below the server's total, another page is requested and appended. Going offline after server
 * shapes were added clears the list and reloads only the local ones. Tapping a cell records its
 * position and clears the change flags; nothing here returns the choice.
 */
package com.ixvato.photopiclens.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.adapter.ShapeThumbAdapter;
import com.ixvato.photopiclens.control.TitleTextView;
import com.ixvato.photopiclens.customview.GridViewWithHeaderAndFooter;
import com.ixvato.photopiclens.model.ShapeItem;
import com.ixvato.photopiclens.network.FotosResponse;
import com.ixvato.photopiclens.network.MyConnect;
import com.ixvato.photopiclens.utils.Constants;
import com.ixvato.photopiclens.utils.StorageHelper;
import com.ixvato.photopiclens.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShapeActivity extends BaseActivity {


    GridViewWithHeaderAndFooter gridView;
    TitleTextView titleView;
    private ShapeThumbAdapter shapeAdapter;
    private View footerView;

    private String[] categoryNames;
    private String[] shapeNames;
    private List<ShapeItem> shapes;
    private Context context;

    /**
     * Selection state: a grid click sets itemPicked and selectedPosition, and the other flags are
     * only ever set to false.
     */
    private Boolean itemPicked = false;
    private Boolean colorChanged = false;
    private Boolean sizeChanged = false;
    private Boolean fontChanged = false;
    private Boolean positionChanged = false;
    private Boolean rotationChanged = false;
    private Boolean flipChanged = false;
    private int selectedPosition = -1;
    /**
     * Server paging sends pageSize items per request, starting at offset. totalCount starts at 1,
     * so the first idle scroll, with offset 0, passes the offset < totalCount check.
     */
    int pageSize = 20;
    int offset = 0;
    int totalCount = 1;
    /**
     * Number of local shapes from the last LoadShapesTask; any entries in shapes beyond this count
     * came from the server.
     */
    int loadedCount;
    private Boolean hasMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_shape);
        gridView = (GridViewWithHeaderAndFooter) findViewById(AppResources.Id.viewCrop_hrz_listview_shape);
        titleView = (TitleTextView) findViewById(AppResources.Id.title_middle);
        setupAdBanner();

        context = this;
        titleView.setText("Shape");

        // LoadShapesTask pairs these two asset listings by index.
        categoryNames = StorageHelper.listAssetFiles(this, "shape/shape_category");
        shapeNames = StorageHelper.listAssetFiles(this, "shape/shape_items");
        shapes = new ArrayList<>();
        // The task starts before the adapter exists, but onPostExecute runs on the main thread and
        // so cannot run until onCreate has returned and the adapter is set.
        new LoadShapesTask().execute();
        try {
            // Columns are 65 dp wide; for example, a screen 1080 pixels wide at density 3 gives
            // 1080 / 195 = 5 columns. Any exception falls back to 5.
            gridView.setNumColumns(getColumnCount(65));
        } catch (Exception e) {
            gridView.setNumColumns(5);
            e.printStackTrace();
        }
        footerView = LayoutInflater.from(this).inflate(AppResources.Layout.layout_footer_loadmore, null);
        gridView.addFooterView(footerView);
        // The footer stays hidden until a page load starts and is hidden again when the page
        // answers.
        footerView.setVisibility(View.GONE);

        shapeAdapter = new ShapeThumbAdapter(shapes, this);
        gridView.setAdapter(shapeAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resetSelection();

                itemPicked = true;
                selectedPosition = position;

            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (Utils.CheckInternet(ShapeActivity.this)) {
                    // For example, with pageSize 20 and a total of 45, idle scrolls request
                    // offsets 0, 20 and 40; offset then reaches 45 and no more pages are
                    // requested.
                    if (offset < totalCount&&  scrollState == SCROLL_STATE_IDLE && hasMore) {
                        footerView.setVisibility(View.VISIBLE);
                        loadFotos();
                    }
                } else {
                    // When offline with server shapes shown, the list is cleared and rebuilt from
                    // local sources. It shows empty until the task finishes.
                    offset = 0;
                    // Only offset restarts at 0; totalCount keeps the last server value.
                    if (shapes.size() > loadedCount) {

                        showMessage(getString(AppResources.StringIds.mess_error_network));
                        shapes.clear();
                        new LoadShapesTask().execute();
                        shapeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }

    void onCloseClicked() {


    }

    void onClickedBack() {


    }

    private AdView adView;

    /**
     * Adds a 50-dp banner to adViewArea and makes the container transparent on a load error.
     */
    private void setupAdBanner() {


        adView = new AdView(this, Utils.FB_Placement_Banner_ID, AdSize.BANNER_HEIGHT_50);


        final LinearLayout adContainer = (LinearLayout) findViewById(AppResources.Id.adViewArea);
        adContainer.addView(adView);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                adContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });


        adView.loadAd();

    }

    /**
     * Builds the local shape list off the main thread in its own items list, so shapes itself is
     * changed only in onPostExecute.
     */
    class LoadShapesTask extends AsyncTask<Void, String, Void> {
        private final List<ShapeItem> items = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                // Pairs categoryNames[i] with shapeNames[i]. A category listing shorter than the
                // item listing throws here, and the outer catch then skips the saved-file scan as
                // well.
                for (int i = 0; i < shapeNames.length; i++) {
                    ShapeItem shapeItem = new ShapeItem(true
                            , categoryNames[i]
                            , shapeNames[i]);

                    items.add(shapeItem);

                }

                // listFiles returns null when the folder is missing or unreadable; the resulting
                // exception ends the scan and keeps the bundled items already added.
                File folder = new File(Constants.FolderShape);
                for (File file : folder.listFiles()) {
                    try {
                        String name = file.getName();
                        // The folder constants are joined to the name without a separator, so they
                        // must already end with one. A saved shape is listed only when both its
                        // image and its thumbnail exist.
                        String path = Constants.FolderShape + name;
                        String thumbPath = Constants.FolderThumbsShape + name;
                        File imageFile = new File(path);
                        File thumbFile = new File(thumbPath);
                        if (imageFile.exists() && thumbFile.exists()) {

                            // The thumbnail is passed as a "file:" URI string and the image as a
                            // plain path.
                            ShapeItem shapeItem = new ShapeItem(false, name
                                    , "file:" + thumbPath
                                    , path);

                            items.add(shapeItem);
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

        protected void onPostExecute(Void result) {
            // The list is changed here on the main thread; loadedCount is the local shapes' count.
            shapes.addAll(items);
            loadedCount = items.size();
            shapeAdapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }
    public void loadFotos() {
        // Each page is requested at the current offset; Retrofit runs the callback on the main
        // thread, where it appends to shapes.
        MyConnect.getInstance().getFotosApi().getShapes(pageSize, offset).enqueue(new retrofit2.Callback<FotosResponse<ShapeItem>>() {
            @Override
            public void onResponse(Call<FotosResponse<ShapeItem>> call, Response<FotosResponse<ShapeItem>> response) {

                // An HTTP error (no body) or a non-zero message code counts as a server error and
                // ends handling.
                if(response.body()==null || response.body().getMessage()!=0){
                    footerView.setVisibility(View.GONE);
                    hideProgress();
                    showMessage(getString(AppResources.StringIds.mess_error_server));
                    return;
                }
                // A successful body with null data leaves offset and totalCount unchanged.
                if (response.body().getData() != null) {

                    for (ShapeItem s : response.body().getData()) {
                        s.setSelected(false);
                        shapes.add(s);
                    }
                    footerView.setVisibility(View.GONE);
                    shapeAdapter.notifyDataSetChanged();

                    // The server's total replaces the starting value of 1, and paging stops once
                    // offset reaches it.
                    totalCount = response.body().getTotalCount();

                    // Counts only the server's shapes, so saved shapes do not skip any.
                    offset += response.body().getData().size();

                }


            }

            @Override
            public void onFailure(Call<FotosResponse<ShapeItem>> call, Throwable t) {
                // A network failure leaves offset as it was, so the next qualifying idle scroll
                // asks for the same page again.
                footerView.setVisibility(View.GONE);
                showMessage(getString(AppResources.StringIds.mess_error_server));
            }


        });
    }

    /**
     * Returns how many columns of colWidth dp fit in the screen width, rounded down by integer
     * division.
     */
    public int getColumnCount(int colWidth) {
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        return width / dpToPx(colWidth);
    }

    public void resetSelection() {

        itemPicked = false;
        positionChanged = false;
        rotationChanged = false;
        sizeChanged = false;
        fontChanged = false;

    }

    /**
     * Rounds to the nearest pixel; for example, 65 dp at density 2.625 is 170.625, which gives
     * 171.
     */
    public int dpToPx(int dp) {
        float density = this.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
