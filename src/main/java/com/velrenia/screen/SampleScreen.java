/*
 * Shows one play button on a white background, using the shared stage. Pressing it bounces the
 * button, disables the group and requests an interstitial ad, but does not change screen. Back or
 * Escape exits the app at once unless the button has been pressed, since that sets isBackPressed,
 * which only dispose clears.
 */
package com.velrenia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.common.GameHundred;

public class SampleScreen extends InputAdapter  implements Screen{
	private Stage stage;
	private Group group,groupExit;
	private AssetManager manager;
	public BitmapFont font;
	private boolean isBackPressed;  

	public SampleScreen(AssetManager manager, Stage stage){
		this.stage = stage;
		this.manager=manager;

		group = new Group();
		this.stage.addActor(group);
	}

	@Override
	public void show() {
		stage.addAction(Actions.alpha(1));

		final Image imgPlay=GetActors.getImage(group, LoadingScreen.strPkg+"dark.png", GameHundred.width*0.35f, GameHundred.height*0.4f, GameHundred.width*0.3f, GameHundred.width*0.15f, 1, true, Touchable.enabled,"play",manager);
		imgPlay.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
				if(pointer==0){
					// Once set here, the flag blocks keyDown's exit until dispose resets it.
					isBackPressed = true;
					group.setTouchable(Touchable.disabled);
					imgPlay.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f,Interpolation.bounce),Actions.scaleBy(-0.05f, -0.05f, 0.2f, Interpolation.bounce),Actions.run(new Runnable() {

						@Override
						public void run() {
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showInterstitialAdMob();
						}
					})));

				}
				return false;
			}
		});

		// The stage receives input first and unhandled key events fall through to keyDown.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage,this));
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public boolean keyDown(int keycode) {
		if(Keys.BACK == keycode || Keys.ESCAPE == keycode){
			if(!isBackPressed){
				System.out.println("back pressed from main page");
				isBackPressed = true;
				// Unlike the main menu, there is no confirmation: the first accepted press exits.
				Gdx.app.exit();
			}
		}
		return false;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		// Clears to white each frame before acting and drawing the stage.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		stage.act();
		stage.draw();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Disposing on hide nulls the group, so this instance cannot be shown again.
		dispose();
	}

	@Override
	public void dispose() {
		if (group != null) {
			group.clear();
			group.remove();
			group = null;
		}

		if (groupExit != null) {
			groupExit.clear();
			groupExit.remove();
			groupExit = null;
		}
		isBackPressed = false;
	}
}
