/*
 * Lets the user edit a text item's string, font, size, box height, and text and background colors,
 * then returns the result as a serialized ItemDetail. onCreate wires the views and listeners. If
 * the launching intent carries extras, it then restores a previous ItemDetail into the EditText
 * and seek bars, and the controls write their choices into that one shared styleText object. The
 * font list, size panel and color picker image are bottom panels that showPanel, showView and
 * hideView slide in and out. Opening a panel takes focus from the EditText and hides the keyboard.
 * The Done button is the only path that sets a result; the Back button and the back key just
 * finish.
 */
package com.ixvato.photopiclens.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.adapter.FontAdapter;
import com.ixvato.photopiclens.model.FontItem;
import com.ixvato.photopiclens.model.ItemDetail;
import com.dravanex.nicecard.utils.KeyboardUtil;
import com.ixvato.photopiclens.utils.StorageHelper;
import com.ixvato.photopiclens.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class EditTextActivity extends BaseActivity {
    ListView fontList;
    LinearLayout fontLayout;
    LinearLayout sizeLayout;
    EditText editText;
    TextView textSizeLabel;
    SeekBar textSizeBar;
    SeekBar heightBar;
    ImageView colorPicker;

    Context context;
    Activity activity;
    ArrayList<FontItem> fonts = new ArrayList<>();
    FontAdapter fontAdapter;
    String[] fontNames;
    /**
     * Pixels between the root view's height and the content view's height, less the status bar;
     * the layout listener writes it and the font panel reuses it as its height.
     */
    int keyboardHeight;
    /**
     * Chooses what a color picker touch recolors: false means the background, and true or still
     * null (no color button pressed yet) means the text.
     */
    Boolean colorTargetIsText;
    View contentView;
    /**
     * Object passed in and out under the "styleText" extra. Its fields are used here as title =
     * background color string, imageUrl = text color string, subtitle = font asset path, thumbUrl
     * = text, position = box height in pixels, scale = text size.
     */
    ItemDetail styleText;


    /**
     * Shared Boolean constants; colorTargetIsText is compared to falseValue with ==, which works
     * because it only ever holds one of these same objects or null.
     */
    final Boolean trueValue = true;
    final Boolean falseValue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.activity_edit_text);

        this.context = this;
        this.activity = this;

        fontList = (ListView) findViewById(AppResources.Id.lvFont);
        fontLayout = (LinearLayout) findViewById(AppResources.Id.layout_font);
        sizeLayout = (LinearLayout) findViewById(AppResources.Id.layout_size_text);
        editText = (EditText) findViewById(AppResources.Id.edtText);
        textSizeLabel = (TextView) findViewById(AppResources.Id.tvTextSize);
        textSizeBar = (SeekBar) findViewById(AppResources.Id.sbSizeText);
        // The listener ignores sizes below 10, so the usable range is 10 to 70.
        textSizeBar.setMax(70);
        heightBar = (SeekBar) findViewById(AppResources.Id.sbSizeHeightText);
        // The listener ignores heights below 50 pixels, giving a usable range of 50 to 600.
        heightBar.setMax(600);
        colorPicker = (ImageView) findViewById(AppResources.Id.imgColorPicker);

        setupColorPicker();
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(AppResources.ColorRes.transparent)));
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Measure the keyboard height until it has been shown once
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rBounds = new Rect();
                Window lWindow = getWindow();
                View rView = lWindow.getDecorView();
                rView.getWindowVisibleDisplayFrame(rBounds);
                int rootViewH = rView.getRootView().getHeight();
                int contentViewH = contentView.getHeight();
                int statusBarH = getStatusBarHeight();
                // For example, a root height of 1920, a content height of 1000 and a status bar of
                // 63 give 857, which passes the 150 threshold and removes the listener; smaller
                // values count as no keyboard, and measuring continues on the next layout.
                keyboardHeight = rootViewH - contentViewH - statusBarH;
                if (keyboardHeight > 150) {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });




        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening any panel makes the EditText unfocusable, so a tap here only restores
                // typing in that state.
                if (!editText.isFocusable()) {
                    KeyboardUtil.showKeyboard(activity, editText);
                    editText.setFocusableInTouchMode(true);

                    hideView(fontLayout);
                }
            }
        });
        // Load fonts
        loadFonts();
        // Init font list view
        fontAdapter = new FontAdapter(this, fonts);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set font for EditText

                styleText.subtitle = fonts.get(position).getPath();

                editText.setTypeface(fonts.get(position).getTypeface());
            }
        });


        findViewById(AppResources.Id.btDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or whitespace-only text leaves the screen open and sets no result.
                    if(editText.getText().toString().trim().length()<=0){
                        return;}
                    KeyboardUtil.hideKeyboard(EditTextActivity.this);

                    editText.setFocusable(false);

                    styleText.thumbUrl = editText.getText().toString();
                    // Stores the EditText's current measured height in pixels, which the restore
                    // path feeds back to setHeight and the height bar.
                    styleText.position = editText.getHeight();
                    Intent i = new Intent();
                    // The caller reads the result under the same "styleText" key this activity
                    // reads its input from.
                    i.putExtra("styleText", styleText);

                    setResult(Activity.RESULT_OK, i);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(AppResources.Id.btColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text opens no text color picker; the background color button has no such
                // check.
                if(editText.getText().toString().trim().length()<=0){
                    return;}
                colorTargetIsText = trueValue;

                showPanel(colorPicker, AppResources.AnimRes.slide_in_bottom);
            }
        });

        findViewById(AppResources.Id.btColorBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                editText.setFocusable(false);
                colorTargetIsText = falseValue;
                showPanel(colorPicker, AppResources.AnimRes.slide_in_bottom);
            }
        });

        findViewById(AppResources.Id.btSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The font list is hidden here because showPanel closes only the size and color
                // panels.
                hideView(fontLayout);
                showPanel(sizeLayout, AppResources.AnimRes.slide_in_bottom);
            }
        });

        findViewById(AppResources.Id.btFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editText.getText().toString().trim().length()<=0){
                    return;
                }
                KeyboardUtil.hideKeyboard(activity);
                editText.setFocusable(false);
                hideView(sizeLayout);
                showView(fontLayout);


                // Sizes the font panel to the keyboard's measured height so the list takes the
                // keyboard's place; if the keyboard was never shown, this is whatever value the
                // layout listener last computed.
                fontLayout.getLayoutParams().height = keyboardHeight;


            }
        });

        findViewById(AppResources.Id.btKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                KeyboardUtil.showKeyboard(activity, editText);
                editText.setFocusableInTouchMode(true);

                hideView(sizeLayout);
                hideView(fontLayout);

            }
        });

        findViewById(AppResources.Id.btBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller gets the default cancelled result and
                // no changes.
                KeyboardUtil.hideKeyboard(activity);
                hideView(fontLayout);
                finish();
            }
        });

        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 10) {
                    // The assignment stores the size in styleText.scale and passes the same float
                    // to setTextSize, which reads it as sp.
                    editText.setTextSize(styleText.scale = (float) progress);
                    textSizeLabel.setText(progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        heightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 50) {
                    // The height is in pixels; each change replaces the EditText's params with a
                    // new object centered in its parent.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, progress);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    editText.setLayoutParams(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Default object for a fresh edit. It is replaced below when extras exist, before the seek
        // bars are set, so their listeners write into the restored object.
        styleText = new ItemDetail();
        Bundle bundleText = getIntent().getExtras();
        if (bundleText != null) {

            styleText = (ItemDetail) bundleText.getSerializable("styleText");

            // Both stored color strings must be in a form Color.parseColor accepts, such as
            // "#3366cc", or it throws.
            editText.setBackgroundColor(Color.parseColor(styleText.title));

            editText.setTextColor(Color.parseColor(styleText.imageUrl));

            editText.setText(styleText.thumbUrl);

            editText.setHeight(styleText.position);

            if (styleText.subtitle != null && !styleText.subtitle.equals(""))
                editText.setTypeface(Typeface.createFromAsset(getAssets(), styleText.subtitle));

            editText.setTextSize(styleText.scale);
            // setProgress calls the listeners above when the value changes, so they reapply the
            // size and height, subject to their 10 and 50 minimums.
            textSizeBar.setProgress((int) styleText.scale);
            heightBar.setProgress(styleText.position);

        }
        setupAdBanner();

    }

    /**
     * Builds one FontItem per entry listed under "fonts" by splitting the path on "/" and the
     * second segment at its first dot. For example, "fonts/Sample.otf" gives the file name
     * "Sample.otf" and the name "Sample", while "My.Font.ttf" would give "My". Each entry must
     * contain a "/". All typefaces are created up front on the main thread, since onCreate calls
     * this.
     */
    public void loadFonts() {
        fontNames = StorageHelper.listAssetFiles(this, "fonts");
        for (int i = 0; i < fontNames.length; i++) {
            FontItem fontItem = new FontItem();
            String[] parts = fontNames[i].split("/");
            String name = parts[1].split(Pattern.quote("."))[0];
            fontItem.setPath(fontNames[i]);
            fontItem.setFileName(parts[1]);
            fontItem.setName(name);
            fontItem.setTypeface(Typeface.createFromAsset(getAssets(), fontNames[i]));

            fonts.add(fontItem);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the lookup
     * finds nothing, which makes the keyboard estimate larger by the status bar's height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Hides the keyboard, takes focus from the EditText and closes the size and color panels, then
     * slides in the given view. Because the target may itself be one of those two panels, pressing
     * its button again hides and re-shows it and replays the animation.
     */
    public void showPanel(View view, int animId) {
        KeyboardUtil.hideKeyboard(activity, editText);
        editText.setFocusable(false);
        hideView(sizeLayout);
        hideView(colorPicker);
        if (!view.isShown()) {
            view.setVisibility(View.VISIBLE);


            view.setAnimation(AnimationUtils.loadAnimation(context, animId));

        }
    }

    /**
     * isShown also checks ancestors, so this leaves a view inside a hidden parent untouched.
     */
    public void hideView(View view) {
        if (view.isShown()) {
            view.setVisibility(View.GONE);
            view.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_bottom));
        }
    }

    public void showView(View view) {
        if (!view.isShown()) {
            view.setVisibility(View.VISIBLE);

            view.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_bottom));

        }
    }

    /**
     * Each touch samples the color of the picker image's drawn pixel under the finger.
     */
    public void setupColorPicker() {

        colorPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {

                    if (event.getAction() == MotionEvent.ACTION_MOVE ||
                            event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP) {

                        // The coordinates are relative to the picker view, which matches its
                        // drawing cache bitmap.
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();

                        colorPicker.setDrawingCacheEnabled(true);
                        // A touch dragged outside the view gives coordinates outside the bitmap;
                        // getPixel then throws, and the catch below returns false.
                        int pixel = colorPicker.getDrawingCache().getPixel(touchX, touchY);

                        if (colorTargetIsText == falseValue) {
                            // Drops the alpha byte; for example, an opaque pixel 0xFF3366CC
                            // becomes "#3366cc", and so does a faint 0x0F3366CC.
                            styleText.title = String.format("#%06x", pixel & 0xFFFFFF);
                            editText.setBackgroundColor(Color.parseColor(styleText.title));
                        } else {
                            styleText.imageUrl = String.format("#%06x", pixel & 0xFFFFFF);
                            // The live text color keeps the pixel's alpha, while the stored string
                            // keeps only RGB.
                            editText.setTextColor(pixel);
                        }

                        return true;

                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    return false;
                }
            }
        });

    }

    private AdView adView;

    /**
     * Adds a 50-dp banner to the adViewArea container, which turns black once an impression is
     * logged and transparent on a load error.
     */
    private void setupAdBanner() {


        adView = new AdView(this, Utils.FB_Placement_Banner_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);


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
                adContainer.setBackgroundColor(Color.BLACK);
            }
        });


        adView.loadAd();

    }

    @Override
    public void onBackPressed() {

        // The back key first closes an open font list; a second press finishes without a result.
        KeyboardUtil.hideKeyboard(activity, editText);

        if (fontLayout.isShown()) {
            hideView(fontLayout);
        } else {
            finish();
        }

    }
}
