/*
 * Click handler that marks the anchor currently shown in ZimAnchorDetailActivity as blocked in
 * preferences, then opens the home screen.
 */
package com.torrozo.date.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torrozo.date.utils.PrefUtils;

class BlockAnchorClickListener implements View.OnClickListener {
    final ZimAnchorDetailActivity activity;

    BlockAnchorClickListener(ZimAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag key is the user id with a prefix, so user id 42 is stored as block_42 with
        // value true.
        PrefUtils.putBoolean(activity, "block_" + activity.anchor.getUserid(), true);
        Intent intent = new Intent(activity, ZimHomeActivity.class);
        // The detail activity is not finished here, so it stays on the back stack below the home
        // screen.
        activity.startActivity(intent);
    }
}
