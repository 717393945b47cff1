/*
 * Builds a plain-text ACTION_SEND intent. Its text is the message, a blank line, the share_via
 * label with the app name, and the store link on the last line.
 */
package com.telvevo;

import android.app.Activity;
import android.content.Intent;

public class ShareIntentBuilder {
	private String message;
	private Activity activity;

	public ShareIntentBuilder(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public Intent createShareIntent() {

		StringBuilder shareMessage = new StringBuilder(message);
		shareMessage.append("\r\n");
		shareMessage.append("\r\n");

		shareMessage.append(activity.getResources().getString(R.string.share_via));
		shareMessage.append(" ");
		shareMessage.append(activity.getString(R.string.app_name));
		shareMessage.append("\r\n");
		shareMessage
				.append("https://play.google.com/store/apps/details?id=com.telvevo");

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.toString());
		sendIntent.setType("text/plain");
		// Wrapping the intent in a chooser makes the system show the app picker each time, titled
		// with the share_via text.
		return Intent.createChooser(sendIntent, activity.getResources().getText(R.string.share_via));

	}

}
