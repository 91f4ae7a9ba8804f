package com.torrozo.date.ijkplayer.adatper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torrozo.date.R;

/**
 * The short-video list's frame: a tap on it is an action, its close control (R.id.video_close)
 * closes it, and the screen stays on while it plays.
 */
public class VideoListLayout extends FrameLayout {
    private Activity activity;
    private OnActionListener listener;

    public VideoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(v -> {
            if (listener != null) listener.onAction();
        });
        findViewById(R.id.video_close).setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void start() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public interface OnActionListener {
        void onAction();

        void onClose();
    }
}
