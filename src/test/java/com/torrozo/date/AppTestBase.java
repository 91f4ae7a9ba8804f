/*
 * Base for Robolectric tests. Before each test it starts a ChatServerStub, stores the user id and
 * resets static screen flags. After each test it waits for any home popup to close and stops the
 * server. Its helpers run the main looper around real sleeps, so results posted from network
 * threads get handled. They also wait on conditions, launch the home screen as the launcher would,
 * lay out list rows, fake finger drags and collect started activities.
 */
package com.torrozo.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatserver.ChatServerStub;

import com.torrozo.date.ui.activity.ZimCoinActivity;
import com.torrozo.date.ui.activity.ZimHomeActivity;
import com.torrozo.date.ui.fragment.ZimNavHomeFragment;
import com.torrozo.date.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Runs each test with the server stand-in answering and a signed-in user "1". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server per test. Its paths() list of received requests is what launchHome counts.
     */
    protected ChatServerStub server;
    protected Application app;

    @Before
    public void startServer() {
        server = ChatServerStub.start();
        app = RuntimeEnvironment.getApplication();
        // The key that AccountUtils.getUserId reads.
        PrefUtils.putString(app, "userid", "1");
        // These are static, so they would carry over from the previous test if not reset here.
        ZimNavHomeFragment.popupShowing = false;
        ZimCoinActivity.vipHandled = false;
    }

    @After
    public void stopServer() {
        // Shutting down while the popup is still open could leave it waiting on the server. If it
        // stays open past the waitFor limit, teardown fails.
        waitFor(() -> !ZimNavHomeFragment.popupShowing);
        server.shutdown();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of a 20 ms sleep, plus the idling, make the roughly ten-second limit.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        // Checked once more, so a condition that turns true only in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idle(long millis) {
        // Idling both before and after the sleep also runs work that other threads posted to the
        // main looper while this thread slept.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void grantLocation() {
        // Only fine location is granted, which is the one PermissionChecker tests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the launcher as Android does and waits until the home grid's loads are done. */
    protected ActivityController<ZimHomeActivity> launchHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher entry from the manifest, so the test fails if another activity
        // becomes the launcher.
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        assertEquals(ZimHomeActivity.class.getName(), launcher);
        ActivityController<ZimHomeActivity> controller = Robolectric.buildActivity(ZimHomeActivity.class, launch).setup();
        RecyclerView grid = controller.get().findViewById(R.id.rv_msg);
        // Waits until the server has seen at least four anchor-list requests before the grid is
        // inspected.
        waitFor(() -> server.paths().stream().filter(p -> p.endsWith("voice/anchor/list")).count() >= 4);
        settle(grid);
        return controller;
    }

    /** Waits until the list's row count has stayed the same for a while. */
    protected static void settle(RecyclerView list) {
        int same = 0;
        // At most 200 rounds, about four seconds. It stops after 15 unchanged rounds, about 300
        // ms. An empty list resets the count, and running out of rounds does not fail the test.
        for (int i = 0; i < 200 && same < 15; i++) {
            int before = list.getAdapter().getItemCount();
            idle(20);
            same = before == list.getAdapter().getItemCount() && before > 0 ? same + 1 : 0;
        }
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the list's current size binds the scrolled-to row. Without
        // it the view holder is null and the last line throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The card in front of a StackCardsView. */
    protected static View topCard(android.view.ViewGroup cards) {
        // The last child is the front card, because StackCardsView adds the back card first.
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    /** A finger drag over the view by dx, dy. */
    protected static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's center. For dx 300, the moves go to +75, +150, +225 and +300, ten
        // milliseconds apart, and the up event comes at +300 after 50 ms.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(10);
    }

    protected static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued for the wait, and get then removes it, so a second call
        // waits for the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
