/*
 * Builds a ZimGirlBean from the launching intent's extras, shows its name, and hands the block
 * button to a BlockAnchorClickListener made with this activity.
 */
package com.torrozo.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrozo.date.R;
import com.torrozo.date.ui.entity.ZimGirlBean;

/** An anchor's page, for the anchor named by the extras userid, name and anchorType. */
public class ZimAnchorDetailActivity extends AppCompatActivity {
    ZimGirlBean anchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_detail);
        anchor = new ZimGirlBean();
        // userid arrives as a string and must hold a decimal long; a missing or non-numeric extra
        // makes parseLong throw, and the page fails to open.
        anchor.setUserid(Long.parseLong(getIntent().getStringExtra("userid")));
        anchor.setName(getIntent().getStringExtra("name"));
        anchor.setAnchorType(getIntent().getStringExtra("anchorType"));
        ((TextView) findViewById(R.id.name)).setText(anchor.getName());
        findViewById(R.id.block).setOnClickListener(new BlockAnchorClickListener(this));
    }
}
