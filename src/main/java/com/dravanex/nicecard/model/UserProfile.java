/*
 * A Realm-persisted user profile that stores a person's card details (name, address, company,
 * contacts and social handles) as plain strings and is also Serializable. Every public getter and
 * setter goes through a matching realmGet$/realmSet$ accessor instead of touching the field
 * directly. On an unmanaged object those accessors just read or write the field. On a managed
 * proxy subclass, overriding them redirects reads and writes to the database. getValueByKey lets
 * callers fetch a field by one of the KEY_USER_* strings from Constant, so UI code can walk a key
 * array without naming each getter.
 */
package com.dravanex.nicecard.model;

import io.realm.RealmObject;
import io.realm.com_dravanex_nicecard_model_UserProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import static com.dravanex.nicecard.utils.Constant.KEY_USER_ADDRESS;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_COMPANY;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_EMAIL;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_FACEBOOK;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_FULLNAME;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_HOME;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_JOB;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_MOBILE;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_POSITION;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_SKYPE;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_SLOGAN;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_TWITTER;
import static com.dravanex.nicecard.utils.Constant.KEY_USER_WEBSITE;

public class UserProfile extends RealmObject implements com_dravanex_nicecard_model_UserProfileRealmProxyInterface, Serializable {

    /**
     * Fields are read and written only through the realmGet$/realmSet$ accessors below, never
     * directly by the public methods. id and externalId are stored here but have no key in
     * getValueByKey.
     */
    private String id;
    private String name;
    private String address;
    private String company;
    private String slogan;
    private String email;
    private String mobile;
    private String job;
    private String position;
    private String web;
    private String home;
    private String facebook;
    private String skype;
    private String twitter;
    private String externalId;

    public UserProfile() {
        // True only for a Realm-managed proxy subclass, which must receive its object context
        // before any accessor is used. A plain new UserProfile() skips this and stays an unmanaged
        // in-memory object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Compares the key against each KEY_USER_* constant in turn, calling key.equals, so a null key
     * throws NullPointerException rather than falling through. For example "web" matches
     * KEY_USER_WEBSITE and returns realmGet$web(). Position is read here through realmGet$position
     * even though it has no public getter. A matched field that was never set returns null, not an
     * empty string.
     */
    public String getValueByKey(String key) {
        if (key.equals(KEY_USER_FULLNAME)) {
            return realmGet$name();
        } else if (key.equals(KEY_USER_ADDRESS)) {
            return realmGet$address();
        } else if (key.equals(KEY_USER_COMPANY)) {
            return realmGet$company();
        } else if (key.equals(KEY_USER_SLOGAN)) {
            return realmGet$slogan();
        } else if (key.equals(KEY_USER_EMAIL)) {
            return realmGet$email();
        } else if (key.equals(KEY_USER_MOBILE)) {
            return realmGet$mobile();
        } else if (key.equals(KEY_USER_JOB)) {
            return realmGet$job();
        } else if (key.equals(KEY_USER_POSITION)) {
            return realmGet$position();
        } else if (key.equals(KEY_USER_WEBSITE)) {
            return realmGet$web();
        } else if (key.equals(KEY_USER_HOME)) {
            return realmGet$home();
        } else if (key.equals(KEY_USER_FACEBOOK)) {
            return realmGet$facebook();
        } else if (key.equals(KEY_USER_SKYPE)) {
            return realmGet$skype();
        } else if (key.equals(KEY_USER_TWITTER)) {
            return realmGet$twitter();
        }
        // Any key that matches none of the constants, including "id" or a misspelled key, yields
        // an empty string rather than null.
        return "";
    }

    /**
     * Public accessors delegate to the realmGet$/realmSet$ pair so a managed proxy can intercept
     * them. Reading the field directly would bypass the database on a managed object.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getSlogan() {
        return realmGet$slogan();
    }

    public void setSlogan(String slogan) {
        realmSet$slogan(slogan);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    public String getJob() {
        return realmGet$job();
    }

    public void setJob(String job) {
        realmSet$job(job);
    }

    public String getWeb() {
        return realmGet$web();
    }

    public void setWeb(String web) {
        realmSet$web(web);
    }

    public String getHome() {
        return realmGet$home();
    }

    public void setHome(String home) {
        realmSet$home(home);
    }

    public String getFacebook() {
        return realmGet$facebook();
    }

    public void setFacebook(String facebook) {
        realmSet$facebook(facebook);
    }

    public String getSkype() {
        return realmGet$skype();
    }

    public void setSkype(String skype) {
        realmSet$skype(skype);
    }

    public String getTwitter() {
        return realmGet$twitter();
    }

    public void setTwitter(String twitter) {
        realmSet$twitter(twitter);
    }

    public String getExternalId() {
        return realmGet$externalId();
    }

    public void setExternalId(String externalId) {
        realmSet$externalId(externalId);
    }

    /**
     * The realmGet$/realmSet$ methods implement the generated Realm proxy interface. Here they are
     * bare field accesses, which is what an unmanaged instance uses. They appear in no particular
     * order, and each field has exactly one getter and one setter among them.
     */
    @Override
    public String realmGet$skype() {
        return skype;
    }

    @Override
    public void realmSet$facebook(String value) {
        facebook = value;
    }

    @Override
    public String realmGet$twitter() {
        return twitter;
    }

    @Override
    public void realmSet$skype(String value) {
        skype = value;
    }

    @Override
    public String realmGet$externalId() {
        return externalId;
    }

    @Override
    public void realmSet$twitter(String value) {
        twitter = value;
    }

    @Override
    public void realmSet$externalId(String value) {
        externalId = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$address(String value) {
        address = value;
    }

    @Override
    public String realmGet$slogan() {
        return slogan;
    }

    @Override
    public void realmSet$company(String value) {
        company = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$slogan(String value) {
        slogan = value;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$job() {
        return job;
    }

    @Override
    public void realmSet$mobile(String value) {
        mobile = value;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$job(String value) {
        job = value;
    }

    @Override
    public String realmGet$web() {
        return web;
    }

    @Override
    public void realmSet$position(String value) {
        position = value;
    }

    @Override
    public String realmGet$home() {
        return home;
    }

    @Override
    public void realmSet$web(String value) {
        web = value;
    }

    @Override
    public String realmGet$facebook() {
        return facebook;
    }

    @Override
    public void realmSet$home(String value) {
        home = value;
    }
}
