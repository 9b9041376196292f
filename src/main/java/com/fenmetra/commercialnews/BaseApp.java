/*
 * Application subclass that sets up the Parse SDK when the process starts and holds an untyped
 * item list that callers read and replace through its getter and setter.
 */
package com.fenmetra.commercialnews;

import android.app.Application;

import com.parse.Parse;

import java.util.ArrayList;

public class BaseApp extends Application {
	
	private ArrayList items;
	
    public static int launchCount = 0;
    public String parseAppId;
    public String parseClientKey;
	
	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
        // Application.onCreate runs before any activity is created, so Parse is set up before any
        // screen opens.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
	}

}
