/*
 * Turns four buttons in the main layout into category pickers: tapping one starts MessageActivity
 * and passes that button's view id under the "button_id" extra.
 */
package com.telvevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		createCategoryButton(R.id.personal_development);
		createCategoryButton(R.id.motivation);
		createCategoryButton(R.id.reach_your_goal);
		createCategoryButton(R.id.meditation);
	}

	/**
	 * The same id both finds the button and names the chosen category, so layout ids double as
	 * category keys.
	 */
	private void createCategoryButton(final int button_id) {
		findViewById(button_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, MessageActivity.class);
				intent.putExtra("button_id", button_id);
				startActivity(intent);
			}
		});
	}
}
