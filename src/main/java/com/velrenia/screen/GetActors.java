/*
 * Builds scene2d actors from textures already held by an AssetManager and attaches each one to a
 * parent in a single call. Each image factory fetches its texture through getTexture, which
 * switches the shared texture to linear filtering. It then sizes the actor, centres its origin,
 * places it, sets visibility, touchability and name, and adds it to the group or stage it was
 * given before returning it. The overloads differ only in their extras: a tint colour, a flipped
 * sprite, a stage parent, or a TestImage carrying three extra int values. getLabel does the same
 * for a text label with its own style.
 */
package com.velrenia.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.common.TestImage;

public class GetActors {

	/**
	 * Position x, y is the lower-left corner of the unscaled image. The scale is applied about the
	 * centre origin set below, so with size 100 by 50 and scale 2 the drawn image reaches 50 units
	 * past each side horizontally and 25 units vertically.
	 */
	public static Image getImage(Group group, String src, float x, float y,
			float sizex, float sizey, float scale, boolean isVisible,
			Touchable touch, String name, AssetManager manager) {
		Image img = new Image(getTexture(src, manager));
		img.setSize(sizex, sizey);
		img.setScale(scale);
		// The origin is taken after setSize, so it is the centre of the requested size rather than
		// of the texture's own size that Image starts with. Moving this above setSize would make
		// scaling pivot on the wrong point.
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setName(name);
		group.addActor(img);

		return img;
	}

	/**
	 * Same steps as the plain overload, but it builds a TestImage and passes i, j and value
	 * straight to its constructor along with the texture.
	 */
	public static TestImage getImage(Group group, String src, int i, int j,
			int value, float x, float y, float sizex, float sizey, float scale,
			boolean isVisible, Touchable touch, String name, AssetManager manager) {
		TestImage img = new TestImage(getTexture(src,
				manager), i, j, value);
		img.setSize(sizex, sizey);
		img.setScale(scale);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setName(name);
		group.addActor(img);

		return img;
	}

	/**
	 * Tints by setting the actor colour, which scene2d multiplies into the drawn texture, so
	 * Color.WHITE leaves the texture unchanged.
	 */
	public static Image getImage(Group group, String src, Color color, float x,
			float y, float sizex, float sizey, float scale, boolean isVisible,
			Touchable touch, String name, AssetManager manager) {
		Image img = new Image(getTexture(src, manager));
		img.setSize(sizex, sizey);
		img.setScale(scale);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setColor(color);
		img.setName(name);
		group.addActor(img);

		return img;
	}

	/**
	 * Identical to the previous overload except that color comes before src, which lets both
	 * overloads exist with the same parameter types.
	 */
	public static Image getImage(Group group, Color color, String src, float x,
			float y, float sizex, float sizey, float scale, boolean isVisible,
			Touchable touch, String name, AssetManager manager) {
		Image img = new Image(getTexture(src, manager));
		img.setSize(sizex, sizey);
		img.setScale(scale);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setColor(color);
		img.setName(name);
		group.addActor(img);

		return img;
	}

	/**
	 * The flip is applied to a new Sprite that wraps the texture, so the shared Texture itself is
	 * never flipped and other images using it are unaffected.
	 */
	public static Image getImage(Group group, String src, float x, float y,
			float sizex, float sizey, float scale, boolean isVisible,
			Touchable touch, String name, AssetManager manager, boolean isFlipx,
			boolean isFlipy) {
		Texture texture = getTexture(src, manager);
		Sprite sprite = new Sprite(texture);
		sprite.setFlip(isFlipx, isFlipy);

		Image img = new Image(sprite);
		img.setSize(sizex, sizey);
		img.setScale(scale);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setName(name);
		group.addActor(img);

		return img;
	}

	/**
	 * Same as the flipped group overload, but the image is added directly to the stage root.
	 */
	public static Image getImage(Stage stage, String src, float x, float y,
			float sizex, float sizey, float scale, boolean isVisible,
			Touchable touch, String name, AssetManager manager, boolean isFlipx,
			boolean isFlipy) {
		Texture texture = getTexture(src, manager);
		Sprite sprite = new Sprite(texture);
		sprite.setFlip(isFlipx, isFlipy);

		Image img = new Image(sprite);
		img.setSize(sizex, sizey);
		img.setScale(scale);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y);
		img.setVisible(isVisible);
		img.setTouchable(touch);
		img.setName(name);
		stage.addActor(img);

		return img;
	}

	/**
	 * manager.get throws if src was not loaded into the manager, so callers must load the path and
	 * finish loading it first. The filter is set on the texture the manager holds, so linear
	 * filtering applies to every actor sharing that texture.
	 */
	public static Texture getTexture(String src, AssetManager manager) {
		Texture texture = manager.get(src, Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * Does the same as getTexture, under a different parameter name.
	 */
	public static Texture getAssetTexture(String imgsrc, AssetManager manager) {
		Texture texture = manager.get(imgsrc, Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * A new LabelStyle is built on each call from font and color. The label gets a square box of
	 * size by size, and align places the text inside that box, so with Align.center the text is
	 * centred on x + size/2, y + size/2.
	 */
	public static Label getLabel(Group group, String text, BitmapFont font,
			Color color, float x, float y, float size, int align,
			boolean isVisible, Touchable touch) {
		Label label = new Label(text, new LabelStyle(font, color));
		label.setPosition(x, y);
		label.setSize(size, size);
		label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
		label.setAlignment(align);
		label.setVisible(isVisible);
		label.setTouchable(touch);
		group.addActor(label);

		return label;
	}

}
