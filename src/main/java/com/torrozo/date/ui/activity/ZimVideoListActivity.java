/*
 * Full-screen host for a VideoListLayout. onCreate removes the title bar, optionally marks the
 * window secure, binds the layout and starts it. The layout's close action finishes the activity.
 * Releasing back while in landscape returns the screen to portrait instead of leaving.
 */
package com.torrozo.date.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrozo.date.R;
import com.torrozo.date.ijkplayer.adatper.VideoListLayout;
import com.torrozo.date.utils.AccountUtils;

/**
 * 小视频播放页面
 */
public class ZimVideoListActivity extends AppCompatActivity {


    @BindView(R.id.video_list_layout)
    VideoListLayout zimVideoListLayout;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // A window feature has to be requested before any content is added, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saveInstanceState);
        if (AccountUtils.secureScreen) {
            // With FLAG_SECURE, the window's content is blocked from screenshots and from
            // non-secure displays whenever the shared flag is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        // The layout is handed the activity before start, and its close callback ends this
        // activity.
        zimVideoListLayout.bindActivity(this);
        zimVideoListLayout.setOnActionListener(new VideoListLayout.OnActionListener() {
            @Override
            public void onAction() {

            }

            @Override
            public void onClose() {
                ZimVideoListActivity.this.finish();
            }
        });
        zimVideoListLayout.start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back release in landscape is consumed here, switching to portrait. In portrait
        // the event goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
