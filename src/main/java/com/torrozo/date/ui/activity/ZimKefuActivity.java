/*
 * Runs a one-sided chat. onCreate binds the views with ButterKnife and attaches a
 * ZimMessageAdapter over the messages list, and onClick either closes the page or appends the
 * trimmed input. The adapter reads this same list object, so each append is followed by an insert
 * notification. The Unbinder returned by bind is kept until onDestroy.
 */
package com.torrozo.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrozo.date.R;
import com.torrozo.date.ui.adapter.ZimMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/** Customer service chat: the typed message joins the list when sent. */
public class ZimKefuActivity extends AppCompatActivity {
    RecyclerView mRv;
    EditText mEditText;
    Button mSend;
    TextView mTextMasking;
    private final List<String> messages = new ArrayList<>();
    private ZimMessageAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        // bind must come after setContentView, because the views it looks up come from that
        // layout.
        unbinder = ButterKnife.bind(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZimMessageAdapter(messages);
        mRv.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bar_btn_send:
                String text = mEditText.getText().toString().trim();
                // Input that is empty after trimming, such as three spaces, sends nothing and
                // leaves the field as typed.
                if (text.isEmpty()) {
                    break;
                }
                messages.add(text);
                // With two earlier messages the new one sits at index 2, the position that both
                // the notification and the scroll use.
                adapter.notifyItemInserted(messages.size() - 1);
                mRv.scrollToPosition(messages.size() - 1);
                mEditText.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
