/*
 * Each test runs the game in a real window through GameWindow, writes preferences to a fresh
 * temporary folder, taps main-page buttons at stage coordinates and checks the screen reached,
 * GameHundred's static state and the calls made outward. Sound and Net calls go through reflective
 * proxies into one shared list, and ad calls are recorded by GameWindow.Ads. close() ends the game
 * thread after each test.
 */
package com.velrenia.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.common.GameHundred;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start, the main page, its exit dialog, the saved data and SampleScreen. */
public class MenuTest {
	/**
	 * These are positions in the 480x800 stage of the main page's sound toggle and casual button.
	 */
	static final float SOUND_X = 60, SOUND_Y = 368, CASUAL_Y = 468.8f;
	/**
	 * These are the heights of the exit dialog's yes, no and rate buttons, all tapped at x 240.
	 */
	static final float YES_Y = 444, NO_Y = 352, RATE_Y = 260;

	@Rule
	public TemporaryFolder prefs = new TemporaryFolder();
	private GameWindow window;
	/**
	 * The list is synchronized because the proxies add to it from the game thread while the test
	 * thread reads it.
	 */
	private final List<String> recorded = Collections.synchronizedList(new ArrayList<String>());

	@After
	public void close() {
		if (window != null)
			window.close();
	}

	/** A stand-in of the given interface that records each call with its first argument. */
	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type, Object answer) {
		// Methods returning boolean, such as Net.openURI, get true. Every other method returns
		// answer, so the caller passes a value that fits the calls expected, as 1L for Sound.play.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			recorded.add(method.getName() + (args == null ? "" : " " + args[0]));
			return method.getReturnType() == boolean.class ? Boolean.TRUE : answer;
		});
	}

	private AssetManager manager() {
		return (AssetManager) GameWindow.field(window.game, "manager");
	}

	@Test
	public void loadingShowsTheSplashAndPercentThenTheMainPage() {
		// These checks come before started(): the first screen is the loading one, with its splash
		// textures already in the manager and the sounds already assigned.
		window = new GameWindow(null, prefs.getRoot());
		assertTrue(window.on(() -> window.game.getScreen() instanceof LoadingScreen));
		assertTrue(window.on(() -> manager().isLoaded(LoadingScreen.strPkg + "ofmbg.png")
				&& manager().isLoaded(LoadingScreen.strPkg + "ofm.png")));
		String percent = window.on(() -> ((LoadingScreen) window.game.getScreen()).labelPercent.getText().toString());
		assertTrue(percent, percent.matches("\\d+ % ?"));
		assertEquals(480, window.on(() -> window.stage().getCamera().viewportWidth), 0);
		assertEquals(800, window.on(() -> window.stage().getCamera().viewportHeight), 0);
		assertNotNull(GameHundred.soundTouch);
		assertNotNull(GameHundred.soundObjectTouch);
		assertNotNull(GameHundred.soundOver);

		window.started();
		for (String name : LoadingScreen.strPlayAr)
			assertTrue(name, window.on(() -> manager().isLoaded(LoadingScreen.strPkg + name)));
		// Once the main page is up, the splash image has been unloaded.
		assertFalse(window.on(() -> manager().isLoaded(LoadingScreen.strPkg + "ofm.png")));
	}

	@Test
	public void soundToggleFlipsTheFlagAndSoundsPlayOnlyWhenOn() {
		window = new GameWindow(null, prefs.getRoot()).started();
		// The sound is replaced after startup, so only taps from here on are recorded.
		GameHundred.soundTouch = recorder(Sound.class, 1L);

		// The first tap records one play because the touch sound plays while sound is still on and
		// the flag flips afterwards. The second tap, made with sound off, adds no play.
		window.tap(SOUND_X, SOUND_Y);
		assertTrue(GameHundred.isSoundPause);
		assertEquals("[play]", recorded.toString());
		window.await(() -> {
			Image sound = window.stage().getRoot().findActor("soff");
			return sound != null && sound.getDrawable() instanceof SpriteDrawable && ((SpriteDrawable) sound.getDrawable()).getSprite().getTexture()
					== manager().get(LoadingScreen.strPkg + "soff.png", Texture.class);
		}, 5);

		window.tap(SOUND_X, SOUND_Y);
		assertFalse(GameHundred.isSoundPause);
		assertEquals("[play]", recorded.toString());
	}

	@Test
	public void casualButtonAsksForTheAdsThenOpensPlay() {
		GameWindow.Ads ads = new GameWindow.Ads();
		window = new GameWindow(ads, prefs.getRoot()).started();
		// Drops the calls made while starting, so the list begins with the button's own calls.
		ads.calls.clear();
		MainPageScreen menu = (MainPageScreen) window.game.getScreen();

		window.tap(240, CASUAL_Y);
		assertEquals(0, window.boardReady().LEVELTYPE);
		assertEquals("[interstitial, banner false true]", ads.calls.subList(0, 2).toString());
		// A texture handle of 0 shows that the main page's exit font texture was disposed on
		// leaving it.
		assertEquals(0, (int) window.on(() -> menu.fontexit.getRegion().getTexture().getTextureObjectHandle()));
	}

	private Group exitDialog() {
		return (Group) GameWindow.field(window.game.getScreen(), "groupExit");
	}

	private void openExitDialog(int key) {
		window.key(key);
		// childrenOnly shows that the dialog has finished opening and its buttons take touches.
		window.await(() -> exitDialog() != null && exitDialog().getTouchable() == Touchable.childrenOnly, 5);
	}

	@Test
	public void exitDialogClosesOnNoRatesAndExitsOnYes() {
		GameWindow.Ads ads = new GameWindow.Ads();
		window = new GameWindow(ads, prefs.getRoot()).started();

		openExitDialog(Input.Keys.BACK);
		window.tap(240, NO_Y);
		window.await(() -> exitDialog() == null, 5);
		// The sound toggle answering shows that the main page takes touches again once the dialog
		// is gone.
		window.tap(SOUND_X, SOUND_Y);
		assertTrue(GameHundred.isSoundPause);

		// Gdx.net is swapped on the game thread. No sound is proxied in this test, so recorded
		// ends up holding only the openURI call.
		window.on(() -> Gdx.net = recorder(Net.class, null));
		openExitDialog(Input.Keys.ESCAPE);
		window.tap(240, RATE_Y);
		window.await(() -> exitDialog() == null, 5);
		assertEquals("[openURI https://example.org/rate]", recorded.toString());

		openExitDialog(Input.Keys.ESCAPE);
		window.tap(240, YES_Y);
		assertTrue(window.ended(5));
	}

	@Test
	public void savedDataComesBackOnANewStartAndOnResume() {
		window = new GameWindow(null, prefs.getRoot()).started();
		// These are set on the game thread. The next GameWindow zeroes these statics before it
		// starts, so the values seen after it must come back from the preferences folder.
		window.on(() -> {
			GameHundred.bestCasual = 12;
			GameHundred.bestEndless = 34;
			GameHundred.bestLimit = 56;
			GameHundred.isSoundPause = true;
			return null;
		});
		window.close();

		window = new GameWindow(null, prefs.getRoot()).started();
		assertEquals(12, GameHundred.bestCasual);
		assertEquals(34, GameHundred.bestEndless);
		assertEquals(56, GameHundred.bestLimit);
		assertTrue(GameHundred.isSoundPause);
		assertNotNull(window.on(() -> window.stage().getRoot().findActor("soff")));
		window.tap(240, CASUAL_Y);
		PlayScreen play = window.boardReady();
		assertEquals("12", window.on(() -> play.labelBest.getText().toString()));

		window.on(() -> {
			Preferences saved = Gdx.app.getPreferences(GameHundred.GAME_NAME);
			// Writing the keys directly and then calling resume() shows that resume() reads the
			// limit best and the sound flag back from the preferences.
			saved.putInteger("limit", 78).putBoolean("sound", false).flush();
			window.game.resume();
			return null;
		});
		assertEquals(78, GameHundred.bestLimit);
		assertFalse(GameHundred.isSoundPause);
	}

	@Test
	public void sampleScreenAsksForAnInterstitialAndBackExitsUnlessTapped() {
		GameWindow.Ads ads = new GameWindow.Ads();
		window = new GameWindow(ads, prefs.getRoot()).started();
		window.on(() -> {
			window.game.setScreen(new SampleScreen(manager(), window.stage()));
			return null;
		});
		ads.calls.clear();

		// A tap on the sample screen leads to an interstitial request, and after it ESCAPE does
		// not end the game; a fresh, untapped SampleScreen ends it on BACK.
		window.tap(240, 356);
		window.await(() -> ads.calls.contains("interstitial"), 5);
		window.key(Input.Keys.ESCAPE);
		assertFalse(window.ended(1));

		window.on(() -> {
			window.game.setScreen(new SampleScreen(manager(), window.stage()));
			return null;
		});
		window.key(Input.Keys.BACK);
		assertTrue(window.ended(5));
	}
}
