package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the app under Robolectric as a device would: starts it from the manifest's launcher
 * intent, runs the main looper while replies come back from the server, starts the activities the
 * app asks for, closes those it finishes, and taps, types and reads what is on the screen. Used by
 * the start launcher and by the tests; it creates nothing the app should create itself.
 */
public class AppRunner {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Intent outside;
    private boolean outsideAwaited;

    /** Starts the app from the manifest's launcher intent and lets it settle. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        open(intent, -1);
        settle();
        return top();
    }

    /** Closes every activity, as the system does when the app's task goes. */
    public void closeAll() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            requestCodes.remove(requestCodes.size() - 1);
            if (!controller.get().isDestroyed()) {
                if (top) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
            top = false;
        }
        settle();
    }

    /** The activity on top, or null when the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the given time pass on the app's clock, then settles; the screen is drawn, as frames run animations on. */
    public void waitFor(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        View screen = screen();
        for (int frame = 0; screen != null && screen.getWidth() > 0 && frame < 2; frame++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    /** Runs the main looper until no reply or activity change has come for a short while. */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            } else {
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private boolean step() {
        boolean worked = !shadowOf(Looper.getMainLooper()).isIdle();
        shadowOf(Looper.getMainLooper()).idle();
        Activity any = top();
        if (any != null) {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(any).getNextStartedActivityForResult()) != null) {
                worked = true;
                open(next.intent, next.requestCode);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                worked = true;
                close(i);
            }
        }
        return worked;
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            System.out.println("(outside the app: " + intent.getAction() + " " + intent.getData() + ")");
            outside = intent;
            outsideAwaited = requestCode >= 0;
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity below = top();
            if (below != null && !below.isFinishing()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null && !below.isFinishing()) {
                stack.get(stack.size() - 1).stop();
            }
            stack.add(controller);
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        boolean wasTop = index == stack.size();
        if (!activity.isDestroyed()) {
            if (wasTop) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, below.get(), "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, shadowOf(activity).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(activity).getResultIntent()));
            }
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
    }

    /**
     * Answers the app's last request to an app outside it (the gallery a picture is picked from)
     * with the file, as that app would.
     */
    public void pick(File file) {
        if (!outsideAwaited) {
            throw new AssertionError("the app asked no outside app for a result on " + describe());
        }
        shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        outsideAwaited = false;
        // the app copies the picture on a thread of its own, then posts the outcome
        long end = System.currentTimeMillis() + 10000;
        do {
            settle();
        } while (System.currentTimeMillis() < end && appThreadRunning());
        settle();
    }

    /** The last intent the app sent to an app outside it (a browser, a store, a gallery), or null. */
    public Intent outside() {
        return outside;
    }

    private static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.valtedor.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view the user sees on top: a showing popup's, a showing dialog's, else the top activity's. */
    public View screen() {
        View popup = popup();
        if (popup != null) {
            return popup;
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = top();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** The newest popup window showing over the top activity, or null. */
    private View popup() {
        Object global = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            if (view.getClass().getName().startsWith(PopupWindow.class.getName()) && view.getContext() == top()) {
                return view;
            }
        }
        return null;
    }

    /** The last shown dialog of the top activity that still shows, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null
                    && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top())) {
                return dialog;
            }
        }
        return null;
    }

    /** The visible texts of the top activity (and of a dialog over it). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Activity activity = top();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), texts);
        }
        View screen = screen();
        if (activity != null && screen != activity.getWindow().getDecorView()) {
            collect(screen, texts);
        }
        return texts;
    }

    /** A page of a ViewPager shows only when it is the current one. */
    private static boolean shown(ViewGroup group, View child) {
        return !(group instanceof ViewPager) || group.getWidth() == 0 || child.getLeft() == group.getScrollX();
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group, group.getChildAt(i))) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }
    }

    /** The latest toast's text, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Finds a shown view by its id's name (as in R.id) or by its exact text, or "outer/inner". */
    public View find(String idOrText) {
        View screen = screen();
        View found = screen == null ? null : find(screen, idOrText);
        if (found == null && top() != null && screen != top().getWindow().getDecorView()) {
            found = find(top().getWindow().getDecorView(), idOrText);
        }
        int slash = idOrText.indexOf('/');
        if (found == null && slash > 0) {
            // "outer/inner": the inner view inside the outer one, where an id stands more than once
            found = find(find(idOrText.substring(0, slash)), idOrText.substring(slash + 1));
        }
        if (found == null) {
            throw new AssertionError("no view '" + idOrText + "' on " + describe());
        }
        return found;
    }

    private View find(View view, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (idOrText.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (view instanceof TextView && !(view instanceof EditText)
                && idOrText.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!shown(group, group.getChildAt(i))) {
                    continue;
                }
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view found by id name or text: its item in a list, or the nearest clickable view. */
    public void tap(String idOrText) {
        View view = find(idOrText);
        View target = view;
        while (target != null) {
            ViewParent parent = target.getParent();
            // a row with its own click listener takes the tap, as it does on a device
            if (parent instanceof AdapterView && !target.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (target.isClickable() || target.hasOnClickListeners()) {
                target.performClick();
                settle();
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
        settle();
    }

    /** Types text into the edit field with the given id name. */
    public void type(String id, String text) {
        View view = find(id);
        EditText edit = view instanceof EditText ? (EditText) view : firstEdit(view);
        if (edit == null) {
            throw new AssertionError("'" + id + "' holds no text field");
        }
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    private EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText edit = firstEdit(group.getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    /** Swipes the ViewPager with the given id on to its next page. */
    public void swipe(String id) {
        ViewPager pager = (ViewPager) find(id);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        settle();
    }

    /** Presses back on the top activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** The top screen's name and texts, as the launcher prints them. */
    public String describe() {
        Activity activity = top();
        if (activity == null) {
            return "(the app has closed)";
        }
        return activity.getClass().getSimpleName() + " " + texts();
    }
}
