/*
 * Supplies one full-size ZimSmoothImageView page per URL to a ViewPager, loading each image with
 * Glide. Every page receives the same origin rectangle from the constructor, and tapping any page
 * hides the ViewPager passed in and sets a fade transition on the activity. Pages are the inflated
 * views themselves, which is what lets destroyItem remove them directly and isViewFromObject
 * compare by identity.
 */
package com.torrozo.date.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.torrozo.date.R;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.widget.ZimSmoothImageView;

/**
 * 图库 ViewPager 的 PagerAdapter
 */
public class DynamicGalleryPagerAdapter extends PagerAdapter {

    private static final String LOG_TAG = "DynamicGalleryPagerAdapter";

    private String[] urls;
    private ViewPager viewPager;
    private int selectedIndex;
    private int originX;
    private int originY;
    private int originWidth;
    private int originHeight;
    private Activity activity;

    /**
     * urls must be non-null, since getCount and instantiateItem index it directly; originX through
     * originHeight describe one rectangle applied to every page, not per-position values.
     */
    public DynamicGalleryPagerAdapter(Activity activity, String[] urls,
                                int originX, int originY, int originWidth, int originHeight, int selectedIndex, boolean isLocalPic, ViewPager viewPager) {
        this.activity = activity;
        this.urls = urls;
        this.originX = originX;
        this.originY = originY;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.selectedIndex = selectedIndex;
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //Remove any "Page" in this position
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null parent, so the layout's own size params are not applied; the
        // addView below supplies MATCH_PARENT for both dimensions instead.
        final ZimSmoothImageView imageView = (ZimSmoothImageView) LayoutInflater.from(activity)
                .inflate(R.layout.item_dynamic_gallery_pager, null);
        //Add "Page" in this position
        container.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        Log.d(LOG_TAG, "instantiateItem postion : " + position);

        imageView.setOriginalInfo(originX, originY, originWidth, originHeight);

        // Glide is bound to the application instance rather than the activity, so the request is
        // not tied to this activity's lifecycle; dontAnimate skips the crossfade and IMMEDIATE
        // puts the load ahead of lower-priority requests.
        Glide.with(ZimChatApplication.getInstance())
                .load(urls[position])
                .asBitmap()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏图库 viewpager
                viewPager.setVisibility(View.GONE);
                activity.overridePendingTransition(R.anim.fade_in_for_image,
                        R.anim.fade_out_for_image);// activity 淡入淡出特效
            }
        });

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == o;
    }

}
