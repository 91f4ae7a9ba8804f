package com.torrozo.date.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The coin shop. */
public class ZimCoinActivity extends AppCompatActivity {
    /** Set once the coin shop has applied a VIP purchase itself, so the pay broadcast must not. */
    public static boolean vipHandled;
}
