package com.dravaza.magiccopy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app's activities under Robolectric as Android would: each activity of the app that
 * another one starts is created in turn, a finished one is destroyed, and the one below it comes
 * back to the front, with the result it set where it was started for one.
 */
public class AppDriver implements AutoCloseable {

    /**
     * The intents the app sent to other apps, oldest first.
     */
    public final List<Intent> external = new ArrayList<>();

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The request code of each open activity that was started for a result.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    public Activity launch(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Starts the activity of intent and follows the app until it settles.
     */
    public Activity start(Intent intent) {
        open(intent);
        return settle(0);
    }

    /**
     * Runs the main looper, and the app's timers for quietMillis more, starting each activity that
     * the app starts; returns the activity on screen.
     */
    public Activity settle(long quietMillis) {
        long quietUntil = System.currentTimeMillis() + quietMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(BuildConfig.APPLICATION_ID)) {
                open(next);
                quietUntil = System.currentTimeMillis() + quietMillis;
            } else if (next != null) {
                external.add(next);
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity finished = stack.pop().pause().stop().destroy().get();
                Integer requestCode = requestCodes.remove(finished);
                if (stack.isEmpty()) continue;
                if (requestCode != null) {
                    shadowOf(stack.peek().get()).callOnActivityResult(requestCode,
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().restart().resume();
            } else if (System.currentTimeMillis() < quietUntil) {
                sleep(50);
            } else {
                return stack.isEmpty() ? null : stack.peek().get();
            }
        }
    }

    /**
     * The user leaves the app and comes back to it.
     */
    public Activity leaveAndReturn() {
        stack.peek().pause().stop().restart().resume();
        return settle(0);
    }

    /**
     * The screen turns: the activity on top is made again from its saved state.
     */
    public Activity rotate() {
        Integer requestCode = requestCodes.remove(stack.peek().get());
        stack.peek().recreate();
        if (requestCode != null) requestCodes.put(stack.peek().get(), requestCode);
        return settle(0);
    }

    private void open(Intent intent) {
        Integer requestCode = null;
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult forResult = shadowOf(stack.peek().get()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                requestCode = forResult.requestCode;
                shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) close();
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (requestCode != null) requestCodes.put(stack.peek().get(), requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Destroys every activity still open, so that their fragments' timers stop.
     */
    @Override
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop();
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }
}
