/*
 * Base of the app's Robolectric tests. start builds and sets up IrrVerbActivity, keeps the
 * controller for the After hook that pauses, stops and destroys it, and waits for the verb list to
 * fill. The helpers find fragments by tag, read the list's cursor rows, tap rows and views, and
 * pop the back stack. Each helper runs the main looper afterwards, so posted work has finished
 * before the test checks the screen.
 */
package com.jalrora.irverb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would and waits for its background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ActivityController<IrrVerbActivity> controller;
    protected IrrVerbActivity activity;

    /** Starts the activity and waits until the verb list has loaded. */
    protected IrrVerbActivity start() {
        controller = Robolectric.buildActivity(IrrVerbActivity.class).setup();
        activity = controller.get();
        // Setup alone does not wait for the list's background query; polling until the list has
        // rows keeps tests from seeing an empty list.
        waitUntil(() -> listView().getCount() > 0);
        return activity;
    }

    @After
    public void finish() {
        // controller is null when a test never called start, so there is nothing to tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Runs the main looper, and lets background threads work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Up to 500 rounds with 20 ms sleeps, about ten seconds; the looper runs before each check
        // so that posted results count.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment fragment(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The shown fragment of the class that the activity opened over the search box and the list, if any. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T opened(Class<T> type) {
        Fragment fragment = fragment(type.getName());
        // A fragment found by tag but without a view counts as not open, for example one that was
        // replaced and kept on the back stack.
        return fragment != null && fragment.getView() != null ? (T) fragment : null;
    }

    protected ListView listView() {
        return (ListView) activity.findViewById(R.id.irr_verb_listview);
    }

    /** The infinitives the list shows, in order. */
    protected List<String> listedVerbs() {
        List<String> verbs = new ArrayList<String>();
        ListView list = listView();
        for (int i = 0; i < list.getCount(); i++) {
            // The adapter's items are cursors positioned on their row, and the infinitive is read
            // by its column name.
            android.database.Cursor row = (android.database.Cursor) list.getItemAtPosition(i);
            verbs.add(row.getString(row.getColumnIndex(VerbColumn.INF.toString())));
        }
        return verbs;
    }

    /** Taps the list row of the verb, which opens its details. */
    protected void openVerb(String infinitive) {
        ListView list = listView();
        // The verb must be listed; indexOf returns -1 otherwise.
        int position = listedVerbs().indexOf(infinitive);
        // A row view comes from the adapter, so the click reaches the list's item click listener
        // with the real position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        waitUntil(() -> opened(com.jalrora.irverb.details.VerbDetailsFragment.class) != null);
    }

    /** Back, as Activity.onBackPressed does it with fragments on the back stack. */
    protected void back() {
        // popBackStackImmediate pops at once instead of posting the pop; idle then runs the work
        // the pop posted.
        activity.getFragmentManager().popBackStackImmediate();
        idle();
    }

    protected void click(View root, int id) {
        // performClick calls the view's listener directly, and idle runs any work it posted.
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        // The view under the id must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
