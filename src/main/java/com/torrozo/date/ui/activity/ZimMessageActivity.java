package com.torrozo.date.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The chat with one anchor, for the extras friendId, chatMode, targetName, userId and photoUrl. */
public class ZimMessageActivity extends AppCompatActivity {
}
