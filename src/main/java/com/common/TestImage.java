/*
 * A scene2d Image built from a texture that also stores three public ints, i, j and value, set
 * once in the constructor.
 */
package com.common;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TestImage extends Image {
	public int i,j,value;
	public TestImage(Texture texture,int i,int j,int value) 
	{
		super(texture);
		this.i=i;
		this.j=j;
		this.value=value;
	}

}
