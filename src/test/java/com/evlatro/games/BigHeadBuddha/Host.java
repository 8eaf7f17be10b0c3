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

import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.games.GameController;
import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.objectControllers.ObjectController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part that a device would do: sound data for MediaPlayer, launching the activity that
 * another started, the game surface's callbacks and its frames, and touches.
 */
public class Host {
	/**
	 * One frame is 33 ms, about 30 a second.
	 */
	public static final long FRAME_MS = 33;

	/** A fresh app: the game's singletons forget the last run, and sounds can be created. */
	public static void freshApp() throws Exception {
		for (Class<?> c : new Class<?>[] { UserInfoSingleton.class, SettingSingleton.class,
				SoundEffectSingleton.class, GameConfiguration.class }) {
			// Nulling the instance makes the next getIntance build the singleton anew, which
			// reloads any saved state.
			Field f = c.getDeclaredField("mInstance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// Every sound reports an hour's length and prepares at once, so MediaPlayer can play any
		// data source.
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
			// setup() takes the activity through create, start and resume.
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
		// The level select screen starts a game for result as soon as it opens. A cancelled result
		// brings the user back.
		Intent firstGame = shadowOf(select).getNextStartedActivityForResult().intent;
		shadowOf(select).receiveResult(firstGame, Activity.RESULT_CANCELED, null);
		LinearLayout grid = select.findViewById(R.id.linearLayout1);
		// The grid has rows of three. For example, group 7 is row 2, column 1.
		ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(n / 3)).getChildAt(n % 3);
		cell.getChildAt(0).performClick();
		// The game starts only after the tapped thumbnail's animation, which ends within this
		// second.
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
		// By now the activity's setup has laid the view out, so its size is the screen's.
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
		// Idling the paused main looper moves the system clock on, so onDraw sees a dt of 33.
		ShadowLooper.idleMainLooper(FRAME_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
		Canvas canvas = new Canvas(screen);
		// Black first, so that pixels read afterwards come from this frame only.
		canvas.drawColor(Color.BLACK);
		view.onDraw(canvas);
	}

	public static void frames(MultitouchView view, Bitmap screen, long ms) {
		// This draws ms / FRAME_MS frames rounded up. For example, 500 ms is 16 frames.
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
		// The pointer index goes into the action's index bits. All pointers share one time.
		MotionEvent event = MotionEvent.obtain(now, now,
				action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids.length, props, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Draws frames until the level's mission screen gives way to play. */
	public static void pastMission(MultitouchView view, Bitmap screen) {
		// 10500 ms is 319 frames.
		frames(view, screen, 10500);
	}

	/** Reads a field of the game's own objects, as a debugger would. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// getDeclaredField sees only one class's own fields, so the search goes up through the
		// superclasses.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public static GameController controller(GameView view) {
		return field(view, "mGameController");
	}

	/**
	 * The live targets of the level: the elements of every controller but the weapon and the birds,
	 * whose death ends the game.
	 */
	public static List<EnergyElement> targets(GameView view) {
		List<EnergyElement> found = new ArrayList<EnergyElement>();
		List<ObjectController> todo = new ArrayList<ObjectController>(
				Host.<List<ObjectController>>field(controller(view), "mObjectControllers"));
		while (!todo.isEmpty()) {
			// Controllers are walked breadth-first. The children of a skipped controller are still
			// searched, because they are queued before the skip.
			ObjectController c = todo.remove(0);
			todo.addAll(c.mChilds);
			// Controllers are matched on their simple class name.
			if (c.getClass().getSimpleName().matches("Weapon.*|.*Training.*|BirdController")) {
				continue;
			}
			for (EnergyElement e : Host.<List<EnergyElement>>field(c, "mMovingElements")) {
				if (e.isLife()) {
					found.add(e);
				}
			}
		}
		return found;
	}

	/** Ways of aiming each weapon at a point of the screen. */
	public interface Weapon {
		void shoot(GameView view, Bitmap screen, float x, float y);
	}

	/** Frames from a bow shot's first touch to its arrow reaching the point: the draw and the flight. */
	public static final int BOW_FRAMES = 29;

	/**
	 * The bow: two fingers hold it 300 px from the point (below it, or beside it when the point is
	 * low), a third takes the string on the near side, pulls it across the bow and lets go.
	 */
	public static final Weapon BOW = (view, screen, x, y) -> {
		float dx = 0, dy = -1;
		// A point less than 340 px above the bottom is shot from the side instead. The bow goes to
		// its left when x > 400 and to its right otherwise.
		if (y + 340 > view.getHeight()) {
			dx = x > 400 ? 1 : -1;
			dy = 0;
		}
		float cx = x - 300 * dx, cy = y - 300 * dy;
		// For example, a point at (960, 300) puts the bow at (960, 600), the fingers at (810, 600)
		// and (1110, 600), and the string at (960, 560), pulled to (960, 640).
		float[] xs = { cx + 150 * dy, cx - 150 * dy, cx + 40 * dx };
		float[] ys = { cy - 150 * dx, cy + 150 * dx, cy + 40 * dy };
		touch(view, MotionEvent.ACTION_DOWN, 0, new int[] { 0 }, new float[] { xs[0] }, new float[] { ys[0] });
		touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, new int[] { 0, 1 }, new float[] { xs[0], xs[1] },
				new float[] { ys[0], ys[1] });
		touch(view, MotionEvent.ACTION_POINTER_DOWN, 2, new int[] { 0, 1, 2 }, xs, ys);
		// The bow is held for 700 ms before the pull.
		frames(view, screen, 700);
		xs[2] = cx - 40 * dx;
		ys[2] = cy - 40 * dy;
		touch(view, MotionEvent.ACTION_MOVE, 0, new int[] { 0, 1, 2 }, xs, ys);
		frame(view, screen);
		release(view, xs, ys);
	};

	/**
	 * A fixed string (paper planes and the plane): a finger takes it from the target's side at
	 * (sx, sy) and pulls it back, away from the target, before letting go. offsetX undoes the shift
	 * that the weapon gives to touches.
	 */
	public static Weapon string(float sx, float sy, float offsetX) {
		return (view, screen, x, y) -> {
			float d = (float) Math.hypot(x - sx, y - sy);
			float ux = (x - sx) / d, uy = (y - sy) / d;
			// The string is taken 60 px from its rest point towards the target and pulled to 200
			// px on the far side.
			touch(view, MotionEvent.ACTION_DOWN, 0, new int[] { 0 }, new float[] { sx + 60 * ux - offsetX },
					new float[] { sy + 60 * uy });
			frame(view, screen);
			float[] xs = { sx - 200 * ux - offsetX };
			float[] ys = { sy - 200 * uy };
			touch(view, MotionEvent.ACTION_MOVE, 0, new int[] { 0 }, xs, ys);
			frames(view, screen, 100);
			touch(view, MotionEvent.ACTION_UP, 0, new int[] { 0 }, xs, ys);
		};
	}

	private static void release(MultitouchView view, float[] xs, float[] ys) {
		// The fingers are lifted last first, with POINTER_UP for each and a final UP for pointer
		// 0.
		for (int n = xs.length; n > 0; n--) {
			int[] ids = new int[n];
			for (int i = 0; i < n; i++) {
				ids[i] = i;
			}
			touch(view, n == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, n - 1, ids,
					java.util.Arrays.copyOf(xs, n), java.util.Arrays.copyOf(ys, n));
		}
	}

	/** One shot at the target, aimed where it will have moved to when a bow's arrow gets there. */
	public static void shootAt(GameView view, Bitmap screen, Weapon weapon, EnergyElement target) {
		float x = target.mPosX, y = target.mPosY;
		frame(view, screen);
		// Only the bow gets a lead. Other weapons aim where the target is now.
		int lead = weapon == BOW ? BOW_FRAMES : 0;
		// The one-frame step is multiplied by the lead. A target that moved 5 px is aimed 145 px
		// ahead.
		weapon.shoot(view, screen, target.mPosX + (target.mPosX - x) * lead, target.mPosY + (target.mPosY - y) * lead);
	}

	/**
	 * Shoots at the level's first live target on the screen until a shot takes energy from it or kills it, at
	 * most the given number of shots. Returns whether one did.
	 */
	public static boolean hitTarget(GameView view, Bitmap screen, Weapon weapon, int shots) {
		for (int i = 0; i < shots; i++) {
			EnergyElement target = null;
			for (EnergyElement e : targets(view)) {
				if (target == null && e.mPosX > 0 && e.mPosX < view.getWidth() && e.mPosY > 0
						&& e.mPosY < view.getHeight()) {
					target = e;
				}
			}
			if (target == null) {
				frames(view, screen, 500);
				continue;
			}
			float energy = field(target, "mEnergy");
			shootAt(view, screen, weapon, target);
			// This waits up to 3 s for the shot to take energy or kill the target.
			for (int t = 0; t < 3000 && target.isLife() && energy == (float) field(target, "mEnergy"); t += FRAME_MS) {
				frame(view, screen);
			}
			if (!target.isLife() || energy != (float) field(target, "mEnergy")) {
				return true;
			}
		}
		return false;
	}

	/** Shoots at the level's targets until the level moves on, at most the given number of shots. */
	public static void clearLevel(GameView view, Bitmap screen, Weapon weapon, int shots) {
		int level = field(controller(view), "mLevelIndex");
		// Each pass is one shot, and the loop stops as soon as mLevelIndex changes.
		for (int i = 0; i < shots && level == (int) field(controller(view), "mLevelIndex"); i++) {
			hitTarget(view, screen, weapon, 1);
		}
	}

	public static long score() {
		return UserInfoSingleton.getIntance(RuntimeEnvironment.getApplication()).mScore;
	}
}
