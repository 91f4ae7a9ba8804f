/*
 * Drives the video tab of ZimHomeActivity under Robolectric against a fake server. openVideoTab
 * launches the activity, taps the video tab, takes the view of the fragment under tag "1" and
 * waits until its grid holds 10 rows; every test but the detached-fragment one starts there. The
 * tests cover listing, paging, opening an anchor, calls from the grid and the cards, the toasts
 * for refused calls, and a list reply that arrives after the fragment is gone.
 */
package com.torrozo.date.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.date.AppTestBase;
import com.torrozo.date.R;
import com.torrozo.date.config.AppConfig;
import com.torrozo.date.ui.activity.ZimHomeActivity;
import com.torrozo.date.ui.activity.ZimRealAnchorDetailActivity;
import com.torrozo.date.ui.activity.ZimVideoChatViewActivity;
import com.torrozo.date.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZimNavVideoFragmentTest extends AppTestBase {
    private ZimHomeActivity home;
    private RecyclerView grid;
    private View tab;

    private void openVideoTab() {
        home = launchHome().get();
        home.findViewById(R.id.tab_video).performClick();
        idle(10);
        tab = home.getSupportFragmentManager().findFragmentByTag("1").getView();
        grid = tab.findViewById(R.id.videoRecycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
    }

    /**
     * Resets Robolectric's toast record first, so an older toast with the same text cannot satisfy
     * the wait; the call must then end in that toast with no screen started.
     */
    private void call(int position, String toast) {
        ShadowToast.reset();
        row(grid, position).findViewById(R.id.ll_queryApp).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void videoTabListsVideoAnchorsInGridAndCardsAndRefreshesAndLoadsMore() {
        openVideoTab();
        // Selecting the video tab sets the static tab index to 1, and the card stack fills with 3
        // cards.
        assertEquals(1, AppConfig.tabIndex);
        assertEquals("Queenie", text(row(grid, 0), R.id.name));
        waitFor(() -> ((android.view.ViewGroup) tab.findViewById(R.id.cards)).getChildCount() == 3);
        View refresh = tab.findViewById(R.id.refresh_layout);
        // Pulling down keeps the first page of 10; after scrolling to row 9, the last, pulling up
        // loads 2 more for 12.
        drag(refresh, 0, 300);
        idle(200);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.scrollToPosition(9);
        idle(50);
        drag(refresh, 0, -300);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void photoOpensTheAnchorAndCallButtonsCallOnlineAnchors() {
        PrefUtils.putInt(app, "coin", 1000);
        openVideoTab();
        row(grid, 0).findViewById(R.id.iv_url).performClick();
        Intent detail = nextStarted(home);
        assertEquals(ZimRealAnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("userid"));
        // The detail screen gets user id 2001 and showDistance true.
        assertTrue(detail.getBooleanExtra("showDistance", false));

        row(grid, 0).findViewById(R.id.ll_queryApp).performClick();
        Intent call = nextStarted(home);
        assertEquals(ZimVideoChatViewActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("2001", call.getStringExtra("friendid"));

        View card = tab.findViewById(R.id.cards);
        // The like button of the top card also starts a video call.
        topCard((android.view.ViewGroup) card).findViewById(R.id.iv_like).performClick();
        assertEquals(ZimVideoChatViewActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aListThatArrivesAfterTheTabLeftIsDropped() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from threads without their own handler are collected here; the old
        // handler comes back in finally so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The fragment is never attached, so the reply arrives with no view; waiting for the
            // request and then 300 ms more gives the reply time to be handled.
            ZimNavVideoFragment.newInstance().loadVideoList(false);
            waitFor(() -> server.paths().stream().anyMatch(p -> p.endsWith("video/list")));
            idle(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void callsToBusyOrOfflineAnchorsOrWithoutCoinsOnlyToast() {
        PrefUtils.putInt(app, "coin", 1000);
        PrefUtils.putString(app, "userName", "Bob");
        openVideoTab();
        // Rows 3 and 2 are refused as busy or offline, and the first push recorded is for anchor
        // 2003, sent as Bob.
        call(3, "当前用户忙碌或者已下线");
        call(2, "当前用户忙碌或者已下线");
        assertEquals("2003", server.pushedMessages().get(0).get("anchorId"));
        assertEquals("Bob", server.pushedMessages().get(0).get("senderName"));
        // With 400 coins, where 1000 were enough, a call to row 0 is refused for lack of balance.
        PrefUtils.putInt(app, "coin", 400);
        call(0, "您的余额不足");
    }
}
