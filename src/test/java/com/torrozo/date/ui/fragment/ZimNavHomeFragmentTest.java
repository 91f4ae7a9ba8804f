/*
 * Drives the home tab of ZimHomeActivity under Robolectric against a fake server: the anchor grid,
 * the swipe cards, the top list, pull to refresh and load more, greetings, calls and the pay
 * broadcast. Each test calls open() first, which launches the activity and keeps the activity, the
 * fragment under tag "3" and its grid in fields that the other helpers read. Requests, socket
 * frames and pushed messages are read back from the server object, and tests compare request
 * counts before and after an action to see whether a reload happened. Preferences written before
 * open() set up the session, coins, VIP level and flags.
 */
package com.torrozo.date.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.torrozo.date.AppTestBase;
import com.torrozo.date.R;
import com.torrozo.date.model.entity.ZimEventBean;
import com.torrozo.date.ui.activity.ZimAnchorDetailActivity;
import com.torrozo.date.ui.activity.ZimCoinActivity;
import com.torrozo.date.ui.activity.ZimHomeActivity;
import com.torrozo.date.ui.activity.ZimMessageActivity;
import com.torrozo.date.ui.activity.ZimVideoChatViewActivity;
import com.torrozo.date.ui.activity.ZimVoiceChatViewActivity;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.utils.PrefUtils;
import com.torrozo.date.widget.card.StackCardsView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ZimNavHomeFragmentTest extends AppTestBase {
    /**
     * Set only by open(); position() and rowButton() throw a NullPointerException if a test calls
     * them before it.
     */
    private ZimHomeActivity home;
    private ZimNavHomeFragment fragment;
    private RecyclerView grid;

    private ActivityController<ZimHomeActivity> open() {
        ActivityController<ZimHomeActivity> controller = launchHome();
        home = controller.get();
        fragment = (ZimNavHomeFragment) home.getSupportFragmentManager().findFragmentByTag("3");
        grid = home.findViewById(R.id.rv_msg);
        return controller;
    }

    /**
     * Maps a user id to its row index by searching the fragment's girls list; an absent id fails
     * with the id in the message instead of producing a bad index.
     */
    private int position(long userid) {
        for (int i = 0; i < fragment.girls.size(); i++) {
            if (fragment.girls.get(i).getUserid() == userid) return i;
        }
        throw new AssertionError("not listed: " + userid);
    }

    private View rowButton(long userid) {
        return row(grid, position(userid)).findViewById(R.id.btn_layout);
    }

    /**
     * Counts requests to the voice anchor list so far; tests take a count, act, then wait for it
     * to grow.
     */
    private int listRequests() {
        return (int) server.paths().stream().filter(p -> p.endsWith("voice/anchor/list")).count();
    }

    /**
     * Reads, through Robolectric's drawable shadow, the resource id the row's icon was created
     * from, so it can be compared with R.drawable constants.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ic_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts live threads named data_loader, to see whether the loaders of rebuilt views were
     * stopped.
     */
    private static long loaderThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("data_loader") && t.isAlive()).count();
    }

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build()
     * succeeds, so placeholder ones are set around the JSON body.
     */
    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://server.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    @Test
    public void launcherFillsGridCardsAndTopListAndOpensTheRobotSocket() {
        ActivityController<ZimHomeActivity> controller = open();
        // 28 rows with 28 distinct user ids means the first listing produced no duplicate anchors.
        assertEquals(28, grid.getAdapter().getItemCount());
        assertEquals(28, fragment.girls.stream().mapToLong(ZimGirlBean::getUserid).distinct().count());
        assertEquals("Anna", text(row(grid, position(1001)), R.id.name));
        assertFalse(text(topCard(home.findViewById(R.id.cards)), R.id.tv_name).isEmpty());
        // The top list is awaited through the firstList preference, which must reach 10 entries,
        // before its RecyclerView is checked.
        waitFor(() -> JSON.parseArray(PrefUtils.getString(app, "firstList", "[]")).size() == 10);
        RecyclerView top = home.findViewById(R.id.rv_top);
        waitFor(() -> top.getChildCount() > 0);
        assertEquals(10, top.getAdapter().getItemCount());
        // The first value the server records for an opened socket must be "1".
        assertEquals("1", server.socketsOpened().get(0));

        // A pause and resume must send a new list request, and the grid must still hold 28 rows
        // afterwards, so the reload replaces rows rather than adding to them.
        int requests = listRequests();
        controller.pause().resume();
        waitFor(() -> listRequests() > requests);
        settle(grid);
        assertEquals(28, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyListingsAreAskedForOnceNotOverAndOver() {
        ActivityController<ZimHomeActivity> controller = open();
        // With no anchors listed, three triggers ask for lists; the count taken after 500 ms must
        // not grow over the next 500 ms, so an empty answer must not start repeated requests.
        server.unlistAnchors();
        controller.pause().resume();
        drag(home.findViewById(R.id.refresh_layout), 0, 300);
        home.findViewById(R.id.tab_video).performClick();
        idle(500);
        long requests = server.paths().stream().filter(p -> p.endsWith("/list")).count();
        idle(500);
        assertEquals(requests, server.paths().stream().filter(p -> p.endsWith("/list")).count());
    }

    @Test
    public void recreatedTabViewsRegisterOnceAndQuitTheirOldLoaders() {
        open();
        home.findViewById(R.id.tab_video).performClick();
        idle(10);
        long loaders = loaderThreads();
        // Each fragment is detached and attached again, which tears down and rebuilds its view;
        // afterwards the live loader threads must fall back to the earlier count, and exactly one
        // receiver may listen for pay.reportsucc.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        waitFor(() -> loaderThreads() == loaders);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("pay.reportsucc")).size());
    }

    @Test
    public void callRepliesAfterTheFragmentLeftAreDropped() throws Exception {
        // The fragment from newInstance is never attached; both callbacks get canned successful
        // replies, and the test passes only if neither throws.
        ZimNavHomeFragment gone = ZimNavHomeFragment.newInstance();
        new RealAnchorCallback(gone, "1001", "p", "Anna", "Anna").onResponse(null, reply("{\"code\":0,\"data\":{\"anchorid\":1000001}}"));
        new OnlineStateCallback(gone, false, 1000001, new ZimEventBean(), "Anna", "1000001", "p", "1001")
                .onResponse(null, reply("{\"code\":0,\"onlineState\":\"在线\",\"rtmState\":\"Y\"}"));
    }

    @Test
    public void pullDownRefreshesTheFirstPageAndPullUpAtTheEndLoadsTheNext() {
        open();
        View refresh = home.findViewById(R.id.refresh_layout);
        drag(refresh, 0, 300);
        // Pulling down reloads the first page of 20 rows; after scrolling to row 19, the last,
        // pulling up loads the next page and brings the grid to 28.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        idle(50);
        drag(refresh, 0, -300);
        waitFor(() -> grid.getAdapter().getItemCount() == 28);
    }

    @Test
    public void swipingTheTopCardAwayShowsTheNextAndUnderThreeCardsLoadsMore() {
        open();
        StackCardsView cards = home.findViewById(R.id.cards);
        String first = text(topCard(cards), R.id.tv_name);
        // A drag of half the card width swaps the top card; a drag of a tenth snaps back and
        // leaves the translation at zero.
        drag(cards, cards.getWidth() / 2f, 0);
        assertNotEquals(first, text(topCard(cards), R.id.tv_name));
        drag(cards, cards.getWidth() / 10f, 0);
        assertEquals(0f, topCard(cards).getTranslationX(), 0f);

        int requests = listRequests();
        // Swipes left until a list request is sent, stopping after 40 swipes so the test cannot
        // loop forever; the stack must ask for more cards as it runs low.
        for (int i = 0; i < 40 && listRequests() == requests; i++) {
            drag(cards, -cards.getWidth() / 2f, 0);
        }
        assertTrue(listRequests() > requests);
    }

    @Test
    public void cardLikeSaysHiThenOpensTheChatAndThePhotoOpensTheAnchor() {
        grantLocation();
        open();
        View card = topCard(home.findViewById(R.id.cards));
        assertEquals("在线", text(card, R.id.status_txt));
        ImageView like = card.findViewById(R.id.iv_like);
        // The first tap greets: the like icon becomes p4_chataa and the popup shows; the second
        // tap, after the popup has closed, opens the chat with the card's name.
        like.performClick();
        assertEquals(R.drawable.p4_chataa, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(ZimNavHomeFragment.popupShowing);
        waitFor(() -> !ZimNavHomeFragment.popupShowing);
        like.performClick();
        Intent chat = nextStarted(home);
        assertEquals(ZimMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(text(card, R.id.tv_name), chat.getStringExtra("targetName"));

        // Tapping the card's photo opens the anchor detail screen with the voice anchor type.
        card.findViewById(R.id.iv).performClick();
        Intent detail = nextStarted(home);
        assertEquals(ZimAnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("voice", detail.getStringExtra("anchorType"));
    }

    @Test
    public void gridRowOpensTheChatAndItsButtonSaysHi() {
        grantLocation();
        // A session id lets a greeting push a message; the next test, which sets none, expects no
        // push.
        PrefUtils.putString(app, "sessionId", "s1");
        open();
        row(grid, position(1001)).performClick();
        Intent chat = nextStarted(home);
        assertEquals(ZimMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra("friendId"));
        assertEquals("Anna", chat.getStringExtra("targetName"));

        // Greeting anchor 1003 stores a visit_1003 value, pushes one message for 1003, marks the
        // list entry as clicked and swaps the row icon to ic_liked.
        rowButton(1003).performClick();
        assertTrue(ZimNavHomeFragment.popupShowing);
        assertFalse(PrefUtils.getString(app, "visit_1003", "").isEmpty());
        waitFor(() -> server.pushedMessages().size() == 1);
        assertEquals("1003", server.pushedMessages().get(0).get("anchorId"));
        assertTrue(fragment.girls.get(position(1003)).isClick());
        assertEquals(R.drawable.ic_liked, icon(row(grid, position(1003))));
    }

    @Test
    public void hiWithoutSessionOnlySetsTheFlagAndShowsThePopup() {
        grantLocation();
        open();
        // Without a session id the greeting only stores hi_1002 as true and shows the popup; 300
        // ms later no message has been pushed.
        rowButton(1002).performClick();
        assertTrue(ZimNavHomeFragment.popupShowing);
        assertTrue(PrefUtils.getBoolean(app, "hi_1002", false));
        idle(300);
        assertTrue(server.pushedMessages().isEmpty());
    }

    @Test
    public void withoutLocationTheButtonsAskForItAndTheGrantStartsTheRobot() {
        // With robot.run set to on and no location permission, the taps on the row and its button
        // end in a dialog, and no activity is started.
        PrefUtils.putString(app, "robot.run", "on");
        ActivityController<ZimHomeActivity> controller = open();
        row(grid, position(1001)).performClick();
        rowButton(1001).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());
        // Confirming the dialog closes it and requests ACCESS_FINE_LOCATION; once permission is
        // granted, the next resume must send a socket frame containing start.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION));

        grantLocation();
        controller.pause().resume();
        waitFor(() -> !server.socketFrames().isEmpty());
        assertTrue(server.socketFrames().get(0).contains("start"));
    }

    @Test
    public void callFromTheGridChecksCoinsAndStateThenOpensTheCallScreen() {
        grantLocation();
        // With VIP 1 and 100 coins, a call to 1001 is refused for lack of balance; with 1000
        // coins, 1002 is refused as offline or busy and nothing starts, while 1001 opens the voice
        // call.
        PrefUtils.putInt(app, "vip", 1);
        PrefUtils.putInt(app, "coin", 100);
        open();
        rowButton(1001).performClick();
        waitFor(() -> "您的余额不足".equals(ShadowToast.getTextOfLatestToast()));

        PrefUtils.putInt(app, "coin", 1000);
        rowButton(1002).performClick();
        waitFor(() -> "当前用户离线或忙碌".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).peekNextStartedActivity());

        rowButton(1001).performClick();
        Intent call = nextStarted(home);
        assertEquals(ZimVoiceChatViewActivity.class.getName(), call.getComponent().getClassName());
        // The call targets the anchor id 1000001, not the row's user id 1001.
        assertEquals("1000001", call.getStringExtra("friendid"));
        assertEquals("Anna", call.getStringExtra("name"));
    }

    @Test
    public void callToAnAnchorOffTheRtmPushesTheMessageThenCalls() {
        grantLocation();
        PrefUtils.putInt(app, "vip", 1);
        PrefUtils.putInt(app, "coin", 1000);
        // The 1004MessageSpecialIds preference lists 1000004, and userName supplies Bob as the
        // sender name of the pushed message.
        PrefUtils.putString(app, "1004MessageSpecialIds", "1000004");
        PrefUtils.putString(app, "userName", "Bob");
        open();
        // The button both pushes a message for 1000004 and starts the video call for the same id.
        rowButton(1004).performClick();
        Intent call = nextStarted(home);
        Map<String, String> pushed = server.pushedMessages().get(0);
        assertEquals("1000004", pushed.get("anchorId"));
        assertEquals("Bob", pushed.get("senderName"));
        assertEquals(ZimVideoChatViewActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("1000004", call.getStringExtra("friendid"));
    }

    @Test
    public void paySuccessSetsVipAndRefreshesUnlessTheCoinShopHandledIt() {
        open();
        int requests = listRequests();
        // setPackage keeps the broadcast inside the app; with pay 2 the fragment reloads the list,
        // stores VIP 2, and row 0 shows ic_voice.
        home.sendBroadcast(new Intent("pay.reportsucc").setPackage(home.getPackageName()).putExtra("pay", 2));
        waitFor(() -> listRequests() > requests);
        assertEquals(2, PrefUtils.getInt(app, "vip", 0));
        waitFor(() -> icon(row(grid, 0)) == R.drawable.ic_voice);

        PrefUtils.putInt(app, "vip", 0);
        // With ZimCoinActivity.vipHandled set, pay 3 must leave VIP at 0, and row 0 shows
        // ic_home_like.
        ZimCoinActivity.vipHandled = true;
        home.sendBroadcast(new Intent("pay.reportsucc").setPackage(home.getPackageName()).putExtra("pay", 3));
        idle(100);
        assertEquals(0, PrefUtils.getInt(app, "vip", 0));
        waitFor(() -> icon(row(grid, 0)) == R.drawable.ic_home_like);
    }
}
