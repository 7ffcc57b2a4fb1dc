/*
 * Sets a rating link and a default link once, from the store id given to the constructor. Ids 1
 * and 2 select fixed links. Any other id builds the rating link from the package name.
 */
package com.velrenia.bubblebreaker;

import android.content.Context;

public class SignInDetails {
	private Context context;
	private int store_id,product_id;
	private String default_url,rate_url;
	/**
	 * The context is used only in the default branch, where it must be non-null.
	 */
	public SignInDetails(Context app,int storeId,int productId)
	{
		context=app;
		store_id=storeId;
		product_id=productId;
		getLink();
	}
	/**
	 * For example, store id 0 matches neither case. rate_url then becomes the store details link
	 * plus context.getPackageName().
	 */
	public void getLink()
	{
		switch (store_id) 
		{
		case 1:
		// amazon store
			rate_url="https://www.amazon.com/s/ref=bl_dp_s_web_0?ie=UTF8&search-alias=aps&field-brandtextbin=Sample+Studio&node=2350149011";
			default_url="https://www.amazon.com/s/ref=bl_dp_s_web_0?ie=UTF8&search-alias=aps&field-brandtextbin=Sample+Studio&node=2350149011";
			break;
	
		case 2:
		// slide me store
			rate_url="http://slideme.org/";
			default_url="http://slideme.org/";
			break;
	
		default:
		//play store id
			rate_url="https://play.google.com/store/apps/details?id="+context.getPackageName();
			default_url="https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
			//Developer name
			break;
		}
	}
	/**
	 * The value is fixed at construction; getLink can be called again, but store_id cannot change.
	 */
	public String getRateLink()
	{
		return rate_url;
	}
	public String getDefaultLink()
	{
		return default_url;
	}
}
