/*
 * Drives the whole app inside Robolectric like a scripted device. run reads system properties,
 * starts the content providers, fills the gallery, launches an activity and then plays each step.
 * A stack of Screen entries mirrors the back stack: start pushes, finish pops and hands a result
 * down, and settle runs the main looper while it answers permission requests, camera and picker
 * intents and finished activities. Taps and typing go to topWindow, which is the current
 * activity's showing dialog or else its decor view. The shots counter, the answered request and
 * the last toast persist across steps so that each is reported once.
 */
package com.lorneto.ixvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * The device for scripts/run-app (not a test: surefire runs it only when asked by name). It starts
 * the manifest's launcher activity as Android would, then plays the steps given in app.steps
 * ("tap:&lt;id or text&gt;", "tap:&lt;id&gt;#&lt;n&gt;" for the n-th view on screen with that id, "type:&lt;text&gt;", "back", "wait:&lt;ms&gt;", separated by '|'), answering what the app
 * asks of the device: permissions (granted unless app.deny is set), the camera (app.camera, an
 * image file) and the gallery (filled from the image files in app.gallery). After the start and
 * each step it saves a screenshot to app.out and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    /**
     * The one application object, shared by every step. It gives the package manager, the
     * resources and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mirrors the back stack, with the current screen on top: push adds on top, and peek and pop
     * read from the top.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();
    /**
     * Content URIs inserted by fillGallery, in file-name order. A picker is always answered with
     * the first one.
     */
    private final List<Uri> gallery = new ArrayList<>();
    private File out;
    /**
     * Running index, written as a two-digit prefix of each screenshot name so the files sort in
     * the order they were taken.
     */
    private int shots;
    /**
     * The permission request already answered. The shadow keeps returning its last request, so
     * without this check settle would answer the same request every round.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The toast seen by the last shot, so that the same toast is printed only once.
     */
    private Toast lastToast;
    /**
     * Main-thread time is advanced in slices of at most this many milliseconds, about sixty frames
     * a second.
     */
    private static final long FRAME_MILLIS = 16;
    /** What the screen is drawn into between steps; the screenshots are drawn apart. */
    private final Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);

    /**
     * Pairs an activity's controller with the request code it was started with. A value of -1
     * means it was not started for a result, so finish hands nothing down.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void run() throws Exception {
        // Screenshots go to target/run-app when app.out is not set.
        out = new File(System.getProperty("app.out", "target/run-app"));
        out.mkdirs();
        // One shared storage, as on a device: the app's external files under <root>/Android, the gallery's files under <root>.
        String files = app.getExternalFilesDir(null).getAbsolutePath();
        // The storage root is the files path cut before /Android: a path of the form
        // <root>/Android/data/<package>/files gives <root>.
        ShadowEnvironment.setExternalStorageDirectory(new File(files.substring(0, files.indexOf("/Android"))).toPath());
        // Providers are created before the gallery is filled and the launch activity starts, as a
        // process start would do.
        startProviders();
        fillGallery(System.getProperty("app.gallery", ""));
        // This is the intent a home screen sends, limited to this app's package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String activity = System.getProperty("app.activity", "");
        if (activity.isEmpty()) {
            // Without app.activity, the first activity that answers the launcher intent is
            // started.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            activity = found.get(0).activityInfo.name;
        }
        launch.setClassName(app, activity);
        // -1 marks the first screen as not started for a result.
        start(launch, -1);
        shot("start");
        // The split takes a regex, so '|' is escaped. An unset property gives one empty step,
        // which is skipped.
        for (String step : System.getProperty("app.steps", "").split("\\|")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            if (step.equals("back")) {
                back();
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                type(step.substring(5));
            } else if (step.startsWith("wait:")) {
                pass(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            // settle runs before the shot so the screenshot shows the app after it has reacted and
            // after any device answers.
            settle();
            // Each run of characters other than letters, digits and '_' becomes one underscore:
            // "tap:btn_save#2" gives "tap_btn_save_2".
            shot(step.replaceAll("[^A-Za-z0-9_]+", "_"));
        }
    }

    /** Android creates the manifest's content providers when the process starts. */
    @SuppressWarnings("unchecked")
    private void startProviders() throws Exception {
        // The providers field is null when the manifest declares none, hence the guard below.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            // Each provider class is loaded by name and created with its manifest entry.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    private void fillGallery(String folder) throws Exception {
        // Without app.gallery the gallery stays empty, so any picker is answered with a cancel.
        if (folder.isEmpty()) return;
        File[] files = new File(folder).listFiles();
        // Sorting makes the gallery order, and so the picked photo, follow the file names.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The MIME type comes from the extension: .png and .webp are named as such, and
            // anything else is labelled JPEG.
            String mime = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + new File(folder).getName());
            // The insert creates only the MediaStore row. Its DATA column then gives the file path
            // under the shared storage root, and the image bytes are copied there.
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                File data = new File(cursor.getString(0));
                data.getParentFile().mkdirs();
                Files.copy(file.toPath(), data.toPath());
            }
            gallery.add(uri);
        }
        System.out.println("gallery: " + gallery.size() + " photos");
    }

    /**
     * Top of the stack. Where the app may have closed, callers check screens.isEmpty() first.
     */
    private Activity current() {
        return screens.peek().controller.get();
    }

    private void start(Intent intent, int requestCode) throws InterruptedException {
        // The covered activity is paused and stopped but not destroyed, so finish can restart it
        // later.
        if (!screens.isEmpty()) screens.peek().controller.pause().stop();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screens.push(new Screen(controller, requestCode));
        // setup takes the new activity through creation up to resumed and visible.
        controller.setup();
        System.out.println("screen: " + intent.getComponent().getShortClassName());
        // settle runs right away, so requests or a finish made while the activity was being
        // created are answered.
        settle();
    }

    /** Runs what is due on the main thread and answers the device's part until nothing changes. */
    private void settle() throws InterruptedException {
        // A round is about 100 ms of sleep plus 100 ms of looper time. Any event handled starts a
        // new round through continue, and there are at most 50 rounds.
        for (int round = 0; round < 50; round++) {
            Thread.sleep(100); // background work (image loading, saving) posts its results meanwhile
            pass(100);
            // The app may close during pass, and then there is no current activity to ask.
            if (screens.isEmpty()) return;
            Activity activity = current();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // The identity check skips a request that has already been answered.
            if (request != null && request != answered) {
                answered = request;
                answerPermissions(activity, request);
                continue;
            }
            // Fetching the next started activity consumes it, so each one is answered once.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started != null) {
                answer(activity, started.intent, started.requestCode);
                continue;
            }
            if (activity.isFinishing()) {
                finish();
                continue;
            }
            // Drops at most one finished screen that lies under the top, then loops so any others
            // are found.
            if (dropFinishedBelow()) continue;
            // settle returns on the first quiet round from the fifth on (round index 4), which
            // gives late background results time to arrive.
            if (round >= 4) return;
        }
    }

    private void answerPermissions(Activity activity, ShadowActivity.PermissionsRequest request) {
        // Boolean.getBoolean is true only when the system property app.deny is set to "true".
        boolean deny = Boolean.getBoolean("app.deny");
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
        // When granted, the permissions are also granted on the application so that later
        // permission checks see them.
        if (!deny) shadowOf(app).grantPermissions(request.requestedPermissions);
        System.out.println((deny ? "denied: " : "granted: ") + String.join(", ", request.requestedPermissions));
        // The answer goes straight to the activity's callback with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void answer(Activity activity, Intent intent, int requestCode) throws InterruptedException {
        // An intent for one of the app's own activities starts a new screen that carries the
        // request code. Any other intent is treated as a device app.
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            start(intent, requestCode);
            return;
        }
        // valueOf turns a missing action into "null", so the equals calls below cannot throw.
        String action = String.valueOf(intent.getAction());
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            String camera = System.getProperty("app.camera", "");
            Uri target = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A photo is taken only when app.camera names a file and the intent gives an
            // EXTRA_OUTPUT URI; otherwise the result is a cancel.
            boolean taken = !camera.isEmpty() && target != null;
            if (taken) copy(new File(camera), target);
            System.out.println("camera: " + (taken ? "photo taken" : "cancelled"));
            shadowOf(activity).receiveResult(intent, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        } else if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
                || action.equals(Intent.ACTION_OPEN_DOCUMENT) || action.equals(MediaStore.ACTION_PICK_IMAGES)) && requestCode >= 0) {
            // Reached only for pickers started for a result (request code 0 or more). The answer
            // is the first gallery photo, or a cancel when the gallery is empty.
            boolean picked = !gallery.isEmpty();
            System.out.println("gallery pick: " + (picked ? gallery.get(0) : "cancelled"));
            shadowOf(activity).receiveResult(intent, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    picked ? new Intent().setData(gallery.get(0)) : null);
        } else if (!action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            // A permission request intent is skipped here because settle answers it through the
            // shadow; any other intent is only logged.
            System.out.println("outside the app: " + intent);
        }
    }

    /**
     * Streams the file into the content URI. Any failure becomes an IllegalStateException, which
     * stops the run.
     */
    private void copy(File from, Uri to) {
        try (InputStream in = Files.newInputStream(from.toPath());
             OutputStream os = app.getContentResolver().openOutputStream(to)) {
            in.transferTo(os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish() {
        // The finished screen is popped first and then taken through pause, stop and destroy.
        Screen done = screens.pop();
        Activity child = done.controller.get();
        done.controller.pause().stop().destroy();
        if (screens.isEmpty()) {
            System.out.println("the app closed");
            return;
        }
        // Only a screen that was started for a result passes its code and data down; the intent
        // names the finished activity's class.
        if (done.requestCode >= 0) {
            shadowOf(current()).receiveResult(new Intent(child, child.getClass()),
                    shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        // The covered screen comes back through restart and resume, which matches the pause and
        // stop in start.
        screens.peek().controller.restart().resume();
        System.out.println("screen: " + current().getClass().getSimpleName());
    }

    /** An activity that finished while another one covered it is destroyed. */
    private boolean dropFinishedBelow() {
        // Removing from the deque inside the for-each works only because the method returns right
        // after. One screen is dropped per call.
        for (Screen screen : screens) {
            if (screen != screens.peek() && screen.controller.get().isFinishing()) {
                screen.controller.destroy();
                screens.remove(screen);
                return true;
            }
        }
        return false;
    }

    /** The dialog on top of the current screen, if one shows. */
    private Dialog shownDialog() {
        // The latest dialog may belong to an earlier screen, so its owner is checked below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        // Unwraps wrapper contexts, such as a themed one, until it reaches an Activity or a
        // context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Only a dialog owned by the current activity counts as showing on top.
        return context == current() ? dialog : null;
    }

    /** The window that takes touches and keys: the shown dialog's, else the screen's. */
    private View topWindow() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private void back() {
        // Back goes first to a showing dialog, then to a ComponentActivity's dispatcher so its
        // registered callbacks run, and otherwise to the plain onBackPressed.
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() instanceof ComponentActivity) {
            ((ComponentActivity) current()).getOnBackPressedDispatcher().onBackPressed();
        } else {
            current().onBackPressed();
        }
    }

    private void tap(String what) {
        View root = topWindow();
        // "save#2" splits into the id name "save" and the position 2, which counts from 1 among
        // the views on screen with that id.
        String[] nth = what.split("#");
        // getIdentifier gives 0 when no id has that name, and the search then falls back to text.
        int id = app.getResources().getIdentifier(nth[0], "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) onScreen(root, view -> view.getId() == id, found);
        // The index is zero-based: "#2" gives 1. An index out of range also falls back to a text
        // search on the whole string, '#' included.
        int index = nth.length > 1 ? Integer.parseInt(nth[1]) - 1 : 0;
        View view = index < found.size() ? found.get(index) : null;
        if (view == null) view = findText(root, what);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + what);
        // a finger's tap in the middle of the view, as the screen would deliver it
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (100, 200) in the window, 80 wide and 40 high, is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // down and up back to back: nothing runs between them, so no long-press timeout can fire
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types into the text field on screen (the dialog's if one shows): the focused field, else the first one shown. */
    private void type(String text) {
        View root = topWindow();
        List<View> fields = new ArrayList<>();
        onScreen(root, view -> view instanceof EditText, fields);
        if (fields.isEmpty()) throw new IllegalArgumentException("no text field to type into: " + text);
        // Starts with the first field in drawing order; the loop replaces it with a focused field
        // if one is found.
        EditText field = (EditText) fields.get(0);
        for (View view : fields) {
            if (view.isFocused()) field = (EditText) view;
        }
        field.requestFocus();
        // as the keyboard does: the text replaces the selection, or goes in at the cursor
        int start = Math.max(field.getSelectionStart(), 0), end = Math.max(field.getSelectionEnd(), 0);
        // min and max let a selection made backwards be replaced the same way.
        field.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** Lets time pass on the main thread a frame at a time, drawing the screen each frame as a device does. */
    private void pass(long millis) {
        // 100 ms runs as six 16 ms slices and then one of 4 ms.
        for (long left = millis; left > 0; left -= FRAME_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, FRAME_MILLIS)));
            // The app may close while time passes, and then there is nothing to draw.
            if (screens.isEmpty()) return;
            // Drawing every frame runs the views' draw code as a device would, not only at
            // screenshots; the frame bitmap is only a target.
            frame.eraseColor(Color.WHITE);
            current().getWindow().getDecorView().draw(new Canvas(frame));
            Dialog dialog = shownDialog();
            if (dialog != null) dialog.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** Whether a view that the walk from the window reached through visible views is on screen, not scrolled or clipped out of sight. */
    private static boolean onScreen(View view) {
        // getGlobalVisibleRect gives false when no part of the view is visible in its window.
        return view.getGlobalVisibleRect(new Rect());
    }

    /** The views on screen under view that match, in drawing order. */
    private static void onScreen(View view, Predicate<View> match, List<View> into) {
        // A view that is invisible or gone hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (match.test(view) && onScreen(view)) into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which is their default drawing order.
            for (int i = 0; i < group.getChildCount(); i++) onScreen(group.getChildAt(i), match, into);
        }
    }

    private static View findText(View root, String text) {
        List<View> found = new ArrayList<>();
        // Matches a TextView whose trimmed text equals the given text, or any view whose content
        // description does, ignoring case. The first match in drawing order wins.
        onScreen(root, view -> view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)
                || view.getContentDescription() != null && view.getContentDescription().toString().equalsIgnoreCase(text), found);
        return found.isEmpty() ? null : found.get(0);
    }

    private void shot(String name) throws Exception {
        if (screens.isEmpty()) return;
        View decor = current().getWindow().getDecorView();
        // Sizes are at least 1 because Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // The screen is dimmed with half-transparent black and the dialog is drawn centred: a
            // 600 x 400 dialog in 720 x 1280 is shifted by 60 and 440.
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
            // The "[dialog]" marker separates the screen's texts from the dialog's texts in the
            // printed list.
            texts.add("[dialog]");
            texts(top, texts);
        }
        // Names look like "03-<Activity>-<step>.png", and the index goes up even when saving
        // fails.
        File file = new File(out, String.format("%02d-%s-%s.png", shots++, current().getClass().getSimpleName(), name));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        System.out.println("texts: " + String.join(" | ", texts));
        Toast toast = ShadowToast.getLatestToast();
        // The identity check prints only a toast that is new since the last shot.
        if (toast != null && toast != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
    }

    private static void texts(View root, List<String> into) {
        List<View> found = new ArrayList<>();
        // Collects TextViews with text, in drawing order.
        onScreen(root, view -> view instanceof TextView && ((TextView) view).getText().length() > 0, found);
        for (View view : found) into.add(((TextView) view).getText().toString());
    }
}
