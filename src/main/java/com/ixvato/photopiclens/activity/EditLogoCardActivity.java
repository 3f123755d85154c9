/*
 * Lets the user frame one photo, either with a solid border of adjustable width and color or
 * clipped to a chosen shape, then saves the result as a PNG and returns its path to the caller.
 * onCreate decodes the photo given in the "path_photo" extra and wires up the banner, the border
 * seek bar, the shape grid and the color picker. Each of these controls updates a field and calls
 * updateImage, which always rebuilds the preview from originalBitmap. SaveImageTask writes either
 * the shape renderer's capture or baseBitmap, depending on shapeSelected, and onSaveFinished sends
 * the path back through the "edit_result" extra.
 */
package com.ixvato.photopiclens.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.colorpicker.ColorPicker;
import com.ixvato.photopiclens.svgview.ShapeSelector;
import com.ixvato.photopiclens.svgview.SvgPathRenderer;
import com.ixvato.photopiclens.utils.BitmapSaver;
import com.ixvato.photopiclens.utils.Constants;
import com.dravanex.nicecard.utils.TimeUtils;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.utils.StorageHelper;
import com.ixvato.photopiclens.utils.StringUtils;
import com.ixvato.photopiclens.utils.Utils;

import java.util.Date;

public class EditLogoCardActivity extends BaseActivity {

    private Context context;

    private ImageView imageView;


    @SuppressWarnings("unused")
    private RelativeLayout mainEditorLayout, shapeLayout;

    private SeekBar borderSeekBar;


    /**
     * While true, the non-shape path in updateImage draws a border around the photo; otherwise it
     * shows the photo unchanged.
     */
    private Boolean borderEnabled = true;
    /**
     * Starting width, used until the seek bar first reports progress; after that the listener
     * keeps it between 5 and 15.
     */
    private int borderWidth = 7;

    private int borderColor = Color.WHITE;
    private String shapeName = "";


    /**
     * Picks both the preview path in updateImage and the bitmap that SaveImageTask writes.
     */
    private Boolean shapeSelected = false;
    private SvgPathRenderer shapeProcessor;

    private RelativeLayout processingLayout;
    /**
     * originalBitmap is the decoded photo that every update starts from, and currentBitmap only
     * points at it. baseBitmap begins as a bitmap made from the decode and is replaced by each
     * bordered result, so in border mode it is what gets saved.
     */
    private Bitmap originalBitmap, currentBitmap, baseBitmap;
    ShapeSelector shapeSelector;
    Boolean enabled = true;

    String photoPath;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's "screen_landscape" extra selects both the orientation lock and which of the
        // two layouts to inflate.
        boolean isLanscape = getIntent().getBooleanExtra("screen_landscape",false);
        if (isLanscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(AppResources.Layout.activity_edit_logo_card_land);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(AppResources.Layout.activity_edit_logo_card);
        }

        // The screen size in pixels is passed as the decode target, so the sampled bitmap is
        // scaled to the display.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        context = this;
        try {
            photoPath = getIntent().getStringExtra("path_photo");
            if (photoPath != null) {
                // The decode is kept in a static field on ProcessBitmap, so it is shared beyond
                // this activity.
                ProcessBitmap.bitmapDefault = ProcessBitmap.decodeSampledBitmapFromPath(photoPath, width, height);
                originalBitmap = Bitmap.createBitmap(ProcessBitmap.bitmapDefault);
                baseBitmap = Bitmap.createBitmap(ProcessBitmap.bitmapDefault);
                currentBitmap = originalBitmap;
            }

            // setupViews must run before imageView is used. If anything in this block throws, the
            // rest of it is skipped, but setupColorPicker below still runs because it sits outside
            // the try.
            setupAdView();
            setupViews();
            if (ProcessBitmap.bitmapDefault != null)
                imageView.setImageBitmap(originalBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setupColorPicker();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change handled here swaps in the portrait layout before the change is
        // passed to the superclass.
        setContentView(AppResources.Layout.activity_edit_logo_card);
        super.onConfigurationChanged(newConfig);
    }

    public void setupColorPicker() {
        LinearLayout colorLayout = (LinearLayout) findViewById(AppResources.Id.view_color);
        ColorPicker colorPicker = new ColorPicker(context, colorLayout);
        colorPicker.setListener(new ColorPicker.ColorListener() {
            @Override
            public void onColorChanged(String color) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse. On
                // success the preview is rebuilt with the new border color.
                borderColor = Color.parseColor(color);
                updateImage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    private void setupAdView() {
        try {
            // The banner is added to the adViewArea container and loaded straight away. Any
            // exception during setup is only printed, so the editor still opens without an ad.
            adView = new AdView(context, Utils.FB_Placement_Banner_ID, AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(AppResources.Id.adViewArea);
            adContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // When the ad fails to load, the container's background is cleared so the
                    // empty slot shows through.
                    adContainer.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViews() {
        shapeLayout = (RelativeLayout) findViewById(AppResources.Id.acti_edit_layout_shape);
        mainEditorLayout = (RelativeLayout) findViewById(AppResources.Id.view_editor_layout_main_editor);
        imageView = (ImageView) findViewById(AppResources.Id.viewediter_cropedImageview);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
        });
        processingLayout = (RelativeLayout) findViewById(AppResources.Id.view_editor_layout_shape_processing);
        // Limits the preview to 700 pixels on each side.
        imageView.setMaxHeight(700);
        imageView.setMaxWidth(700);


        borderSeekBar = (SeekBar) findViewById(AppResources.Id.seekBar_border_bitmap);
        borderSeekBar.setMax(15);

        borderSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Keep a minimum border width
                        if (progress < 5) {
                            // For example, a progress of 0 to 4 becomes a width of 5, while 12
                            // stays 12. Together with the maximum of 15, this keeps the width
                            // within 5 to 15.
                            progress = 5;
                        }
                        borderWidth = progress;
                        updateImage();
                    }
                });


        setupShapePicker();
    }

    public void setupShapePicker() {
        try {
            if (shapeSelector == null) {

                shapeLayout = (RelativeLayout) findViewById(AppResources.Id.acti_edit_layout_shape);
                shapeSelector = new ShapeSelector(context, shapeLayout,
                        new ShapeSelector.ShapeSelectorListener() {
                            @Override
                            public void onShapeSelected(String name) {
                                // An empty name switches back to border mode; any other name
                                // switches to shape mode using that name.
                                if (!name.equals("")) {
                                    // The flag is cleared here and then set again on the next
                                    // line, so the net effect is shape mode with the new name.
                                    resetShape();
                                    shapeSelected = true;
                                    shapeName = name;
                                } else {
                                    shapeSelected = false;
                                }
                                updateImage();
                            }
                        });
                // Lays the shape choices out in six columns.
                shapeSelector.shapeGrid.setNumColumns(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onDoneClicked(View view) {
        // The save task starts at once, and the running task is handed to showProgress along with
        // the label.
        showProgress("Saving...",new SaveImageTask().execute());

    }

    public void resetShape() {
        shapeSelected = false;
    }


    public void updateImage() {
        // Starting again from the undecorated photo means each border change replaces the previous
        // border instead of adding another on top of it.
        currentBitmap = originalBitmap;
        if (shapeSelected) {
            imageView.setVisibility(View.GONE);
            processingLayout.setVisibility(View.VISIBLE);

            // The renderer is created the first time a shape is picked and then reused for later
            // shapes, colors and widths.
            if (shapeProcessor == null) {
                shapeProcessor = new SvgPathRenderer(context,
                        processingLayout, new SvgPathRenderer.ClipTapCallback() {
                    @Override
                    public void onClip() {

                    }
                });
            }

            // Draws the photo clipped to shapeName, with the current border color and width,
            // inside processingLayout.
            shapeProcessor.display(currentBitmap, shapeName,
                    borderColor, "", borderWidth);
        } else {
            imageView.setVisibility(View.VISIBLE);
            processingLayout.setVisibility(View.GONE);

            if (borderEnabled) {
                setImage(ProcessBitmap.SetBorderBitamp(context, currentBitmap,
                        borderWidth, borderColor, ""));
            } else {
                setImage(currentBitmap);
            }
        }
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Saving in border mode reads baseBitmap, so the file matches whatever bitmap was last
        // shown here.
        baseBitmap = bitmap;
        System.gc();
    }

    public void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }


    private class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null if any step of the save throws, and onSaveFinished treats a null or blank
         * path as a failure.
         */
        String savedPath = null;

        @Override
        protected Void doInBackground(Void... args) {

            try {
                // The file name is the current time down to the second, fourteen digits, and .png.
                String fileName = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss") + ".png";
                if (shapeSelected) {
                    // In shape mode the saved image is the renderer's capture of its container,
                    // not a bitmap held by this activity.
                    savedPath = BitmapSaver.saveBitmap(getApplicationContext(), StorageHelper.getInstance(getApplicationContext()).getOutputFolder() + "/" + fileName, shapeProcessor.captureContainer());
                } else {
                    savedPath = BitmapSaver.saveBitmap(getApplicationContext(), StorageHelper.getInstance(getApplicationContext()).getOutputFolder() + "/" + fileName, baseBitmap);
                }
                // Asks the media scanner to index the new file so other apps can see it; the
                // completion callback only logs.
                MediaScannerConnection.scanFile(
                        EditLogoCardActivity.this,
                        new String[]{savedPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("TAG", "Finished scanning " + path);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the save, so it can hide the progress indicator and
            // finish the activity.
            onSaveFinished(result);
        }

        protected void onSaveFinished(Void result) {
            hideProgress();
            if (StringUtils.isNullOrBlank(savedPath)) {
                showToast("Image processing errors, please exit the camera and try again");
            } else {
                try {
                    Intent resultIntent = new Intent();
                    // The saved file path goes back to the caller in the "edit_result" extra, with
                    // RESULT_OK.
                    resultIntent.putExtra("edit_result", savedPath);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the re-select result on to the caller
        if (resultCode == Constants.CODE_RESULT_ADD_MORE) {
            // Passes the child's CODE_RESULT_ADD_MORE result on to this activity's caller and
            // closes this screen; any other result is ignored.
            setResult(Constants.CODE_RESULT_ADD_MORE);
            finish();
        }
    }

}
