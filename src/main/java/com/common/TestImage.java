package com.common;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that also carries grid position i, j and a type value.
 */
public class TestImage extends Image {
	public int i,j,value;
	public TestImage(Texture texture,int x,int y,int type) 
	{
		super(texture);
		i=x;
		j=y;
		value=type;
	}

}
