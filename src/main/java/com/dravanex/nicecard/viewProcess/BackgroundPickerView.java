/*
 * The constructor fetches background categories from the app API and fills the given LinearLayout
 * with one thumbnail per background. Each thumbnail reports its category id and VersionInfo to the
 * listener. The request is asynchronous, so thumbnails appear only once the response arrives. The
 * object keeps no state, and it appends to the container without clearing it first.
 */
package com.dravanex.nicecard.viewProcess;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.model.VersionInfo;
import com.dravanex.nicecard.network.MyResponse;
import com.dravanex.nicecard.utils.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin tool: the server's landscape backgrounds as a row of thumbnails in the given layout. A tap
 * reports the background with the id of its category.
 */
public class BackgroundPickerView {

    public BackgroundPickerView(final Context context, final LinearLayout container, final OnBackgroundSelectedListener listener) {
        MyApplication.getInstance().getApi().getCategoryBackground(Utils.getToken(), 2).enqueue(new Callback<MyResponse<Category>>() {
            @Override
            public void onResponse(Call<MyResponse<Category>> call, Response<MyResponse<Category>> response) {
                // A missing body or any status other than 0 leaves the container untouched.
                if (response.body() == null || response.body().getStatus() != 0) return;
                // Each thumbnail is 120 dp wide (360 px at density 3) and fills the container's
                // height, so the row grows sideways.
                int width = (int) Utils.convertDpToPixel(120, context);
                for (final Category category : response.body().getData()) {
                    for (final VersionInfo info : category.getBackgrounds()) {
                        ImageView image = new ImageView(context);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setPadding(4, 4, 4, 4);
                        container.addView(image, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                        // UrlImageViewHelper downloads and sets the image after the view is
                        // already in the layout.
                        UrlImageViewHelper.setUrlDrawable(image, info.getUrl());
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // category and info are final per-iteration variables captured by
                                // this listener, so each tap reports its own pair.
                                listener.onBackgroundSelected(category.getId(), info);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<Category>> call, Throwable t) {
                // A failure is only logged, and the picker stays empty.
                t.printStackTrace();
            }
        });
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(String key, VersionInfo info);
    }
}
