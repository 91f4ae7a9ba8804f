/*
 * Checks, under Robolectric, the view bindings of six list-row holders and the gallery pager
 * adapter. For each row, its layout is inflated and a holder is built on it. A binding is then
 * applied to the item view, and reflection over the holder's own fields checks that every View
 * field is set, that each is null after unbind, and that a second unbind throws. The pager test
 * gives the adapter two image URLs inside a real activity, then checks the page count, the page
 * type, and that a tap on a page hides the pager.
 */
package com.torrozo.date.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.AppTestBase;
import com.torrozo.date.R;
import com.torrozo.date.ui.activity.ZimMessageActivity;
import com.torrozo.date.widget.ZimSmoothImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BiFunction;

public class AdaptersTest extends AppTestBase {

    /**
     * Inflates with a null root, so the layout's root gets no layout params from a parent; only
     * the view tree is needed here.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(app).inflate(layout, null);
    }

    /** The holder's constructor binds every view field; a new binding's unbind clears them, once. */
    private static <H extends RecyclerView.ViewHolder> void bindsAndUnbindsOnce(H holder,
            BiFunction<H, View, Unbinder> binding) throws Exception {
        Unbinder unbinder = binding.apply(holder, holder.itemView);
        int views = 0;
        // getDeclaredFields skips inherited fields, so the final itemView of
        // RecyclerView.ViewHolder, which unbind cannot clear, stays out of both checks.
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                // The field name is the failure message, so a view missing from the layout points
                // at the exact field.
                assertNotNull(field.getName(), field.get(holder));
                views++;
            }
        }
        unbinder.unbind();
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) assertNull(field.getName(), field.get(holder));
        }
        // Guards against a holder with no View fields, which would pass both loops without
        // checking anything.
        assertTrue(views > 0);
        // A binding may be unbound only once; the second call must throw IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void rowBindingsBindTheirRowLayoutsAndUnbindOnce() throws Exception {
        bindsAndUnbindsOnce(new ZimHomeAdapter.RecommendViewHolder(inflate(R.layout.item_home)),
                (h, v) -> new HomeViewHolderBinding<>(h, Finder.VIEW, v));
        bindsAndUnbindsOnce(new ZimHomeTopAdapter.ViewHolder(inflate(R.layout.item_home_top)),
                (h, v) -> new HomeTopViewHolderBinding<>(h, Finder.VIEW, v));
        bindsAndUnbindsOnce(new ZimBlackListAdapter.BlackListViewHolder(inflate(R.layout.item_black_list)),
                (h, v) -> new BlackListViewHolderBinding<>(h, Finder.VIEW, v));
        bindsAndUnbindsOnce(new ZimDynamicAdapter.RecommendViewHolder(inflate(R.layout.item_dynamic)),
                (h, v) -> new DynamicViewHolderBinding<>(h, Finder.VIEW, v));
        bindsAndUnbindsOnce(new ZimMessageAdapter.MyViewHolder(inflate(R.layout.item_message)),
                (h, v) -> new MessageViewHolderBinding<>(h, Finder.VIEW, v));
        bindsAndUnbindsOnce(new TuiJianAdapter.RecommendViewHolder(inflate(R.layout.item_tuijian)),
                (h, v) -> new TuiJianViewHolderBinding<>(h, Finder.VIEW, v));
    }

    @Test
    public void galleryPagerShowsOneSmoothImagePerUrlAndATapHidesIt() {
        Activity activity = Robolectric.buildActivity(ZimMessageActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        String[] urls = {"http://server.example/photo/1001.png", "http://server.example/photo/1002.png"};
        DynamicGalleryPagerAdapter adapter = new DynamicGalleryPagerAdapter(activity, urls, 10, 20, 30, 40, 0, false, pager);
        pager.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        // Position 1 picks the second URL; the returned object is the page view itself, which
        // isViewFromObject then accepts as its own key.
        View page = (View) adapter.instantiateItem(pager, 1);
        assertTrue(page instanceof ZimSmoothImageView);
        assertTrue(adapter.isViewFromObject(page, page));
        // A tap on the image must hide the ViewPager that was passed to the adapter's constructor.
        page.performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }
}
