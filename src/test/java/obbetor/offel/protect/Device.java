package obbetor.offel.protect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part that Robolectric does not play: it creates the game's surface (a 1080x720
 * bitmap), gives the raw sounds media, keeps the main looper running, and passes touches, the
 * Back key and dialog answers to the game the way a user gives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h720dp-land", shadows = Device.Surface.class)
public abstract class Device {
    /** The screen: the game thread locks it to draw a frame, a shot locks it to read one. */
    static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(1080, 720, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final ReentrantLock lock = new ReentrantLock();

        @Override
        public Canvas lockCanvas(android.graphics.Rect dirty) {
            lock.lock();
            return canvas;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    static Screen screen;

    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return screen;
        }
    }

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected GameCanvas game;
    protected final List<Throwable> errors = new ArrayList<>();

    @Before
    public void startGame() {
        screen = new Screen();
        GameActivity.gamecanvas = null;
        GameInfo.isexit = false;
        SimpleSpriteManager.m_spList.clear();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace();
            synchronized (errors) {
                errors.add(e);
            }
        });
        for (int i = 0; i < Sound.MAXSOUND; i++) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://obbetor.offel.protect/" + (R.raw.sound00 + i)),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        game = GameActivity.gamecanvas;
        showSurface();
    }

    void showSurface() {
        for (SurfaceHolder.Callback callback : new ArrayList<>(screen.getCallbacks())) {
            callback.surfaceCreated(screen);
            callback.surfaceChanged(screen, 0, 1080, 720);
        }
    }

    void hideSurface() {
        for (SurfaceHolder.Callback callback : new ArrayList<>(screen.getCallbacks())) {
            callback.surfaceDestroyed(screen);
        }
    }

    @After
    public void stopGame() throws Exception {
        GameInfo.threadrun = false;
        Thread thread = (Thread) field("gamethread").get(game);
        if (thread != null) {
            thread.join(2000);
        }
    }

    /** Closes the game and starts it again on the same saved data. */
    public void restart() throws Exception {
        stopGame();
        startGame();
    }

    /**
     * Sends the game to the background as the Home key does and opens it again, in a device's
     * order: paused, surface destroyed, stopped; restarted, resumed, surface created and changed.
     */
    public void home() throws InterruptedException {
        controller.pause();
        hideSurface();
        controller.stop();
        pause(300);
        controller.restart().resume();
        showSurface();
        pause(300);
    }

    /** Lets the game run for ms milliseconds, the main looper with it. */
    public void pause(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Lets the game run until the condition holds, for ms milliseconds at most. */
    public boolean until(Callable<Boolean> condition, long ms) throws Exception {
        for (long t = 0; t < ms && !condition.call(); t += 50) {
            pause(50);
        }
        return condition.call();
    }

    void touch(int action, int x, int y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        game.dispatchTouchEvent(event);
        event.recycle();
        pause(80);
    }

    public void tap(int x, int y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        pause(200);
    }

    public void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        pause(300);
    }

    public void back() throws InterruptedException {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pause(300);
    }

    /** The open dialog's message, waiting a second for one to show; null when none does. */
    public String dialog() throws InterruptedException {
        return dialog(1000);
    }

    public String dialog(int waitMs) throws InterruptedException {
        for (int i = 0; i <= waitMs / 10; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return String.valueOf(shadowOf(dialog).getMessage());
            }
            if (i < waitMs / 10) {
                pause(10);
            }
        }
        return null;
    }

    /** Answers the open dialog, waiting for it to show: yes or no. */
    public void answer(boolean yes) throws InterruptedException {
        dialog(3000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        pause(300);
    }

    /**
     * Answers the SMS that the game sent as the network would: sent. Only tests do this; the
     * start leaves every purchase unpaid.
     */
    public void smsSent() throws Exception {
        until(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null, 2000);
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(activity, Activity.RESULT_OK, null);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        pause(300);
    }

    /** Writes what the screen shows as a PNG. */
    public void shot(File file) throws Exception {
        file.getParentFile().mkdirs();
        boolean locked = screen.lock.tryLock(1, TimeUnit.SECONDS);
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            if (locked) {
                screen.lock.unlock();
            }
        }
    }

    /** The colour that the screen shows at x, y. */
    public int pixel(int x, int y) throws Exception {
        boolean locked = screen.lock.tryLock(1, TimeUnit.SECONDS);
        try {
            return screen.bitmap.getPixel(x, y);
        } finally {
            if (locked) {
                screen.lock.unlock();
            }
        }
    }

    static Field field(String name) throws Exception {
        Field f;
        try {
            f = GameCanvas.class.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            f = GameInfo.class.getDeclaredField(name);
        }
        f.setAccessible(true);
        return f;
    }

    /** Calls a method of the game that takes no arguments. */
    public Object call(String name) throws Exception {
        java.lang.reflect.Method m = GameCanvas.class.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(game);
    }

    /** A field of the game, as the game holds it. */
    public Object get(String name) throws Exception {
        return field(name).get(game);
    }
}
