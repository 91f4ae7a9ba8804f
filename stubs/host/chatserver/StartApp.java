// Start command: launches the app's launcher activity under Robolectric against ChatServerStub, prints what the
// home screen shows and saves target/home.png, then opens the Video tab and saves target/video.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package chatserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.date.R;
import com.torrozo.date.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric runs this as a JUnit test on the JVM. Native graphics mode lets the screenshots draw
 * real pixels. The h800dp qualifier gives the screen an 800dp height, so the grid, top list and
 * card stack all get room to lay out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub starts before the app so its proxy properties are in place before the first
        // request. The finally block shuts it down and clears them even when the test fails.
        ChatServerStub server = ChatServerStub.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Without this, AccountUtils.getUserId would give its "" default instead of the
            // signed-in user "1".
            PrefUtils.putString(app, "userid", "1");

            // As the launcher does: find the package's MAIN/LAUNCHER activity and start it in a new task.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // resolveActivity gives null when no activity answers MAIN/LAUNCHER, so this line then
            // throws a NullPointerException.
            ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setComponent(new ComponentName(launcher.packageName, launcher.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // buildActivity needs a class, so the resolved name is loaded and narrowed to
            // Activity. setup() then drives it through create, start, post-create, resume and
            // visible.
            Class<? extends Activity> cls = Class.forName(launcher.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("launcher: " + launcher.name);

            // The anchors arrive on OkHttp's threads; let the main looper run until the grid and the cards show them.
            RecyclerView grid = null;
            RecyclerView top = null;
            ViewGroup cards = null;
            // The loop polls for up to ten seconds. idleFor runs queued main-thread work, and the
            // real sleep gives OkHttp's threads time to deliver. The loop ends early once the grid
            // and the top list have children and the front card shows a name. On timeout only a
            // missing grid fails the test; the prints then show what did arrive.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                grid = activity.findViewById(R.id.rv_msg);
                top = activity.findViewById(R.id.rv_top);
                // cardsNear searches outward from the grid, so it can only run once the grid is
                // found.
                cards = grid == null ? null : cardsNear(grid);
                if (grid != null && grid.getChildCount() > 0 && topCardName(cards) != null
                        && top != null && top.getChildCount() > 0) break;
                Thread.sleep(50);
            }
            if (grid == null) throw new AssertionError("the home grid (R.id.rv_msg) is not on screen");

            // Only the grid's current child views are read, so the shown count can be smaller than
            // the adapter's item count printed beside it.
            List<String> names = new ArrayList<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.name);
                if (name != null) names.add(name.getText().toString());
            }
            System.out.println("grid (" + grid.getAdapter().getItemCount() + " anchors, " + names.size() + " shown): " + names);
            System.out.println("top card: " + topCardName(cards));
            System.out.println("top list: " + (top == null ? 0 : top.getAdapter().getItemCount()) + " anchors");

            screenshot(activity, "target/home.png");

            activity.findViewById(R.id.tab_video).performClick();
            RecyclerView videos = null;
            end = System.currentTimeMillis() + 10_000;
            // This loop stops at ten seconds or at the first child of R.id.videoRecycler. Nothing
            // asserts on the result; a tab that never fills just prints 0.
            while (System.currentTimeMillis() < end && (videos == null || videos.getChildCount() == 0)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                videos = activity.findViewById(R.id.videoRecycler);
                Thread.sleep(50);
            }
            System.out.println("video tab: " + (videos == null ? 0 : videos.getAdapter().getItemCount()) + " anchors");
            screenshot(activity, "target/video.png");
        } finally {
            server.shutdown();
        }
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(path);
        // Parent folders are created first; the path is relative to the working directory.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** The card stack (R.id.cards) in the same screen as the grid. */
    private static ViewGroup cardsNear(View grid) {
        // Each ancestor's subtree is searched in turn, starting from the grid itself, so the
        // nearest ancestor holding R.id.cards wins. The walk stops at the root, whose parent is
        // not a View.
        for (View v = grid; v.getParent() instanceof View; v = (View) v.getParent()) {
            View cards = v.findViewById(R.id.cards);
            if (cards instanceof ViewGroup) return (ViewGroup) cards;
        }
        return null;
    }

    /** The front card is the stack's last child (drawn on top). */
    private static String topCardName(ViewGroup cards) {
        if (cards == null || cards.getChildCount() == 0) return null;
        // This matches StackCardsView.layoutCards, which adds the front card last.
        TextView name = cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }
}
