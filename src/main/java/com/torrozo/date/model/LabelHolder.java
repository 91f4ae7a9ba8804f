package com.torrozo.date.model;

/** Holds a single string label. */
public class LabelHolder {
    /**
     * Null until setLabel runs; the setter stores null as readily as text.
     */
    private String label;

    /** get the stored label. */
    public String getLabel() {
        return this.label;
    }

    /** set the given string as the stored label. */
    public void setLabel(String label) {
        this.label = label;
    }
}
