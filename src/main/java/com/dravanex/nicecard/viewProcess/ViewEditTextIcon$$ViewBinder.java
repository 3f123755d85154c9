/*
 * Wires a ViewEditTextIcon to its inflated layout. bind looks up each required view by resource id
 * inside source and casts it into the matching public field of the target. For tool and action
 * views it also installs a debouncing click listener that calls one no-argument method on the
 * target. Some views get only a field, some a field and a handler, and eight get only a handler.
 * unbind nulls every field bind assigned but leaves the click listeners on the views. bind must
 * run before the target touches any bound field, since they stay null until then.
 */
package com.dravanex.nicecard.viewProcess;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

/**
 * Generic in T, so the same binder serves ViewEditTextIcon and any subclass. Fields and methods
 * are reached directly on target, so they cannot be private.
 */
public class ViewEditTextIcon$$ViewBinder<T extends ViewEditTextIcon> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails with the quoted description when source has no
   * view with that id, and castView, which casts to the declared field type and fails with the
   * same description on a mismatch. An exception stops binding partway, leaving earlier fields set
   * and later ones null, so every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener closes over target, not over this
    // variable, so reassigning it does not change which method an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.view_font_tv_size_font, "field 'mTvShowSizeText'");
    target.mTvShowSizeText = finder.castView(view, R.id.view_font_tv_size_font, "field 'mTvShowSizeText'");
    view = finder.findRequiredView(source, R.id.view_font_seekbar_textSize, "field 'mSbSizeText'");
    // castView takes its type from the field, here a VerticalSeekBar, so a layout that declares a
    // different widget for this id fails during binding rather than at first use.
    target.mSbSizeText = finder.castView(view, R.id.view_font_seekbar_textSize, "field 'mSbSizeText'");
    view = finder.findRequiredView(source, R.id.view_font_et, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.view_font_et, "field 'mEtInput'");
    // The panel fields bound in this stretch are the ones showPanel and hidePanel switch between.
    // Each id must name a view that fits the layout type the target declares: LinearLayout for the
    // font panel and RelativeLayout for the others.
    view = finder.findRequiredView(source, R.id.viewFontViewFonts, "field 'mViewFont'");
    target.mViewFont = finder.castView(view, R.id.viewFontViewFonts, "field 'mViewFont'");
    view = finder.findRequiredView(source, R.id.viewFontViewIcon, "field 'mViewIcon'");
    target.mViewIcon = finder.castView(view, R.id.viewFontViewIcon, "field 'mViewIcon'");
    view = finder.findRequiredView(source, R.id.viewFontsViewSize, "field 'mViewSize'");
    target.mViewSize = finder.castView(view, R.id.viewFontsViewSize, "field 'mViewSize'");
    view = finder.findRequiredView(source, R.id.viewFontViewMoving, "field 'mViewMoving'");
    target.mViewMoving = finder.castView(view, R.id.viewFontViewMoving, "field 'mViewMoving'");
    view = finder.findRequiredView(source, R.id.viewFontLayoutParentColor, "field 'mLayoutColor'");
    target.mLayoutColor = finder.castView(view, R.id.viewFontLayoutParentColor, "field 'mLayoutColor'");
    view = finder.findRequiredView(source, R.id.viewFontViewEdittext, "field 'mViewEditTextContent'");
    target.mViewEditTextContent = finder.castView(view, R.id.viewFontViewEdittext, "field 'mViewEditTextContent'");
    view = finder.findRequiredView(source, R.id.viewFontViewShadowText, "field 'mViewShadow'");
    target.mViewShadow = finder.castView(view, R.id.viewFontViewShadowText, "field 'mViewShadow'");
    // layoutProperties holds the property labels and alignment buttons bound further down; only an
    // admin build makes it visible.
    view = finder.findRequiredView(source, R.id.layout_properties_text, "field 'layoutProperties'");
    target.layoutProperties = finder.castView(view, R.id.layout_properties_text, "field 'layoutProperties'");
    view = finder.findRequiredView(source, R.id.viewFontTextMovingTool, "field 'mTvMove'");
    target.mTvMove = finder.castView(view, R.id.viewFontTextMovingTool, "field 'mTvMove'");
    // Tool buttons get both a field and a click handler. disableTool and enableTool need the
    // field and switch on getId().
    view = finder.findRequiredView(source, R.id.viewFontLayoutColorButton, "field 'mLayoutColorBt' and method 'colorToolsOnclick'");
    target.mLayoutColorBt = finder.castView(view, R.id.viewFontLayoutColorButton, "field 'mLayoutColorBt'");
    // doClick receives the clicked view, but every handler here ignores it and calls a no-argument
    // target method. The debouncing base drops any click that arrives before the main thread runs
    // its posted re-enable, even on a different view bound here, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorToolsOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontLayoutSizeButton, "field 'mLayoutSizeBt' and method 'sizeToolsOnclick'");
    target.mLayoutSizeBt = finder.castView(view, R.id.viewFontLayoutSizeButton, "field 'mLayoutSizeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sizeToolsOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontLayoutFontButton, "field 'mLayoutFontButton' and method 'fontToolsOnclick'");
    target.mLayoutFontButton = finder.castView(view, R.id.viewFontLayoutFontButton, "field 'mLayoutFontButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontToolsOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontLayoutTextEdittexButton, "field 'mLayoutEditTextButton' and method 'tvEditOnclick'");
    target.mLayoutEditTextButton = finder.castView(view, R.id.viewFontLayoutTextEdittexButton, "field 'mLayoutEditTextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEditOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontLayoutDeleteButton, "field 'mLayoutDeleteButton' and method 'deleteOnclick'");
    target.mLayoutDeleteButton = finder.castView(view, R.id.viewFontLayoutDeleteButton, "field 'mLayoutDeleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontTextLayoutShadowButton, "field 'mLayoutShadowButton' and method 'ShadowBorderOnclick'");
    target.mLayoutShadowButton = finder.castView(view, R.id.viewFontTextLayoutShadowButton, "field 'mLayoutShadowButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShadowBorderOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontLayoutStyleTextButton, "field 'mLayoutStyleTextButton' and method 'showStyleTextOnclick'");
    target.mLayoutStyleTextButton = finder.castView(view, R.id.viewFontLayoutStyleTextButton, "field 'mLayoutStyleTextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStyleTextOnclick();
      }
    });
    // These icon and label pairs get no handlers; disableTool and enableTool recolor them to show
    // whether each tool can be used.
    view = finder.findRequiredView(source, R.id.viewFontIvBtColor, "field 'ivIconColor'");
    target.ivIconColor = finder.castView(view, R.id.viewFontIvBtColor, "field 'ivIconColor'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtSize, "field 'ivIconSize'");
    target.ivIconSize = finder.castView(view, R.id.viewFontIvBtSize, "field 'ivIconSize'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtShadow, "field 'ivIconShadow'");
    target.ivIconShadow = finder.castView(view, R.id.viewFontIvBtShadow, "field 'ivIconShadow'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtFont, "field 'ivIconFonts'");
    target.ivIconFonts = finder.castView(view, R.id.viewFontIvBtFont, "field 'ivIconFonts'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtEditText, "field 'ivIconEdittext'");
    target.ivIconEdittext = finder.castView(view, R.id.viewFontIvBtEditText, "field 'ivIconEdittext'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtDelete, "field 'ivIconDelete'");
    target.ivIconDelete = finder.castView(view, R.id.viewFontIvBtDelete, "field 'ivIconDelete'");
    view = finder.findRequiredView(source, R.id.viewFontIvBtStyleText, "field 'ivIconStyleText'");
    target.ivIconStyleText = finder.castView(view, R.id.viewFontIvBtStyleText, "field 'ivIconStyleText'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtColor, "field 'tvIconColor'");
    target.tvIconColor = finder.castView(view, R.id.viewFontTvBtColor, "field 'tvIconColor'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtSize, "field 'tvIconSize'");
    target.tvIconSize = finder.castView(view, R.id.viewFontTvBtSize, "field 'tvIconSize'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtShadow, "field 'tvIconShadow'");
    target.tvIconShadow = finder.castView(view, R.id.viewFontTvBtShadow, "field 'tvIconShadow'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtFont, "field 'tvIconFonts'");
    target.tvIconFonts = finder.castView(view, R.id.viewFontTvBtFont, "field 'tvIconFonts'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtStyle, "field 'tvStyleText'");
    target.tvStyleText = finder.castView(view, R.id.viewFontTvBtStyle, "field 'tvStyleText'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtEditText, "field 'tvIconEdittext'");
    target.tvIconEdittext = finder.castView(view, R.id.viewFontTvBtEditText, "field 'tvIconEdittext'");
    view = finder.findRequiredView(source, R.id.viewFontTvBtDelete, "field 'tvIconDelete'");
    target.tvIconDelete = finder.castView(view, R.id.viewFontTvBtDelete, "field 'tvIconDelete'");
    // Both lists are bound empty. Their adapters and item listeners come later, from loadIconList
    // and showStyleTextOnclick.
    view = finder.findRequiredView(source, R.id.view_font_gv_icon, "field 'mLvIcon'");
    target.mLvIcon = finder.castView(view, R.id.view_font_gv_icon, "field 'mLvIcon'");
    view = finder.findRequiredView(source, R.id.view_font_lv_style_text, "field 'mLvStyleText'");
    target.mLvStyleText = finder.castView(view, R.id.view_font_lv_style_text, "field 'mLvStyleText'");
    // The spinner gets its adapter and selection listener only when the target has a UserProfile;
    // binding just captures the widget.
    view = finder.findRequiredView(source, R.id.view_font_spiner_forUpCard, "field 'mSpinnerTypeText'");
    target.mSpinnerTypeText = finder.castView(view, R.id.view_font_spiner_forUpCard, "field 'mSpinnerTypeText'");
    // The Done/Add button is a field as well as a handler, because tvEditOnclick and AddText
    // relabel it.
    view = finder.findRequiredView(source, R.id.view_font_ibt_OK_ForUpCard, "field 'mBtDoneAddTextAdmin' and method 'DoneAddTextOnclick'");
    target.mBtDoneAddTextAdmin = finder.castView(view, R.id.view_font_ibt_OK_ForUpCard, "field 'mBtDoneAddTextAdmin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoneAddTextOnclick();
      }
    });
    // In admin builds loadTextItem fills these labels with the selected text's size, its font name
    // and a color swatch.
    view = finder.findRequiredView(source, R.id.properties_tv_font, "field 'mTvPropertiesFont'");
    target.mTvPropertiesFont = finder.castView(view, R.id.properties_tv_font, "field 'mTvPropertiesFont'");
    view = finder.findRequiredView(source, R.id.properties_tv_size, "field 'mTvPropertiesSize'");
    target.mTvPropertiesSize = finder.castView(view, R.id.properties_tv_size, "field 'mTvPropertiesSize'");
    view = finder.findRequiredView(source, R.id.properties_tv_color, "field 'mTvPropertiesColor'");
    target.mTvPropertiesColor = finder.castView(view, R.id.properties_tv_color, "field 'mTvPropertiesColor'");
    // The three alignment labels need fields as well as handlers, because highlightPropertyButton
    // repaints all three on every choice.
    view = finder.findRequiredView(source, R.id.properties_tv_left, "field 'mTvPropertiesSetLeft' and method 'LeftOnclick'");
    target.mTvPropertiesSetLeft = finder.castView(view, R.id.properties_tv_left, "field 'mTvPropertiesSetLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.properties_tv_right, "field 'mTvPropertiesSetRight' and method 'RightOnclick'");
    target.mTvPropertiesSetRight = finder.castView(view, R.id.properties_tv_right, "field 'mTvPropertiesSetRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.properties_tv_center, "field 'mTvPropertiesSetCenter' and method 'CenterOnclick'");
    target.mTvPropertiesSetCenter = finder.castView(view, R.id.properties_tv_center, "field 'mTvPropertiesSetCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CenterOnclick();
      }
    });
    // From here on views get only a handler. The target never reads them, so no field is assigned
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.viewFontIconButtonNext, "method 'iconNextCategoryOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconNextCategoryOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_font_ibt_delete_text2, "method 'emptyEditTextOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyEditTextOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main_tool_editor_text_ibt_back, "method 'backOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick();
      }
    });
    // AddText, addIconOnclick and addLogo start new card items; of the three, only AddText and
    // addIconOnclick also switch panels.
    view = finder.findRequiredView(source, R.id.viewFontTvAddText, "method 'AddText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddText();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontTvAddIcon, "method 'addIconOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIconOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFontTvAddLogo, "method 'addLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLogo();
      }
    });
    view = finder.findRequiredView(source, R.id.properties_tv_apply_all, "method 'applyAllText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyAllText();
      }
    });
    // The color sampler button sets a flag on the target and asks its listener for a color from
    // the card.
    view = finder.findRequiredView(source, R.id.main_tool_editor_get_color_from_background, "method 'getColorWhenTouchOnCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getColorWhenTouchOnCard();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. Listeners set in bind are not
   * removed and still hold target.
   */
  @Override public void unbind(T target) {
    target.mTvShowSizeText = null;
    target.mSbSizeText = null;
    target.mEtInput = null;
    target.mViewFont = null;
    target.mViewIcon = null;
    target.mViewSize = null;
    target.mViewMoving = null;
    target.mLayoutColor = null;
    target.mViewEditTextContent = null;
    target.mViewShadow = null;
    target.layoutProperties = null;
    target.mTvMove = null;
    target.mLayoutColorBt = null;
    target.mLayoutSizeBt = null;
    target.mLayoutFontButton = null;
    target.mLayoutEditTextButton = null;
    target.mLayoutDeleteButton = null;
    target.mLayoutShadowButton = null;
    target.mLayoutStyleTextButton = null;
    target.ivIconColor = null;
    target.ivIconSize = null;
    target.ivIconShadow = null;
    target.ivIconFonts = null;
    target.ivIconEdittext = null;
    target.ivIconDelete = null;
    target.ivIconStyleText = null;
    target.tvIconColor = null;
    target.tvIconSize = null;
    target.tvIconShadow = null;
    target.tvIconFonts = null;
    target.tvStyleText = null;
    target.tvIconEdittext = null;
    target.tvIconDelete = null;
    target.mLvIcon = null;
    target.mLvStyleText = null;
    target.mSpinnerTypeText = null;
    target.mBtDoneAddTextAdmin = null;
    target.mTvPropertiesFont = null;
    target.mTvPropertiesSize = null;
    target.mTvPropertiesColor = null;
    target.mTvPropertiesSetLeft = null;
    target.mTvPropertiesSetRight = null;
    target.mTvPropertiesSetCenter = null;
  }
}
