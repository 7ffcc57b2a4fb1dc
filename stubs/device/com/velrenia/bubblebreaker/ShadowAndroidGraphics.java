// Stand-in for the device's OpenGL ES driver under Robolectric, which has no native EGL: see README.
package com.velrenia.bubblebreaker;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Answers libGDX's start-up question: this device has OpenGL ES 2.0. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
