/*
 * Drives the app under Robolectric by launching the manifest's launcher activity, clicking
 * category buttons and building MessageActivity from the recorded intents to read messages off the
 * screen. The helpers chain: start gives the main screen, pick clicks a button and returns the
 * queued intent, open builds a MessageActivity from that intent, and walk pages through its
 * messages with Next. The tests cover labels, routing, full coverage of each category, shuffling,
 * the return to the main screen, the fallback category, sharing and the slide-back animation.
 */
package com.telvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * BUTTONS and ARRAYS are parallel: index i pairs a button id with its category's string array,
	 * so both must keep the same order.
	 */
	private static final int[] BUTTONS = { R.id.personal_development, R.id.motivation,
			R.id.reach_your_goal, R.id.meditation };
	private static final int[] ARRAYS = { R.array.personal_development, R.array.motivation,
			R.array.reach_your_goal, R.array.meditation };

	private Resources resources = RuntimeEnvironment.getApplication().getResources();

	/**
	 * Resolves the launcher from the package's launch intent instead of naming MainActivity, so
	 * the test also checks what the manifest declares; setup() runs create, start and resume.
	 */
	private Activity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telvevo");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	private Intent pick(Activity main, int buttonId) {
		main.findViewById(buttonId).performClick();
		// Robolectric records started activities instead of running them, so this pops the intent
		// the click queued.
		return shadowOf(main).getNextStartedActivity();
	}

	private ActivityController<MessageActivity> open(Intent intent) {
		return Robolectric.buildActivity(MessageActivity.class, intent).setup();
	}

	/** Reads the first message and presses Next until the list is used up. */
	private List<String> walk(MessageActivity activity, int count) {
		TextView message = (TextView) activity.findViewById(R.id.message);
		List<String> shown = new ArrayList<String>();
		shown.add(message.getText().toString());
		// Starts at 1 because the first message is already showing when the screen opens; a count
		// of 3 gives two clicks.
		for (int i = 1; i < count; i++) {
			activity.findViewById(R.id.next_button).performClick();
			shown.add(message.getText().toString());
		}
		return shown;
	}

	/**
	 * Sorts a copy so comparisons ignore the shuffled order without touching the caller's list.
	 */
	private List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		Collections.sort(copy);
		return copy;
	}

	@Test
	public void launcherShowsTheFourCategoryButtons() throws Exception {
		Activity main = start();
		assertTrue(main instanceof MainActivity);
		String[] labels = { "Personal development", "Motivation", "Reach your goal", "Meditation" };
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals(labels[i], ((Button) main.findViewById(BUTTONS[i])).getText().toString());
		}
	}

	@Test
	public void eachButtonOpensItsCategory() throws Exception {
		Activity main = start();
		for (int buttonId : BUTTONS) {
			Intent intent = pick(main, buttonId);
			assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(buttonId, intent.getIntExtra("button_id", 0));
		}
	}

	@Test
	public void categoryShowsEachOfItsMessagesOnce() throws Exception {
		Activity main = start();
		for (int i = 0; i < BUTTONS.length; i++) {
			List<String> expected = Arrays.asList(resources.getStringArray(ARRAYS[i]));
			MessageActivity activity = open(pick(main, BUTTONS[i])).get();
			// Sorted lists match only if every message appears as often as in the array,
			// duplicates included, whatever the order shown.
			assertEquals(sorted(expected), sorted(walk(activity, expected.size())));
			// Paging stops on the last message, so nothing should have been started yet.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void messagesComeInShuffledOrder() {
		List<String> array = Arrays.asList(resources.getStringArray(R.array.motivation));
		boolean shuffled = false;
		// One shuffle can return the original order by chance, so up to 30 fresh Messages are
		// tried and the first differing order passes.
		for (int i = 0; i < 30 && !shuffled; i++) {
			Messages messages = new Messages(resources, R.id.motivation);
			List<String> order = new ArrayList<String>();
			while (messages.hasNextMessage()) {
				order.add(messages.nextMessage());
			}
			shuffled = !order.equals(array);
		}
		assertTrue(shuffled);
	}

	@Test
	public void nextAfterTheLastMessageReturnsToMainActivity() throws Exception {
		MessageActivity activity = open(pick(start(), R.id.meditation)).get();
		walk(activity, resources.getStringArray(R.array.meditation).length);
		// One more Next past the last message must start MainActivity for a result with request
		// code 1.
		activity.findViewById(R.id.next_button).performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
	}

	@Test
	public void missingOrUnknownCategoryFallsBackToPersonalDevelopment() {
		List<String> expected = sorted(
				Arrays.asList(resources.getStringArray(R.array.personal_development)));
		// R.id.message is a view id, not a category button, so it stands for an unknown category.
		Intent unknown = new Intent().putExtra("button_id", R.id.message);
		for (Intent intent : new Intent[] { new Intent(), unknown }) {
			assertEquals(expected, sorted(walk(open(intent).get(), expected.size())));
		}
	}

	@Test
	public void shareSendsTheMessageOnScreen() throws Exception {
		MessageActivity activity = open(pick(start(), R.id.motivation)).get();
		String message = ((TextView) activity.findViewById(R.id.message)).getText().toString();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem share = menu.findItem(R.id.share_item);
		assertEquals("Share", share.getTitle().toString());
		activity.onOptionsItemSelected(share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Shared via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the on-screen message, two CRLF breaks, then a fixed sign-off line
		// and the store link.
		assertEquals(message + "\r\n\r\nShared via Daily Messages\r\n"
				+ "https://play.google.com/store/apps/details?id=com.telvevo",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void comingBackSlidesInButTheFirstStartDoesNot() throws Exception {
		ActivityController<MessageActivity> controller = open(pick(start(), R.id.motivation));
		assertNotEquals(R.anim.anim_slide_in_right,
				shadowOf(controller.get()).getPendingTransitionEnterAnimationResourceId());
		// Stopping and restarting simulates coming back to the screen; only then should the slide
		// animations be pending.
		controller.pause().stop().restart().start();
		assertEquals(R.anim.anim_slide_in_right,
				shadowOf(controller.get()).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.anim_slide_out_right,
				shadowOf(controller.get()).getPendingTransitionExitAnimationResourceId());
	}
}
