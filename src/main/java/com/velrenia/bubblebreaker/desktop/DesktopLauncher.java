package com.velrenia.bubblebreaker.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.common.GameHundred;

/**
 * Desktop start of the game, beside the Android one. There are no ads here, so adObj is null.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(GameHundred.GAME_NAME);
		config.setWindowedMode((int) GameHundred.width, (int) GameHundred.height);
		new Lwjgl3Application(new GameHundred(null), config);
	}
}
