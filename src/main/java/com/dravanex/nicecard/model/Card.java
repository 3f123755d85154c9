/*
 * Serializable, non-Realm holder for one card: an id, a data string, front and back demo image
 * URLs, horizon and status numbers and an optional attached CardDetail. The flags isMyCard and
 * isOffLine are linked, because setMyCard writes both while setOffLine writes only one.
 */
package com.dravanex.nicecard.model;

import java.io.Serializable;

public class Card implements Serializable {
    String data ="";
    public String image_front_demo = "";
    public String image_behind_demo = "";

    /**
     * No constructor sets this; it stays null until setCardDetail.
     */
    CardDetail cardDetail;
    boolean isMyCard = false;
    boolean isOffLine = false;

    /**
     * horizon starts at 1 and status at 0; this class has no accessors for them beyond the public
     * fields.
     */
    public int horizon = 1;
    public int status = 0;

    public String id = "";

    public Card() {
    }

    /**
     * data keeps its default empty string with this constructor.
     */
    public Card(String id, String imgDemoFront) {
        this.id = id;
        this.image_front_demo = imgDemoFront;
    }

    public Card(String id, String data, String imgDemoFront) {
        this.id = id;
        this.data = data;
        this.image_front_demo = imgDemoFront;
    }

    public CardDetail getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardDetail cardDetail) {
        this.cardDetail = cardDetail;
    }

    public String getUrlImageBehindDemo() {
        return image_behind_demo;
    }

    public void setUrlImageBehindDemo(String urlImageBehindDemo) {
        this.image_behind_demo = urlImageBehindDemo;
    }

    public String getUrlImageDemoFront() {
        return image_front_demo;
    }

    public void setUrlImageDemoFront(String urlImageDemoFront) {
        this.image_front_demo = urlImageDemoFront;
    }


    public String getData() {
        return data;
    }


    public void setData(String data) {
        this.data = data;
    }

    public boolean isMyCard() {
        return isMyCard;
    }

    /**
     * Copies the value into isOffLine as well, so only a later setOffLine can make the two differ.
     * For example, setMyCard(true) then setOffLine(false) leaves isMyCard true and isOffLine
     * false.
     */
    public void setMyCard(boolean myCard) {
        isOffLine = myCard;
        isMyCard = myCard;
    }

    public boolean isOffLine() {
        return isOffLine;
    }

    public void setOffLine(boolean isOffLine) {
        this.isOffLine = isOffLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
