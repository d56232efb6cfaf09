/*
 * Drives the app end to end under Robolectric. Each test builds MainActivity and moves between
 * screens by clicking views, then builds whichever activity the last screen started. It checks
 * visible text and list rows against the seeded games. Tests that need other data write it through
 * their own helper before building the screens that show it. The static helpers are shared with
 * RulesTest, and rows() flattens each list item into one string so that a whole list compares in
 * one assertEquals.
 */
package com.torlerel.listofrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each job of the app, started from MainActivity as a user starts it, on the sample
 * games that SimpleDatabaseHelper loads.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * These are expected rows as rows() builds them: the title, then the marker letters (none
	 * here), then the downloads, a plus and, after two spaces, the rating. For example, G1 is
	 * sample 1 with 50000 downloads, rated 4.2, with no flags set.
	 */
	static final String G1 = "サンプルRPG 1||50000+  4.2", G2 = "サンプルRPG 2||10000+  4.6",
			G3 = "サンプルRPG 3||5000+  4.5", G4 = "サンプルRPG 4||1000+  3.9", G6 = "サンプルRPG 6||100000+  4.0";

	static ActivityController<MainActivity> main() {
		return Robolectric.buildActivity(MainActivity.class).setup().visible();
	}

	/** Builds and shows the activity that the given one started last. */
	static Activity next(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
		// is built once. If nothing was started it returns null and this line throws. Building
		// with that same intent passes its extras on, which is how a detail screen gets its game.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().visible().get();
	}

	static Activity click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		return next(a);
	}

	static Activity tap(Activity a, int position) throws Exception {
		// Positions count rows in list order, so under the default download sort 0 is sample 6 and
		// 1 is sample 1.
		shadowOf((ListView) a.findViewById(R.id.list)).performItemClick(position);
		return next(a);
	}

	static SQLiteDatabase db() {
		// Opens the same list_of_rpg.db that the app opens, so rows written here are read by the
		// screens. If the file is new, this open runs onCreate and seeds the samples.
		return new SimpleDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Each row as "title|markers|desc". */
	static List<String> rows(Activity a) {
		ListView list = a.findViewById(R.id.list);
		// Without populateItems the ListView has no child rows, and rows() would return an empty
		// list.
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView[] views = { list.getChildAt(i).findViewById(R.id.title), list.getChildAt(i).findViewById(R.id.knows_flg),
					list.getChildAt(i).findViewById(R.id.playing_flg), list.getChildAt(i).findViewById(R.id.clear_flg),
					list.getChildAt(i).findViewById(R.id.desc) };
			// The three marker views are joined in the order knows, playing, clear. A game with
			// all three set reads kpc, and a game only being played reads p.
			rows.add(views[0].getText() + "|" + views[1].getText() + views[2].getText() + views[3].getText() + "|" + views[4].getText());
		}
		return rows;
	}

	static void search(Activity a, String word) {
		((EditText) a.findViewById(R.id.search_window)).setText(word);
		a.findViewById(R.id.search_btn).performClick();
	}

	@Test
	public void browseListShowsUndeletedGamesMostDownloadedFirst() {
		MainActivity a = main().get();
		// Sample 6 leads with 100000 downloads, followed by 50000, 10000, 5000 and 1000. The
		// labels are Japanese because the language row holds 1.
		assertEquals(Arrays.asList(G6, G1, G2, G3, G4), rows(a));
		assertEquals("DL数順", text(a, R.id.sort_btn));
		assertEquals("評価順", text(a, R.id.sort_btn2));
		assertEquals("お勧めアプリ", text(a, R.id.recommend_btn));
		assertEquals("検索", text(a, R.id.search_btn));
	}

	@Test
	public void sortButtonsOrderByRatingAndDownloads() {
		MainActivity a = main().get();
		a.findViewById(R.id.sort_btn2).performClick();
		// Rating order is 4.6, 4.5, 4.2, 4.0, 3.9. The next click restores download order.
		assertEquals(Arrays.asList(G2, G3, G1, G6, G4), rows(a));
		a.findViewById(R.id.sort_btn).performClick();
		assertEquals(Arrays.asList(G6, G1, G2, G3, G4), rows(a));
		// ShadowCloseGuard keeps a stack trace for each object dropped without being closed. None
		// of these traces may pass through addRPGlist, so whatever re-sorting opens must be
		// closed.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(Log.getStackTraceString(open).contains("addRPGlist"));
		}
	}

	@Test
	public void searchMatchesTitlesNumbersAndQuotes() {
		// A doubled quote is how SQL writes one quote. The row has 700 downloads, shows as 700+
		// 3.0, and is found through its title_e text.
		db().execSQL("INSERT INTO list_of_rpg (title, title_e, dl_num, evaluation) VALUES ('勇者''s RPG', 'Hero''s RPG', 700, 3.0)");
		MainActivity a = main().get();
		search(a, "Hero's");
		assertEquals(Arrays.asList("勇者's RPG||700+  3.0"), rows(a));
		search(a, "RPG 2");
		assertEquals(Arrays.asList(G2), rows(a));
		// 5000 finds sample 3 only, not sample 1 with 50000, so a number must equal the whole
		// field rather than appear inside it. The same holds for 4.0.
		search(a, "5000");
		assertEquals(Arrays.asList(G3), rows(a));
		search(a, "4.0");
		assertEquals(Arrays.asList(G6), rows(a));
		// An empty word lists all six games: the five samples plus the inserted row.
		search(a, "");
		assertEquals(6, rows(a).size());
	}

	@Test
	public void tappingRowShowsDetails() throws Exception {
		MainActivity a = main().get();
		Activity sub = tap(a, 1);
		assertTrue(sub instanceof SubActivity);
		assertEquals("サンプルRPG 1", text(sub, R.id.sub_title));
		assertEquals("DL数： 50000+", text(sub, R.id.sub_dl_num));
		assertEquals("評価： 4.2", text(sub, R.id.sub_evaluation));
		assertEquals("Google Playへ", text(sub, R.id.sub_gplay_url));
		assertEquals("攻略サイトへ", text(sub, R.id.sub_etc_url));
		assertEquals("攻略サイトへ(英語)", text(sub, R.id.sub_etc_url4));

		// With the language row gone, the detail screen still shows the title but leaves the link
		// labels and the download line empty. It is rebuilt from the old intent so the same game
		// loads.
		db().execSQL("DELETE FROM list_of_rpg_language");
		Activity noLanguage = Robolectric.buildActivity(SubActivity.class, sub.getIntent()).setup().get();
		assertEquals("サンプルRPG 1", text(noLanguage, R.id.sub_title));
		assertEquals("", text(noLanguage, R.id.sub_gplay_url) + text(noLanguage, R.id.sub_etc_url) + text(noLanguage, R.id.sub_dl_num));
	}

	@Test
	public void checkboxesStoreFlagsShownOnTheList() throws Exception {
		ActivityController<MainActivity> main = main();
		Activity sub = tap(main.get(), 0);
		// checkbox1 sets marker k, checkbox2 sets c and checkbox3 sets p. The list shows the
		// stored flags after the main screen is paused and resumed.
		sub.findViewById(R.id.checkbox1).performClick();
		sub.findViewById(R.id.checkbox3).performClick();
		sub.findViewById(R.id.checkbox2).performClick();
		main.pause().resume();
		assertEquals("サンプルRPG 6|kpc|100000+  4.0", rows(main.get()).get(0));

		sub = tap(main.get(), 0);
		assertTrue(((CheckBox) sub.findViewById(R.id.checkbox1)).isChecked());
		// The reopened screen shows the stored flags, and clicking checkbox1 and checkbox2 again
		// clears them, leaving only p.
		sub.findViewById(R.id.checkbox1).performClick();
		sub.findViewById(R.id.checkbox2).performClick();
		main.pause().resume();
		assertEquals("サンプルRPG 6|p|100000+  4.0", rows(main.get()).get(0));
	}

	@Test
	public void savedMemoCountsOnMyPageAndInMemoList() throws Exception {
		MainActivity a = main().get();
		Activity sub = tap(a, 0);
		((EditText) sub.findViewById(R.id.memo)).setText("面白い");
		sub.findViewById(R.id.memo_save_btn).performClick();
		assertEquals("保存されました", ShadowToast.getTextOfLatestToast());
		Activity myPage = click(a, R.id.mypage_btn);
		// One memo among six games: 1/6 is 16.7 percent and shows as 16, after a full-width space.
		assertEquals("1/6　16%", text(myPage, R.id.mypage_appnum_memo));
		assertEquals(Arrays.asList(G6), rows(click(myPage, R.id.btn_memo_list)));
	}

	@Test
	public void myPageShowsCountsAndTruncatedPercentages() throws Exception {
		db().execSQL("INSERT INTO list_of_rpg (title) VALUES ('追加 1'), ('追加 2')");
		db().execSQL("UPDATE list_of_rpg SET knows_flg = 1 WHERE id IN (1, 2, 3)");
		db().execSQL("UPDATE list_of_rpg SET playing_flg = 1 WHERE id = 1");
		MainActivity a = main().get();
		Activity myPage = click(a, R.id.mypage_btn);
		// Eight games after the two inserts: 3/8 = 37.5 and 1/8 = 12.5 show as 37 and 12, so
		// percentages are cut off, not rounded.
		assertEquals("3/8　37%", text(myPage, R.id.mypage_appnum_knows));
		assertEquals("1/8　12%", text(myPage, R.id.mypage_appnum_play));
		assertEquals("0/8　0%", text(myPage, R.id.mypage_appnum_clear));
		assertEquals("0/8　0%", text(myPage, R.id.mypage_appnum_memo));
	}

	@Test
	public void myPageButtonsOpenFilteredListsThatBackCloses() throws Exception {
		db().execSQL("UPDATE list_of_rpg SET knows_flg = 1 WHERE id IN (1, 2)");
		db().execSQL("UPDATE list_of_rpg SET playing_flg = 1 WHERE id = 3");
		db().execSQL("UPDATE list_of_rpg SET clear_flg = 1 WHERE id = 4");
		db().execSQL("UPDATE list_of_rpg SET memo = 'メモ' WHERE id = 6");
		MainActivity a = main().get();
		Activity myPage = click(a, R.id.mypage_btn);
		int[] buttons = { R.id.btn_knows_list, R.id.btn_play_list, R.id.btn_clear_list, R.id.btn_memo_list };
		List<List<String>> expected = Arrays.asList(Arrays.asList("サンプルRPG 1|k|50000+  4.2", "サンプルRPG 2|k|10000+  4.6"),
				Arrays.asList("サンプルRPG 3|p|5000+  4.5"), Arrays.asList("サンプルRPG 4|c|1000+  3.9"), Arrays.asList(G6));
		for (int i = 0; i < buttons.length; i++) {
			// Each my page button opens a list of only its matching games, with their markers. The
			// back key there finishes the list.
			Activity list = click(myPage, buttons[i]);
			assertEquals(expected.get(i), rows(list));
			list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(list.isFinishing());
		}
		// No exit dialog appeared on any of these lists.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void languageChoiceIsStoredAndUsedByScreensOpenedAfter() throws Exception {
		MainActivity a = main().get();
		Activity myPage = click(a, R.id.mypage_btn);
		myPage.findViewById(R.id.rb2).performClick();
		// Clicking rb2 writes language_id 2 at once. A main screen built afterwards shows English
		// labels and titles, and lists four games without sample 3.
		assertEquals(2, DatabaseUtils.longForQuery(db(), "SELECT language_id FROM list_of_rpg_language WHERE id = 1", null));
		MainActivity english = main().get();
		assertEquals("DL order", text(english, R.id.sort_btn));
		assertEquals("Eval order", text(english, R.id.sort_btn2));
		assertEquals("Recommend", text(english, R.id.recommend_btn));
		assertEquals("Search", text(english, R.id.search_btn));
		assertEquals(Arrays.asList("Sample RPG 6||100000+  4.0", "Sample RPG 1||50000+  4.2", "Sample RPG 2||10000+  4.6",
				"Sample RPG 4||1000+  3.9"), rows(english));
	}

	@Test
	public void backButtonsCloseScreensAndBackKeyLeavesMainList() throws Exception {
		MainActivity a = main().get();
		Activity myPage = click(a, R.id.mypage_btn);
		myPage.findViewById(R.id.btnBack).performClick();
		assertTrue(myPage.isFinishing());
		Activity sub = tap(a, 0);
		ViewGroup layout = (ViewGroup) sub.findViewById(R.id.memo_save_btn).getParent();
		// The detail screen's back button is reached as the view right after the save button.
		TextView back = (TextView) layout.getChildAt(layout.indexOfChild(sub.findViewById(R.id.memo_save_btn)) + 1);
		assertEquals("戻る", back.getText().toString());
		back.performClick();
		assertTrue(sub.isFinishing());

		// The main list's back key shows the exit dialog or the (never ready) interstitial, at random.
		boolean sawDialog = false, sawFinish = false;
		// The outcome is random, so the back key is pressed on fresh main screens until both
		// outcomes have shown, for at most 60 tries. Because the interstitial is never ready, the
		// other outcome finishes the screen at once.
		for (int i = 0; i < 60 && !(sawDialog && sawFinish); i++) {
			MainActivity m = main().get();
			m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			if (m.isFinishing()) {
				sawFinish = true;
				continue;
			}
			sawDialog = true;
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// idle() runs the work the click posted to the main looper, so the click's effect is
			// in place before the assert.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(m.isFinishing());
			// The neutral button starts a view of the app's store page and leaves the screen open;
			// only the positive button finishes it.
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("https://play.google.com/store/apps/details?id=com.example.listofrpg",
					shadowOf(m).getNextStartedActivity().getDataString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(m.isFinishing());
		}
		assertTrue(sawDialog && sawFinish);
	}

	@Test
	public void recommendButtonHandsOverAndCloses() throws Exception {
		MainActivity a = main().get();
		Activity recommendation = click(a, R.id.recommend_btn);
		assertTrue(recommendation instanceof RecommendationActivity);
		// RecommendationActivity is already finishing by the time it has been built.
		assertTrue(recommendation.isFinishing());
	}

	@Test
	public void optionsMenuHasSettings() {
		MainActivity a = main().get();
		// PopupMenu only supplies an empty Menu. onCreateOptionsMenu must fill it and return true.
		Menu menu = new PopupMenu(a, a.findViewById(R.id.list)).getMenu();
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals("設定", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
