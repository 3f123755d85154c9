/*
 * Mirrors this package's generated R ids as nested classes grouped by resource kind, so a screen
 * can write AppResources.Layout.item_lens and get the same int that R.layout.item_lens holds.
 * Every field is a plain int id copied from R when the class is initialised. No field holds the
 * resource itself, and each id means something only to this package's Resources. Adding, renaming
 * or removing a resource file or id means editing the matching line here, or this class stops
 * compiling.
 */
package com.ixvato.photopiclens;

/** The package's resource ids by kind, as the photo screens name them. */
public final class AppResources {
    /**
     * Layout ids, for LayoutInflater or setContentView. activity_edit_logo_card and
     * activity_edit_logo_card_land are two separate ids rather than one name with a resource
     * qualifier, so the caller picks the landscape one itself.
     */
    public static final class Layout {
        public static final int activity_edit_logo_card = R.layout.activity_edit_logo_card;
        public static final int activity_edit_logo_card_land = R.layout.activity_edit_logo_card_land;
        public static final int activity_edit_text = R.layout.activity_edit_text;
        public static final int activity_lens = R.layout.activity_lens;
        public static final int activity_shape = R.layout.activity_shape;
        public static final int activity_sticker = R.layout.activity_sticker;
        public static final int activity_stickers = R.layout.activity_stickers;
        public static final int fragment_backgrounds = R.layout.fragment_backgrounds;
        public static final int fragment_navigation_drawer = R.layout.fragment_navigation_drawer;
        public static final int item_bg_local = R.layout.item_bg_local;
        public static final int item_border_color = R.layout.item_border_color;
        public static final int item_effect = R.layout.item_effect;
        public static final int item_filter = R.layout.item_filter;
        public static final int item_lens = R.layout.item_lens;
        public static final int item_pattern = R.layout.item_pattern;
        public static final int item_shape = R.layout.item_shape;
        public static final int item_sticker = R.layout.item_sticker;
        public static final int layout_footer_loadmore = R.layout.layout_footer_loadmore;
        public static final int view_color_picker_lib = R.layout.view_color_picker_lib;
        public static final int view_font = R.layout.view_font;
    }

    /**
     * View ids, for findViewById. An id finds a view only inside a hierarchy inflated from a
     * layout that declares it, and gives null anywhere else. Several layouts may declare the same
     * id, so the hierarchy being searched decides which view comes back.
     */
    public static final class Id {
        public static final int acti_edit_layout_shape = R.id.acti_edit_layout_shape;
        public static final int adViewArea = R.id.adViewArea;
        public static final int background_gv = R.id.background_gv;
        public static final int btBack = R.id.btBack;
        public static final int btColor = R.id.btColor;
        public static final int btColorBackground = R.id.btColorBackground;
        public static final int btDone = R.id.btDone;
        public static final int btFont = R.id.btFont;
        public static final int btKeyboard = R.id.btKeyboard;
        public static final int btSize = R.id.btSize;
        public static final int color_picker_child_color = R.id.color_picker_child_color;
        public static final int color_picker_child_color_HUE = R.id.color_picker_child_color_HUE;
        public static final int color_picker_iv_exchange = R.id.color_picker_iv_exchange;
        public static final int color_picker_main_color = R.id.color_picker_main_color;
        public static final int color_picker_main_color_HUE = R.id.color_picker_main_color_HUE;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int edtText = R.id.edtText;
        public static final int imgColorPicker = R.id.imgColorPicker;
        public static final int indicator = R.id.indicator;
        public static final int item_bg_thumb_imageview = R.id.item_bg_thumb_imageview;
        public static final int item_bitmap_effect_image = R.id.item_bitmap_effect_image;
        public static final int item_bitmap_filter_image = R.id.item_bitmap_filter_image;
        public static final int item_boder_color_image = R.id.item_boder_color_image;
        public static final int item_pattern_image = R.id.item_pattern_image;
        public static final int item_shape_image = R.id.item_shape_image;
        public static final int item_sticker_image = R.id.item_sticker_image;
        public static final int layout_color_picker_Hue = R.id.layout_color_picker_Hue;
        public static final int layout_color_picker_main = R.id.layout_color_picker_main;
        public static final int layout_font = R.id.layout_font;
        public static final int layout_size_text = R.id.layout_size_text;
        public static final int lvFont = R.id.lvFont;
        public static final int message = R.id.message;
        public static final int navigation_drawer = R.id.navigation_drawer;
        public static final int pager = R.id.pager;
        public static final int progress = R.id.progress;
        public static final int sbSizeHeightText = R.id.sbSizeHeightText;
        public static final int sbSizeText = R.id.sbSizeText;
        public static final int seekBar_border_bitmap = R.id.seekBar_border_bitmap;
        public static final int stickers_container = R.id.stickers_container;
        public static final int title_middle = R.id.title_middle;
        public static final int title_right_area = R.id.title_right_area;
        public static final int tvTextSize = R.id.tvTextSize;
        public static final int view_color = R.id.view_color;
        public static final int view_editor_layout_main_editor = R.id.view_editor_layout_main_editor;
        public static final int view_editor_layout_shape_processing = R.id.view_editor_layout_shape_processing;
        public static final int view_font_tv = R.id.view_font_tv;
        public static final int viewCrop_hrz_listview_shape = R.id.viewCrop_hrz_listview_shape;
        public static final int viewediter_cropedImageview = R.id.viewediter_cropedImageview;
    }

    /**
     * String resource ids, turned into text with Context.getString(id). Code that takes a
     * CharSequence, such as showMessage in BaseActivity, needs that lookup first rather than the
     * raw id.
     */
    public static final class StringIds {
        public static final int mess_error_network = R.string.mess_error_network;
        public static final int mess_error_server = R.string.mess_error_server;
    }

    /**
     * Drawable ids. Both Drawable and DrawableRes below hold R.drawable values; the split is only
     * a grouping, and either kind loads with ContextCompat.getDrawable or setImageResource.
     */
    public static final class Drawable {
        public static final int drawer_shadow = R.drawable.drawer_shadow;
        public static final int ic_favorite = R.drawable.ic_favorite;
    }

    public static final class DrawableRes {
        public static final int bm_filter3 = R.drawable.bm_filter3;
        public static final int ic_color = R.drawable.ic_color;
    }

    /**
     * Color resource ids, not ARGB colours. Turn them into a colour with ContextCompat.getColor
     * before giving them to a Paint or setBackgroundColor, which would otherwise read the id
     * itself as a colour value.
     */
    public static final class ColorRes {
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /**
     * Animation ids, loaded with AnimationUtils.loadAnimation or passed to
     * overridePendingTransition. The bottom and left slides each have separate in and out
     * resources, so a transition pair has to name both halves.
     */
    public static final class AnimRes {
        public static final int slide_in_bottom = R.anim.slide_in_bottom;
        public static final int slide_in_left = R.anim.slide_in_left;
        public static final int slide_out_bottom = R.anim.slide_out_bottom;
        public static final int slide_out_left = R.anim.slide_out_left;
    }

    /**
     * Array ids for the colour picker: one all-style array and eleven numbered type arrays, 1 to
     * 11. Read each through Resources with the getter that matches how the array is declared. The
     * numbers exist only in the names, so code that picks a type by number has to map that number
     * to the field itself.
     */
    public static final class ArrayRes {
        public static final int array_color_picker_all_style = R.array.array_color_picker_all_style;
        public static final int array_color_picker_type_1 = R.array.array_color_picker_type_1;
        public static final int array_color_picker_type_2 = R.array.array_color_picker_type_2;
        public static final int array_color_picker_type_3 = R.array.array_color_picker_type_3;
        public static final int array_color_picker_type_4 = R.array.array_color_picker_type_4;
        public static final int array_color_picker_type_5 = R.array.array_color_picker_type_5;
        public static final int array_color_picker_type_6 = R.array.array_color_picker_type_6;
        public static final int array_color_picker_type_7 = R.array.array_color_picker_type_7;
        public static final int array_color_picker_type_8 = R.array.array_color_picker_type_8;
        public static final int array_color_picker_type_9 = R.array.array_color_picker_type_9;
        public static final int array_color_picker_type_10 = R.array.array_color_picker_type_10;
        public static final int array_color_picker_type_11 = R.array.array_color_picker_type_11;
    }
}
