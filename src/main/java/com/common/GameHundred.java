/*
 * Entry point of the libGDX game: it registers itself in a static field, builds a stage viewed
 * through a 480 by 800 orthographic camera, loads three shared sounds and hands the asset manager
 * and stage to LoadingScreen. Best scores for three modes and a sound flag live in static fields.
 * They are read from Preferences on create and resume and written on pause. The ad bridge given to
 * the constructor may be null; when present, create asks it to show only the bottom banner.
 */
package com.common;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.velrenia.screen.LoadingScreen;

import java.util.Random;

public class GameHundred extends Game {

	/**
	 * Set in create, so it stays null until the framework has called create.
	 */
	public static GameHundred gameObj;

	private AssetManager manager = new AssetManager(); // to load image and other
														// resources
	private Stage stage; // default stage to add actor and resources to show in
							// game
	private OrthographicCamera camera; // to display stage view correctly
	/**
	 * One shared random source that any class can reach statically.
	 */
	public static Random randoObj=new Random();

	/**
	 * World size in units. Stage coordinates span 0..480 by 0..800 whatever the screen size.
	 */
	public static final float width =480;
	public static final float height = 800;

	/**
	 * Loaded from the "sound" key; it falls back to false when that key is absent.
	 */
	public static boolean isSoundPause;

	public static final String GAME_NAME = "Bubble Breaker";
	
	/**
	 * Best scores, saved under "casual", "endless" and "limit". They stay 0 until getData finds a
	 * stored value.
	 */
	public static int bestCasual;
	public static int bestEndless;
	public static int bestLimit;

	public AdDetails adObj;
	
	public static Sound soundOver,soundObjectTouch,soundTouch;
	
	public GameHundred(AdDetails obj)
	{
		adObj=obj;
	}

	@Override
	public void create() {
		gameObj = this;
		// Saved values are restored first, so screens created later see them.
		getData();
		if(gameObj.adObj!=null)
			gameObj.adObj.showHideBannerAdMob(false,true);
		stage = new Stage(); // created the stage to work
		// Centring the camera at (240, 400) puts world point (0, 0) at the bottom-left of the
		// view. Without it the origin would sit in the middle of the screen.
		camera = new OrthographicCamera(width, height); // basic modules to set
														// the view of game
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2,
				0);
		camera.update();
		// The stage draws through this camera, so all actors use the 480 by 800 world units.
		stage.getViewport().setCamera(camera);
		
		//sound
		soundTouch = Gdx.audio.newSound(Gdx.files.internal("sound/tap.ogg"));
		// The sounds are static so any screen can play them; dispose frees all three.
		soundObjectTouch = Gdx.audio.newSound(Gdx.files.internal("sound/object.ogg"));
		soundOver = Gdx.audio.newSound(Gdx.files.internal("sound/pass.mp3"));
		
		setScreen(new LoadingScreen(manager, stage));
	}
	@Override
	public void render()
	{
		super.render();
	}
	@Override
	public void resume()
	{
		super.resume();
		// Resume reloads and pause saves, so values survive the app going to the background.
		getData();
	}
	@Override
	public void pause()
	{
		super.pause();
		setData();
	}
	@Override
	public void dispose()
	{
		// The stage, the three sounds and the asset manager are released here; the asset manager
		// frees whatever it loaded.
		super.dispose();
		stage.clear();
		stage.dispose();
		soundTouch.dispose();
		soundObjectTouch.dispose();
		soundOver.dispose();
		manager.dispose();
	}
	public static void setData()
	{
		Preferences prefer = Gdx.app.getPreferences(GAME_NAME);
		
		prefer.putInteger("casual", bestCasual);
		prefer.putInteger("endless", bestEndless);
		prefer.putInteger("limit", bestLimit);
		prefer.putBoolean("sound", isSoundPause);
		// Flush commits the puts; without it the values may not reach storage.
		prefer.flush();
		System.out.println("  level saved");	
	}
	public static void getData()
	{
		Preferences prefer = Gdx.app.getPreferences(GAME_NAME);
		if(prefer != null){
			// A score is overwritten only when its key exists, so in-memory values survive a
			// missing key. The sound flag instead resets to false when its key is absent.
			if (prefer.contains("casual"))
				bestCasual = prefer.getInteger("casual", 0);
			if (prefer.contains("endless"))
				bestEndless = prefer.getInteger("endless", 0);
			if (prefer.contains("limit"))
				bestLimit = prefer.getInteger("limit", 0);
			
			isSoundPause = prefer.getBoolean("sound", false);
		}
		System.out.println("  level open");
	}
}
