/*
 * Mutable pair of two public strings; the constructor replaces the empty defaults, even with null.
 */
package com.ixvato.photopiclens.model;

public class StringPair{
    public String first="";
    public String second="";
    public StringPair(String first, String second){
        this.first=first;
        this.second=second;
    }

}
