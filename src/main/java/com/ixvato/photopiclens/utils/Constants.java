/*
 * App-wide constants: request and result codes for activity results, asset folder paths, folders
 * under the external storage root, and two mutable static bitmaps that any code can set and read.
 */
package com.ixvato.photopiclens.utils;

import android.graphics.Bitmap;
import android.os.Environment;

public class Constants {
    /**
     * The request codes 1001-1009 and the result codes 2000-2001 are all distinct, so a result
     * handler can switch on them without collisions.
     */
    public static final int CODE_REQUEST_CROP = 1002;
    public static final int CODE_REQUEST_MAIN = 1001;
    public static final int CODE_REQUEST_EDIT = 1003;
    public static final int CODE_REQUEST_GALLERY = 1004;
    public static final int CODE_REQUEST_STICKER=1005;
    public static final int CODE_REQUEST_BACKGROUND=1006;
    public static final int CODE_REQUEST_ADD_TEXT=1007;
    public static final int CODE_REQUEST_OVERLAP=1008;
    public static final int CODE_REQUEST_PIP_PHOTO=1009;
    public static final int CODE_RESULT_ADD_MORE=2000;
    public static final int RESULT_SET_BACKGROUND_PATTERN=2001;

    public static final String PUT_STYLE_TEXTVIEW="styleText";
    public static final String AssetsStickerThumbs="sticker/sticker_thumbs";
    public static final String AssetsStickerLarge="sticker/sticker_items";
    /**
     * Background thumbnails and full images come from the same asset folder.
     */
    public static final String AssetsBackgroundThumbs="background/bg_items";
    public static final String AssetsBackgroundLarge="background/bg_items";
    public static final String AssetsPattern="pattern";
    public static final String AssetsShapeThumbs="shape/shape_category";
    public static final String AssetsShapeLarge="shape/shape_items";
    public static final String AssetsFilter="f";
    /**
     * Evaluated once, when the class loads. Every Folder path below is built from it and ends in a
     * separator, so a file name can be appended directly, as StorageHelper.fileExists and
     * Utils.SaveFileToSdcard expect.
     */
    public static final String pathRoot = Environment.getExternalStorageDirectory().toString()+"/";
    /**
     * These folders sit in the same Ixvato folder that StorageHelper uses as its root when
     * external storage is mounted.
     */
    public static final String FolderSticker = pathRoot+"Ixvato/Sticker/";
    public static final String FolderThumbsSticker = pathRoot+"Ixvato/ThumbsSticker/";
    public static final String FolderThumbsBg = pathRoot+"Ixvato/ThumbsBg/";
    public static final String FolderBackground = pathRoot+"Ixvato/Background/";
    public static final String FolderThumbsShape=pathRoot+"Ixvato/ThumbsShape/";
    public static final String FolderShape=pathRoot+"Ixvato/Shape/";
    /**
     * Static fields, so a bitmap set here stays referenced until it is cleared, and every reader
     * sees the same object.
     */
    public static Bitmap bitmapSticker;
    public static Bitmap bitmapBackground;



}
