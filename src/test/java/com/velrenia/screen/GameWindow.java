package com.velrenia.screen;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.common.AdDetails;
import com.common.GameHundred;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts GameHundred as the desktop start does, in a real window on its own thread, and drives it
 * through the input processor the screens set.
 */
public class GameWindow {
	public final GameHundred game;
	private final Thread thread;
	private volatile Throwable crash;

	public GameWindow(AdDetails ad, File prefs) {
		GameHundred.bestCasual = GameHundred.bestEndless = GameHundred.bestLimit = 0;
		GameHundred.isSoundPause = false;
		GameHundred.gameObj = null;
		PlayScreen.score = 0;
		game = new GameHundred(ad);
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(GameHundred.GAME_NAME);
		config.setWindowedMode((int) GameHundred.width, (int) GameHundred.height);
		config.setPreferencesConfig(prefs.getAbsolutePath() + "/", Files.FileType.Absolute);
		thread = new Thread(() -> {
			try {
				new Lwjgl3Application(game, config);
			} catch (Throwable t) {
				crash = t;
			}
		});
		thread.start();
		while (GameHundred.gameObj != game && crash == null && thread.isAlive())
			pause(0.02);
	}

	/** Waits for the main page, past the splash. */
	public GameWindow started() {
		await(() -> game.getScreen() instanceof MainPageScreen, 20);
		return this;
	}

	/** Runs the call on the game's thread, between two frames, and returns its result. */
	public <T> T on(Callable<T> call) {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(crash != null ? crash : e);
		}
	}

	public void await(Callable<Boolean> condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			if (crash != null)
				throw new AssertionError(crash);
			if (!thread.isAlive())
				fail("the game has ended");
			if (on(condition))
				return;
			pause(0.05);
		}
		fail("timed out after " + seconds + " s");
	}

	public static void pause(double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** A touch down and up at a point of the 480x800 stage. */
	public void tap(float x, float y) {
		on(() -> {
			Vector2 p = stage().stageToScreenCoordinates(new Vector2(x, y));
			InputProcessor input = Gdx.input.getInputProcessor();
			input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			return null;
		});
	}

	public void key(int keycode) {
		on(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	public Stage stage() {
		return (Stage) field(game, "stage");
	}

	public boolean ended(double seconds) {
		try {
			thread.join((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return !thread.isAlive();
	}

	public void close() {
		if (thread.isAlive()) {
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			ended(10);
		}
	}

	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Makes the next boards, drawn row by row with nextInt(4), the given ones; later draws are random. */
	public static void nextBoards(final int[][]... boards) {
		GameHundred.randoObj = new Random() {
			int drawn;

			@Override
			public int nextInt(int bound) {
				if (bound == 4 && drawn < boards.length * 165) {
					int cell = drawn++;
					return boards[cell / 165][cell % 165 / 11][cell % 11];
				}
				return super.nextInt(bound);
			}
		};
	}

	public PlayScreen play() {
		return (PlayScreen) game.getScreen();
	}

	public Group tiles() {
		return (Group) field(play(), "groupObject");
	}

	/** Waits until the board has come in, or has settled after a move, and takes touches again. */
	public PlayScreen boardReady() {
		await(() -> game.getScreen() instanceof PlayScreen && tiles().getListeners().size > 0
				&& tiles().getTouchable() != Touchable.disabled, 15);
		return play();
	}

	public void tapTile(int i, int j) {
		tap(PlayScreen.startx + (j + 1) * PlayScreen.gap + j * PlayScreen.block + PlayScreen.block / 2,
				PlayScreen.starty - (i + 1) * PlayScreen.gap - i * PlayScreen.block + PlayScreen.block / 2);
	}

	/** Waits until the game-over popup has slid in and its buttons take touches. */
	public void awaitGameOver() {
		await(() -> {
			Group popup = (Group) field(play(), "groupGameOver");
			return popup != null && popup.getActions().size == 0;
		}, 15);
	}

	/** A 15x11 board with no two equal orthogonal neighbours, in values 0 to 2 only. */
	public static int[][] noPairs() {
		int[][] board = new int[15][11];
		for (int i = 0; i < 15; i++)
			for (int j = 0; j < 11; j++)
				board[i][j] = (i + j) % 3;
		return board;
	}

	/** An AdDetails that records the calls the game makes. */
	public static class Ads implements AdDetails {
		public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

		public String getRateUrl() {
			calls.add("rate");
			return "https://example.org/rate";
		}

		public String getDefaultUrl() {
			calls.add("default");
			return "https://example.org/";
		}

		public void showHideBannerAdMob(boolean isTop, boolean isBottom) {
			calls.add("banner " + isTop + " " + isBottom);
		}

		public boolean isAdMobInterstitialLoaded() {
			return true;
		}

		public void showInterstitialAdMob() {
			calls.add("interstitial");
		}

		public boolean isAdMobRewardVideoLoaded() {
			return false;
		}

		public void showAdMobRewardVideo() {
			calls.add("reward");
		}
	}
}
