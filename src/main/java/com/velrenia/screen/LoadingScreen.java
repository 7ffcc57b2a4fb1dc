/*
 * Shows a splash screen while game textures are queued in an AssetManager, then hands the same
 * manager and stage to MainPageScreen once loading ends. show first loads the two splash textures
 * synchronously so they can be drawn at once, builds the splash images and a percentage label, and
 * only then queues the strPlayAr textures. render steps the manager once per frame, writes the
 * progress into the label and, at full progress, fades the group out before switching screens.
 * hide calls dispose, which removes the splash actors, unloads only the two splash textures and
 * frees the font.
 */
package com.velrenia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.common.GameHundred;

public class LoadingScreen extends InputAdapter implements Screen {

	private Stage stage;
	private AssetManager manager;
	private Group group;
	private InputMultiplexer inputMultiplexer;
	public BitmapFont font;
	public Label labelPercent;
	/**
	 * Folder prefix joined to each file name below to form the asset paths.
	 */
	public static String strPkg = "breaker/";
	public static String[] strPlayAr = { "bubble.png", "son.png", "soff.png",
			"casual.png", "endless.png", "limit.png", "home.png",
			"continue.png", "over.png", "home.png", "panel.png",
			"transdark.png", "bg3.png", "light.png", "white.png", "dark.png",
			"0.png", "1.png", "2.png", "3.png", "10.png", "11.png", "12.png",
			"13.png", "popup.png", "pop1.png", "transdark.png" };

	/**
	 * The stage is shared with the next screen, and the group holds only this screen's actors so
	 * they can be cleared without touching anything else.
	 */
	public LoadingScreen(final AssetManager manager, Stage stage) {

		this.stage = stage;
		this.manager = manager;

		group = new Group();
		this.stage.addActor(group);

		inputMultiplexer = new InputMultiplexer();
		// The stage is added first, so it sees each input event before this screen's keyDown does.
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(this);
	}

	@Override
	public void show() {
		// Returns the stage to the origin in case it was left moved. With no duration, the move
		// takes effect on the next act.
		stage.addAction(Actions.moveTo(0, 0));
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);

		manager.load(strPkg + "ofm.png", Texture.class);
		manager.load(strPkg + "ofmbg.png", Texture.class);
		// Blocks until both splash textures are ready, because GetActors fetches them with
		// manager.get immediately afterwards.
		manager.finishLoading();

		GetActors.getImage(group, strPkg + "ofmbg.png", 0, 0,
				GameHundred.width, GameHundred.height, 1, true,
				Touchable.disabled, "bg", manager);
		GetActors.getImage(group, strPkg + "ofm.png", GameHundred.width * 0.3f,
				GameHundred.height * 0.65f, GameHundred.width * 0.4f,
				GameHundred.width * 0.35f, 1, true, Touchable.disabled, "bg",
				manager);

		font = new BitmapFont(Gdx.files.internal(strPkg + "font.fnt"));
		// The font scale follows the virtual width: 480 gives a scale of 1.92.
		font.getData().setScale(GameHundred.width * 0.004f);
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The label box is square, 5 percent of the virtual width per side, with its lower-left
		// corner at the screen centre.
		labelPercent = GetActors.getLabel(group, "0 %", font,
				Color.WHITE, GameHundred.width * 0.5f,
				GameHundred.height * 0.5f, GameHundred.width * 0.05f,
				Align.center, true, Touchable.disabled);

		// These textures are only queued here; render drives the actual loading through
		// manager.update.
		loadAssets(strPkg, strPlayAr, manager);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();

		// Each call loads part of the queue; without it the progress would never advance.
		manager.update();

		// Progress is truncated to an int, so 0.456 shows as 45 %.
		if (labelPercent != null)
			labelPercent.setText((int) (manager.getProgress() * 100) + " % ");

		if (manager.getProgress() == 1) {
			// Fades the group out over one second, then clears it before switching to the next
			// screen.
			group.addAction(Actions.sequence(Actions.alpha(0, 1),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							group.clear();
							GameHundred.gameObj.setScreen(new MainPageScreen(
									manager, stage));
						}
					})));
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {

		if (group != null) {
			group.clear();
			group.remove();
		}

		// Only the splash textures are unloaded, so the queued game textures stay loaded for
		// MainPageScreen. finishLoading then blocks until the manager's queue is empty.
		manager.unload(strPkg + "ofm.png");
		manager.unload(strPkg + "ofmbg.png");
		manager.finishLoading();

		if (font != null)
			font.dispose();
		font = null;
	}

	/**
	 * Returning true consumes every key press that reaches this processor. Because the back key is
	 * caught in show, pressing back does not close the app on this screen.
	 */
	@Override
	public boolean keyDown(int keycode) {

		return true;

	}

	/**
	 * Queues each file as pre plus its name; nothing is loaded until the manager is updated or
	 * finishLoading is called.
	 */
	public static void loadAssets(String pre, String[] strAr, AssetManager man) {
		for (int i = 0; i < strAr.length; i++)
			man.load(pre + strAr[i], Texture.class);
	}

	/**
	 * Unloads the same paths that loadAssets builds, so callers must pass the same prefix and
	 * array.
	 */
	public static void unloadAssets(String pre, String[] strAr,
			AssetManager man) {
		for (int j = 0; j < strAr.length; j++)
			man.unload(pre + strAr[j]);
	}

}
