package com.torrozo.date.ui.activity;

/** The trial video call screen: the call screen's views and extras, for a trial call. */
public class ZimVideoChatViewActivityTiyan extends ZimVideoChatViewActivity {
}
