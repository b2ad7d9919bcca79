/*
 * Holds the helpers the money tests share. login puts a user into the application, and start
 * builds an activity through Robolectric and records its controller in a static list. closeAll
 * walks that list after each test and pauses, stops and destroys whatever is still alive. click
 * and idle drain the main looper so posted work runs before a test asserts, while waitLoaded polls
 * until no CustomProgress dialog is showing. backend gives the stub backend that tests seed and
 * inspect.
 */
package com.soldador.finance.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.TestApp;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.User;
import com.soldador.finance.ui.CustomProgress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the money tests share: log a user in, start a screen by intent, click, read. */
final class Money {
    private Money() {
    }

    /**
     * The token is built from the id, so id 2 gives "token-2".
     */
    static void login(int id) {
        User user = new User();
        user.setId(id);
        user.setAccessToken("token-" + id);
        ((CustomApplication) RuntimeEnvironment.getApplication()).setUser(user);
    }

    /**
     * Static, so it outlives a single test; closeAll empties it. Only activities started through
     * start or next are tracked here, not those built directly with Robolectric.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<ActivityController<?>>();

    /** Starts the screen as the app does, by intent (an empty one when null). */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and its first requests are already sent when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The screen the given one started last, started by that intent. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so a second call returns the next
        // started screen, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Destroys the screens the test started, so they leave the EventBus. */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            // Skips controllers that are already destroyed, so none is destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper until no progress dialog shows (the screen's requests answered). */
    static void waitLoaded(String what) throws Exception {
        // Idling first lets the screen post its requests and show its progress dialog. Without it
        // the poll could pass before the dialog has even appeared.
        idle();
        TestApp.waitUntil(what, new Callable<Boolean>() {
            public Boolean call() {
                // The shown-dialogs list keeps dismissed dialogs too, so isShowing decides whether
                // a dialog still blocks.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof CustomProgress && dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Clicks and lets the main looper run (ButterKnife's click debouncer re-arms there). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs only the tasks already due on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Returns the newest toast even when it was raised long before, or null if no toast has
        // been raised. Polls that compare against it therefore also pass on a stale toast with the
        // same text.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Every call goes through Backend.start, the same entry the tests use to bring the backend
     * back after stopping it.
     */
    static Backend backend() throws Exception {
        return Backend.start();
    }

    static Map<String, Object> balanceOf(int userId) throws Exception {
        return backend().find("balances", "userId", userId);
    }

    /** The last dialog shown that is not a progress dialog. */
    static Dialog lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards. It returns null when no dialog, or only progress
        // dialogs, were shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof CustomProgress)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The views of that type under the root, in layout order. */
    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<V>();
        collect(root, type, found);
        return found;
    }

    /**
     * Depth-first with the parent before its children and children in index order, so the result
     * follows the layout order.
     */
    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
