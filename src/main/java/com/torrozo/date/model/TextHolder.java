package com.torrozo.date.model;

/** Holds a single string text. */
public class TextHolder {
    /**
     * Package-private, so classes in this package can bypass both accessors.
     */
    String text;

    /** get the stored text. */
    public String getText() {
        return this.text;
    }

    /** set the given string as the stored text. */
    public void setText(String text) {
        this.text = text;
    }
}
