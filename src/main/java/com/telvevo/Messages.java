/*
 * Loads one category's string array, shuffles it, and hands out its entries in order until none
 * are left. The constructor picks the array from a button id, and callers must check
 * hasNextMessage before each nextMessage.
 */
package com.telvevo;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Messages {
	private List<String> messages;
	private int messageCount;

	public Messages(Resources resources, int button_id) {
		switch (button_id) {
		case R.id.personal_development:
			buildMessages(resources, R.array.personal_development);
			break;
		case R.id.motivation:
			buildMessages(resources, R.array.motivation);
			break;
		case R.id.reach_your_goal:
			buildMessages(resources, R.array.reach_your_goal);
			break;
		case R.id.meditation:
			buildMessages(resources, R.array.meditation);
			break;
		default:
			buildMessages(resources, R.array.personal_development);
			break;
		}
	}

	private void buildMessages(Resources resources, int stringArrayId) {
		// Arrays.asList returns a fixed-size list backed by the array, which Collections.shuffle
		// can reorder in place.
		messages = Arrays.asList(resources.getStringArray(stringArrayId));
		Collections.shuffle(messages);
	}

	public boolean hasNextMessage() {
		return messageCount < messages.size();
	}

	public String nextMessage() {
		// There is no bounds check, so a call after the last message throws
		// IndexOutOfBoundsException.
		String nextMessage = messages.get(this.messageCount);
		messageCount++;
		return nextMessage;
	}

}
