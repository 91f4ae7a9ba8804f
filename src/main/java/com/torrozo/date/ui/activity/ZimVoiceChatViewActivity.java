package com.torrozo.date.ui.activity;

/** The voice call screen: the call screen's views and extras, for a voice call. */
public class ZimVoiceChatViewActivity extends ZimVideoChatViewActivity {
}
