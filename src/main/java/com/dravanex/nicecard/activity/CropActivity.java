/*
 * Lets the user crop an image given by path, writes the crop to a PNG and returns its path to the
 * caller. onCreate reads the path and an optional ratio from the extras and loads the image
 * through Glide into the crop view. The done handler runs SaveCroppedImageTask, which takes the
 * crop on the UI thread, saves it in the background and finishes with RESULT_OK or
 * RESULT_CANCELED. The back handlers return RESULT_CANCELED, and the current bitmap is also
 * published through Utils.mBmLastCrop.
 */
package com.dravanex.nicecard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edmodo.cropper.CropImageView;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.ImageUtils;
import com.dravanex.nicecard.utils.Utils;

public class CropActivity extends BaseActivity {
	private CropImageView cropImageView;
	private Bitmap croppedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen size in pixels becomes the Glide target size, so large images are scaled down
		// to fit the display before cropping.
		final int reqWidth = this.getResources().getDisplayMetrics().widthPixels;
		final int reqHeight = this.getResources().getDisplayMetrics().heightPixels;

		setContentView(R.layout.activity_crop);

		setupAds();

		cropImageView = (CropImageView) findViewById(R.id.acti_crop_imagecrop);

		Bundle data = this.getIntent().getExtras();
		String imagePatch = data.getString("image_path_crop");

		// Missing ratio extras read as 0, which leaves the crop box free; both values must be
		// positive to lock it.
		int mRatioX = data.getInt("ratioX");
		int mRatioY = data.getInt("ratioY");

		// Clearing the shared bitmap first keeps a crop from an earlier session from being seen
		// while the new image loads.
		croppedBitmap = null;
		Utils.mBmLastCrop = null;

		try {
			Glide.with(CropActivity.this).asBitmap().load(imagePatch).into(new CustomTarget<Bitmap>(reqWidth, reqHeight) {

				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
					croppedBitmap = resource;
					Utils.mBmLastCrop = croppedBitmap;
					cropImageView.setImageBitmap(Utils.mBmLastCrop);

					if (mRatioX > 0 && mRatioY > 0) {
						cropImageView.setFixedAspectRatio(true);
						cropImageView.setGuidelines(1);
						// The ratio is applied 200 ms later through a main-thread Handler, after
						// the bitmap has been set on the view.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								cropImageView.setAspectRatio(mRatioX, mRatioY);
							}
						}, 200);
					}

				}

				@Override
				public void onLoadCleared(Drawable placeholder) {

				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	public void CropDoneOnclick(View v) {
		new SaveCroppedImageTask().execute(new String[0]);
	}

	class SaveCroppedImageTask extends AsyncTask {

		@SuppressLint("NewApi")
		@Override
		protected Object doInBackground(Object[] params) {
			return saveCroppedImage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onSaveFinished((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				showLoadingWithMessage("processing...");
				// The crop is read here on the UI thread, before doInBackground runs, so the
				// background step only writes the stored bitmap.
				croppedBitmap = cropImageView.getCroppedImage();
				Utils.mBmLastCrop = croppedBitmap;
			} catch (Exception e) {
				croppedBitmap = null;
			}
		}

		@SuppressLint("NewApi")
		protected String saveCroppedImage(String... imagePath) {
			try {
				// Every save goes to the same fixed file name under the photo path from FileUtils.
				return ImageUtils.saveToFilePng(FileUtils.getInst().getPhotoSavedPath() + "/12345", croppedBitmap);
			} catch (Exception ex) {
				ex.toString();
				// A failed save returns null, which onSaveFinished sends back with RESULT_CANCELED.
				return null;
			}

		}

		protected void onSaveFinished(String pathSavedImage) {
			super.onPostExecute(pathSavedImage);

			try {
				hideLoading();
				Intent data = new Intent();
				data.putExtra("image_path_crop", pathSavedImage);
				// The returned intent carries image_path_crop even on failure, where its value is
				// null.
				setResult(pathSavedImage != null ? RESULT_OK : RESULT_CANCELED, data);
				finish();
			} catch (Exception ex) {

			}

		}
	}

	public void BackCropOnclick(View v) {
		Intent data = new Intent();
		setResult(RESULT_CANCELED, data);
		finish();
	}

	public void BackEditOnclick(View v) {
		onBackPressed();
	}

	public void rotationOnclick(View v) {
		cropImageView.rotateImage(90);
	}

	@Override
	public void onBackPressed() {
		// RESULT_CANCELED is set before super finishes the activity, so the back key and
		// BackEditOnclick both report a cancel.
		Intent data = new Intent();
		setResult(RESULT_CANCELED, data);
		super.onBackPressed();
	}
}
