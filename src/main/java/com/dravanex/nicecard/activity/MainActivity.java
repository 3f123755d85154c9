/*
 * Runs the business-card editor: it loads a template or a saved card from Realm, builds a front
 * and a behind card view scaled to fit the screen, and fills them with draggable texts, SVG icons
 * and logo stickers. Which element is being edited lives in focusedText, focusedIcon and
 * focusedLogo; focusView is the single switch between them, and the ViewEditTextIcon callbacks act
 * on whichever is focused. Saving is a chain: SaveFrontTask renders the front to a PNG, then
 * SaveBehindTask renders the behind side, collects logos and icons, and either stores the card in
 * Realm and opens the share screen, or posts a form through confirmUpload. The behind view is
 * built only when its tab is first opened, so every save or upload entry point opens that tab
 * first.
 */
package com.dravanex.nicecard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.evlevio.photopickerHorizon.SelectMode;
import com.evlevio.photopickerHorizon.intent.PhotoPickerIntentHorizon;
import com.evlevio.sticker.view.StickerView;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.config.SessionConfig;
import com.dravanex.nicecard.model.Card;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.model.CardIcon;
import com.dravanex.nicecard.model.LogoInfo;
import com.dravanex.nicecard.model.LogoValue;
import com.dravanex.nicecard.model.TextElement;
import com.dravanex.nicecard.model.UserProfile;
import com.dravanex.nicecard.model.VersionInfo;
import com.dravanex.nicecard.network.MyResponse;
import com.dravanex.nicecard.storage.AppStorage;
import com.dravanex.nicecard.storage.TempStorage;
import com.dravanex.nicecard.text.AlignedText;
import com.dravanex.nicecard.text.BaseCardView;
import com.dravanex.nicecard.text.BehindCardView;
import com.dravanex.nicecard.text.DraggableText;
import com.dravanex.nicecard.text.FrontCardView;
import com.dravanex.nicecard.text.SvgIconView;
import com.dravanex.nicecard.utils.Constant;
import com.dravanex.nicecard.utils.FileUtils;
import com.dravanex.nicecard.utils.ImageUtils;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.dravanex.nicecard.utils.TimeUtils;
import com.dravanex.nicecard.utils.Utils;
import com.dravanex.nicecard.viewProcess.BackgroundPickerView;
import com.dravanex.nicecard.viewProcess.ViewEditTextIcon;
import com.ixvato.photopiclens.activity.EditLogoCardLanscapeActivity;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields fall into three groups: focus state (focusedText, focusedIcon, focusedLogo, isFrontSide),
 * geometry (container, on-screen card and template sizes), and save-pipeline state (cardDetail,
 * the image paths, saveSucceeded and the logo and icon lists), which the two save tasks share in
 * sequence.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance of this activity and keeps its value after one is
	 * destroyed; focusView is the only method here that reassigns it, other code just reads it or
	 * toggles its focus flag.
	 */
	public static AlignedText focusedText;
	/**
	 * Side being edited; code compares it with == against frontFlag and behindFlag, which holds
	 * because autoboxed true and false are always the cached Boolean.TRUE and Boolean.FALSE
	 * instances.
	 */
	public static Boolean isFrontSide = true;
	private Context context;
	/**
	 * Editing panel created once in initEditTool; its EditorListener callbacks below act on the
	 * focused element.
	 */
	private  ViewEditTextIcon editTool;
	/**
	 * frontViewWidth/Height are the measured size of the front container; cardWidth/Height are the
	 * on-screen card size after fitting; originalWidth/Height are the template size from the card
	 * detail and serve as the denominator whenever stored coordinates are scaled to the screen.
	 */
	private int frontViewWidth, frontViewHeight, cardWidth, cardHeight, originalWidth, originalHeight;
	/**
	 * Card being edited; for templates its detail is an unmanaged copy, for saved cards it is the
	 * Realm-managed record.
	 */
	private Card card;
	/**
	 * Profile whose values fill template texts; set to the first stored user at startup and
	 * replaced by the account dialogs.
	 */
	private UserProfile account;
	private StickerView focusedLogo;
	/**
	 * Focused SVG icon; public, unlike the other two focus fields.
	 */
	public SvgIconView focusedIcon;
	private FrontCardView frontCardView;
	private BehindCardView behindCardView;
	/**
	 * Id of the saved card record; set from the intent for saved cards and moved to the new
	 * record's id by saveCardData.
	 */
	private String cardId;
	/**
	 * Smaller of the width and height fit ratios, set in loadFrontCard.
	 */
	private  float scale;

	/**
	 * Fresh record built by each save: created in SaveFrontTask, given logos and icons by the
	 * child walk, and given texts and size by saveCardData.
	 */
	CardDetail cardDetail;
	/**
	 * Values compared with isFrontSide and with AlignedText.isOnFront to pick a side.
	 */
	private final Boolean frontFlag = true;
	private final Boolean behindFlag = false;
	/**
	 * Version codes of backgrounds chosen in the picker; a new upload is refused while either is
	 * still 0.
	 */
	private int frontBackgroundId = 0, behindBackgroundId = 0;
	/**
	 * Category sent with uploads; starts as the template's category and is replaced by the key of
	 * a picked background.
	 */
	private String categoryId = "";
	private BackgroundPickerView backgroundPicker;
	/**
	 * Paths of the rendered PNGs written by the save tasks; read by the upload form and passed to
	 * the share screen.
	 */
	private String frontImagePath, behindImagePath;
	/**
	 * Incremented for every text view so each gets a distinct view id; confirmDeleteSelection
	 * finds the focused text in textViews by that id.
	 */
	private int viewIdCounter = 0;

	/**
	 * Text layouts taken from the card detail for each side, consumed by addTextViews.
	 */
	private  List<TextElement> frontTexts =  new ArrayList<>();
	private  List<TextElement> behindTexts =  new ArrayList<>();
    /**
     * All text views on both sides in creation order; AlignedText.isOnFront tells the side, and
     * saving, uploading, applyToAll and the account dialog all iterate this one list.
     */
    private List<AlignedText> textViews = new ArrayList<>();

	/**
	 * Views injected by ButterKnife.bind in onCreate; they are null until that call.
	 */
	@Bind(R.id.main_view_this_card) public  RelativeLayout mViewThisCardFront;
	@Bind(R.id.main_view_card_behind) public  RelativeLayout mViewThisCardBehind;
	@Bind(R.id.main_bt_update) public  Button mIbtEdit;
	@Bind(R.id.main_ibt_upload) public  Button mIbtUpload;
	@Bind(R.id.main_bt_Background) public  Button btBackground;
	@Bind(R.id.main_bt_frontcard) public  LinearLayout mBtFront;
	@Bind(R.id.main_bt_behindcard) public  LinearLayout mBtBehind;
    @Bind(R.id.acti_main_view_bGround) public LinearLayout mAddViewListBground;
    @Bind(R.id.main_screen) public LinearLayout mLayoutMainScreen;

	/**
	 * Request code for the share screen; a RESULT_OK from it closes this activity.
	 */
	public final int shareRequestCode = 1001;
	/**
	 * All request codes share the switches in onActivityResult and onRequestPermissionsResult, so
	 * the values must stay distinct.
	 */
	private static final int REQUEST_CODE_GET_PHOTO_FRONT_CARD = 1010,
			REQUEST_CODE_SAVE_CARD_TO_SD = 101, SELECT_LOGO_REQUEST_CODE = 1004,
			CROP_LOGO_REQUEST_CODE = 1005, EDITTOR_LOGO_REQUEST_CODE = 1006,
			REQUEST_CODE_CROP_FRONT = 1011, REQUEST_CODE_NEW_LOGO = 1007;

	/**
	 * Builds the screen, loads the account and edit tool, then shows the card named by the intent
	 * extras, choosing the template or saved-card path.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		context = MainActivity.this;
		ButterKnife.bind(this);

        // Ads are set up first; when ads are removed the bottom bar is shrunk to a 1 px height and
        // the ad container hidden, and any exception here, such as a missing view, is logged while
        // creation continues.
        setupAds();
        try {
            if(MyApplication.getInstance().isAdsRemoved()) {
                LinearLayout lnBot = (LinearLayout)findViewById(R.id.layout_botttom);
                ViewGroup.LayoutParams layoutParams = lnBot.getLayoutParams();
                layoutParams.height = 1;
                lnBot.setLayoutParams(layoutParams);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsLayout);
                linearLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		// With no stored users the exception is caught and account stays null, so template texts
		// then get no profile content.
		try {
			account = realmManager.getAllUsers().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must follow the account lookup, since the tool is built with account, and come before
		// card loading, since the drag listeners and chooseAccountThenCreate use editTool.
		initEditTool();
		// Tapping the empty screen area drops all focus and closes tool panels.
		mLayoutMainScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetEditing();
			}
		});
		// Without extras no card is loaded and the screen stays empty.
		if (getIntent().getExtras() != null) {
			frontCardView = null;
			behindCardView = null;
			try {
				// Template path: "isMyCard" false or absent; the template detail is read by the
				// "CardId" extra and wrapped in a new offline Card.
				if (!getIntent().getBooleanExtra("isMyCard", false)) {
					String mCardId = getIntent().getStringExtra("CardId");
					CardDetail card = realmManager.getCardDetailById( mCardId);

					this.card = new Card();
					// copyFromRealm gives a detached copy, so the editor can change it without a
					// Realm transaction.
					this.card.setCardDetail(realm.copyFromRealm(card));
					this.card.setOffLine(true);
					this.card.setId(mCardId);
					// Reads the category from the managed record, which is still valid here.
					categoryId = card.getCategoryid();
					chooseAccountThenCreate();
				} else {
					// Saved-card path: the managed record is used as is and shown at once with the
					// current account.
					this.card = new Card();
					this.card.setMyCard(true);
					cardId = getIntent().getStringExtra("CardId");
					this.card.setId(cardId);
					CardDetail card = realmManager.getCardDetailById(cardId);
					this.card.setCardDetail(card);
					showCard(this.card);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The upload, background and update buttons show only on admin builds, where the account
		// button is hidden.
		if(!Utils.is_build_for_admin) {
			mIbtUpload.setVisibility(View.GONE);
			btBackground.setVisibility(View.GONE);
			mIbtEdit.setVisibility(View.GONE);
		} else {
			mIbtUpload.setVisibility(View.VISIBLE);
			btBackground.setVisibility(View.VISIBLE);
			mIbtEdit.setVisibility(View.VISIBLE);
			findViewById(R.id.main_ibt_user).setVisibility(View.GONE);
		}
	}

	/**
	 * With null, every element loses focus, the tool panels close and both rulers reset; with a
	 * view, elements of other kinds are unfocused first and then the given text, icon or sticker
	 * is focused and the tool switched to match it. Focusing the already focused text unfocuses
	 * and refocuses it, which also resets the rulers.
	 */
	private void focusView(View view) {
		if (view == null) {
			// Empty selection: closes every panel and resets the tools before the three focus
			// flags and both rulers are cleared.
			editTool.hideAllPanels();
			editTool.hideTextAndStyleList();
			editTool.resetAllTools();
            if (focusedLogo != null) {
                focusedLogo.setInEdit(false);
            }
            if (focusedText != null) {
                focusedText.setCurrentFocus(false);
            }
			if (focusedIcon != null) {
				focusedIcon.setFocus(false);
			}
			if (frontCardView != null) {
				frontCardView.resetRuler();
			}

			if (behindCardView != null) {
				behindCardView.resetRuler();
			}
		} else {
            // First pass drops focus from elements whose kind differs from the new view, so at
            // most one element keeps focus.
            if(focusedIcon != null) {
                if (!(view instanceof SvgIconView)) {
                    focusedIcon.setFocus(false);
                }
            }
            if(focusedLogo != null) {
                if (!(view instanceof StickerView)) {
                    focusedLogo.setInEdit(false);
                }
            }
            if(focusedText != null) {
                if (!(view instanceof AlignedText)) {
                    focusedText.setCurrentFocus(false);
                }
            }
			// Text branch: the previous text loses focus and both rulers reset before the new text
			// takes focus, so the ruler is redrawn only for the new one.
			if (view instanceof AlignedText) {
                if (focusedText != null) {
                    focusedText.setCurrentFocus(false);
                    if (frontCardView != null) {
                        frontCardView.resetRuler();
                    }
                    if (behindCardView != null) {
                        behindCardView.resetRuler();
                    }
                }
				if (view != null) {
					if (focusedIcon != null) {
						focusedIcon.setFocus(false);
					}
                    if (focusedLogo != null) {
                        focusedLogo.setInEdit(false);
                    }
					focusedText = (AlignedText) view;
					focusedText.setCurrentFocus(true);
					focusedText.shiftRight();
					// The tool shows the new text's settings and refreshEditTool aligns the ruler
					// on the side in use to it.
					editTool.refreshTextSelection(focusedText);
					refreshEditTool();
				}
			} else if (view instanceof SvgIconView) {
				if (focusedIcon != null) {
					focusedIcon.setFocus(false);
					if (frontCardView != null) {
						frontCardView.resetRuler();
					}
					if (behindCardView != null) {
						behindCardView.resetRuler();
					}
				}
				if (view != null) {
                    if (focusedLogo != null) {
                        focusedLogo.setInEdit(false);
                    }
                    if (focusedText != null) {
                        focusedText.setCurrentFocus(false);
                    }
					focusedIcon = (SvgIconView) view;
					focusedIcon.setFocus(true);
					editTool.resetToolState(focusedIcon);
					editTool.setSeekBarProgress(focusedIcon.getSizeIcon());
					refreshEditTool();
				}
			} else if (view instanceof StickerView) {
                if(focusedLogo != null) {
                    focusedLogo.setInEdit(false);
                }
				if (view != null) {
                    if(focusedText != null) {
                        focusedText.setCurrentFocus(false);
                    }
                    if(focusedIcon != null) {
                        focusedIcon.setFocus(false);
                    }
                    editTool.hideAllPanels();
                    editTool.hideTextAndStyleList();
                    editTool.resetAllTools();
                    focusedLogo = (StickerView) view;
                    focusedLogo.setInEdit(true);
					if (frontCardView != null) {
						frontCardView.resetRuler();
					}
					if (behindCardView != null) {
						behindCardView.resetRuler();
					}
				}
			}
		}
	}

	/**
	 * Creates the edit tool inside main_view_add_tool with the current account; every callback
	 * below reads the focus fields, so each acts on whatever focusView last selected.
	 */
	public void initEditTool() {
		LinearLayout container = (LinearLayout) findViewById(R.id.main_view_add_tool);
		editTool = new  ViewEditTextIcon(this, account, container, new ViewEditTextIcon.EditorListener() {

			@Override
			public void addText(String text, int textSize, String fontName, String textColor, final String keyText) {
				hideLoading();
				if (!editTool.isAddingText) {
					try {
						focusedText.setText(text);
						if (focusedText.getTypeTextUpload().length() > 0) {
							focusedText.shiftRight();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
                    // The new text starts at the card centre; on a 1000x571 card it is given x 500
                    // and y 285, with the card size as its bounds.
                    final AlignedText newText =
                            new AlignedText(context, text, cardWidth, cardHeight, cardWidth / 2, cardHeight / 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    newText.setOperationListener(new DraggableText.OperationListener() {
                        @Override public void onPositionChanged(float x, float y, int id, String content) {
                            focusView(newText);
                        }

                        @Override public void onRelease() {
                        }
                    });
                    // Dragging the text refocuses it; it is focused before being added to its
                    // parent.
                    focusView(newText);
					// Ids count up from 1 across both sides and are never reused during the
					// activity's life.
					viewIdCounter++;
					newText.setId(viewIdCounter);
					// keyText is the profile key, such as "email", later used for saving,
					// uploading and applyToAll.
					newText.setTypeTextUpload(keyText);
					if (textColor != null) {
						newText.setTextColorUpload(textColor);
					}
					if (fontName != null) {
						newText.setFontUpload(fontName);
					}
					newText.setClickable(true);
					// An empty color string keeps the default text color.
					if (textColor != null) {
						if (textColor.length() > 0) {
							newText.setTextColor(Color.parseColor(textColor));
						}
					}
                    // Size is in pixels and applied only when positive; 0 keeps the view's default
                    // size.
                    if (textSize > 0) {
                        newText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
					if (fontName != null) {
						Typeface tf = Utils.getTypefaceFromString(context, fontName);
						if (tf != null) {
							newText.setTypeface(tf);
						}
						newText.invalidate();
						newText.requestLayout();
					}
					// The side comes from isFrontSide, and setOnFront records it for saving and
					// for applyToAll.
					if (isFrontSide == frontFlag) {
                        newText.setOnFront(true);
						frontCardView.addView(newText);
					} else {
                        newText.setOnFront(false);
						behindCardView.addView(newText);
					}
					// Registered in textViews so the text is included in save, upload, delete and
					// account refresh.
					textViews.add(newText);
					newText.setAlignLeft();
                    editTool.showStyleTextOnclick();
				}
			}

			// An unknown font name gives a null typeface, which leaves the text unchanged.
			@Override public void setFontName(String fontName) {
				try {
					Typeface tf = Utils.getTypefaceFromString(context, fontName);
					if (tf != null) {
						focusedText.setTypeface(tf);
						focusedText.shiftRight();
						focusedText.setFontUpload(fontName);
						refreshEditTool();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Text focus wins; the icon is recolored only when no focused text is set. The color
			// string must be parseable by Color.parseColor, such as "#ff0000".
			@Override public void setTextColor(String color) {
				try {
					if (focusedText != null && focusedText.getCurrentFocus()) {
						focusedText.setTextColor(Color.parseColor(color));
						focusedText.setTextColorUpload(color);
						focusedText.shiftRight();
					} else if(focusedIcon != null && focusedIcon.isFocusSet()) {
						focusedIcon.setColorIcon(Color.parseColor(color));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// The same seek-bar value sets text size in pixels or, truncated to int, icon size,
			// depending on focus.
			@Override public void setTextSize(float size) {
				try {
					if (focusedText != null && focusedText.getCurrentFocus()) {
						focusedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
						focusedText.shiftRight();
						refreshEditTool();
					}else if(focusedIcon != null && focusedIcon.isFocusSet()){
						focusedIcon.setSizeIcon((int) size);
						refreshEditTool();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Asks for confirmation before removing the focused text or icon.
			@Override public void deleteSelected() {
				confirmDeleteSelection();
			}

			@Override public void goBack() {
				onBackPressed();
			}

			// The three align callbacks change the anchor of the focused text and show its stored
			// coordinates in a toast on admin builds only.
			@Override public void alignLeft() {
				try {
					focusedText.setAlignLeft();
					final int top = focusedText.getTopUpload();
					final int left = focusedText.getLeftUpload();
					showDebugToast("top: " + top + "Left: " + left);
					focusedText.shiftRight();
					refreshEditTool();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override public void alignRight() {
				try {
					focusedText.setAlignRight();
					final int top = focusedText.getTopUpload();
					final int right = focusedText.getRightUpload();
					showDebugToast("top: " + top + "right: " + right);
					focusedText.shiftRight();
					refreshEditTool();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override public void alignCenter() {
				try {
					focusedText.setAlignCenter();
					final int centerX = focusedText.getCenterUpload();
					final int top = focusedText.getTopUpload();
					showDebugToast("top: " + top + "center: " + centerX);
					focusedText.shiftRight();
					refreshEditTool();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Copies the focused text's font, color and pixel size to every text on the side in
			// use whose type is one of seven contact keys. For example, styling a focused "name"
			// text at 24 px makes the "email" and "mobile" texts on that side 24 px, while
			// "position" texts keep their style. Any exception, such as an empty color string,
			// ends the loop and is logged.
			@Override
			public void applyToAll() {
				try{
					String font = focusedText.getFontUpload();
					String color = focusedText.getTextColorUpload();
					float textSize = focusedText.getTextSize();
				if(isFrontSide == frontFlag){
					for (int i = 0; i < textViews.size(); i++){
						AlignedText text = textViews.get(i);
						// Only the seven listed types take part; a text with a null type makes
						// equals throw and ends the loop.
						if(text.isOnFront() == frontFlag && (text.getTypeTextUpload().equals("address") || text.getTypeTextUpload().equals("email") || text.getTypeTextUpload().equals("facebook") ||text.getTypeTextUpload().equals("mobile") ||text.getTypeTextUpload().equals("skype") ||text.getTypeTextUpload().equals("twitter") ||text.getTypeTextUpload().equals("web") )){
							Typeface tface = Utils.getTypefaceFromString(MainActivity.this, font);
							if (tface != null) {
								text.setTypeface(tface);
								text.setFontUpload(font);
							}
							text.setTextColor(Color.parseColor(color));
							text.setTextColorUpload(color);
							text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
						}
					}
				}else{
					for (int i = 0; i < textViews.size(); i++){
						AlignedText text = textViews.get(i);
						if(text.isOnFront() == behindFlag && (text.getTypeTextUpload().equals("address") || text.getTypeTextUpload().equals("email") || text.getTypeTextUpload().equals("facebook") ||text.getTypeTextUpload().equals("mobile") ||text.getTypeTextUpload().equals("skype") ||text.getTypeTextUpload().equals("twitter") ||text.getTypeTextUpload().equals("web") )){
							Typeface tface = Utils.getTypefaceFromString(MainActivity.this, font);
							if (tface != null) {
								text.setTypeface(tface);
								text.setFontUpload(font);
							}
							text.setTextColor(Color.parseColor(color));
							text.setTextColorUpload(color);
							text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
						}
					}
				}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			// Places a white icon of the default size, converted from dp to pixels, 200 px in from
			// the right and bottom edges of the side in use; on a 900x540 view it lands at (700,
			// 340).
			@Override public void setIcon(String svg) {
				try {
					int size  = (int) Utils.convertDpToPixel(SvgIconView.defaultSize, context);
					if (isFrontSide == frontFlag) {
						CardIcon cardIcon = new CardIcon();
						cardIcon.setX(frontCardView.getWidth() - 200);
						cardIcon.setY(frontCardView.getHeight() - 200);
						cardIcon.setSvgPath(svg);
						cardIcon.setSize(size);
						cardIcon.setColor(Color.WHITE);
						addIconView(frontCardView,cardIcon);
					} else {
						CardIcon cardIcon = new CardIcon();
						cardIcon.setX(behindCardView.getWidth() - 200);
						cardIcon.setY(behindCardView.getHeight() - 200);
						cardIcon.setSvgPath(svg);
						cardIcon.setSize(size);
						cardIcon.setColor(Color.WHITE);
						addIconView(behindCardView, cardIcon);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Starting a new text, logo or icon first drops the current focus so the new element
			// is not mixed with it.
			@Override public void beginNewText() {
				focusView(null);
			}

			// The logo screen's result arrives in onActivityResult under REQUEST_CODE_NEW_LOGO.
			@Override public void addLogo() {
				// Show edit logo tool
				focusView(null);
				Intent intent = new Intent(context, LogoActivity.class);
				startActivityForResult(intent, REQUEST_CODE_NEW_LOGO);
			}

            @Override
            public void addIcon() {
                focusView(null);
            }
            // The offset callbacks raise a zero radius to 1 before applying the new offset,
            // keeping the other shadow values.
            @Override public void setShadowOffsetY(float offsetY) {
                if (focusedText != null && focusedText.getCurrentFocus()) {
                    if (focusedText.getMyShadowRadius() == 0) {
                        focusedText.setMyShadowRadius(1);
                    }
                    focusedText.setMyShadow(focusedText.getMyShadowRadius(), focusedText.getMyShadowDx(), offsetY, focusedText.getMyShadowColor());
                }
            }
            @Override public void setShadowOffsetX(float OffsetX) {
                if (focusedText != null && focusedText.getCurrentFocus()) {
                    if (focusedText.getMyShadowRadius() == 0) {
                        focusedText.setMyShadowRadius(1);
                    }
                    focusedText.setMyShadow(focusedText.getMyShadowRadius(), OffsetX, focusedText.getMyShadowDy(), focusedText.getMyShadowColor());
                }
            }
            // Color and blur change only their own value; unlike the offsets, a zero blur is
            // passed through as is.
            @Override public void setShadowColor(int ShadowColor) {
                    if(focusedText != null && focusedText.getCurrentFocus()) {
                        focusedText.setMyShadow(focusedText.getMyShadowRadius(), focusedText.getMyShadowDx(),
                                focusedText.getMyShadowDy(), ShadowColor);
                    }
            }

            @Override public void setShadowBlur(float blur) {
                if (focusedText != null && focusedText.getCurrentFocus()) {
                    focusedText.setMyShadow(blur, focusedText.getMyShadowDx(), focusedText.getMyShadowDy(), focusedText.getMyShadowColor());
                    showDebugToast(blur + "");
                }
            }

            // Copies the chosen sample's style onto the focused text; it has no null check on
            // focusedText.
            @Override public void applyTextStyle(AlignedText textViewStyle) {
                focusedText.copyStyleFrom(textViewStyle, true, true, true, true);
            }

            @Override
            public void getColorFromCard() {
            }
		});
	}

	/**
	 * Builds an icon view from stored data sized to the parent's current width and height; moving
	 * it focuses it.
	 */
	public void addIconView(ViewGroup view,CardIcon cardIcon){
		try{
			// The parent must already be laid out, since its width and height are passed in;
			// callers run this from posted runnables.
			final SvgIconView iconView = new SvgIconView(context,view.getWidth(),view.getHeight(),cardIcon.getX(),cardIcon.getY(),cardIcon.getSize(),cardIcon.getColor());
			iconView.setPathSvg(cardIcon.getSvgPath());
			iconView.setOperationListener(new SvgIconView.MoveListener() {
				@Override
				public void onMove(float x, float y) {
					focusView(iconView);
				}
				@Override
				public void onRelease() {
				}
			});
			view.addView(iconView);
			// Focus is posted so it runs on a later main-thread pass, after addView has queued the
			// icon for layout.
			iconView.post(new Runnable() {
				@Override
				public void run() {
					focusView(iconView);
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Moves the ruler on the side in use: aligned to the focused text, or to the focused icon's
	 * left and bottom edges; with neither focused the ruler is left where it is.
	 */
	public void refreshEditTool() {
		try {
			if (isFrontSide == frontFlag) {
				if (focusedText != null && focusedText.getCurrentFocus()) {
					frontCardView.alignRuler(focusedText);
				} else if(focusedIcon.isFocusSet()) {
					frontCardView.moveRuler(focusedIcon.getLeft(),focusedIcon.getBottom());
				}
			} else if (isFrontSide == behindFlag) {
				if (focusedText != null && focusedText.getCurrentFocus()) {
					behindCardView.alignRuler(focusedText);
				} else if(focusedIcon.isFocusSet()) {
					behindCardView.moveRuler(focusedIcon.getLeft(),focusedIcon.getBottom());
                }
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * On "yes" the focused text is removed from its side and from textViews, or else the focused
	 * icon is removed from its side; logos use their own delete handle instead.
	 */
	public void confirmDeleteSelection() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(Utils.getStringResource(context, R.string.dialog_delete_text_title))
					.setMessage(Utils.getStringResource(context, R.string.dialog_delete_text_confirm))
					.setPositiveButton(Utils.getStringResource(context, R.string.dialog_yes_button), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int buttonId) {
							// Text wins when both a text and an icon are flagged, matching the
							// order used elsewhere.
							if(focusedText!=null && focusedText.getCurrentFocus()) {
								try {
									for (int i = 0; i < textViews.size(); i++) {
										// Matches by view id, which is unique per text, so at most
										// one entry is removed.
										if (textViews.get(i).getId() == focusedText.getId()) {
											final DraggableText textView = textViews.get(i);
											if (isFrontSide == frontFlag) {
												frontCardView.resetRuler();
												frontCardView.removeView(textView);
											} else {
												behindCardView.resetRuler();
												behindCardView.removeView(textView);
											}
											focusView(null);
											textViews.remove(i);
											editTool.resetAllTools();
										}
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if (focusedIcon != null && focusedIcon.isFocusSet()) {
								try {
									if (isFrontSide == frontFlag) {
										frontCardView.resetRuler();
										frontCardView.removeView(focusedIcon);
									} else {
										behindCardView.resetRuler();
										behindCardView.removeView(focusedIcon);
									}
                                    focusView(null);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

						}
					}).setNegativeButton(Utils.getStringResource(context, R.string.dialog_no_button), null).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the front tab and clears focus; the front view is built by showCard, so nothing is
	 * loaded here.
	 */
	@OnClick(R.id.main_bt_frontcard) public void FrontOnclick() {
		try {
			highlightTabs(mBtFront);
			isFrontSide = frontFlag;
			hideView(mViewThisCardBehind,R.anim.fade_out);
			showView(mViewThisCardFront,R.anim.fade_in);
			focusView(null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * isFrontSide must be switched before loadBehindCard, since addTextViews and addIconViews pick
	 * the target view from it.
	 */
	@OnClick(R.id.main_bt_behindcard) public void BehindOnclick() {
		try {
			highlightTabs(mBtBehind);
			isFrontSide = behindFlag;
			showView(mViewThisCardBehind,R.anim.fade_in);
			hideView(mViewThisCardFront,R.anim.fade_out);
			// The behind view is built lazily on first visit, using the card size already fitted
			// for the front.
			if (behindCardView == null) {
				loadBehindCard( this.card.getCardDetail());
			}
			focusView(null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opens the demo screen with the local demo image paths, falling back to the remote ones when
	 * no local copy was stored.
	 */
	@OnClick(R.id.main_bt_demo_card) public void DemoOnclick() {
		try {

			String frontDemo = this.card.getCardDetail().getImage_front_demo_local();
			String behindDemo = this.card.getCardDetail().getImage_behind_demo_local();

			if(frontDemo==null){
				frontDemo = this.card.getCardDetail().getImage_front_demo();
			}
			if(behindDemo==null){
				behindDemo = this.card.getCardDetail().getImage_behind_demo();
			}
			Intent i = new Intent(context, DemoActivity.class);
			i.putExtra("pathDemoFront", frontDemo);
			i.putExtra("pathDemoBehind", behindDemo);
			startActivity(i);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opens the panel of downloadable backgrounds.
	 */
	@OnClick(R.id.main_bt_Background) public void backGroundOnclick(){
		showBackgroundPicker();
	}

	/**
	 * Picks a gallery photo for the background; on API 23 and above it first needs read-storage
	 * permission, and a grant resumes the pick through onRequestPermissionsResult under the same
	 * code.
	 */
	@OnClick(R.id.main_bt_change_bg) public void changeBGroundCard() {
		try {
			if (Build.VERSION.SDK_INT >= 23) {
				if (hasStoragePermission()) {
					pickPhoto(REQUEST_CODE_GET_PHOTO_FRONT_CARD);
				} else {
					requestStoragePermission(REQUEST_CODE_GET_PHOTO_FRONT_CARD);
				}
			} else {
				pickPhoto(REQUEST_CODE_GET_PHOTO_FRONT_CARD);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Resets both tabs to the normal color, then marks the selected one.
	 */
	public void highlightTabs(ViewGroup selectedTab) {
		try {
			mBtBehind.setBackgroundColor(getResources().getColor(R.color.color_main_edit_bg_bt));
			mBtFront.setBackgroundColor(getResources().getColor(R.color.color_main_edit_bg_bt));
			selectedTab.setBackgroundColor(getResources().getColor(R.color.color_main_edit_bg_bt_focus));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the front side and starts two independent steps: a posted load of the front view and a
	 * download of the front demo image.
	 */
	public void showCard(final Card card) {
		highlightTabs(mBtFront);
		isFrontSide = frontFlag;
		showView(mViewThisCardFront,R.anim.fade_in);
		hideView(mViewThisCardBehind,R.anim.fade_out);

		// Clears any earlier card before the new one is laid out.
		mViewThisCardFront.removeAllViews();
		// unfocus all components when touch at main background
		mViewThisCardFront.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        resetEditing();
					}
				}
		);
		// Posted so the container has been measured; a card loaded before layout would get zero
		// sizes and divide by zero in loadFrontCard.
		mViewThisCardFront.post(new Runnable() {
			@Override
			public void run() {
				frontViewWidth = mViewThisCardFront.getWidth();
				frontViewHeight = mViewThisCardFront.getHeight();
				loadFrontCard(card);
			}
		});
        // Runs in parallel with the load; the downloaded front demo image is stored locally for
        // this card id.
        new DemoImageTask(card.getCardDetail()).execute(card.getCardDetail().getImage_front_demo(), "demofront");
    }

	/**
	 * Fits the template to the container, replaces the front view, then adds texts and logos, and
	 * icons for saved cards.
	 */
	public void loadFrontCard(Card card) {
		// Empties textViews and both text lists so a reload does not keep views of an earlier
		// card.
		clearCardLists();
		if (card.getCardDetail() != null) {
			cardWidth = card
					.getCardDetail().realmGet$width();
			cardHeight = card
					.getCardDetail().realmGet$height();
			originalWidth = card
					.getCardDetail().realmGet$width();
			originalHeight = card
					.getCardDetail().realmGet$height();
			// Fit-inside scaling: the tighter ratio wins. A 1050x600 template in a 1000x700
			// container gives wr 0.952 and hr 1.167, so the else branch makes the card 1000 wide
			// and (int)(600*0.952) = 571 high.
			float wr = (float) frontViewWidth / cardWidth;
			float hr = (float) frontViewHeight / cardHeight;
			scale = Math.min(wr, hr);

			// Calculate suitable width and height, position
			if (wr > hr) {
				cardHeight = frontViewHeight;
				cardWidth = (int) (cardWidth * hr);
				mViewThisCardFront.setGravity(Gravity.CENTER);
			} else {
				cardWidth = frontViewWidth;
				cardHeight = (int) (cardHeight * wr);
				mViewThisCardFront.setGravity(Gravity.CENTER);
			}
			// Add front card to main view
			if (frontCardView != null) {
				frontCardView.removeAllViews();
				frontCardView = null;
			}
			// Drags on the card background move whichever text or icon is focused by the drag
			// delta and keep the tool and ruler in step; the start of a drag closes panels and
			// releases the focused logo.
			frontCardView = new FrontCardView(context, this.card.getCardDetail(), this.card.isOffLine(), 0, 0, cardWidth, cardHeight, new BaseCardView.DragListener() {
				@Override public void onDragStart() {
					editTool.hideAllPanels();
					if(focusedLogo != null){
						focusedLogo.setInEdit(false);
					}
				}

				@Override public void onDrag(float xOnScreen, float yOnScreen, float deltaX, float deltaY) {
					try {
						editTool.hideAllPanels();
						if (focusedText != null && focusedText.getCurrentFocus()) {
                            focusedText.moveBy(deltaX,deltaY);
							editTool.refreshTextSelection(focusedText);
							refreshEditTool();
						}
						if (focusedIcon != null && focusedIcon.isFocusSet()) {
                            focusedIcon.moveBy(deltaX,deltaY);
							refreshEditTool();
						}
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			// Emptied again so only the new front view is in the container.
			mViewThisCardFront.removeAllViews();

			// The cast needs the view's own params to be RelativeLayout.LayoutParams, otherwise it
			// throws ClassCastException.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frontCardView.getLayoutParams();
			params.addRule(RelativeLayout.END_OF);
			frontCardView.setLayoutParams(params);
			mViewThisCardFront.addView(frontCardView);
			// Front text layouts come from the card's own detail; addTextViews places them on the
			// front because isFrontSide was set in showCard.
			frontTexts = this.card.getCardDetail().realmGet$text_front();

			addTextViews(frontTexts);
			// Saved cards rebuild logos from their stored image paths and matrices and also
			// restore icons; templates place the profile's logo image at each template logo slot.
			if (card.isMyCard()) {
				try {
					for (int i = 0; i < this.card.getCardDetail().getLogo_front().size(); i++) {
						LogoInfo savedLogo = this.card.getCardDetail().getLogo_front()
                                .get(i);
						addSavedLogo(savedLogo, frontCardView);
					}
                    addIconViews();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			} else {
				addLogos(this.card.getCardDetail().getLogo_front(), frontCardView);
			}
		}
	}

	/**
	 * Builds the behind view at the card size already fitted for the front. Re-running the fit on
	 * that size changes nothing: a 1000x571 card in a 1000x700 container gives wr 1.0 and hr
	 * 1.226, so it stays 1000x571.
	 */
	public void loadBehindCard(CardDetail card) {
		try {
			float wr = (float) frontViewWidth / cardWidth;
			float hr = (float) frontViewHeight / cardHeight;
			if (wr > hr) {
				cardHeight = frontViewHeight;
				cardWidth = (int) (cardWidth * hr);
				mViewThisCardBehind.setGravity(Gravity.CENTER);
			} else {
				cardWidth = frontViewWidth;
				cardHeight = (int) (cardHeight * wr);
				mViewThisCardBehind.setGravity(Gravity.CENTER);
			}
			// Add behind card to main view
			if (behindCardView != null) {
				behindCardView = null;
			}
			// Same drag handling as the front view.
			behindCardView = new BehindCardView(context,  card, this.card.isOffLine(), 0, 0, cardWidth, cardHeight, new BaseCardView.DragListener() {
				@Override public void onDragStart() {
					editTool.hideAllPanels();
					if(focusedLogo != null){
						focusedLogo.setInEdit(false);
					}
				}

				@Override public void onDrag(float xOnScreen, float yOnScreen, float deltaX, float deltaY) {
					try {
						editTool.hideAllPanels();
						if (focusedText != null && focusedText.getCurrentFocus()) {
                            focusedText.moveBy(deltaX,deltaY);
                            editTool.refreshTextSelection(focusedText);
                            refreshEditTool();
						}
						if (focusedIcon != null && focusedIcon.isFocusSet()) {
                            focusedIcon.moveBy(deltaX,deltaY);
                            refreshEditTool();
						}
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			// Tapping around the behind card drops focus, as on the front.
			mViewThisCardBehind.removeAllViews();
			mViewThisCardBehind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resetEditing();
				}
			});
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) behindCardView.getLayoutParams();
			params.addRule(RelativeLayout.END_OF);
			mViewThisCardBehind.addView(behindCardView);
			// Placed on the behind view because BehindOnclick set isFrontSide to the behind flag
			// before this call.
			behindTexts = card.realmGet$text_behind();
			addTextViews(behindTexts);

			// Saved cards restore behind logos and icons, templates place the profile logo; a
			// failure here is logged and leaves the texts in place.
			try {
				if (this.card.isMyCard()) {
					for (int i = 0; i < this.card.getCardDetail().getLogo_behind().size(); i++) {
						LogoInfo savedLogo = this.card.getCardDetail().getLogo_behind()
								.get(i);
						addSavedLogo(savedLogo, behindCardView);
					}
                    addIconViews();
				} else {
					addLogos(this.card.getCardDetail().getLogo_behind(), behindCardView);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
            // Downloads the behind demo image and stores it locally, as showCard does for the
            // front.
            new DemoImageTask(this.card.getCardDetail()).execute(this.card.getCardDetail().getImage_behind_demo(), "demobehind");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * For every template logo slot, the profile's logo image, looked up by the account's external
	 * id, is placed using the slot's position and size; with a null account the exception is
	 * caught and no logo is added.
	 */
	public void addLogos(List<LogoInfo> logos, ViewGroup view) {
		try {
			if (logos != null) {
				if (logos.size() > 0) {
					for (int i = 0; i < logos.size(); i++) {
						// The same profile image is read once per slot, and a missing file skips
						// that slot.
						Bitmap logo = ProcessBitmap.getBitmapFromSdcard(account.getExternalId());
						if (logo != null) {
							addLogoBitmap(logo, logos.get(i), view);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Toasts only on admin builds; other builds ignore the message.
	 */
	public void showDebugToast(String message) {
		if (Utils.is_build_for_admin) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Clears the text view list and the current text layout lists.
	 */
	public void clearCardLists() {
		try {
			if(textViews != null) {
				textViews.clear();
			}
			if(behindTexts != null) {
				behindTexts.clear();
			}
			if(frontTexts != null) {
				frontTexts.clear();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * The picker is created once and reused; a pick sets the category, loads the image URL into
	 * the side in use and records its version code as that side's background id.
	 */
	public void showBackgroundPicker() {
		if (backgroundPicker == null) {
			backgroundPicker = new BackgroundPickerView(context,
					mAddViewListBground, new BackgroundPickerView.OnBackgroundSelectedListener() {
				@Override
				public void onBackgroundSelected(String key, VersionInfo info) {
					categoryId = key;
					if (isFrontSide == frontFlag) {
						// When the image arrives the card is refitted to the image's aspect ratio,
						// the card and its image view resized, and the text bounds updated.
						UrlImageViewHelper.setUrlDrawable(frontCardView.imageView, info.getUrl(), new UrlImageViewCallback() {
							@Override public void onLoaded(ImageView imageView, Bitmap loadedImage, String imageUri, boolean loadedFromCache) {
								try {
									int bitmapWidth = loadedImage.getWidth();
									int bitmapHeight = loadedImage.getHeight();
									// A 1200x700 image in a 1000x700 container gives wr 0.833 and
									// hr 1.0, so the card becomes 1000 wide and (int)(700*0.833) =
									// 583 high.
									float wr = (float) frontViewWidth / bitmapWidth;
									float hr = (float) frontViewHeight / bitmapHeight;
									if (wr > hr) {
										MainActivity.this.cardHeight = frontViewHeight;
										MainActivity.this.cardWidth = (int) (bitmapWidth * hr);
									} else {
										MainActivity.this.cardWidth = frontViewWidth;
										MainActivity.this.cardHeight = (int) (bitmapHeight * wr);
									}
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MainActivity.this.cardWidth,
											MainActivity.this.cardHeight);
									params.addRule(RelativeLayout.END_OF);
									frontCardView.setLayoutParams(params);
									RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(MainActivity.this.cardWidth,
											MainActivity.this.cardHeight);
									frontCardView.imageView.setLayoutParams(imageParams);
									frontCardView.setBackground(loadedImage);
									// Updates the movement bounds of every text on both sides to
									// the new card size.
									for (int i = 0; i < textViews.size(); i++) {
										AlignedText alignedText = textViews.get(i);
										alignedText.setMaxX(MainActivity.this.cardWidth);
										alignedText.setMaxY(MainActivity.this.cardHeight);
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									showDebugToast(ex.getMessage());
								}
							}
						});
						// Set as soon as the pick is made, before the image has loaded.
						frontBackgroundId = info.getVersionCode();
					} else {
						// Behind side follows the same fit, measured against the front container
						// size, but leaves the text bounds unchanged.
						UrlImageViewHelper.setUrlDrawable(behindCardView.imageView, info.getUrl(), new UrlImageViewCallback() {
							@Override public void onLoaded(ImageView imageView, Bitmap loadedImage, String imageUri, boolean loadedFromCache) {
								try {
									int bitmapWidth = loadedImage.getWidth();
									int bitmapHeight = loadedImage.getHeight();
									float wr = (float) frontViewWidth / bitmapWidth;
									float hr = (float) frontViewHeight / bitmapHeight;
									if (wr > hr) {
										MainActivity.this.cardHeight = frontViewHeight;
										MainActivity.this.cardWidth = (int) (bitmapWidth * hr);
									} else {
										MainActivity.this.cardWidth = frontViewWidth;
										MainActivity.this.cardHeight = (int) (bitmapHeight * wr);
									}
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MainActivity.this.cardWidth,
											MainActivity.this.cardHeight);
									params.addRule(RelativeLayout.END_OF);
									behindCardView.setLayoutParams(params);
									RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(MainActivity.this.cardWidth,
											MainActivity.this.cardHeight);
									behindCardView.imageView.setLayoutParams(imageParams);

									behindCardView.setBackground(loadedImage);
								} catch (Exception ex) {
									ex.printStackTrace();
									showDebugToast(ex.getMessage());
								}
							}
						});
						behindBackgroundId = info.getVersionCode();
					}
				}
			});
		}
		// Opens the picker panel with no animation; it is hidden again by the back button.
		showView(mAddViewListBground,0);
	}

	/**
	 * Creates one positioned, styled text view per layout entry on the side chosen by isFrontSide,
	 * scaling template coordinates and sizes to the on-screen card; null entries are skipped.
	 */
	private void addTextViews(List<TextElement> texts) {
		String textContent = "";
        if(textViews == null) {
            textViews = new ArrayList<>();
        }
		for (int i = 0; i < texts.size(); i++) {
			final TextElement layoutInfo = texts.get(i);
			if (layoutInfo != null) {
				// Integer scaling, multiply first: left 105 on a 1050-wide template shown 1000
				// wide gives 1000*105/1050 = 100.
				final int xLocation = cardWidth
						* layoutInfo.getLeft()
						/ originalWidth;
				final int yLocation = cardHeight
						* layoutInfo.getTop()
						/ originalHeight;
				// Saved cards keep their stored content; templates take the profile value for the
				// layout's type.
				if (card.isMyCard()) {
					textContent = layoutInfo.getContent();
				} else {
					if (account != null) {
						String dataKey = layoutInfo.getType();
						// An empty "web" falls back to facebook, then twitter, then skype with a
						// prefix, and "position" reads the profile key "job"; for example empty
						// web and facebook "abc" give "fb: abc".
						if (dataKey.equals("web")) {
							if (!account.getValueByKey(dataKey).equals(
									"")) {
								textContent = account.getValueByKey(dataKey);
							}else if (!account.getValueByKey("facebook").equals("")) {
								textContent = "fb: " + account.getValueByKey("facebook");
							}else if(!account.getValueByKey("twitter").equals("")) {
                                textContent = "Twitter: " + account.getValueByKey("twitter");
                            }else
								textContent = "Skype: " + account.getValueByKey("skype");
						}else if(dataKey.equals("position")){
							textContent = account.getValueByKey("job");
						}else {
							textContent = account.getValueByKey(dataKey);
						}
					}
				}
				// Template colors are hex without a leading '#'.
				String hexColor = layoutInfo.getColor();
				String fontName = layoutInfo.getFont();
                int textSize = layoutInfo.getSize();

				final AlignedText text = new AlignedText(context, textContent, cardWidth, cardHeight, xLocation, yLocation, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                text.setOperationListener(new DraggableText.OperationListener() {
					@Override
                    public void onPositionChanged(float x, float y, int id, String content) {
                        focusView(text);
                    }

					@Override public void onRelease() {
						refreshEditTool();
					}
				});
				// Each text gets the next id so delete can find it.
				viewIdCounter++;
				text.setId(viewIdCounter);
				text.setClickable(true);
				// The font name is stored for saving only when it resolves to a typeface.
				if (fontName != "") {
					Typeface tface = Utils.getTypefaceFromString(this, fontName);
					if (tface != null) {
						text.setTypeface(tface);
						text.setFontUpload(layoutInfo.getFont());
					}
				}
				text.setTypeTextUpload(layoutInfo.getType());
				// "ff0000" becomes "#ff0000"; a value already starting with '#' makes the prefixed
				// parse throw, and the catch retries with the raw value.
				if (!hexColor.isEmpty()) {
                    try {
                        String hexColorWithFlag = "#" + hexColor;
                        int intColor = Color.parseColor(hexColorWithFlag);
						// A parsed 0, fully transparent black, leaves the default color.
						if(intColor!=0) {
							text.setTextColor(intColor);
							text.setTextColorUpload(hexColorWithFlag);
						}
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        text.setTextColor(Color.parseColor(hexColor));
                        text.setTextColorUpload(hexColor);
                    }
				}
				// Size scales like x: 30 on a 1050-wide template shown 1000 wide gives 30000/1050
				// = 28.
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardWidth * textSize / originalWidth);
				// The side flag is recorded on the text for save, upload and applyToAll.
				if (isFrontSide == frontFlag) {
                    text.setOnFront(true);
					frontCardView.addView(text);
				} else {
                    text.setOnFront(false);
					behindCardView.addView(text);
				}
                // Posted so the text has its measured width; a nonzero center wins, then a nonzero
                // right, else the left anchor stays.
                text.post(new Runnable() {
                    @Override public void run() {
						// Center anchor: a 200 px wide text centred at 500 gets posX 400.
						if(layoutInfo.getCenter() != 0) {
							final int centerX = cardWidth * layoutInfo.getCenter() / originalWidth;
							text.setPosX(centerX - text.getWidth() / 2);
							showDebugToast("center: " + centerX);
							text.setAlignCenter();
						}else if(layoutInfo.getRight() != 0){
                            final int rightX = cardWidth * layoutInfo.getRight() / originalWidth;
                            showDebugToast("right: " + rightX);
                            text.setPosX(rightX - text.getWidth());
                            text.setAlignRight();
                        }else{
							text.setAlignLeft();
						}
					}
				});
				float mShadowRadius = layoutInfo.getShadowRadius();
				float mShadowDx = layoutInfo.getShadowDx();
				float mShadowDy = layoutInfo.getShadowDy();
				int mShadowColor = layoutInfo.getShadowColor();
				// A shadow is applied only when both its radius and color are nonzero.
				if(mShadowRadius != 0 && mShadowColor != 0) {
					text.setMyShadow(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
				}
				// Registered so the text is part of saving and account refresh.
				textViews.add(text);
			}
		}
	}

    /**
     * Adds stored icons to the side chosen by isFrontSide, posted so that side's view has its
     * size.
     */
    public void addIconViews() {
        if (isFrontSide == frontFlag) {
            frontCardView.post(new Runnable() {
                @Override public void run() {
                    for (int i = 0; i < card.getCardDetail().getIcons_front().size(); i++) {
                        addIconView(frontCardView, card.getCardDetail().getIcons_front().get(i));
                    }
                }
            });
        } else {
            behindCardView.post(new Runnable() {
                @Override public void run() {
                    for (int i = 0; i < card.getCardDetail().getIcons_behind().size(); i++) {
                        addIconView(behindCardView, card.getCardDetail().getIcons_behind().get(i));
                    }
                }
            });
        }

    }
	/**
	 * Makes a GONE view visible, playing the animation unless its id is 0; a view already visible
	 * is left untouched.
	 */
	public void showView(ViewGroup view, int animation) {
		try {
			if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
				if (animation != 0) {
					view.setAnimation(AnimationUtils.loadAnimation(
							context, animation));
				}

			}
		} catch (Resources.NotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Mirror of showView: only a visible view is hidden, and null is ignored.
	 */
	public void hideView(ViewGroup view, int animation) {
		try {
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
				if (animation != 0) {
					view.setAnimation(AnimationUtils.loadAnimation(
							context, animation));
				}
			}
		} catch (Resources.NotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opens the single-photo picker without camera, colored from the session config; the chosen
	 * path returns in the "select_result" list.
	 */
	public void pickPhoto(int requestCode) {
		try {
			PhotoPickerIntentHorizon intent = new PhotoPickerIntentHorizon(MainActivity.this);
			intent.setToolbarColor(SessionConfig.getInstance().getAdMobConfig().getToolbarColor());
			intent.setStatusBarColor(SessionConfig.getInstance().getAdMobConfig().statusBarColor);
			intent.setAccentColor(SessionConfig.getInstance().getStartAppConfig().accentColor);
			intent.setSelectMode(SelectMode.SINGLE); // Photo Picker Mode
			intent.setShowCamera(false);
			startActivityForResult(intent, requestCode);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * The action's request code doubles as the permission request code, so the grant can resume
	 * that same action.
	 */
	private void requestStoragePermission(int numberRequest) {
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, numberRequest);
	}

	private Boolean hasStoragePermission() {
		return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Only the first result is checked; a denial or an empty result does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case REQUEST_CODE_SAVE_CARD_TO_SD:
					new SaveFrontTask().execute();
					break;
				case SELECT_LOGO_REQUEST_CODE:
					pickPhoto(SELECT_LOGO_REQUEST_CODE);
					break;
				case REQUEST_CODE_GET_PHOTO_FRONT_CARD:
					pickPhoto(REQUEST_CODE_GET_PHOTO_FRONT_CARD);
					break;
				default:break;
			}
		}
	}

	/**
	 * Saves the card locally and then opens the share screen.
	 */
	@OnClick(R.id.main_bt_save) public void SavedOnclick() {
		// Both paths are cleared so a failed render cannot reuse files from an earlier save.
		frontImagePath = behindImagePath = "";
		// Opening the behind tab builds the behind view, which SaveBehindTask renders; it also
		// leaves the screen on the behind side.
		if (this.behindCardView == null) {
			BehindOnclick();
		}
		// Marks a local save, so SaveBehindTask calls saveCardData and makes a thumbnail.
		this.isUpload = false;
		if (Build.VERSION.SDK_INT >= 23) {
			if (hasStoragePermission()) {
				new SaveFrontTask().execute();
			} else {
				requestStoragePermission(REQUEST_CODE_SAVE_CARD_TO_SD);
			}
		} else {
        	new SaveFrontTask().execute();
		}
	}

	@OnClick(R.id.main_ibt_user)     public void SettingOnclick() {
		showAccountDialog();
	}

	/**
	 * Read by SaveBehindTask and confirmUpload to choose between local save, new upload and
	 * update.
	 */
	private boolean isUpload = false, isUpdate = false;

	/**
	 * New-card upload; unlike the local save it starts the save chain without a permission check.
	 */
	public void UploadOnclick(View v) {
		// Form upload
		// - token
		// - categoryid
		// - orientation
		// - width, height
		// - background_front_id, background_behind_id
		// - text_front[][...] text_behind[][...]
		// - logo_front[][...] logo_behind[][...]
		// - image_front, image_behind
		isUpload = true;
		isUpdate = false;
		// Builds the behind view if needed, since the save chain renders both sides.
		if (this.behindCardView == null) {
			BehindOnclick();
		}
		new SaveFrontTask().execute();
	}

	/**
	 * Update upload: the same chain as a new upload, but the form also carries the card id and
	 * skips the background check.
	 */
	@OnClick(R.id.main_bt_update) public void EditCardOnclick() {
		// Form upload
		// - token
		// - id (if edit)
		// - categoryid
		// - orientation
		// - width, height
		// - background_front_id, background_behind_id
		// - text_front[][...] text_behind[][...]
		// - logo_front[][...] logo_behind[][...]
		// - image_front, image_behind
		isUpload = true;
		isUpdate = true;
		if (this.behindCardView == null) {
			BehindOnclick();
		}
		new SaveFrontTask().execute();
	}

	/**
	 * Confirms, then sends the card as a multipart form with both rendered PNGs; the reply is
	 * shown in a dialog.
	 */
	public void confirmUpload() {
		String title = isUpdate ? "UPDATE THIS CARD" : "CREATE NEW CARD";
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage("ARE YOU SURE?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Validate data
						boolean validState = true;
						// A new card needs both backgrounds picked from the picker; an update
						// keeps the card's existing ones.
						if (!isUpdate) {
							if (frontBackgroundId == 0 || behindBackgroundId == 0) {
								showToast("chọn background cho card");
								validState = false;
							}
						}
						if (validState) {
							showLoadingWithMessage("Uploading...");
							// Raw map, so text, numeric and string values can share it.
							final Map form = new HashMap<>();

							form.put("token", Utils.getToken());
							form.put("categoryid", categoryId);
							form.put("orientation", Constant.CARD_landscape);
							// Sends the on-screen card size, not the template size.
							form.put("width", cardWidth);
							form.put("height", cardHeight);
							// Both branches send the background ids; only updates add the card id.
							if (isUpdate) {
								form.put("id", card.getId());
								form.put("background_front_id", frontBackgroundId);
								form.put("background_behind_id", behindBackgroundId);
							} else {
								form.put("background_front_id", frontBackgroundId);
								form.put("background_behind_id", behindBackgroundId);
							}

							// Indexes are positions in the shared textViews list, so each side's
							// indexes can have gaps; [front A, behind B, front C] sends
							// text_front[0], text_behind[1] and text_front[2]. Empty texts are
							// skipped.
							for (int i = 0; i < textViews.size(); i++) {
								AlignedText t = textViews.get(i);
								String content = t.getText().toString();
                                if (!content.isEmpty()) {
									if (t.isOnFront() == frontFlag) {
										String type = t.getTypeTextUpload();
										float textSize = t.getTextSize();
										String textFont = t.getFontUpload();
										// Colors are sent without '#', and an empty color becomes
										// "000000".
										String textColor = t.getTextColorUpload().replace("#","");
										if(textColor.length() == 0) textColor = "000000";
										// Each text sends type, content, color, pixel size, font
										// and all four anchor values.
										form.put("text_front[" + i + "][type]", type);
										form.put("text_front[" + i + "][content]", content);
										form.put("text_front[" + i + "][color]", textColor);
										form.put("text_front[" + i + "][size]", "" + textSize);
										form.put("text_front[" + i + "][font]", textFont);
										form.put("text_front[" + i + "][left]", "" + t.getLeftUpload());
										form.put("text_front[" + i + "][right]", "" + t.getRightUpload());
										form.put("text_front[" + i + "][center]", "" + t.getCenterUpload());
										form.put("text_front[" + i + "][top]", "" + t.getTopUpload());
									}
								}
							}

							// Behind pass over the same list, with the same rules.
							for (int i = 0; i < textViews.size(); i++) {
								AlignedText t = textViews.get(i);
								String content = t.getText().toString();
                                if (!content.isEmpty()) {
                                    if (t.isOnFront() == behindFlag) {
                                        String type = t.getTypeTextUpload();
										float textSize = t.getTextSize();
										String textFont = t.getFontUpload();
										String textColor = t.getTextColorUpload().replace("#","");
										if(textColor.length() == 0) textColor = "000000";
										form.put("text_behind[" + i + "][type]", type);
										form.put("text_behind[" + i + "][content]", content);
										form.put("text_behind[" + i + "][color]", textColor);
										form.put("text_behind[" + i + "][size]", "" + textSize);
										form.put("text_behind[" + i + "][font]", textFont);
										form.put("text_behind[" + i + "][left]", "" + t.getLeftUpload());
										form.put("text_behind[" + i + "][right]", "" + t.getRightUpload());
										form.put("text_behind[" + i + "][center]", "" + t.getCenterUpload());
										form.put("text_behind[" + i + "][top]", "" + t.getTopUpload());
									}
								}
							}
							// Logo indexes count only sticker children, so they run 0, 1, 2 with
							// no gaps.
							int klogo = 0;
							for (int i = 0; i < frontCardView.getChildCount(); i++) {
								View v = frontCardView.getChildAt(i);
								if (v instanceof StickerView) {
									form.put("logo_front[" + klogo + "][logo_width]", ((StickerView) v).getWidthBitmapMatrix());
									form.put("logo_front[" + klogo + "][logo_height]", ((StickerView) v).getHeightBitmapMatrix());
									form.put("logo_front[" + klogo + "][logo_center_x]", ((StickerView) v).getXCenterBitmapMatrix());
									form.put("logo_front[" + klogo + "][logo_center_y]", ((StickerView) v).getYCenterBitmapMatrix());
									form.put("logo_front[" + klogo + "][logo_option]", "");
									klogo++;
								}
							}
							int kbehind= 0;
							for (int i = 0; i < behindCardView.getChildCount(); i++) {
								View v = behindCardView.getChildAt(i);
								if (v instanceof StickerView) {
									form.put("logo_behind[" + kbehind + "][logo_width]", ((StickerView) v).getWidthBitmapMatrix());
									form.put("logo_behind[" + kbehind + "][logo_height]", ((StickerView) v).getHeightBitmapMatrix());
									form.put("logo_behind[" + kbehind + "][logo_center_x]", ((StickerView) v).getXCenterBitmapMatrix());
									form.put("logo_behind[" + kbehind + "][logo_center_y]", ((StickerView) v).getYCenterBitmapMatrix());
									form.put("logo_behind[" + kbehind + "][logo_option]", "");
									kbehind++;
								}
							}

							// The PNGs written by the save tasks; both paths must be set by then.
							final Map<String, RequestBody> images = new HashMap<>();
							images.put("image_front", RequestBody.create(MediaType.parse("image/*"), new File(frontImagePath)));
							images.put("image_behind", RequestBody.create(MediaType.parse("image/*"), new File(behindImagePath)));

							// A status of 0 in the body counts as success; any other status or an
							// empty body shows the server or HTTP message.
							MyApplication.getInstance().getApi().postCard(form, images).enqueue(new retrofit2.Callback<MyResponse<Void>>() {
								@Override
								public void onResponse(retrofit2.Call<MyResponse<Void>> call, retrofit2.Response<MyResponse<Void>> response) {
									hideLoading();
									if (response.body() != null && response.body().getStatus() == 0) {
										new AlertDialog.Builder(context)
												.setTitle("Card Upload")
												.setMessage("success")
												.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
													}
												}).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// "Exit" closes the editor after a successful
												// upload; "Yes" keeps it open.
												finish();
											}
										}).show();

									} else {
										new AlertDialog.Builder(context)
												.setTitle("Card Upload")
												.setMessage(response.body() != null ? response.body().getMsg() : response.message())
												.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
													}
												}).show();
									}
								}

								@Override
								public void onFailure(retrofit2.Call<MyResponse<Void>> call, Throwable t) {
									hideLoading();
									new AlertDialog.Builder(context)
											.setTitle("Card Upload")
											.setMessage(t.getMessage())
											.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
												}
											}).show();
								}
							});
						}
					}
				})
				.setNegativeButton("Cancel", null).show();
	}

	/**
	 * Writes the edited texts and size into the new cardDetail, stores it in Realm, then deletes
	 * the earlier saved record and points cardId at the new one.
	 */
	public void saveCardData() {
		Map dimension = new HashMap<>();
		dimension.put("id", card.getCardDetail().getId());
		dimension.put("width", cardWidth);
		dimension.put("height", cardHeight);

        // Local list shadowing the field; only non-empty front texts are kept, with the same
        // fields as the upload plus the four shadow values.
        RealmList<TextElement> frontTexts = new RealmList<>();
		for (int i = 0; i < textViews.size(); i++) {
			AlignedText t = textViews.get(i);
			String text = t.getText().toString();
            if (!text.isEmpty()) {
                if (t.isOnFront() == frontFlag) {
                    TextElement textObject = new TextElement();
                    textObject.setContent(t.getText().toString());
                    textObject.setType(t.getTypeTextUpload());
					// Pixel size truncated to int, so 28.57 is stored as 28.
					textObject.setSize((int) t.getTextSize());
                    textObject.setFont(t.getFontUpload());
                    textObject.setColor(t.getTextColorUpload().replace("#",""));
                    textObject.setLeft(t.getLeftUpload());
                    textObject.setTop(t.getTopUpload());
                    textObject.setRight(t.getRightUpload());
                    textObject.setCenter(t.getCenterUpload());
					textObject.setShadowDx(t.getMyShadowDx());
					textObject.setShadowDy(t.getMyShadowDy());
					textObject.setShadowRadius(t.getMyShadowRadius());
					textObject.setShadowColor(t.getMyShadowColor());
                    frontTexts.add(textObject);
                }
            }
		}
		// Logos and icons were already set on cardDetail by the child walk in SaveBehindTask.
		cardDetail.setText_front(frontTexts);

        RealmList<TextElement> behindTexts = new RealmList<>();
		for (int i = 0; i < textViews.size(); i++) {
			AlignedText t = textViews.get(i);
			String text = t.getText().toString();
            if (!text.isEmpty()) {
                if (t.isOnFront() == behindFlag) {
                    TextElement textObject = new TextElement();
					textObject.setContent(t.getText().toString());
					textObject.setType(t.getTypeTextUpload());
					textObject.setSize((int) t.getTextSize());
					textObject.setFont(t.getFontUpload());
                    textObject.setColor(t.getTextColorUpload().replace("#",""));
					textObject.setLeft( t.getLeftUpload());
					textObject.setTop(t.getTopUpload());
					textObject.setRight(t.getRightUpload());
					textObject.setCenter(t.getCenterUpload());
					textObject.setShadowDx(t.getMyShadowDx());
					textObject.setShadowDy(t.getMyShadowDy());
					textObject.setShadowRadius(t.getMyShadowRadius());
					textObject.setShadowColor(t.getMyShadowColor());
                    behindTexts.add(textObject);
                }
            }
		}
		// Stored size is the on-screen size, which becomes the original size when this card is
		// opened again.
		cardDetail.setText_behind(behindTexts);
		cardDetail.setWidth(cardWidth);
		cardDetail.setHeight(cardHeight);

        // Copies the local background paths that SaveBehindTask just set on the edited card.
        cardDetail.setBackground_behind_local(card.getCardDetail().getBackground_behind_local());
        cardDetail.setBackground_front_local(card.getCardDetail().getBackground_front_local());

        // The new record is written before the old one is looked up and deleted.
        realm.beginTransaction();
        realm.copyToRealm(cardDetail);
        realm.commitTransaction();
        // Deletion errors are only logged, leaving the new record in place.
        try {
            if (realmManager.hasCardDetail(cardId)) {
                realm.executeTransaction(new Realm
                        .Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmManager.getCardDetailById(cardId).deleteFromRealm();
                    }
                });
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // The next save replaces this record in turn.
        cardId = cardDetail.getId();
	}

	/**
	 * First stage of the save chain: renders the front view, writes it as a PNG off the main
	 * thread, then starts SaveBehindTask.
	 */
	class SaveFrontTask extends
			AsyncTask<String, String, Void> {
		Bitmap frontBitmap;
		@Override protected void onPreExecute() {
			super.onPreExecute();
			// Focus borders, rulers and panels are cleared first so they are not drawn into the
			// rendered image.
			try {
				// Hide tool and focus
				resetEditing();
				showLoadingWithMessage(Utils.getStringResource(context, R.string.process_message_save_card_no_translate));
				// A fresh record for this save, carrying over the demo image fields of the edited
				// card.
				cardDetail = new CardDetail(true);
				// Save image demo
				String frontImageDemo = card.getCardDetail()
						.getImage_front_demo_local();
				String behindImageDemo = card.getCardDetail()
						.getImage_behind_demo_local();
				cardDetail.setImage_front_demo_local(frontImageDemo);
				cardDetail.setImage_behind_demo_local(behindImageDemo);
				cardDetail.setImage_front_demo(card.getCardDetail()
						.getImage_front_demo());
				cardDetail.setImage_behind_demo(card.getCardDetail()
						.getImage_behind_demo());
				// The view is rendered on the main thread here; any exception leaves frontBitmap
				// null and the background step then writes nothing.
				frontBitmap = ImageUtils.viewToBitmap(frontCardView);
			} catch (Exception ex) {
			}
		}

		@Override
		protected Void doInBackground(String... params) {
            return saveFrontImage(params);
		}

		/**
		 * Writes the PNG under a yyyyMMddHHmmss timestamp plus "_front.png" in the photo folder
		 * and asks the media scanner to index it.
		 */
		protected Void saveFrontImage (String... params){
			try {
				if (frontBitmap != null) {
					String timeFormat = TimeUtils.dtFormat(new Date(),"yyyyMMddHHmmss")+"_front.png";
					frontImagePath = ImageUtils.saveToFile(FileUtils.getInst().getPhotoSavedPath()+"/"+timeFormat,false, frontBitmap);
					MediaScannerConnection.scanFile(MainActivity.this, new String[] { frontImagePath },
							null, null);
                    saveSucceeded = true;
				}
			}catch(Exception ex){
				ex.toString();
				saveSucceeded = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
            onFrontSaved(result);
		}

        /**
         * On success the flag is cleared and the behind stage starts; otherwise an error toast
         * ends the chain.
         */
        protected void onFrontSaved(Void result) {
            super.onPostExecute(result);
            try {
                if (saveSucceeded) {
                    saveSucceeded = false;
                    new SaveBehindTask().execute();
                } else {
                    showToast(Utils.getStringResource(context,
                            R.string.error_save_image));
                }
                System.gc();
            } catch (Exception ex) {
                Log.d("AsynTaskSaveFrontCard ", ex.toString());
            }
        }
	}

	/**
	 * Second stage: renders the behind view, collects logos and icons, writes the behind PNG, any
	 * local backgrounds and a thumbnail, then saves or uploads.
	 */
	class SaveBehindTask extends
			AsyncTask<String, String, Void> {
		Bitmap behindBitmap, frontBackground;
		Bitmap behindBackground;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Rendering and the child walk stay on the main thread because they read views.
			behindBitmap = ImageUtils.viewToBitmap(behindCardView);
			//Save background local
			if(frontCardView.backgroundFromLocal) {
				// Only backgrounds chosen from the gallery are saved, one bitmap per side.
				frontBackground = frontCardView.getBackgroundBitmap();
			}
			if(behindCardView.backgroundFromLocal) {
				behindBackground = behindCardView.getBackgroundBitmap();
			}
			// The lists are cleared so logos from an earlier save are not stored again.
			frontLogos.clear();
			behindLogos.clear();
			frontIcons.clear();
			behindIcons.clear();
            // Walks the front children, then the behind children, filling cardDetail's logos and
            // icons before the background work starts.
            saveFrontLogos(0);
		}

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(String... params) {
            return saveImages(params);
		}

        /**
         * Writes the behind PNG; a null render leaves saveSucceeded as it was and no files are
         * written.
         */
        @SuppressLint("NewApi") protected Void saveImages(String... params) {
            try {
				if (behindBitmap != null) {
					String timeFormat = TimeUtils.dtFormat(new Date(),"yyyyMMddHHmmss")+"_behind.png";
					behindImagePath = ImageUtils.saveToFile(
							FileUtils.getInst().getPhotoSavedPath()+"/"+timeFormat,false, behindBitmap);
					MediaScannerConnection.scanFile(MainActivity.this, new String[] { behindImagePath },
							null, null);
					// Local backgrounds get their own files, whose paths are set on the edited
					// card and copied into the record by saveCardData.
					if (frontBackground != null) {
						timeFormat = TimeUtils.dtFormat(new Date(),"yyyyMMddHHmmss")+"_bg_front.png";
						String bgPath = ImageUtils.saveToFile(
								FileUtils.getInst().getPhotoSavedPath()+"/"+timeFormat,false, frontBackground);
						MediaScannerConnection.scanFile(MainActivity.this, new String[] { bgPath },
								null, null);
						card.getCardDetail().setBackground_front_local(bgPath);
					}

					if (behindBackground != null) {
						timeFormat = TimeUtils.dtFormat(new Date(),"yyyyMMddHHmmss")+"_bg_back.png";
						String bgPath = ImageUtils.saveToFile(
								FileUtils.getInst().getPhotoSavedPath()+"/"+timeFormat,false, behindBackground);
						MediaScannerConnection.scanFile(MainActivity.this, new String[] { bgPath },
								null, null);
						card.getCardDetail().setBackground_behind_local(bgPath);
					}

					// Save a thumbnail of the card
					try {
						// Thumbnails are made only for local saves, at half the card size: a
						// 1000x571 card gives 500x285.
						if (!isUpload) { // not upload mean saved
							String thumbImagePath = TempStorage.saveBehindImage(cardDetail.getIdMyCard(),
									ProcessBitmap.scaleBitmap( behindBitmap, cardWidth / 2, cardHeight / 2));
							cardDetail.setImage_thumbs(thumbImagePath);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                    saveSucceeded = true;
				}
			} catch (Exception ex) {
				ex.toString();
                saveSucceeded = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
            onSaved(result);
		}

        /**
         * Upload mode asks for confirmation; save mode stores the record and opens the share
         * screen with both PNG paths.
         */
        protected void onSaved(Void result) {
            super.onPostExecute(result);
            try {
                hideLoading();
                if (saveSucceeded) {
                    if (isUpload) {
                        try {
                            confirmUpload();
                        } catch (Exception ex) {
                            showToast("Error upload:" + ex.toString());
                        }
                    } else {
                        try {
                            saveCardData();
                        } catch (Exception ex) {
                            showToast(Utils.getStringResource(context, R.string.error_save_image));
                        }
						// A RESULT_OK from the share screen closes this activity through
						// onActivityResult.
						Intent shareActivity = new Intent(context, ShareActivity.class);
						shareActivity.putExtra("PathFront", frontImagePath);
						shareActivity.putExtra("PathBehind", behindImagePath);
						startActivityForResult(shareActivity, shareRequestCode);
                    }
                } else {
                    showToast(Utils.getStringResource(context, R.string.error_save_image));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}

	/**
	 * Routes picker, crop, editor and logo results; any non-OK result other than the logo screen's
	 * gallery request is ignored.
	 */
	@Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
					// Returning OK from the share screen ends editing.
					case shareRequestCode:
						finish();
						break;
					// Logo chain: gallery pick, then crop, then the logo editor, each started with
					// the previous step's path.
					case SELECT_LOGO_REQUEST_CODE:
						String imgPath = data.getStringArrayListExtra("select_result").get(0);
						Intent cropIntent = new Intent(context, CropActivity.class);
						cropIntent.putExtra("image_path_crop", imgPath);
						startActivityForResult(cropIntent, CROP_LOGO_REQUEST_CODE);
						break;
					case CROP_LOGO_REQUEST_CODE:
						String path = data.getStringExtra("image_path_crop");
						Intent editorIntent = new Intent(this, EditLogoCardLanscapeActivity.class);
						editorIntent.putExtra("path_photo", path);
						editorIntent.putExtra("screen_landscape", true);
						startActivityForResult(editorIntent, EDITTOR_LOGO_REQUEST_CODE);
						break;
					// The edited logo file is decoded at full size and placed at the default spot
					// on the side in use.
					case EDITTOR_LOGO_REQUEST_CODE:
						try {
							String pathLogo = data.getStringExtra("edit_result");
							Bitmap logoBitmap = ProcessBitmap.decodeFileNoScale(pathLogo);
							if (isFrontSide == frontFlag) {
								addLogoBitmap(logoBitmap, null, frontCardView);
							} else {
								addLogoBitmap(logoBitmap,  null, behindCardView);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					// The logo screen hands its bitmap over through ProcessBitmap.bitmapSticker.
					case REQUEST_CODE_NEW_LOGO:
						try {
							if (isFrontSide == frontFlag) {
								addLogoBitmap(ProcessBitmap.bitmapSticker,null, frontCardView);
							} else {
								addLogoBitmap(ProcessBitmap.bitmapSticker,null, behindCardView);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					// The crop screen gets the front image view's size as its aspect ratio,
					// whichever side is in use.
					case REQUEST_CODE_GET_PHOTO_FRONT_CARD:
						try {
							String backgroundPath = data.getStringArrayListExtra("select_result").get(0);
							Intent backgroundCropIntent = new Intent(context, CropActivity.class);
							backgroundCropIntent.putExtra("image_path_crop", backgroundPath);
							backgroundCropIntent.putExtra("ratioX", frontCardView.imageView.getWidth());
							backgroundCropIntent.putExtra("ratioY", frontCardView.imageView.getHeight());
							startActivityForResult(backgroundCropIntent, REQUEST_CODE_CROP_FRONT);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					// The cropped image becomes the background of the side in use and is marked as
					// local, so the save chain writes it out.
					case REQUEST_CODE_CROP_FRONT:
						try {
							String croppedPath = data.getStringExtra("image_path_crop");
							Bitmap bitmapBG = ProcessBitmap.decodeFileNoScale(croppedPath);
							if (isFrontSide == frontFlag) {
								frontCardView.setBackgroundFromLocal(bitmapBG);
							} else {
								behindCardView.setBackgroundFromLocal(bitmapBG);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					default:break;
				}
			} else if (resultCode == Constant.RESULT_OPEN_GALLERY_FROM_ACTI_LOGO) {
				// The logo screen asked to pick a logo from the gallery instead
				if (requestCode == REQUEST_CODE_NEW_LOGO) {
					// The logo screen asked for the gallery instead, so the logo chain starts with
					// the permission check.
					try {
						if (Build.VERSION.SDK_INT >= 23) {
							if (hasStoragePermission()) {
								pickPhoto(SELECT_LOGO_REQUEST_CODE);
							} else {
								requestStoragePermission(SELECT_LOGO_REQUEST_CODE);
							}
						} else {
							pickPhoto(SELECT_LOGO_REQUEST_CODE);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Back icon behaves like the back button.
	 */
	public void iConBackOnclick(View v){
		onBackPressed();

	}
	/**
	 * Adds a movable logo sticker, posted so the parent has its size; logoInfo null means the
	 * default place, otherwise template coordinates are scaled to the card.
	 */
	private void addLogoBitmap(final Bitmap bitmap, final LogoInfo logoInfo, final ViewGroup view) {
		try {
			view.post(new Runnable(){
				@Override public void run() {
                    final StickerView logoView = new StickerView(context, view.getWidth(), view.getHeight());
					// Default is centred at a fifth of the width and a third of the height, with
					// int division first: a 1000x571 view gives centre (500, 285) and size
					// 200x190.
					float centerX = view.getWidth() / 2;
					float centerY = view.getHeight() / 2;
					float width = view.getWidth() / 5;
					float height = view.getHeight() / 3;
					if(logoInfo!=null){
						centerX = scaleToCardWidth(logoInfo.getLogoCenterX());
						centerY = scaleToCardHeight(logoInfo.getLogoCenterY());
						width = scaleToCardWidth(logoInfo.getLogoWidth());
						height = scaleToCardHeight(logoInfo.getLogoHeight());
					}
					logoView.placeBitmap(bitmap, width, height, centerX, centerY);
					logoView.setVisibleFlip(false);
					logoView.setVisibleTop(false);
					// Admin builds call setRotation(false) on the sticker.
					if(Utils.is_build_for_admin){
						logoView.setRotation(false);
					}
					logoView.setOperationListener(new StickerView.OperationListener() {
                        @Override public void onEdit(StickerView sticker) {focusView(sticker); }
                        @Override public void onTop(StickerView sticker) { }@Override public void onFlip(StickerView sticker) { }
						// A sticker is removed only if it is the focused logo at that moment.
						@Override public void onDelete() {
							if (focusedLogo == logoView) {
								view.removeView(logoView);
							}
						}
					});
					view.addView(logoView);
					focusView(logoView);
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Rebuilds a saved logo from its stored file and transform, posted so the parent has its size;
	 * any failure shows a retry toast.
	 */
	private void addSavedLogo(final LogoInfo logoInfo, final ViewGroup view) {
		try {
			view.post(new Runnable(){
				@Override public void run() {
					try { // Add logo
                        final StickerView logoView = new StickerView(context, view.getWidth(), view.getHeight());
						// The stored path is decoded sampled to the parent size.
						Bitmap bitmap = ProcessBitmap.decodeSampledBitmapFromPath(logoInfo.getLogoTitle(), view.getWidth(), view.getHeight());
						logoView.setBitmap(bitmap);
						// A 3x3 transform: up to nine stored values are copied, missing ones stay
						// 0, and more than nine throw and are caught below.
						float[] matrixValues = new float[9];
						for (int i = 0; i < logoInfo.getLogoValues().size(); i++) {
							matrixValues[i] = logoInfo.getLogoValues().get(
									i).getValue();
						}
						logoView.setMatrixProperty(matrixValues);
						logoView.setVisibleFlip(false);
						logoView.setVisibleTop(false);
						logoView.setOperationListener(new StickerView.OperationListener() {
                            @Override public void onEdit(StickerView sticker) { focusView(sticker); }
                            @Override public void onTop(StickerView sticker) {}@Override public void onFlip(StickerView sticker) {}
							@Override public void onDelete() {
								if (focusedLogo == logoView) {
									view.removeView(logoView);
								}
							}
						});
						// Full-size params so the sticker can draw anywhere on the card.
						RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						logoLayoutParams.addRule(RelativeLayout.END_OF);
						view.addView(logoView, logoLayoutParams);
						focusView(logoView);
					} catch (Exception ex) {
						ex.printStackTrace();
						showToast("Please try later!");
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Float form of the template-to-screen scaling; 525 on a 1050-wide template shown 1000 wide
	 * gives 500.
	 */
	public float scaleToCardWidth(float value) {
		return (float) cardWidth * value / originalWidth;
	}

	public float scaleToCardHeight(float value) {
		return (float) cardHeight * value / originalHeight;
	}

    /**
     * Clears tools, panels, loading, focus and rulers, then drops empty texts from textViews;
     * their views stay on the card.
     */
    public void resetEditing() {
        try {
            editTool.resetAllTools();
            editTool.hideAllPanels();
            hideLoading();
            focusView(null);
            if (frontCardView != null) {
                frontCardView.resetRuler();
            }
            if (behindCardView != null) {
                behindCardView.resetRuler();
            }
            // The i-- keeps the index on the next element after a removal: in [A, "", B] the empty
            // entry is removed and B is checked next.
            for(int i = 0; i < textViews.size(); i ++) {
                if(textViews.get(i) != null && textViews.get(i).getText().length() == 0) {
                    textViews.remove(i--);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Success flag handed from each save stage's background work to its main-thread completion.
     */
    private Boolean saveSucceeded = false;
    /**
     * Filled by the child walk and attached to cardDetail; public so the walk's results stay on
     * the activity.
     */
    public RealmList<LogoInfo> frontLogos= new RealmList<>();
    public RealmList<LogoInfo> behindLogos= new RealmList<>();
    public RealmList<CardIcon> frontIcons= new RealmList<>();
    public RealmList<CardIcon> behindIcons= new RealmList<>();
    /**
     * Recursive child walk, one level per child of the front view: stickers are saved as image
     * files with their nine transform values, icons as their data. At the end it stores the lists
     * and starts the behind walk; any exception stops both walks and leaves cardDetail's logos
     * unset.
     */
    public void saveFrontLogos(int childIndex) {
        try {
            if (childIndex < frontCardView.getChildCount()) {
                View child = frontCardView.getChildAt(childIndex);
                if (child instanceof StickerView) {
                    // The image file is keyed by the new record's id.
                    String logoPath = TempStorage.saveLogoImage(cardDetail.getIdMyCard(), ((StickerView) child).getBitmap());
                    LogoInfo logoInfo = new LogoInfo();
                    logoInfo.setLogoTitle(logoPath);
                    RealmList<LogoValue> logoValues = new RealmList<>();
                    float[] matrixValues = ((StickerView) child).getMatrixProperty();
					for (int j = 0; j < matrixValues.length; j++) {
						logoValues.add(new LogoValue(matrixValues[j]));
					}
                    logoInfo.setLogoValues(logoValues);
                    frontLogos.add(logoInfo);
                    showDebugToast("Logo" + childIndex + ": " + logoPath);
                    Log.d("LogoSave", "Logo" + childIndex + ": " + logoPath);
                } else if (child instanceof SvgIconView) {
                    frontIcons.add(((SvgIconView)child).getData());
                }
                saveFrontLogos(childIndex + 1);
            } else {
				cardDetail.setLogo_front(frontLogos);
				cardDetail.setIcons_front(frontIcons);
                saveBehindLogos(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("saveLogoFrontCardToSd", ex.toString());
        }
    }

    /**
     * Same walk for the behind view; it has no catch, so its exceptions reach the catch in
     * saveFrontLogos that called it.
     */
    public void saveBehindLogos(int childIndex) {
        if (childIndex< behindCardView.getChildCount()) {
            View child = behindCardView.getChildAt(childIndex);
            if (child instanceof StickerView) {
                String myCardId = cardDetail.getIdMyCard();
				String logoPath = TempStorage.saveLogoImage(myCardId, ((StickerView) child).getBitmap());
				LogoInfo logoInfo = new LogoInfo();
				logoInfo.setLogoTitle(logoPath);
				RealmList<LogoValue> logoValues = new RealmList<>();
				float[] matrixValues = ((StickerView)child).getMatrixProperty();
				for (int j = 0; j < matrixValues.length; j++) {
					logoValues.add(new LogoValue(matrixValues[j]));
				}
				logoInfo.setLogoValues(logoValues);
				showDebugToast("Logo" +childIndex + ": " + logoPath);
				behindLogos.add(logoInfo);
			} else if (child instanceof SvgIconView) {
				behindIcons.add(((SvgIconView)child).getData());
			}
			saveBehindLogos( childIndex + 1);
        } else {
            cardDetail.setLogo_behind(behindLogos);
            cardDetail.setIcons_behind(behindIcons);
        }

    }

	/**
	 * Lets the user switch profile and rewrites every text's content from it by type, with the
	 * same key mapping as addTextViews.
	 */
	public void showAccountDialog() {
		List<String> accountStrings = new ArrayList<>();
		final List<UserProfile> accounts =
				realmManager.getAllUsers();
		for (UserProfile acc : accounts) {
			accountStrings.add(acc.getName());
		}

		CharSequence listAccounts[] = accountStrings
				.toArray(new String[accountStrings.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Utils.getStringResource(context, R.string.dialog_choose_account_title));
		builder.setItems(listAccounts, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				try {
					account = accounts.get(position);
                    editTool.setUserProfile(account);
					// An empty profile value leaves the text as it is; the web fallback always
					// yields a non-empty value, since its last step has the "Skype: " prefix.
					for (int i = 0; i < textViews.size(); i++) {
						String dataKey = textViews.get(i).getTypeTextUpload();
						if(account!=null) {
							String content = account.getValueByKey(dataKey.equals("position") ? "job" : dataKey);
							// An empty "web" falls back as the template does: facebook, twitter, then skype.
							if (dataKey.equals("web") && content.equals(""))
								content = !account.getValueByKey("facebook").equals("") ? "fb: " + account.getValueByKey("facebook")
										: !account.getValueByKey("twitter").equals("") ? "Twitter: " + account.getValueByKey("twitter")
										: "Skype: " + account.getValueByKey("skype");
							if (!content.equals("")) {
                                textViews.get(i).setText(content);
                                textViews.get(i).shiftRight();
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * A chooser appears only with more than one profile; otherwise the card is shown with the
	 * account loaded in onCreate.
	 */
	public void chooseAccountThenCreate() {
		List<String> accountStrings = new ArrayList<>();
		final List<UserProfile> accounts =
				realmManager.getAllUsers();
		for (UserProfile acc : accounts) {
			accountStrings.add(acc.getName());
		}
		if (accounts.size() > 1) {
			CharSequence listAccounts[] = accountStrings.toArray(new String[accountStrings.size()]);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(Utils.getStringResource(context, R.string.dialog_choose_account_title));
			builder.setItems(listAccounts, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int position) {
					try {
						account = accounts.get(position);
						if(editTool!=null) {
							editTool.setUserProfile(account);
						}
						showCard(card);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			AlertDialog alert = builder.create();
			// Not cancelable, because the card is shown only after a choice is made.
			alert.setCancelable(false);
			alert.show();
		} else {
			showCard(card);
		}
	}

	/**
	 * Live list, not a copy.
	 */
	public List<AlignedText> getTextViews() {
		return textViews;
	}

	/**
	 * With no tool panel and no background picker open, back asks to exit; otherwise it closes
	 * those panels.
	 */
	@Override public void onBackPressed() {
		if (!editTool.isAnyPanelShown() && !mAddViewListBground.isShown()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(Utils.getStringResource(context, R.string.dialog_exit_title))
					.setMessage(Utils.getStringResource(context, R.string.dialog_exit_confirm))
					.setPositiveButton(Utils.getStringResource(context, R.string.dialog_yes_button), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					}).setNegativeButton(Utils.getStringResource(context, R.string.dialog_no_button), null).show();
		} else {
			editTool.hideAllPanels();
            hideView(mAddViewListBground, 0);
		}
		// The text and style list is hidden on every back press.
		editTool.hideTextAndStyleList();
	}

	/**
	 * Clears and drops the lists and card views after the system teardown.
	 */
	@Override protected void onDestroy() {
		try {
			super.onDestroy();
			if(textViews != null) {
                textViews.clear();
				textViews = null;
			}

			if(behindTexts != null) {
                behindTexts.clear();
				behindTexts = null;
			}
			if(frontTexts != null) {
                frontTexts.clear();
				frontTexts = null;
			}

			if(frontCardView != null) {
				frontCardView.removeAllViews();
				frontCardView = null;
			}

			if(behindCardView != null) {
				behindCardView.removeAllViews();
				behindCardView = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    /**
     * Downloads a demo image and stores it locally for the card: the first parameter is the URL,
     * the second "demofront" or "demobehind".
     */
    private class DemoImageTask extends AsyncTask<String, Void, Bitmap> {
        CardDetail cardDetail;
        String demoType;

        public DemoImageTask(CardDetail cardDetail) {
            this.cardDetail = cardDetail;
        }

        @Override protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override protected void onPostExecute(Bitmap result) {
            storeDemoImage(result);
        }

        /**
         * Runs off the main thread; out-of-memory errors and other failures give null, so nothing
         * is stored.
         */
        protected Bitmap downloadBitmap(String... params) {
            try {
                demoType = params[1];
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(params[0]).build();
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the call threw, the null response makes this line throw and the outer catch
                // returns null.
                if (response.isSuccessful()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.close();
                    return bitmap;
                } else {
                    response.close();
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The file is saved and its path set on both the passed detail and the Realm record inside
         * one transaction on the main thread; any other tag or a null bitmap stores nothing.
         */
        protected void storeDemoImage(final Bitmap result) {
            if (result != null) {
                try {
                    if (demoType.equals("demofront")) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override public void execute(Realm realm) {
                                String imagePath = AppStorage.saveImage(card.getId(), result);
                                cardDetail.setImage_front_demo_local(imagePath);
                                realmManager.getCardDetailById(card.getId()).setImage_front_demo_local(imagePath);
                            }
                        });
                    } else if (demoType.equals("demobehind")) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                String imagePath = AppStorage.saveImage(card.getId(), result);
                                cardDetail.setImage_behind_demo_local(imagePath);
                                realmManager.getCardDetailById(card.getId()).setImage_behind_demo_local(imagePath);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
