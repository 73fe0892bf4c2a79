/*
 * Holds the launch helper used by every test class here, plus a test of the first start. launch
 * builds WelcomeActivity, polls until it starts an activity, then builds MainActivity from that
 * intent, so every test begins on the same path a user takes. launch clears nothing, so a second
 * call within a test sees the database rows and preferences that the first one left.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import browser.fast.light.models.Shortcut;
import browser.fast.light.models.Tab;

/** The start as a user meets it; run alone, it prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches WelcomeActivity and follows its hand-over to MainActivity. */
    public static MainActivity launch() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Up to 400 polls at 20 ms, about eight seconds, each draining the looper, until the
        // welcome screen starts its next activity; its progress bar must be full by then.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("WelcomeActivity hands over", next);
        assertEquals(100, welcome.progressBar.getProgress());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs what MainActivity's setup posted before callers read its tabs and grid.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * A first start gives one tab with one Tab row and shows the home layout. A second launch must
     * not add the recommended shortcuts again, so nine Shortcut rows remain.
     */
    @Test
    public void startShowsOneTabWithTheRecommendedShortcutsAddedOnce() throws Exception {
        MainActivity main = launch();
        assertEquals(1, main.tabs.size());
        assertEquals(1, LitePal.findAll(Tab.class).size());
        GridView grid = main.getCurrentTab().shortcutGrid;
        assertEquals(View.VISIBLE, main.getCurrentTab().homeLayout.getVisibility());
        // nine recommended sites and the add cell
        assertEquals(10, grid.getAdapter().getCount());
        print(main.getWindow().getDecorView(), "");

        launch();
        assertEquals(9, LitePal.findAll(Shortcut.class).size());
    }

    /**
     * Walks the view tree depth first, printing each visible TextView that has text, two more
     * spaces of indent per level; a view that is not visible is skipped with its whole subtree.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
