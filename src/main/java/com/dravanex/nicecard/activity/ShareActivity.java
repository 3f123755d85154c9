/*
 * Shows the front and back images of a card, whose file paths arrive as intent extras, and shares
 * both through a chooser of apps that accept several JPEGs. onCreate turns the paths into
 * FileProvider URIs kept in shareUris and decodes downscaled previews; shareCard later hands that
 * list to shareImages. Depending on MyApplication's ready flag, either ads are set up or the ad
 * area and pro button are hidden, and the two preview bitmaps are recycled in onDestroy.
 */
package com.dravanex.nicecard.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.ProcessBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
    /**
     * Front URI first, back second; filled once in onCreate and read on every share.
     */
    private ArrayList<Uri> shareUris = new ArrayList<>();
    private Bitmap frontBitmap, behindBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // When the application reports ready, the ad area and the pro-version button are hidden;
        // otherwise setupAds runs instead.
        if (MyApplication.getInstance().isReady()) {
            LinearLayout layoutAds = findViewById(R.id.layoutAds);
            layoutAds.setVisibility(View.GONE);
            findViewById(R.id.share_ibt_pro_version).setVisibility(View.GONE);
        } else {
            setupAds();
        }

        try {
            String pathFront, pathBehind;
            pathFront = getIntent().getStringExtra("PathFront");
            pathBehind = getIntent().getStringExtra("PathBehind");

            File fileFrontCard, fileBehind;
            // A missing extra makes the File constructor throw, which lands in the catch below
            // with no URIs added and no previews shown.
            fileFrontCard = new File(pathFront);
            fileBehind = new File(pathBehind);

            Uri uriFront, uriBehind;
            // getUriForFile throws when the authority or the file's directory is not configured
            // for the provider, and the same catch then skips everything after it.
            uriFront = FileProvider.getUriForFile(this, "com.dravanex.nicecard.provider", fileFrontCard);
            uriBehind = FileProvider.getUriForFile(this, "com.dravanex.nicecard.provider", fileBehind);
            shareUris.add(uriFront);
            shareUris.add(uriBehind);
            if (pathFront != null && !pathFront.isEmpty()) {
                ImageView imageView = findViewById(R.id.shareFrontCardImage);
                // Decoded with a 720 by 720 target so large card images are subsampled before
                // display; the bitmap is kept so onDestroy can recycle it.
                frontBitmap = ProcessBitmap.decodeSampledBitmapFromPath(pathFront, 720, 720);
                imageView.setImageBitmap(frontBitmap);
            }
            if (pathBehind != null && !pathBehind.isEmpty()) {
                ImageView imageView = findViewById(R.id.shareBehindCardImage);
                behindBitmap = ProcessBitmap.decodeSampledBitmapFromPath(pathBehind, 720, 720);
                imageView.setImageBitmap(behindBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.share_ibt_back)
    public void backOnclick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.share_ibt_home)
    public void homeOnclick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.share_ibt_feedback)
    public void feedBackOnclick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.dravanex.nicecard"));
        startActivity(intent);
    }

    @OnClick(R.id.share_ibt_pro_version)
    public void proVersionOnclick() {
    }

    @OnClick(R.id.share_onclick)
    public void shareCard() {
        shareImages(shareUris);
    }

    public void shareImages(ArrayList<Uri> uris) {
        try {
            List<Intent> targets = new ArrayList<>();
            Intent actionSend = new Intent(Intent.ACTION_SEND_MULTIPLE);
            actionSend.setType("image/jpeg");
            PackageManager pm = getPackageManager();
            // Lists every activity that handles a multi-image JPEG send; if none does, nothing
            // happens.
            List<ResolveInfo> activities = pm.queryIntentActivities(actionSend, 0);
            if (!activities.isEmpty()) {
                for (ResolveInfo info : activities) {
                    // One explicit copy per resolved package, each carrying the same URI list as
                    // EXTRA_STREAM.
                    Intent target = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    target.setType("image/jpeg");
                    target.putExtra(Intent.EXTRA_STREAM, uris);
                    target.setPackage(info.activityInfo.packageName);
                    targets.add(target);
                }
                // The first target becomes the chooser's main intent and the rest are offered as
                // extra entries; with three matches, one is the base and two go to
                // EXTRA_INITIAL_INTENTS.
                Intent chooser = Intent.createChooser(targets.remove(0), "Choose to share your photo");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                startActivity(chooser);
            }

        } catch (Exception e) {
            // sharing failures are ignored
        }
    }

    @Override
    protected void onDestroy() {
        // Recycling before super.onDestroy releases the preview pixel memory; nulling the field
        // keeps a later pass from recycling it again.
        if (behindBitmap != null) {
            behindBitmap.recycle();
            behindBitmap = null;
        }
        if (frontBitmap != null) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        super.onDestroy();

    }
}
