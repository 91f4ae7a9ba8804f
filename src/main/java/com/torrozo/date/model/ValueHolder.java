package com.torrozo.date.model;

/** Holds a single string value. */
public class ValueHolder {
    /**
     * Null until setValue runs; the setter stores null as readily as text.
     */
    private String value;

    /** get the stored value. */
    public String getValue() {
        return this.value;
    }

    /** set the given string as the stored value. */
    public void setValue(final String value) {
        this.value = value;
    }
}
