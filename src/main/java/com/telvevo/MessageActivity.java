/*
 * Shows messages from one category, one at a time, in random order. The category comes from the
 * "button_id" extra, and the next button moves through the messages using one shared Messages
 * object. Once every message has been shown, the next tap opens MainActivity. The share menu item
 * sends whatever text is currently on screen through ShareIntentBuilder.
 */
package com.telvevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MessageActivity extends Activity {

	private TextView messageTextView;
	
  

	/**
	 * Set to 1 in onCreate and raised to 2 by the first onStart, so only later onStart calls, when
	 * the user comes back to this screen, play the slide transition.
	 */
	int onStartCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onStartCount = 1;
		Intent intent = getIntent();
		// If the extra is missing, the id is 0, which matches no case in Messages, so the personal
		// development set is used.
		int button_id = intent.getIntExtra("button_id", 0);

		setContentView(R.layout.message_activity);
		messageTextView = (TextView) findViewById(R.id.message);
		Messages messages = new Messages(getResources(), button_id);
		createNextButton(messages);
		// Shows the first message right away; the same Messages object is also used by the click
		// listener, so the position carries over between taps.
		displayNextText(messages);
	}

	private void createNextButton(final Messages messages) {
		Button nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayNextText(messages);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (onStartCount == 1) {
			onStartCount++;
		} else if (onStartCount > 1) {
			overridePendingTransition(R.anim.anim_slide_in_right,
					R.anim.anim_slide_out_right);
		}
	}

	private void displayNextText(final Messages messages) {
		if (messages.hasNextMessage()) {
			messageTextView.setText(messages.nextMessage());
		} else {

			Intent intent = new Intent(this, MainActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			// Reached on the tap after the last message; this activity is not finished here.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share_item:

			String message = String.valueOf(messageTextView.getText());
			ShareIntentBuilder shareIntentBuilder = new ShareIntentBuilder(
					this, message);

			startActivity(shareIntentBuilder.createShareIntent());
			break;
		}
		return false;
	}
}
