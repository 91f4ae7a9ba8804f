package com.torrozo.date.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The sign-up page. */
public class ZimBoyRegisterActivity extends AppCompatActivity {
    /** Set once the home page has stored a fresh first anchor list. */
    public static boolean firstListRefreshed;
}
