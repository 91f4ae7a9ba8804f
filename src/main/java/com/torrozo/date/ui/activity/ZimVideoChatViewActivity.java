package com.torrozo.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torrozo.date.R;

/**
 * The video call screen: shows who is called (extra "name") and the anchor's state (extra
 * "state"); hanging up closes it.
 */
public class ZimVideoChatViewActivity extends AppCompatActivity {
    TextView name;
    TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
        name.setText(getIntent().getStringExtra("name"));
        state.setText(getIntent().getStringExtra("state"));
    }

    public void onClick(View view) {
        finish();
    }
}
