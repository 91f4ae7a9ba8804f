package com.torrozo.date.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** An anchor's page opened from the video tab, for the extras userid, anchorType, photoUrl and showDistance. */
public class ZimRealAnchorDetailActivity extends AppCompatActivity {
}
