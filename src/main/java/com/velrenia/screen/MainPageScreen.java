/*
 * Builds the main menu on a stage shared with other screens: a grey background, a sound toggle and
 * three buttons that each bounce, request an interstitial ad, fade the stage out and switch to a
 * new PlayScreen given 0, 1 or 2. Back or Escape slides in an exit dialog on a second group
 * offering YES, NO and RATE. The isBackPressed flag is shared by the menu buttons, keyDown and the
 * dialog, so that a menu transition and the dialog cannot both start. The flag is cleared again
 * when the dialog closes or the screen is disposed.
 */
package com.velrenia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.common.GameHundred;

/**
 * Extending InputAdapter lets this screen sit after the stage in an InputMultiplexer and receive
 * key events the stage does not consume.
 */
public class MainPageScreen extends InputAdapter  implements Screen{
	private Stage stage;
	/**
	 * group holds the menu actors for the screen's lifetime; groupExit is non-null only while the
	 * exit dialog is on the stage, and gameExit relies on that null check to avoid building a
	 * second dialog.
	 */
	private Group group,groupExit;
	private AssetManager manager;
	public BitmapFont fontexit;
	/**
	 * True while a menu transition or the exit dialog is active; keyDown ignores Back and Escape
	 * while it is set.
	 */
	private boolean isBackPressed;  

	public MainPageScreen(AssetManager manager, Stage stage){
		this.stage = stage;
		this.manager=manager;

		// The menu group is added to the stage here, so the exit dialog group, added later in
		// gameExit, draws on top of it.
		group = new Group();
		this.stage.addActor(group);
	}

	@Override
	public void show() {
		// The menu buttons fade the shared stage to alpha 0 before switching screens, so the alpha
		// is restored to fully opaque each time this screen is shown.
		stage.addAction(Actions.alpha(1));
		if (GameHundred.gameObj.adObj != null) 
			GameHundred.gameObj.adObj.showHideBannerAdMob(false,true);

		// The font is loaded directly from the file, not through the asset manager, and is
		// released in dispose; only the exit dialog labels use it.
		fontexit = new BitmapFont(Gdx.files.internal(LoadingScreen.strPkg+"gill.fnt"));
		// The font scale follows the virtual width: 480 gives a scale of 1.008.
		fontexit.getData().setScale(GameHundred.width*0.0021f);
		// Linear filtering keeps the glyphs smooth when drawn at the non-1 scale set above.
		fontexit.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		GetActors.getImage(group, LoadingScreen.strPkg+"bg3.png", GameHundred.width*0, GameHundred.height*0, GameHundred.width, GameHundred.height, 1, true, Touchable.enabled,"play",manager).setColor(Color.GRAY);
		GetActors.getImage(group, LoadingScreen.strPkg+"bubble.png", GameHundred.width*0.05f, GameHundred.height*0.75f, GameHundred.width*0.9f, GameHundred.width*0.3f, 1, true, Touchable.enabled,"play",manager);

		// The image's name doubles as the toggle state: it starts as soff or son to match
		// GameHundred.isSoundPause, and that same string selects the texture file.
		final Image imgSound=GetActors.getImage(group, LoadingScreen.strPkg+(GameHundred.isSoundPause?"soff":"son")+".png", GameHundred.width*0.075f, GameHundred.height*0.43f, GameHundred.width*0.1f, GameHundred.width*0.1f, 1, true, Touchable.enabled,GameHundred.isSoundPause?"soff":"son",manager);
		imgSound.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
				if(pointer==0){
					// The click sound is checked before the toggle flips, so switching sound off
					// still plays the click and switching it on is silent.
					if(!GameHundred.isSoundPause)
						GameHundred.soundTouch.play();
					
					if(imgSound.getName().equals("soff")){
						imgSound.setName("son");
						GameHundred.isSoundPause=false;
					}
					else if(imgSound.getName().equals("son")){
						imgSound.setName("soff");
						GameHundred.isSoundPause=true;
					}

					// The texture swap runs only after the two 0.2-second bounces (0.4 seconds in
					// all), reading the name set above to load soff.png or son.png.
					imgSound.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f,Interpolation.bounce),
							Actions.scaleBy(-0.05f, -0.05f, 0.2f, Interpolation.bounce),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									imgSound.setDrawable(new SpriteDrawable(new Sprite(GetActors.getAssetTexture(LoadingScreen.strPkg+
											imgSound.getName()+".png",manager))));
								}
							})));
					
				}
				// Returning false means this listener does not claim the touch, so it gets no
				// touchUp or drag events for it.
				return false;
			}
		});

		final Image imgCasual=GetActors.getImage(group, LoadingScreen.strPkg+"casual.png", GameHundred.width*0.3f, GameHundred.height*0.55f, GameHundred.width*0.4f, GameHundred.width*0.12f, 1, true, Touchable.enabled,"play",manager);
		imgCasual.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
				if(pointer==0){
					// Setting the flag stops Back from opening the exit dialog during the
					// transition, and disabling the group stops a second button from starting
					// another one.
					isBackPressed = true;
					if(!GameHundred.isSoundPause)
						GameHundred.soundTouch.play();
					group.setTouchable(Touchable.disabled);

					imgCasual.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f,Interpolation.bounce),Actions.scaleBy(-0.05f, -0.05f, 0.2f, Interpolation.bounce),Actions.run(new Runnable() {

						@Override
						public void run() {
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showInterstitialAdMob();
							
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showHideBannerAdMob(false,true);
							
							// The stage fades to alpha 0 over one second, and only then is the new
							// PlayScreen set, with 0 as its third argument.
							stage.addAction(Actions.sequence(Actions.alpha(0, 1),
									Actions.run(new Runnable() {

								@Override
								public void run() {
									GameHundred.gameObj.setScreen(new PlayScreen(manager, stage,0));
								}
							})));
						}
					})));

				}
				return false;
			}
		});

		final Image imgEndless=GetActors.getImage(group, LoadingScreen.strPkg+"endless.png",  GameHundred.width*0.3f, GameHundred.height*0.4f, GameHundred.width*0.4f, GameHundred.width*0.12f, 1, true, Touchable.enabled,"play",manager);
		imgEndless.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
				if(pointer==0){
					// Same sequence as the casual button, except that PlayScreen receives 1.
					isBackPressed = true;
					if(!GameHundred.isSoundPause)
						GameHundred.soundTouch.play();
					group.setTouchable(Touchable.disabled);

					imgEndless.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f,Interpolation.bounce),Actions.scaleBy(-0.05f, -0.05f, 0.2f, Interpolation.bounce),Actions.run(new Runnable() {

						@Override
						public void run() {
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showInterstitialAdMob();
							
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showHideBannerAdMob(false,true);
							
							stage.addAction(Actions.sequence(Actions.alpha(0, 1),
									Actions.run(new Runnable() {

								@Override
								public void run() {
									GameHundred.gameObj.setScreen(new PlayScreen(manager, stage,1));
								}
							})));
						}
					})));

				}
				return false;
			}
		});

		final Image imgTapLimit=GetActors.getImage(group, LoadingScreen.strPkg+"limit.png",  GameHundred.width*0.3f, GameHundred.height*0.25f, GameHundred.width*0.4f, GameHundred.width*0.12f, 1, true, Touchable.enabled,"play",manager);
		imgTapLimit.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
				if(pointer==0){
					// Same sequence again, with 2 passed to PlayScreen.
					isBackPressed = true;
					if(!GameHundred.isSoundPause)
						GameHundred.soundTouch.play();
					
					group.setTouchable(Touchable.disabled);
					imgTapLimit.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f,Interpolation.bounce),Actions.scaleBy(-0.05f, -0.05f, 0.2f, Interpolation.bounce),Actions.run(new Runnable() {

						@Override
						public void run() {
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showInterstitialAdMob();
							
							if (GameHundred.gameObj.adObj != null) 
								GameHundred.gameObj.adObj.showHideBannerAdMob(false,true);
							
							stage.addAction(Actions.sequence(Actions.alpha(0, 1),
									Actions.run(new Runnable() {

								@Override
								public void run() {
									GameHundred.gameObj.setScreen(new PlayScreen(manager, stage,2));
								}
							})));
						}
					})));
				}
				return false;
			}
		});

		// The stage receives input first; key events it leaves unhandled reach keyDown on this
		// screen.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage,this));
		// Catching the back key stops the platform from acting on Back itself, so keyDown can show
		// the exit dialog instead.
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public boolean keyDown(int keycode) {
		// On the first press the dialog opens; while isBackPressed stays set, further presses do
		// nothing.
		if(Keys.BACK == keycode || Keys.ESCAPE == keycode){
			if(!isBackPressed){
				System.out.println("back pressed from main page");
				isBackPressed = true;
				gameExit();
			}
		}
		return false;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		// stage.act with no argument advances actions by the frame's delta time, which drives
		// every bounce, fade and slide on this screen.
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
		// Disposing on hide nulls the groups, so once the game switches away a new MainPageScreen
		// must be created.
		dispose();
	}

	@Override
	public void dispose() {
		// Only this screen's groups and font are released. The shared stage and asset manager stay
		// alive for the next screen.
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
		if (fontexit != null)
			fontexit.dispose();
		isBackPressed = false;
	}
	/**
	 * Builds the exit dialog one screen width to the left, slides it in over one second and only
	 * then makes its buttons touchable. Both groups stay untouchable during the slide, so nothing
	 * can be pressed mid-animation. Calls made while a dialog already exists do nothing.
	 */
	public void gameExit(){
		if(groupExit==null){
			groupExit=new Group();
			stage.addActor(groupExit);

			// The menu stays disabled until NO or RATE closes the dialog and sets it back to
			// childrenOnly.
			group.setTouchable(Touchable.disabled);
			groupExit.setTouchable(Touchable.disabled);
			groupExit.setPosition(-GameHundred.width, 0);

			if (GameHundred.gameObj.adObj != null)
				GameHundred.gameObj.adObj.showInterstitialAdMob();

			GetActors.getImage(groupExit, LoadingScreen.strPkg+"light.png", GameHundred.width*0, GameHundred.height*0, GameHundred.width, GameHundred.height, 1, true, Touchable.disabled,"",manager);
			GetActors.getImage(groupExit, LoadingScreen.strPkg+"pop1.png", Color.WHITE, GameHundred.width*0.075f, GameHundred.height*0.25f,GameHundred.width*0.85f, GameHundred.height*0.5f, 1, true, Touchable.disabled,"",manager);
			GetActors.getLabel(groupExit, "DO YOU WANT TO EXIT", fontexit, Color.WHITE, GameHundred.width*.47f, GameHundred.height*0.67f, GameHundred.width*0.05f, Align.center, true, Touchable.disabled);
			// YES, NO and RATE are each a grey-tinted white.png image acting as the button, with a
			// separate untouchable label drawn over it.
			final Image imgYes=GetActors.getImage(groupExit, LoadingScreen.strPkg+"white.png", Color.GRAY, GameHundred.width*0.375f, GameHundred.height*0.525f,GameHundred.width*0.25f, GameHundred.width*0.1f, 1, true, Touchable.enabled,"",manager);
			GetActors.getLabel(groupExit, "YES", fontexit, Color.WHITE, GameHundred.width*.47f, GameHundred.height*0.54f, GameHundred.width*0.05f, Align.center, true, Touchable.disabled);
			final Image imgNo=GetActors.getImage(groupExit, LoadingScreen.strPkg+"white.png", Color.GRAY, GameHundred.width*0.375f, GameHundred.height*0.41f, GameHundred.width*0.25f, GameHundred.width*0.1f, 1, true, Touchable.enabled,"",manager);
			GetActors.getLabel(groupExit, "NO", fontexit, Color.WHITE, GameHundred.width*.47f, GameHundred.height*0.428f, GameHundred.width*0.05f, Align.center, true, Touchable.disabled);
			final Image imgRate=GetActors.getImage(groupExit, LoadingScreen.strPkg+"white.png", Color.GRAY, GameHundred.width*0.375f, GameHundred.height*0.295f, GameHundred.width*0.25f, GameHundred.width*0.1f, 1, true, Touchable.enabled,"",manager);
			GetActors.getLabel(groupExit, "RATE", fontexit, Color.WHITE, GameHundred.width*.47f, GameHundred.height*0.31f, GameHundred.width*0.05f, Align.center, true, Touchable.disabled);

			imgYes.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
					if(pointer==0){
						// Disabling the whole dialog first lets only one of its three buttons act
						// for each time the dialog is opened.
						groupExit.setTouchable(Touchable.disabled);
						if(!GameHundred.isSoundPause)
							GameHundred.soundTouch.play();

						imgYes.addAction(Actions.sequence(Actions.scaleTo(0.96f,0.96f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {

							@Override
							public void run() {
								// The stage fades out over a quarter second before Gdx.app.exit is
								// called.
								stage.addAction(Actions.sequence(Actions.alpha(0, 0.25f),
										Actions.run(new Runnable() {

									@Override
									public void run() {
										isBackPressed = false;
										Gdx.app.exit();
									}
								})));
							}
						})));
					}

					return false;
				}
			});

			imgNo.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
					if(pointer==0){
						groupExit.setTouchable(Touchable.disabled);
						if(!GameHundred.isSoundPause)
							GameHundred.soundTouch.play();

						imgNo.addAction(Actions.sequence(Actions.scaleTo(0.96f,0.96f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {

							@Override
							public void run() {
								// The dialog slides back off to the left over one second before it
								// is removed and the menu is re-enabled.
								groupExit.addAction(Actions.sequence(Actions.moveTo(-GameHundred.width, 0.0f, 1, Interpolation.swing),Actions.run(new Runnable() {

									@Override
									public void run() {
										groupExit.clear();
										groupExit.remove();
										groupExit = null;

										// childrenOnly makes the group pass touches on to its
										// buttons without itself being a touch target.
										group.setTouchable(Touchable.childrenOnly);
										// Clearing the flag lets a later Back press open the
										// dialog again.
										isBackPressed = false;
									}
								})));
							}
						})));
					}

					return false;
				}
			});

			imgRate.addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer,int button){
					if(pointer==0){
						groupExit.setTouchable(Touchable.disabled);
						if(!GameHundred.isSoundPause)
							GameHundred.soundTouch.play();

						imgRate.addAction(Actions.sequence(Actions.scaleTo(0.96f,0.96f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {

							@Override
							public void run() {
								// The rate link opens only when an ad object exists to supply its
								// URL; the dialog then closes the same way as with NO.
								if (GameHundred.gameObj.adObj != null)
									Gdx.net.openURI(GameHundred.gameObj.adObj.getRateUrl());

								groupExit.addAction(Actions.sequence(Actions.moveTo(-GameHundred.width, 0.0f, 1, Interpolation.swing),Actions.run(new Runnable() {

									@Override
									public void run() {
										groupExit.clear();
										groupExit.remove();
										groupExit = null;

										group.setTouchable(Touchable.childrenOnly);
										isBackPressed = false;
									}
								})));
							}
						})));
					}
					return false;
				}
			});
			// Buttons become touchable only once the slide-in reaches x = 0.
			groupExit.addAction(Actions.sequence(Actions.moveTo(0.0f,0.0f, 1, Interpolation.swing),Actions.run(new Runnable() {

				@Override
				public void run() {
					groupExit.setTouchable(Touchable.childrenOnly);
				}
			})));
		}
	}
}
