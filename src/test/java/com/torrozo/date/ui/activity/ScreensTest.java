/*
 * Robolectric tests that open single screens with hand-built intents. They check what each screen
 * shows, which activity or result it produces, and the window flag and orientation it asks for.
 * They also check that bindings and handler callbacks are released on destroy. The last test walks
 * every manifest activity outside the .ui. packages.
 */
package com.torrozo.date.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.AppTestBase;
import com.torrozo.date.R;
import com.torrozo.date.utils.AccountUtils;
import com.torrozo.date.utils.PrefUtils;
import com.torrozo.date.utils.ZimCustomReclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class ScreensTest extends AppTestBase {

    /**
     * setClass points the intent at the screen. setup runs create, start and resume, so views
     * exist before the test reads them.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
    }

    /**
     * Idling after the click runs what the click posted to the main looper before the test checks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the drawable resource the background was created from, so selected and plain states
     * can be compared by id.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the VIP screen as if from a video call. The test expects 48 fee rows, and that the
     * list has scrolled off the top after three seconds of looper time.
     */
    @Test
    public void vipCardsHighlightTheTierThatPayCarriesAndBackReturnsJump() {
        ActivityController<ZimVIPActivity> controller = start(ZimVIPActivity.class, new Intent().putExtra("isOnVideo", true));
        ZimVIPActivity vip = controller.get();
        ZimCustomReclerView fees = vip.findViewById(R.id.freeRecycler);
        assertEquals(48, fees.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(fees.computeVerticalScrollOffset() > 0);

        click(vip, R.id.gold_vip);
        // selectedVip is static, so its value outlives this screen.
        assertEquals(2, ZimVIPActivity.selectedVip);
        assertEquals(R.drawable.bg_item_vip_select, background(vip, R.id.gold_vip));
        assertEquals(R.drawable.bg_item_vip, background(vip, R.id.diamond_vip));
        click(vip, R.id.tv_pay);
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(ZimEnsurePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the gold tier's label as its type extra.
        assertEquals("黄金会员", pay.getStringExtra("type"));

        click(vip, R.id.back);
        assertTrue(vip.isFinishing());
        // Back finishes with result code 101 and a jump extra, rather than just closing.
        assertEquals(101, shadowOf(vip).getResultCode());
        assertEquals("回去", shadowOf(vip).getResultIntent().getStringExtra("jump"));
        controller.destroy();
        // After destroy, no scroll step may remain queued on the handler.
        assertFalse(vip.handler.hasCallbacks(vip.scrollRunnable));
    }

    @Test
    public void shortVideoPageIsSecureTurnsPortraitOnBackAndCloses() {
        // Starts in landscape, so the back key has an orientation to change.
        RuntimeEnvironment.setQualifiers("+land");
        AccountUtils.secureScreen = true;
        ZimVideoListActivity videos = start(ZimVideoListActivity.class, new Intent()).get();
        // The flag is static and is switched off right after start, so only this screen runs with
        // it and later tests do not.
        AccountUtils.secureScreen = false;
        assertTrue((videos.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Back is consumed and turns the screen portrait. The screen stays open, and only the
        // close button ends it.
        assertTrue(videos.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, videos.getRequestedOrientation());
        assertFalse(videos.isFinishing());
        click(videos, R.id.video_close);
        assertTrue(videos.isFinishing());
    }

    @Test
    public void feedbackNeedsTextToSubmitAndEveryTapIsTracked() {
        Activity feedback = start(FeedbackActivity.class, new Intent()).get();
        // An empty field blocks submit, yet the tap is still one of the three tracked taps.
        click(feedback, R.id.tv_submit);
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et)).setText("  nice  ");
        click(feedback, R.id.tv_submit);
        assertTrue(feedback.isFinishing());
        Activity other = start(FeedbackActivity.class, new Intent()).get();
        click(other, R.id.back);
        assertTrue(other.isFinishing());
        // Two submit taps plus one back tap give three EventTracker log lines.
        assertEquals(3, ShadowLog.getLogsForTag("EventTracker").size());
    }

    @Test
    public void kefuSendsTypedTextOnlyBackFinishesAndUnbindRunsOnce() {
        ActivityController<ZimKefuActivity> controller = start(ZimKefuActivity.class, new Intent());
        ZimKefuActivity kefu = controller.get();
        kefu.mEditText.setText("hello");
        // Sending adds one row, shows the text on the right-hand message view and clears the
        // field.
        click(kefu, R.id.bar_btn_send);
        assertEquals(1, kefu.mRv.getAdapter().getItemCount());
        assertEquals("", kefu.mEditText.getText().toString());
        assertEquals("hello", text(row(kefu.mRv, 0), R.id.item_msg_r));
        // With the field now empty, a second send adds no row.
        click(kefu, R.id.bar_btn_send);
        assertEquals(1, kefu.mRv.getAdapter().getItemCount());
        click(kefu, R.id.back);
        assertTrue(kefu.isFinishing());

        controller.destroy();
        // Destroy has already unbound the screen, so its views are null.
        assertNull(kefu.mRv);
        // A fresh binding fills the fields again. Unbinding it works once, and a second unbind
        // throws.
        Unbinder binding = new KefuActivityBinding<>(kefu, Finder.ACTIVITY, kefu);
        assertNotNull(kefu.mSend);
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void blockingAnAnchorStoresItAndGoesHome() {
        // userid arrives as a string, and blocking stores true under "block_" plus that id.
        ZimAnchorDetailActivity detail = start(ZimAnchorDetailActivity.class, new Intent()
                .putExtra("userid", "1001").putExtra("name", "Anna").putExtra("anchorType", "voice")).get();
        assertEquals("Anna", text(detail.getWindow().getDecorView(), R.id.name));
        click(detail, R.id.block);
        assertTrue(PrefUtils.getBoolean(app, "block_1001", false));
        assertEquals(ZimHomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callScreensShowTheirExtrasAndHangUp() {
        // The same checks run on three call screens, all typed as ZimVideoChatViewActivity so the
        // name and state fields can be read.
        for (Class<? extends ZimVideoChatViewActivity> screen : java.util.List.of(ZimVideoChatViewActivity.class,
                ZimVoiceChatViewActivity.class, ZimVideoChatViewActivityTiyan.class)) {
            ZimVideoChatViewActivity call = start(screen, new Intent().putExtra("name", "Anna")
                    .putExtra("friendid", "1001").putExtra("peerPhoto", "").putExtra("state", "可约")).get();
            assertEquals("Anna", call.name.getText().toString());
            assertEquals("可约", call.state.getText().toString());
            click(call, R.id.hang_up);
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void eachFillerScreenOpensWithItsOwnLayout() throws Exception {
        int fillers = 0;
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // Screens in .ui. packages are skipped. Every other activity in the manifest counts as
            // a filler.
            if (info.name.contains(".ui.")) continue;
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            // Built without an intent, so a filler must start with no extras.
            Activity filler = Robolectric.buildActivity(screen).setup().get();
            View content = ((ViewGroup) filler.findViewById(android.R.id.content)).getChildAt(0);
            // The content's first child must be a TextView holding the class's simple name. Any
            // other view type fails the cast.
            assertEquals(screen.getSimpleName(), ((TextView) content).getText().toString());
            fillers++;
        }
        // Exactly 60 fillers are expected, so adding or removing one means changing this number.
        assertEquals(60, fillers);
    }
}
