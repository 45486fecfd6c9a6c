/*
 * Opens a private preferences file named after the concrete subclass, such as "ChannelPrefs", and
 * keeps one editor for its writes.
 */
package com.talrivia.channel;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {

	protected SharedPreferences prefs;

	protected SharedPreferences.Editor editor;

	protected Context context;

	public PrefsBase(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
}
