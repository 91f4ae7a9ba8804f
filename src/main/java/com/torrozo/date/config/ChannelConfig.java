package com.torrozo.date.config;

public class ChannelConfig {
    /** The distribution channel this build reports to the server. */
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }
}
