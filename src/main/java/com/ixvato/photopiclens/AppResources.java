package com.ixvato.photopiclens;

/** The package's resource ids by kind, as the photo screens name them. */
public final class AppResources {
    public static final class Layout {
        public static final int activity_edit_logo_card = R.layout.activity_edit_logo_card;
        public static final int activity_edit_logo_card_land = R.layout.activity_edit_logo_card_land;
        public static final int item_shape = R.layout.item_shape;
        public static final int view_color_picker_lib = R.layout.view_color_picker_lib;
    }

    public static final class Id {
        public static final int acti_edit_layout_shape = R.id.acti_edit_layout_shape;
        public static final int adViewArea = R.id.adViewArea;
        public static final int color_picker_child_color = R.id.color_picker_child_color;
        public static final int color_picker_child_color_HUE = R.id.color_picker_child_color_HUE;
        public static final int color_picker_iv_exchange = R.id.color_picker_iv_exchange;
        public static final int color_picker_main_color = R.id.color_picker_main_color;
        public static final int color_picker_main_color_HUE = R.id.color_picker_main_color_HUE;
        public static final int item_shape_image = R.id.item_shape_image;
        public static final int layout_color_picker_Hue = R.id.layout_color_picker_Hue;
        public static final int layout_color_picker_main = R.id.layout_color_picker_main;
        public static final int seekBar_border_bitmap = R.id.seekBar_border_bitmap;
        public static final int view_color = R.id.view_color;
        public static final int view_editor_layout_main_editor = R.id.view_editor_layout_main_editor;
        public static final int view_editor_layout_shape_processing = R.id.view_editor_layout_shape_processing;
        public static final int viewediter_cropedImageview = R.id.viewediter_cropedImageview;
    }

    public static final class StringIds {
    }

    public static final class Drawable {
    }

    public static final class DrawableRes {
    }

    public static final class ColorRes {
    }

    public static final class AnimRes {
        public static final int slide_in_bottom = R.anim.slide_in_bottom;
        public static final int slide_in_left = R.anim.slide_in_left;
        public static final int slide_out_bottom = R.anim.slide_out_bottom;
        public static final int slide_out_left = R.anim.slide_out_left;
    }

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
