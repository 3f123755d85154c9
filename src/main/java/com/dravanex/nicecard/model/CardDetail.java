/*
 * Realm-stored description of one card design, also filled from JSON through Gson's
 * @SerializedName keys. It holds size, category, front and back backgrounds and demo images, their
 * local paths, a thumbnail, and per-side lists of text elements, logos and icons. The named
 * getters and setters call a matching realmGet$/realmSet$ override, and those overrides read and
 * write the plain fields. Both constructors give id and categoryid an empty string and width and
 * height zero; the boolean constructor then replaces id with a formatted timestamp. CardRepository
 * looks records up by id and filters them by mycard.
 */
package com.dravanex.nicecard.model;

import com.google.gson.annotations.SerializedName;
import com.dravanex.nicecard.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.RealmList;

import java.util.Date;
import java.util.List;

/**
 * Each persisted field gets a realmGet$/realmSet$ pair from this interface, defined further down.
 */
public class CardDetail extends RealmObject implements io.realm.com_dravanex_nicecard_model_CardDetailRealmProxyInterface {

    public String id;
    /**
     * Queried by CardRepository.getMyCards and written by both constructors and setMycard.
     */
    public boolean mycard;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("categoryid")
    public String categoryid;
    @SerializedName("background_front")
    public String background_front;
    @SerializedName("background_behind")
    public String background_behind;
    @SerializedName("image_front_demo")
    public String image_front_demo;
    @SerializedName("image_behind_demo")
    public String image_behind_demo;

    @SerializedName("text_front")
    public RealmList<TextElement> text_front;
    @SerializedName("text_behind")
    public RealmList<TextElement> text_behind;
    @SerializedName("logo_front")
    public RealmList<LogoInfo> logo_front;
    @SerializedName("logo_behind")
    public RealmList<LogoInfo> logo_behind;

    public RealmList<CardIcon> icons_front;
    public RealmList<CardIcon> icons_behind;

    public String image_thumbs;

    // Local Path
    @SerializedName("background_front_local")
    public String background_front_local;
    @SerializedName("background_behind_local")
    public String background_behind_local;
    @SerializedName("image_front_demo_local")
    public String image_front_demo_local;
    @SerializedName("image_behind_demo_local")
    public String image_behind_demo_local;

    /**
     * Leaves every String except id and categoryid null and every list null; mycard ends false.
     */
    public CardDetail() {
        realmSet$id("");
        realmSet$categoryid("");
        realmSet$width(0);
        realmSet$height(0);
        realmSet$mycard(false);
    }

    /**
     * Final state: mycard equals isMyCard, because the last write replaces the two before it. id
     * is the current time in the pattern yyyyMMddHHmmss, which is 14 digits for year, month, day,
     * hour, minute and second. The pattern has no field finer than seconds.
     */
    public CardDetail(boolean isMyCard) {
        realmSet$id("");
        realmSet$categoryid("");
        realmSet$width(0);
        realmSet$height(0);
        realmSet$mycard(false);

        realmSet$mycard(true);
        // the id is the creation timestamp
        realmSet$id(TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss"));
        realmSet$mycard(isMyCard);
    }


    /**
     * Returns the same value as getId, since both read id.
     */
    public String getIdMyCard() {
        return realmGet$id();
    }
    public boolean isMycard() {
        return realmGet$mycard();
    }

    public void setMycard(boolean mycard) {
        realmSet$mycard(mycard);;
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getCategoryid() {
        return realmGet$categoryid();
    }

    public void setCategoryid(String categoryid) {
        realmSet$categoryid(categoryid);

    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);

    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public String getBackground_front() {
        return realmGet$background_front();
    }

    public void setBackground_front(String background_front) {
        realmSet$background_front(background_front);

    }

    public String getBackground_behind() {
        return realmGet$background_behind();
    }

    public void setBackground_behind(String background_behind) {
        realmSet$background_behind(background_behind);
    }

    public String getImage_front_demo() {
        return realmGet$image_front_demo();
    }

    public void setImage_front_demo(String image_front_demo) {
        realmSet$image_front_demo(image_front_demo);
    }

    public String getImage_behind_demo() {
        return realmGet$image_behind_demo();
    }

    public void setImage_behind_demo(String image_behind_demo) {
        realmSet$image_behind_demo(image_behind_demo);
    }

    public String getBackground_front_local() {
        return realmGet$background_front_local();
    }

    public void setBackground_front_local(String background_front_local) {
        realmSet$background_front_local(background_front_local);
    }

    public String getBackground_behind_local() {
        return realmGet$background_behind_local();
    }

    public void setBackground_behind_local(String background_behind_local) {
        realmSet$background_behind_local(background_behind_local);
    }

    public String getImage_front_demo_local() {
        return realmGet$image_front_demo_local();
    }

    public void setImage_front_demo_local(String image_front_demo_local) {
        realmSet$image_front_demo_local(image_front_demo_local);
    }

    public String getImage_behind_demo_local() {
        return realmGet$image_behind_demo_local();
    }

    public void setImage_behind_demo_local(String image_behind_demo_local) {
        realmSet$image_behind_demo_local(image_behind_demo_local);
    }

    /**
     * This returns the RealmList typed as List. The setter still takes RealmList, so a plain List cannot be
     * passed back to it.
     */
    public List<TextElement> getText_front() {
        return realmGet$text_front();
    }

    public void setText_front(RealmList<TextElement> text_front) {
        realmSet$text_front(text_front);
    }

    /**
     * Like getText_front, this returns List, while setText_behind takes a RealmList.
     */
    public List<TextElement> getText_behind() {
        return realmGet$text_behind();
    }

    public void setText_behind(RealmList<TextElement> text_behind) {
        realmSet$text_behind(text_behind);

    }

    /**
     * The logo and icon getters return RealmList directly, so a result can be handed back to the
     * matching setter.
     */
    public RealmList<LogoInfo> getLogo_front() {
        return realmGet$logo_front();
    }

    public void setLogo_front(RealmList<LogoInfo> logo_front) {
        realmSet$logo_front(logo_front);
    }

    public RealmList<LogoInfo> getLogo_behind() {
        return realmGet$logo_behind();
    }

    public void setLogo_behind(RealmList<LogoInfo> logo_behind) {

        realmSet$logo_behind(logo_behind);
    }

    public RealmList<CardIcon> getIcons_front() {
        return realmGet$icons_front();
    }

    public void setIcons_front(RealmList<CardIcon> icons_front) {
        realmSet$icons_front(icons_front);
    }

    public RealmList<CardIcon> getIcons_behind() {
        return realmGet$icons_behind();
    }

    public void setIcons_behind(RealmList<CardIcon> icons_behind) {
        realmSet$icons_behind(icons_behind);
    }

    public String getImage_thumbs() {
        return realmGet$image_thumbs();
    }

    public void setImage_thumbs(String image_thumbs) {
        realmSet$image_thumbs(image_thumbs);
    }

    /**
     * The overrides below are plain field reads and writes with no checks. A null given to a
     * String or list setter is stored as null.
     */
    @Override
    public String realmGet$background_behind() {
        return background_behind;
    }

    @Override
    public String realmGet$background_behind_local() {
        return background_behind_local;
    }

    @Override
    public String realmGet$background_front() {
        return background_front;
    }

    @Override
    public String realmGet$background_front_local() {
        return background_front_local;
    }

    @Override
    public String realmGet$categoryid() {
        return categoryid;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    /**
     * This returns a raw RealmList; the typed getters turn it into RealmList<CardIcon> and the
     * like through unchecked conversion.
     */
    @Override
    public RealmList realmGet$icons_behind() {
        return icons_behind;
    }

    @Override
    public RealmList realmGet$icons_front() {
        return icons_front;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image_behind_demo() {
        return image_behind_demo;
    }

    @Override
    public String realmGet$image_behind_demo_local() {
        return image_behind_demo_local;
    }

    @Override
    public String realmGet$image_front_demo() {
        return image_front_demo;
    }

    @Override
    public String realmGet$image_front_demo_local() {
        return image_front_demo_local;
    }

    @Override
    public String realmGet$image_thumbs() {
        return image_thumbs;
    }

    @Override
    public RealmList realmGet$logo_behind() {
        return logo_behind;
    }

    @Override
    public RealmList realmGet$logo_front() {
        return logo_front;
    }

    @Override
    public boolean realmGet$mycard() {
        return mycard;
    }

    @Override
    public RealmList realmGet$text_behind() {
        return text_behind;
    }

    @Override
    public RealmList realmGet$text_front() {
        return text_front;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$background_behind(String value) {
        this.background_behind = value;
    }

    @Override
    public void realmSet$background_behind_local(String value) {
        this.background_behind_local = value;
    }

    @Override
    public void realmSet$background_front(String value) {
        this.background_front = value;
    }

    @Override
    public void realmSet$background_front_local(String value) {
        this.background_front_local = value;
    }

    @Override
    public void realmSet$categoryid(String value) {
        this.categoryid = value;
    }

    @Override
    public void realmSet$height(int value) {
        this.height = value;
    }

    /**
     * Stores the given list reference as is, and the raw type means no element type check happens
     * here.
     */
    @Override
    public void realmSet$icons_behind(RealmList value) {
        this.icons_behind = value;
    }

    @Override
    public void realmSet$icons_front(RealmList value) {
        this.icons_front = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$image_behind_demo(String value) {
        this.image_behind_demo = value;
    }

    @Override
    public void realmSet$image_behind_demo_local(String value) {
        this.image_behind_demo_local = value;
    }

    @Override
    public void realmSet$image_front_demo(String value) {
        this.image_front_demo = value;
    }

    @Override
    public void realmSet$image_front_demo_local(String value) {
        this.image_front_demo_local = value;
    }

    @Override
    public void realmSet$image_thumbs(String value) {
        this.image_thumbs = value;
    }

    @Override
    public void realmSet$logo_behind(RealmList value) {
        this.logo_behind = value;
    }

    @Override
    public void realmSet$logo_front(RealmList value) {
        this.logo_front = value;
    }

    /**
     * Every write of mycard in this class goes through this method, from both constructors and
     * setMycard.
     */
    @Override
    public void realmSet$mycard(boolean value) {
        this.mycard = value;
    }

    @Override
    public void realmSet$text_behind(RealmList value) {
        this.text_behind = value;
    }

    @Override
    public void realmSet$text_front(RealmList value) {
        this.text_front = value;
    }

    @Override
    public void realmSet$width(int value) {
        this.width = value;
    }
}
