package com.torrozo.date.config;

public class AppConfig {
    /** The tab ZimHomeActivity shows; ZimNavHomeFragment's tab is 3. */
    public static int tabIndex;
}
