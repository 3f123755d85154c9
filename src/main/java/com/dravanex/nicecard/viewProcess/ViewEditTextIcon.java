/*
 * Builds the editing toolbar for card items. It inflates the editor layout into a given parent,
 * binds its views, and turns every tap, seek bar move, color pick, and font, icon or style choice
 * into a call on an EditorListener supplied by the host. Panels for color, size, font, icons,
 * shadow, text input and the style list share one area, and showPanel or showPanelOnly hide the
 * others before showing one. Tool buttons start disabled. resetToolState enables all seven for a
 * selected AlignedText and three for any other item. loadTextItem copies that text's font, color
 * and size into fields that the next addText sends.
 */
package com.dravanex.nicecard.viewProcess;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.adapter.FontAdapter;
import com.dravanex.nicecard.adapter.IconAdapter;
import com.dravanex.nicecard.adapter.StyleTextAdapter;
import com.dravanex.nicecard.activity.MainActivity;
import com.dravanex.nicecard.colorView.ColorPickerPanel;
import com.dravanex.nicecard.custom.EditextGetKeyBack;
import com.dravanex.nicecard.model.UserProfile;
import com.dravanex.nicecard.text.AlignedText;
import com.dravanex.nicecard.utils.Constant;
import com.dravanex.nicecard.utils.KeyboardUtil;
import com.dravanex.nicecard.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no card data of its own beyond currentItem and the style values for the next new text;
 * every edit is applied by the EditorListener, so this class only tracks what to show.
 */
public class ViewEditTextIcon {
    /**
     * showStyleTextOnclick casts this to MainActivity, so the style list only opens when the
     * editor was built with that activity.
     */
    public Context context;
    private UserProfile userProfile;
    /**
     * Font file names from the assets font folder, loaded once by loadFonts; positions in the font
     * list index into this array.
     */
    private String[] fontNames;
    private View rootView;
    private ListView fontListView;
    private FontAdapter fontAdapter;
    private EditorListener editorListener;
    /**
     * fontName, textColor and dataKey are sent with each addText. fontName follows font list
     * clicks and loadTextItem, and textColor follows the color picker and loadTextItem. dataKey
     * changes only on a spinner selection, so it carries over from one new text to the next.
     */
    private String fontName;
    private String textColor;
    private String dataKey;
    /**
     * Null until the style list is first opened; refreshTextSelection checks for that before
     * retitling it.
     */
    StyleTextAdapter styleTextAdapter;

    /**
     * Null until loadTextItem or setCurrentItem runs. The font and style tools read it without a
     * null check, so it must be set before they are used.
     */
    private AlignedText currentItem;
    /**
     * Rebuilt on every opening of the style list. Click positions index it, so it must stay the
     * list the current adapter was built from.
     */
    private List<AlignedText> styleTextItems;
    /**
     * Size sent with addText. The seek bar listener keeps it at 25 or more, but loadTextItem copies
     * the item's size unchanged.
     */
    private int textSize = 40;
    /**
     * True from AddText until the next tvEditOnclick or hideAllPanels. While it is set, showing
     * the edit panel does not open the keyboard, and loadTextItem leaves the input untouched.
     */
    public boolean isAddingText = false;

    /**
     * Gray-tinted icons for disabled tools, made on first use by disableTool and reused
     * afterwards; enableTool loads the plain resource instead.
     */
    Drawable colorDrawable;
    Drawable sizeDrawable;
    Drawable fontDrawable;
    Drawable editTextDrawable;
    Drawable deleteDrawable;
    Drawable shadowDrawable;
    Drawable styleTextDrawable;
    @Bind(R.id.viewFontTvBtStyle)
    public TextView tvStyleText;
    @Bind(R.id.viewFontTextMovingTool)
    public TextView mTvMove;
    /** set while picking a color by touching the card */
    boolean isTouchingCard = false;
    @Bind(R.id.viewFontLayoutParentColor)
    public LinearLayout mLayoutColor;
    @Bind(R.id.viewFontViewFonts)
    public LinearLayout mViewFont;
    @Bind(R.id.view_font_seekbar_textSize)
    public VerticalSeekBar mSbSizeText;
    @Bind(R.id.view_font_tv_size_font)
    public TextView mTvShowSizeText;
    @Bind(R.id.view_font_et)
    public EditextGetKeyBack mEtInput;
    @Bind(R.id.layout_properties_text)
    public RelativeLayout layoutProperties;
    @Bind(R.id.viewFontViewIcon)
    public RelativeLayout mViewIcon;
    @Bind(R.id.viewFontsViewSize)
    public RelativeLayout mViewSize;
    @Bind(R.id.viewFontViewMoving)
    public RelativeLayout mViewMoving;
    @Bind(R.id.viewFontViewEdittext)
    public RelativeLayout mViewEditTextContent;
    @Bind(R.id.viewFontViewShadowText)
    public RelativeLayout mViewShadow;
    @Bind(R.id.viewFontLayoutColorButton)
    public LinearLayout mLayoutColorBt;
    @Bind(R.id.viewFontLayoutSizeButton)
    public LinearLayout mLayoutSizeBt;
    @Bind(R.id.viewFontLayoutFontButton)
    public LinearLayout mLayoutFontButton;
    @Bind(R.id.viewFontLayoutTextEdittexButton)
    public LinearLayout mLayoutEditTextButton;
    @Bind(R.id.viewFontLayoutDeleteButton)
    public LinearLayout mLayoutDeleteButton;
    @Bind(R.id.viewFontTextLayoutShadowButton)
    public LinearLayout mLayoutShadowButton;
    @Bind(R.id.viewFontLayoutStyleTextButton)
    public LinearLayout mLayoutStyleTextButton;
    @Bind(R.id.viewFontIvBtColor)
    public ImageView ivIconColor;
    @Bind(R.id.viewFontIvBtSize)
    public ImageView ivIconSize;
    @Bind(R.id.viewFontIvBtShadow)
    public ImageView ivIconShadow;
    @Bind(R.id.viewFontIvBtFont)
    public ImageView ivIconFonts;
    @Bind(R.id.viewFontIvBtEditText)
    public ImageView ivIconEdittext;
    @Bind(R.id.viewFontIvBtDelete)
    public ImageView ivIconDelete;
    @Bind(R.id.viewFontIvBtStyleText)
    public ImageView ivIconStyleText;
    @Bind(R.id.viewFontTvBtColor)
    public TextView tvIconColor;
    @Bind(R.id.viewFontTvBtSize)
    public TextView tvIconSize;
    @Bind(R.id.viewFontTvBtShadow)
    public TextView tvIconShadow;
    @Bind(R.id.viewFontTvBtFont)
    public TextView tvIconFonts;
    @Bind(R.id.viewFontTvBtEditText)
    public TextView tvIconEdittext;
    @Bind(R.id.viewFontTvBtDelete)
    public TextView tvIconDelete;
    @Bind(R.id.view_font_gv_icon)
    public ListView mLvIcon;
    @Bind(R.id.view_font_lv_style_text)
    public ListView mLvStyleText;
    @Bind(R.id.view_font_spiner_forUpCard)
    public AppCompatSpinner mSpinnerTypeText;
    @Bind(R.id.view_font_ibt_OK_ForUpCard)
    public Button mBtDoneAddTextAdmin;
    @Bind(R.id.properties_tv_font)
    public TextView mTvPropertiesFont;
    @Bind(R.id.properties_tv_size)
    public TextView mTvPropertiesSize;
    @Bind(R.id.properties_tv_color)
    public TextView mTvPropertiesColor;
    @Bind(R.id.properties_tv_left)
    public TextView mTvPropertiesSetLeft;
    @Bind(R.id.properties_tv_right)
    public TextView mTvPropertiesSetRight;
    @Bind(R.id.properties_tv_center)
    public TextView mTvPropertiesSetCenter;

    /**
     * primaryColor marks the active tool button, editBgColor is the normal button background, and
     * defaultColor is the gray used for disabled icons and labels.
     */
    private int primaryColor;
    private int editBgColor;
    private int defaultColor;
    /**
     * Icon categories are the asset folders icon/1 to icon/3. iconCategory starts at 1, and
     * iconNextCategoryOnclick wraps from 3 back to 1.
     */
    final private int maxIconCategory = 3;
    private int iconCategory = 1;

    public ViewEditTextIcon(Context context, UserProfile userProfile, ViewGroup root,
                             EditorListener editorListener) {
        this.context = context;
        this.userProfile = userProfile;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added to root below, so the layout attributes of the
        // layout's root element are not applied; root's default layout params are used instead.
        rootView = inflater.inflate(R.layout.layout_main_tool_editor, null);
        // Every @Bind field is null until this call, so no code that touches a view may move above
        // it.
        ButterKnife.bind(this, rootView);
        primaryColor = context.getResources().getColor(R.color.primary_dark);
        editBgColor = context.getResources().getColor(R.color.color_main_edit_bg_bt);
        defaultColor = Color.GRAY;
        // The font panel starts hidden, which also keeps selectFont from acting until the font
        // tool opens it.
        mViewFont.setVisibility(View.GONE);
        root.addView(rootView);

        setupColorPicker();

        mEtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // On the keyboard's Done action, a non-empty input is sent as a new text with the current
        // size, font, color and data key, then the input panel and keyboard close. Empty input
        // only closes them. This listener uses the constructor argument, not the field, which is
        // not yet assigned.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!mEtInput.getText().toString().equals("")) {
                        editorListener.addText(mEtInput.getText().toString(),
                                textSize, fontName, textColor, dataKey);
                    }
                    hideEditText();
                    KeyboardUtil.hideKeyboard(context, mEtInput);
                }
                // Returning false leaves the action unconsumed, so the platform may still apply
                // its own handling of the Done key.
                return false;
            }
        });
        // Whatever key EditextGetKeyBack reports here, the input panel is hidden and nothing is
        // sent.
        mEtInput.setKeyImeChangeListener(new EditextGetKeyBack.KeyImeListener() {
            @Override
            public void onKeyIme(int keyCoder, KeyEvent event) {
                hideEditText();
            }
        });
        // Assigned before the seek bar listener is attached, because that listener reads this
        // field rather than the constructor argument.
        this.editorListener = editorListener;
        // The bar allows 0 to 200; values under 25 are raised to 25 in the listener.
        mSbSizeText.setMax(200);
        mSbSizeText.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked case: dragging to 10 gives value 25. showTextSize then sets progress 25,
                // which re-enters this listener once with 25; that inner call's own
                // setProgress(25) changes nothing and fires nothing. The bar snaps to 25, and the
                // host receives setTextSize(25) twice, first from the inner call, then from this
                // one.
                int value = progress >= 25 ? progress : 25;
                showTextSize(value);
                textSize = value;
                // fromUser is ignored, so a programmatic setProgress, such as the one from
                // loadTextItem, also resizes the current item.
                ViewEditTextIcon.this.editorListener.setTextSize(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The spinner, Done button and input are made visible here. setupDataKeySpinner then hides
        // the whole input panel, so they only appear when a handler shows that panel.
        mSpinnerTypeText.setVisibility(View.VISIBLE);
        mBtDoneAddTextAdmin.setVisibility(View.VISIBLE);
        mEtInput.setVisibility(View.VISIBLE);
        setupDataKeySpinner();
        loadFonts();
        // Must run after ButterKnife.bind. setOnClickListener marks a view clickable, and
        // disableTool turns clicking off again for every tool button until a text is selected.
        resetAllTools();
        // Loads category 1 into the icon list, then hides that panel until addIconOnclick shows
        // it.
        loadIconList();
        setupShadow();
        mViewIcon.setVisibility(View.GONE);
    }

    /**
     * Lists the files in the current category folder and prefixes each with its folder, so the
     * adapter and setIcon both get full asset paths: category 2 with a file star.png yields
     * icon/2/star.png. The click listener captures this call's array, so each reload replaces
     * adapter and listener together. On an IOException from the lookup, the list keeps its
     * previous adapter.
     */
    public void loadIconList() {
        try {
            String path = "icon/" + iconCategory;
            final String[] files = context.getAssets().list(path);

            for (int i = 0; i < files.length; i++) {
                files[i] = path + "/" + files[i];
            }

            mLvIcon.setAdapter(new IconAdapter(context, files));
            mLvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    editorListener.setIcon(files[position]);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a ViewShadow over the shadow panel and forwards each of its four values unchanged to
     * the matching listener call; the radius goes to setShadowBlur.
     */
    public void setupShadow() {
        new ViewShadow(context, mViewShadow, new ViewShadow.ShadowChangeListener() {
            @Override
            public void setShadowDx(float dx) {
                editorListener.setShadowOffsetX(dx);
            }

            @Override
            public void setShadowDy(float dy) {
                editorListener.setShadowOffsetY(dy);
            }

            @Override
            public void setShadowColor(int color) {
                editorListener.setShadowColor(color);
            }

            @Override
            public void setShadowRadius(float radius) {
                editorListener.setShadowBlur(radius);
            }

        });
    }


    @OnClick(R.id.viewFontIconButtonNext)
    public void iconNextCategoryOnclick() {
        // Example: from 3, 3 + 1 exceeds maxIconCategory, so the cycle restarts at 1; from 1 or 2
        // it steps up by one.
        if (iconCategory + 1 > maxIconCategory) {
            iconCategory = 1;
        } else {
            iconCategory++;
        }

        loadIconList();
    }

    /**
     * Makes the same call as the keyboard Done action but keeps the panel and keyboard open. Only
     * the exact empty string is skipped, so input made of spaces is still sent.
     */
    @OnClick(R.id.view_font_ibt_OK_ForUpCard)
    public void DoneAddTextOnclick() {
        if (!mEtInput.getText().toString().equals("")) {
            editorListener.addText(mEtInput.getText().toString(),
                    textSize, fontName, textColor, dataKey);
        }
    }

    @OnClick(R.id.view_font_ibt_delete_text2)
    public void emptyEditTextOnclick() {
        mEtInput.setText("");
    }
    @OnClick(R.id.layout_main_tool_editor_text_ibt_back)
    public void backOnclick() {
        editorListener.goBack();
    }

    /**
     * Deletion is left to the host; this toolbar does not reset its tools or panels afterwards.
     */
    @OnClick(R.id.viewFontLayoutDeleteButton)
    public void deleteOnclick() {
        editorListener.deleteSelected();
    }
    /**
     * Each tool handler opens its panel through showPanel, which closes the others and highlights
     * the tool button passed in.
     */
    @OnClick(R.id.viewFontTextLayoutShadowButton)
    public void ShadowBorderOnclick() {
        showPanel(mViewShadow, mLayoutShadowButton);
    }
    @OnClick(R.id.viewFontLayoutSizeButton)
    public void sizeToolsOnclick() {
        showPanel(mViewSize, mLayoutSizeBt);
    }

    @OnClick(R.id.viewFontLayoutFontButton)
    public void fontToolsOnclick() {
        showPanel(mViewFont, mLayoutFontButton);
        // Runs after showPanel has made the font panel visible, which selectFont needs before it
        // highlights the item's font. Reads currentItem, so an item must already be loaded.
        selectFont(getCurrentItem().getFontUpload());
    }

    @OnClick(R.id.viewFontLayoutTextEdittexButton)
    public void tvEditOnclick() {
        // Clearing isAddingText first puts the panel into editing the selected text. showPanel
        // then opens the keyboard, and later loadTextItem calls fill the input with the item's
        // text.
        isAddingText = false;
        mBtDoneAddTextAdmin.setText("Done");


        // The data-key spinner is hidden while an existing text is edited; AddText shows it again
        // when a profile exists.
        mSpinnerTypeText.setVisibility(View.GONE);
        showPanel(mViewEditTextContent, mLayoutEditTextButton);

        KeyboardUtil.showKeyboard(context, mEtInput);
    }

    @OnClick(R.id.viewFontLayoutColorButton)
    public void colorToolsOnclick() {
        showPanel(mLayoutColor, mLayoutColorBt);
    }

    @OnClick(R.id.viewFontTvAddText)
    public void AddText() {
        // The host is told first, then the panel switches to adding mode. The button reads Add,
        // and isAddingText keeps showPanelOnly from opening the keyboard and keeps loadTextItem
        // from overwriting the input.
        editorListener.beginNewText();
        mBtDoneAddTextAdmin.setText("Add");
        isAddingText = true;
        if (this.userProfile != null)
            mSpinnerTypeText.setVisibility(View.VISIBLE);
        else
            mSpinnerTypeText.setVisibility(View.GONE);

        // showPanelOnly leaves the tool button highlights as they were, unlike showPanel.
        showPanelOnly(mViewEditTextContent);

        if(Utils.is_build_for_admin) {
            layoutProperties.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.viewFontTvAddIcon)
    public void addIconOnclick(){
        editorListener.addIcon();
        // The icon list opens next to the host's addIcon call; picking an entry then sends its
        // asset path through setIcon.
        showPanelOnly(mViewIcon);
    }

    @OnClick(R.id.viewFontTvAddLogo)
    public void addLogo() {
        editorListener.addLogo();
    }

    public void loadTextItem(AlignedText item) {
        // The item must be stored first, because selectFont reads the font through getCurrentItem.
        setCurrentItem(item);
        selectFont(getCurrentItem().getFontUpload());
        // In adding mode the input keeps what the user typed for the new text, and the panel is
        // hidden instead of showing the selected item's text.
        if (!isAddingText) {
            mEtInput.setText(item.getText().toString());
        } else {
            hideEditText();
        }

        // textSize is assigned after showTextSize, so whatever the seek bar listener wrote to it
        // is replaced by the item's own size, truncated to int.
        showTextSize((int) item.getTextSize());
        fontName = item.getFontUpload();
        textColor = item.getTextColorUpload();
        textSize = (int) item.getTextSize();

        // Admin builds show the properties panel with the item's size, font name and a color
        // swatch. Color.parseColor throws on a null or unparsable color, and the catch then also
        // skips the alignment highlight.
        try {
            if (Utils.is_build_for_admin) {
                layoutProperties.setVisibility(View.VISIBLE);
                layoutProperties.bringToFront();
                layoutProperties.invalidate();
                mTvPropertiesSize.setText("size: " + textSize);
                mTvPropertiesFont.setText("" + fontName);
                mTvPropertiesColor.setBackgroundColor(Color.parseColor(textColor));

                // The first non-zero of left, right and center wins; if all three are zero, the
                // previous highlight stays as it was.
                if (item.getLeftUpload() != 0) {
                    highlightPropertyButton(mTvPropertiesSetLeft);
                } else if (item.getRightUpload() != 0) {
                    highlightPropertyButton(mTvPropertiesSetRight);
                } else if (item.getCenterUpload() != 0) {
                    highlightPropertyButton(mTvPropertiesSetCenter);
                }
            } else {
                layoutProperties.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label shows size as given. If the bar's value changes, its listener rewrites the label
     * with the value raised to at least 25.
     */
    public void showTextSize(int size) {
        mTvShowSizeText.setText("" + size);
        mSbSizeText.setProgress(size);
    }

    /**
     * Unlike showTextSize it leaves the label to the seek bar listener, which writes it whenever
     * the value changes.
     */
    public void setSeekBarProgress(int progress) {
        mSbSizeText.setProgress(progress);
    }

    /**
     * Runs the asset lookup only while fontNames is null or empty, so later calls reuse the loaded
     * list and adapter. A click stores the name for addText, tells the host and moves the
     * adapter's highlight to that row.
     */
    public void loadFonts() {
        if (fontNames == null || fontNames.length <= 0) {
            final AssetManager mgr = context.getAssets();//get assets folder
            try {
                fontNames = mgr.list(Utils.NAME_FOLDER_FONTS);//get list of files
                fontListView = (ListView) rootView.findViewById(R.id.view_font_hlview_font);
                fontAdapter = new FontAdapter(context, fontNames);
                fontListView.setAdapter(fontAdapter);
                fontAdapter.notifyDataSetChanged();
                fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        fontName = fontNames[position];
                        editorListener.setFontName(fontNames[position]);
                        fontAdapter.setSelectedPosition(position);
                        fontAdapter.notifyDataSetChanged();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the font panel is on screen. Otherwise it highlights the font's position
     * in the adapter and scrolls that row to the top, and any failure in the lookup is caught and
     * logged.
     */
    public void selectFont(String font) {
        try {
            if (mViewFont.isShown()) {
                int pos = fontAdapter.findFontPosition(font);
                fontAdapter.setSelectedPosition(pos);
                fontAdapter.notifyDataSetChanged();
                fontListView.setSelectionFromTop(pos, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The color panel is built inside the viewFontViewColor container. Each pick goes to the host
     * as a string and is kept for the next addText.
     */
    public void setupColorPicker() {
        RelativeLayout container = (RelativeLayout) rootView.findViewById(R.id.viewFontViewColor);
        ColorPickerPanel colorPanel = new ColorPickerPanel(context, container, 2);
        colorPanel.setColorChangeListener(new ColorPickerPanel.ColorChangeListener() {
            @Override
            public void onColorChanged(String color) {
                editorListener.setTextColor(color);
                textColor = color;
            }
        });
    }

    /**
     * Order matters: tools are enabled for the new selection first, then its values load, and only
     * an open style list is retitled with the new text.
     */
    public void refreshTextSelection(AlignedText currentText) {
        resetToolState(currentText);
        loadTextItem(currentText);
        if (styleTextAdapter != null && mLvStyleText.isShown()) {
            styleTextAdapter.setTitle(currentText.getText().toString());
            styleTextAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes every panel, including the style list, and leaves adding mode; button highlights stay
     * as they are.
     */
    public void hideAllPanels() {
        try {
            hideEditText();
            hidePanel(mLayoutColor);
            hidePanel(mViewFont);
            hidePanel(mViewSize);
            hidePanel(mViewIcon);
            hidePanel(mViewMoving);
            hidePanel(mViewShadow);
            hidePanel(mLvStyleText);
            isAddingText = false;

            if(Utils.is_build_for_admin) {
                layoutProperties.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks seven panels. The style list and the properties panel are not included, so when only
     * one of them is open this returns false.
     */
    public Boolean isAnyPanelShown() {
        return (mLayoutColor.isShown() || mViewEditTextContent.isShown() ||
                mViewFont.isShown() || mViewSize.isShown() || mViewIcon.isShown()
                || mViewMoving.isShown() || mViewShadow.isShown());
    }

    /**
     * isShown is also false when an ancestor is hidden, so a panel under a hidden parent is left
     * untouched. A null panel is skipped.
     */
    public void hidePanel(ViewGroup panel) {
        if (panel != null && panel.isShown()) {
            panel.setVisibility(View.GONE);
            panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
        }
    }

    /**
     * Uses a fade rather than the slide the other panels use.
     */
    public void hideEditText() {
        if (mViewEditTextContent != null && mViewEditTextContent.isShown()) {
            mViewEditTextContent.setVisibility(View.GONE);
            mViewEditTextContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
        }
    }

    /**
     * Zero selects the default edit background, so a color value of 0 cannot be painted through
     * here; setPanelBackground(b, 0) paints editBgColor.
     */
    public void setPanelBackground(ViewGroup panel, int color) {
        try {
            if (color == 0)
                panel.setBackgroundColor(editBgColor);
            else
                panel.setBackgroundColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes every panel and resets tool backgrounds, then opens panel with its animation and
     * paints button with primaryColor. Color, delete and size are always reset. Edit, font and
     * shadow are reset only while MainActivity.focusedText exists and reports focus, and the style
     * button is never reset here. Passing the panel that is already open reopens it, since the
     * loop above has just hidden it.
     */
    public void showPanel(ViewGroup panel, ViewGroup button) {
        try {
            hidePanel(mLayoutColor);
            hidePanel(mViewFont);
            hidePanel(mViewSize);
            hidePanel(mViewMoving);
            hidePanel(mViewIcon);
            hideEditText();
            hidePanel(mViewShadow);
            hidePanel(mLvStyleText);

            setPanelBackground(mLayoutColorBt, 0);
            setPanelBackground(mLayoutDeleteButton, 0);
            setPanelBackground(mLayoutSizeBt, 0);

            if (MainActivity.focusedText != null
                    && MainActivity.focusedText.getCurrentFocus()) {
                setPanelBackground(mLayoutEditTextButton, 0);
                setPanelBackground(mLayoutFontButton, 0);
                setPanelBackground(mLayoutShadowButton, 0);
            }

            if (panel != null && !panel.isShown()) {
                if (panel == mViewEditTextContent) {
                    panel.setVisibility(View.VISIBLE);
                    panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                    // The keyboard opens only when an existing text is being edited, not in adding
                    // mode.
                    if (!isAddingText)
                        KeyboardUtil.showKeyboard(context, mEtInput);
                } else {
                    panel.setVisibility(View.VISIBLE);
                    panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                }
            }

            if (button != null)
                setPanelBackground(button, primaryColor);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same panel switch as showPanel, except that the style list and every tool button background
     * are left untouched.
     */
    public void showPanelOnly(ViewGroup panel) {
        try {
            hidePanel(mLayoutColor);
            hidePanel(mViewFont);
            hidePanel(mViewSize);
            hidePanel(mViewMoving);
            hidePanel(mViewIcon);
            hideEditText();
            hidePanel(mViewShadow);

            if (panel != null && !panel.isShown()) {
                if (panel == mViewEditTextContent) {
                    panel.setVisibility(View.VISIBLE);
                    panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                    if (!isAddingText)
                        KeyboardUtil.showKeyboard(context, mEtInput);
                } else {
                    panel.setVisibility(View.VISIBLE);
                    panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An AlignedText enables all seven tools. Any other view, including null, first disables all
     * seven, then enables color, delete and size again, leaving font, edit text, shadow and style
     * grayed.
     */
    public void resetToolState(View item) {
        try {
            if (item instanceof AlignedText) {
                ViewGroup buttons[] = {mLayoutColorBt, mLayoutDeleteButton,
                        mLayoutEditTextButton, mLayoutFontButton, mLayoutSizeBt, mLayoutShadowButton,
                        mLayoutStyleTextButton};
                for (int i = 0; i < buttons.length ; i++) {
                    enableTool(buttons[i]);
                }
            } else {
                resetAllTools();
                ViewGroup buttons[] = {mLayoutColorBt,
                        mLayoutDeleteButton, mLayoutSizeBt};
                for (int i = 0; i < buttons.length ; i++) {
                    enableTool(buttons[i]);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the same seven tool buttons that resetToolState enables for a text.
     */
    public void resetAllTools() {
        try {
            ViewGroup buttons[] = {mLayoutColorBt, mLayoutDeleteButton,
                    mLayoutEditTextButton, mLayoutFontButton, mLayoutSizeBt, mLayoutShadowButton,
                    mLayoutStyleTextButton};
            for (int i = 0; i < buttons.length ; i++) {
                disableTool(buttons[i]);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the button unclickable and grays its icon and label, chosen by the button's id. Each
     * tinted drawable is built once and cached in its field. A view whose id is not one of these
     * seven only loses clickability and gets the plain background.
     */
    public void disableTool(ViewGroup button) {
        button.setClickable(false);
        button.setBackgroundColor(editBgColor);
        switch (button.getId()) {
            case R.id.viewFontLayoutColorButton:
                if (colorDrawable == null)
                    colorDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_color, defaultColor);
                ivIconColor.setImageDrawable(colorDrawable);
                tvIconColor.setTextColor(defaultColor);
                break;
            case R.id.viewFontLayoutDeleteButton:
                if (deleteDrawable == null)
                    deleteDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_delete, defaultColor);
                ivIconDelete.setImageDrawable(deleteDrawable);
                tvIconDelete.setTextColor(defaultColor);
                break;
            case R.id.viewFontLayoutFontButton:
                if (fontDrawable == null)
                    fontDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_font, defaultColor);
                ivIconFonts.setImageDrawable(fontDrawable);
                tvIconFonts.setTextColor(defaultColor);
                break;
            case R.id.viewFontLayoutSizeButton:
                if (sizeDrawable == null)
                    sizeDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_size, defaultColor);
                ivIconSize.setImageDrawable(sizeDrawable);
                tvIconSize.setTextColor(defaultColor);
                break;
            case R.id.viewFontLayoutStyleTextButton:
                if (styleTextDrawable == null)
                    styleTextDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_style_text, defaultColor);
                ivIconStyleText.setImageDrawable(styleTextDrawable);
                tvStyleText.setTextColor(defaultColor);
                break;
            case R.id.viewFontLayoutTextEdittexButton:
                if (editTextDrawable == null)
                    editTextDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_edit_text, defaultColor);
                ivIconEdittext.setImageDrawable(editTextDrawable);
                tvIconEdittext.setTextColor(defaultColor);
                break;
            case R.id.viewFontTextLayoutShadowButton:
                if (shadowDrawable == null)
                    shadowDrawable = Utils.changeDrawableColor(context,
                            R.drawable.icon_main_shadow, defaultColor);
                ivIconShadow.setImageDrawable(shadowDrawable);
                tvIconShadow.setTextColor(defaultColor);
                break;
        }
    }

    /**
     * Reverse of disableTool: the button becomes clickable again, with its original icon resource
     * and a white label. The background goes back to editBgColor, which also clears a primaryColor
     * highlight.
     */
    public void enableTool(ViewGroup button) {
        button.setClickable(true);
        button.setBackgroundColor(editBgColor);
        switch (button.getId()) {
            case R.id.viewFontLayoutColorButton:
                ivIconColor.setImageResource(R.drawable.icon_main_color);
                tvIconColor.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontLayoutDeleteButton:
                ivIconDelete.setImageResource(R.drawable.icon_main_delete);
                tvIconDelete.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontLayoutFontButton:
                ivIconFonts.setImageResource(R.drawable.icon_main_font);
                tvIconFonts.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontLayoutSizeButton:
                ivIconSize.setImageResource(R.drawable.icon_main_size);
                tvIconSize.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontLayoutStyleTextButton:
                ivIconStyleText.setImageResource(R.drawable.icon_style_text);
                tvStyleText.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontLayoutTextEdittexButton:
                ivIconEdittext.setImageResource(R.drawable.icon_main_edit_text);
                tvIconEdittext.setTextColor(Color.WHITE);
                break;
            case R.id.viewFontTextLayoutShadowButton:
                ivIconShadow.setImageResource(R.drawable.icon_main_shadow);
                tvIconShadow.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Hides both views directly, without animation or an isShown check, and leaves isAddingText
     * unchanged.
     */
    public void hideTextAndStyleList() {
        try {
            mViewEditTextContent.setVisibility(View.GONE);
            mLvStyleText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner is set up only when a profile exists. It shows labels from
     * KEY_SAVE_DATA_USER_TRANSLATOR, while a selected position indexes KEY_SAVE_DATA_USER, so the
     * two arrays must list their keys in the same order. Choosing a key fills the input with the
     * profile's stored value, or empties it when none is stored.
     */
    public void setupDataKeySpinner() {
        try {
            if (userProfile != null) {
                ArrayAdapter<String> adapter_forUpCard = new ArrayAdapter<>(context,
                        R.layout.simple_spinner_item, Constant.KEY_SAVE_DATA_USER_TRANSLATOR);
                adapter_forUpCard
                        .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                mSpinnerTypeText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // A position past the end of KEY_SAVE_DATA_USER throws here and is
                            // caught, leaving dataKey and the input unchanged.
                            dataKey = Constant.KEY_SAVE_DATA_USER[position];
                            if (userProfile.getValueByKey(dataKey) != null
                                    && !userProfile.getValueByKey(dataKey).isEmpty()) {
                                mEtInput.setText(userProfile
                                        .getValueByKey(dataKey));
                            } else {
                                mEtInput.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            ((TextView) view).setText("");// clear the shown text after selection
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                mSpinnerTypeText.setAdapter(adapter_forUpCard);
            }
            // The input panel is hidden whether or not a profile exists.
            mViewEditTextContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the profile reference and the input change. The spinner keeps whatever the constructor
     * gave it, so an editor built without a profile still has no spinner adapter.
     */
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        mEtInput.setText("");
    }

    /**
     * Each alignment button asks the host to align the text, then marks itself as the chosen one.
     */
    @OnClick(R.id.properties_tv_left)
    public void LeftOnclick() {
        editorListener.alignLeft();
        highlightPropertyButton(mTvPropertiesSetLeft);
    }
    @OnClick(R.id.properties_tv_right)
    public void RightOnclick() {
        editorListener.alignRight();
        highlightPropertyButton(mTvPropertiesSetRight);
    }
    @OnClick(R.id.properties_tv_center)
    public void CenterOnclick() {
        editorListener.alignCenter();
        highlightPropertyButton(mTvPropertiesSetCenter);
    }
    /**
     * Rebuilds the style list from every text in MainActivity that has both a font and a color
     * set. Each such text gets a fresh AlignedText carrying its style and text, kept only when
     * copyStyleFrom reports success. The adapter is titled with the current item's text, so
     * currentItem must be set; any failure is caught and the list is not opened.
     */
    @OnClick(R.id.viewFontLayoutStyleTextButton)
    public void showStyleTextOnclick() {
        try {
            if (styleTextItems != null) {
                styleTextItems.clear();
            }

            styleTextItems = new ArrayList<>();
            // Throws ClassCastException if context is not MainActivity, which the outer catch
            // handles.
            MainActivity mainActivity = (MainActivity) context;
            if (mainActivity.getTextViews() != null) {
                for (AlignedText item : mainActivity.getTextViews()) {
                    try {
                        if (!item.getFontUpload().equals("")
                                && !item.getTextColorUpload().equals("")) {
                            AlignedText newItem = new AlignedText(context);
                            if (newItem.copyStyleFrom(item, true, true, true, true)) {
                                newItem.setText(item.getText());
                                styleTextItems.add(newItem);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            styleTextAdapter = new StyleTextAdapter(context, getCurrentItem().getText().toString(), styleTextItems);
            mLvStyleText.setAdapter(styleTextAdapter);
            mLvStyleText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the list built in this call, which is the one the adapter
                    // was given.
                    editorListener.applyTextStyle(styleTextItems.get(position));
                    styleTextAdapter.setSelectedPosition(position);
                    styleTextAdapter.notifyDataSetChanged();
                }
            });
            showPanelOnly(mLvStyleText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.properties_tv_apply_all)
    public void applyAllText() {
        editorListener.applyToAll();
    }

    /**
     * Sets isTouchingCard before asking the host to sample a color from the card; this class never
     * clears it except through setTouchingCard.
     */
    @OnClick(R.id.main_tool_editor_get_color_from_background)
    public void getColorWhenTouchOnCard() {
        setTouchingCard(true);
        editorListener.getColorFromCard();
    }

    public void setTouchingCard(boolean touch) {
        isTouchingCard = touch;
    }

    /**
     * Exactly one alignment button ends up gray; the other two are reset to white each time.
     */
    public void highlightPropertyButton(TextView button) {
        mTvPropertiesSetLeft.setBackgroundColor(Color.WHITE);
        mTvPropertiesSetCenter.setBackgroundColor(Color.WHITE);
        mTvPropertiesSetRight.setBackgroundColor(Color.WHITE);
        button.setBackgroundColor(Color.GRAY);
    }


    /**
     * Every change made in this toolbar reaches the card only through these callbacks, and the
     * host subclass implements all of them. Sizes arrive as int through addText but as float
     * through setTextSize.
     */
    public static abstract class EditorListener {
        public abstract void alignLeft();
        public abstract void alignRight();
        public abstract void alignCenter();
        public abstract void beginNewText();
        public abstract void addLogo();
        public abstract void addIcon();
        public abstract void setTextColor(String color);
        public abstract void setShadowColor(int color);
        public abstract void setShadowOffsetX(float distance);
        public abstract void setShadowOffsetY(float distance);
        public abstract void setShadowBlur(float radius);
        public abstract void setTextSize(float textSize);
        public abstract void setFontName(String fontName);
        public abstract void setIcon(String assetFilePath);
        public abstract void applyTextStyle(AlignedText textStyle);
        public abstract void applyToAll();
        public abstract void deleteSelected();
        public abstract void addText(String text, int textSize,
                                     String fontName, String textColor,
                                     String dataKey);
        public abstract void goBack();
        public abstract void getColorFromCard();
    }

    /**
     * Null until loadTextItem or setCurrentItem has run.
     */
    public AlignedText getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(AlignedText currentItem) {
        this.currentItem = currentItem;
    }
}
