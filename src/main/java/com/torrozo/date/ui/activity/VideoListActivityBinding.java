/*
 * Looks up the video_list_layout view, requires it to be a VideoListLayout and stores it in
 * ZimVideoListActivity's field. unbind clears that field and the target, which marks the binding
 * as finished.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;
import com.torrozo.date.ijkplayer.adatper.VideoListLayout;

/**
 * Binds ZimVideoListActivity's video list layout; a second unbind throws.
 */
public class VideoListActivityBinding<T extends ZimVideoListActivity> implements Unbinder {

    protected T target;

    public VideoListActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Fails with the quoted field name when the id is missing or the view has another type.
        target.zimVideoListLayout = finder.findRequiredViewAsType(source, R.id.video_list_layout, "field 'zimVideoListLayout'", VideoListLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.zimVideoListLayout = null;

        this.target = null;
    }
}
