package com.evlatro.games.BigHeadBuddha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlatro.games.shoot.games.SoundEffectSingleton;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

/**
 * The host's part that a device would do: sound data for MediaPlayer, launching the activity that
 * another started, the game surface's callbacks and its frames, and touches.
 */
public class Host {
	public static final long FRAME_MS = 33;

	/** A fresh app: the game's singletons forget the last run, and sounds can be created. */
	public static void freshApp() throws Exception {
		for (Class<?> c : new Class<?>[] { UserInfoSingleton.class, SettingSingleton.class,
				SoundEffectSingleton.class, GameConfiguration.class }) {
			Field f = c.getDeclaredField("mInstance");
			f.setAccessible(true);
			f.set(null, null);
		}
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** Launches the activity that the caller started last, or returns null when it started none. */
	public static Activity launchNext(Activity caller) {
		Intent intent = shadowOf(caller).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The user's way into level group n: back from the level 0 game that the level select screen
	 * starts at once, a tap on thumbnail n, and the game that it starts, with its surface.
	 */
	public static GameView openGroup(int n) {
		Activity select = launchNext(Robolectric.buildActivity(MainActivity.class).setup().get());
		Intent firstGame = shadowOf(select).getNextStartedActivityForResult().intent;
		shadowOf(select).receiveResult(firstGame, Activity.RESULT_CANCELED, null);
		LinearLayout grid = select.findViewById(R.id.linearLayout1);
		ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(n / 3)).getChildAt(n % 3);
		cell.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		GameView view = launchNext(select).findViewById(R.id.gameView);
		createSurface(view);
		return view;
	}

	/** Gives the view its surface: created, then sized to the view. */
	public static void createSurface(MultitouchView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
	}

	public static void destroySurface(MultitouchView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	/** One frame: the clock moves on by FRAME_MS, then the view draws on the bitmap. */
	public static void frame(MultitouchView view, Bitmap screen) {
		ShadowLooper.idleMainLooper(FRAME_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
		Canvas canvas = new Canvas(screen);
		canvas.drawColor(Color.BLACK);
		view.onDraw(canvas);
	}

	public static void frames(MultitouchView view, Bitmap screen, long ms) {
		for (long t = 0; t < ms; t += FRAME_MS) {
			frame(view, screen);
		}
	}

	public static Bitmap screen(MultitouchView view) {
		return Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** A touch event for one pointer; others already down are listed in ids/xs/ys. */
	public static void touch(MultitouchView view, int action, int index, int[] ids, float[] xs, float[] ys) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = ys[i];
		}
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now,
				action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids.length, props, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
