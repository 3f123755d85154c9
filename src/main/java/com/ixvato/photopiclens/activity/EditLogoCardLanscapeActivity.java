/*
 * Edits a single photo in a layout that is always landscape, drawing either a colored border of
 * width 5 to 15 or a shape clip, and saves the result as a timestamped PNG. The photo path comes
 * from the "path_photo" extra and is decoded at screen size. The seek bar, color picker and shape
 * grid each change one field and then call updateImage. updateImage switches which of imageView
 * and processingLayout is visible and rebuilds the preview from the untouched decode. When Done is
 * tapped, a background task saves the shape capture or the bordered bitmap, triggers a media scan
 * and returns the file path to the caller.
 */
package com.ixvato.photopiclens.activity;

import android.content.Context;
import android.content.Intent;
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

public class EditLogoCardLanscapeActivity extends BaseActivity {

    private Context context;

    private ImageView imageView;


    @SuppressWarnings("unused")
    private RelativeLayout mainEditorLayout, shapeLayout;

    private SeekBar borderSeekBar;


    /**
     * Makes the non-shape path draw a border; when false, the original photo is shown as is.
     */
    private Boolean borderEnabled = true;
    /**
     * Border width before the seek bar is first moved; after that it stays within 5 to 15.
     */
    private int borderWidth = 7;

    private int borderColor = Color.WHITE;
    private String shapeName = "";


    /**
     * When true, the preview and the save both go through the shape renderer instead of the
     * bordered bitmap.
     */
    private Boolean shapeSelected = false;
    private SvgPathRenderer shapeProcessor;

    private RelativeLayout processingLayout;
    /**
     * originalBitmap is the decode that each update starts from. baseBitmap is overwritten by
     * setImage with every bordered result and is the source for saving in border mode.
     */
    private Bitmap originalBitmap, currentBitmap, baseBitmap;
    ShapeSelector shapeSelector;
    Boolean enabled = true;

    String photoPath;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // Only the landscape layout is used here, and no orientation is requested.
            setContentView(AppResources.Layout.activity_edit_logo_card_land);

        // Screen pixels are the decode target, so the photo is loaded at roughly display
        // resolution.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        context = this;
        try {
            photoPath = getIntent().getStringExtra("path_photo");
            if (photoPath != null) {
                // The result is stored in a static field of ProcessBitmap, so it is shared outside
                // this activity.
                ProcessBitmap.bitmapDefault = ProcessBitmap.decodeSampledBitmapFromPath(photoPath, width, height);
                originalBitmap = Bitmap.createBitmap(ProcessBitmap.bitmapDefault);
                baseBitmap = Bitmap.createBitmap(ProcessBitmap.bitmapDefault);
                currentBitmap = originalBitmap;
            }

            // setupViews has to finish before imageView is touched. An exception here skips the
            // remaining calls in the block but does not stop setupColorPicker.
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
        // Replaces the content with the portrait layout before passing the change on to the
        // superclass.
        setContentView(AppResources.Layout.activity_edit_logo_card);
        super.onConfigurationChanged(newConfig);
    }

    public void setupColorPicker() {
        LinearLayout colorLayout = (LinearLayout) findViewById(AppResources.Id.view_color);
        ColorPicker colorPicker = new ColorPicker(context, colorLayout);
        colorPicker.setListener(new ColorPicker.ColorListener() {
            @Override
            public void onColorChanged(String color) {
                // A color string that parseColor cannot read throws IllegalArgumentException.
                // Otherwise the preview is redrawn with the new color.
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
            // Creates a banner inside adViewArea and starts loading it. Setup errors are only
            // printed.
            adView = new AdView(context, Utils.FB_Placement_Banner_ID, AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(AppResources.Id.adViewArea);
            adContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // If the ad fails, the container is made transparent.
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
                // Not consuming the touch lets the image view's default handling proceed.
                return false;
            }
        });
        processingLayout = (RelativeLayout) findViewById(AppResources.Id.view_editor_layout_shape_processing);
        // Caps the preview at 700 pixels in both directions.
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
                            // Worked example: progress 2 is raised to 5, and progress 9 gives a
                            // width of 9. With the maximum of 15, the width always falls in the
                            // range 5 to 15.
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
                                // A non-empty name turns on shape mode and records the name; an
                                // empty name returns to border mode.
                                if (!name.equals("")) {
                                    // This clears the flag just before the next line sets it to
                                    // true.
                                    resetShape();
                                    shapeSelected = true;
                                    shapeName = name;
                                } else {
                                    shapeSelected = false;
                                }
                                updateImage();
                            }
                        });
                // The shape grid shows six columns.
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
        // Starts saving in the background and gives the running task to showProgress together with
        // its label.
        showProgress("Saving...",new SaveImageTask().execute());

    }

    public void resetShape() {
        shapeSelected = false;
    }


    public void updateImage() {
        // Resetting to the untouched decode means borders never pile up across repeated changes.
        currentBitmap = originalBitmap;
        if (shapeSelected) {
            imageView.setVisibility(View.GONE);
            processingLayout.setVisibility(View.VISIBLE);

            // Built lazily on the first shape selection and reused for every later redraw.
            if (shapeProcessor == null) {
                shapeProcessor = new SvgPathRenderer(context,
                        processingLayout, new SvgPathRenderer.ClipTapCallback() {
                    @Override
                    public void onClip() {

                    }
                });
            }

            // Draws the photo inside processingLayout, clipped to the selected shape, with the
            // current border color and width.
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
        // Keeping the shown bitmap here is what lets border-mode saving write exactly the preview.
        baseBitmap = bitmap;
        System.gc();
    }

    public void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }


    private class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Left null when saving throws, which leads to the error toast in onSaveFinished.
         */
        String savedPath = null;

        @Override
        protected Void doInBackground(Void... args) {

            try {
                // Fourteen-digit timestamp, year through seconds, and .png, used as the file name.
                String fileName = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss") + ".png";
                if (shapeSelected) {
                    // Shape mode saves the renderer's capture of its container.
                    savedPath = BitmapSaver.saveBitmap(getApplicationContext(), StorageHelper.getInstance(getApplicationContext()).getOutputFolder() + "/" + fileName, shapeProcessor.captureContainer());
                } else {
                    savedPath = BitmapSaver.saveBitmap(getApplicationContext(), StorageHelper.getInstance(getApplicationContext()).getOutputFolder() + "/" + fileName, baseBitmap);
                }
                // Registers the new file with the media scanner; the callback only logs the
                // scanned path.
                MediaScannerConnection.scanFile(
                        EditLogoCardLanscapeActivity.this,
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
            // Called on the main thread, so the UI can be updated and the activity closed here.
            onSaveFinished(result);
        }

        protected void onSaveFinished(Void result) {
            hideProgress();
            if (StringUtils.isNullOrBlank(savedPath)) {
                showToast("Image processing errors, please exit the camera and try again");
            } else {
                try {
                    Intent resultIntent = new Intent();
                    // Sends the saved path back as "edit_result" with RESULT_OK.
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
            // Forwards CODE_RESULT_ADD_MORE from the child activity to this activity's caller and
            // finishes; other result codes are ignored.
            setResult(Constants.CODE_RESULT_ADD_MORE);
            finish();
        }
    }

}
