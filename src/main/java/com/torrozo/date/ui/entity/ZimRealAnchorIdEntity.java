package com.torrozo.date.ui.entity;

/** The server's answer to the real-anchor lookup. */
public class ZimRealAnchorIdEntity {

    /** The "data" part: the id of the real anchor behind a listed one. */
    public static class DataBean {
        private long anchorid;

        public long getAnchorid() {
            return anchorid;
        }
    }
}
