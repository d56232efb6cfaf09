/*
 * Reuses JobsTest's helpers to check two rules. First, an English setting reaches the detail
 * screen, its toast and my page. Second, a list opened with a list_kind extra keeps its filter
 * through search and re-sort.
 */
package com.torlerel.listofrpg;

import static com.torlerel.listofrpg.JobsTest.click;
import static com.torlerel.listofrpg.JobsTest.db;
import static com.torlerel.listofrpg.JobsTest.main;
import static com.torlerel.listofrpg.JobsTest.rows;
import static com.torlerel.listofrpg.JobsTest.search;
import static com.torlerel.listofrpg.JobsTest.tap;
import static com.torlerel.listofrpg.JobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that the jobs rest on and that one test a job does not reach.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void englishLabelsOnDetailScreenAndMyPage() throws Exception {
		// The language is set before any screen is built, so every screen here opens in English.
		db().execSQL("UPDATE list_of_rpg_language SET language_id = 2 WHERE id = 1");
		MainActivity a = main().get();
		Activity sub = tap(a, 0);
		assertEquals("Sample RPG 6", text(sub, R.id.sub_title));
		assertEquals("DL num： 100000+", text(sub, R.id.sub_dl_num));
		assertEquals("Evaluation： 4.0", text(sub, R.id.sub_evaluation));
		assertEquals("To Google Play", text(sub, R.id.sub_gplay_url));
		assertEquals("To hints and tips site(EN)", text(sub, R.id.sub_etc_url4));
		assertEquals("Know", text(sub, R.id.checkbox1));
		assertEquals("Cleared", text(sub, R.id.checkbox2));
		assertEquals("Playing now", text(sub, R.id.checkbox3));
		assertEquals("Memo", text(sub, R.id.memo_title));
		// Saving an empty memo still shows the saved toast.
		sub.findViewById(R.id.memo_save_btn).performClick();
		assertEquals("Have been saved", ShadowToast.getTextOfLatestToast());

		// Game 5 gets every flag and a memo, yet every English count stays at 0 of 4. So game 5 is
		// not among the four games counted in English.
		db().execSQL("UPDATE list_of_rpg SET knows_flg = 1, playing_flg = 1, clear_flg = 1, memo = 'メモ' WHERE id = 5");
		Activity myPage = click(a, R.id.mypage_btn);
		assertTrue(((RadioButton) myPage.findViewById(R.id.rb2)).isChecked());
		assertEquals("App you know", text(myPage, R.id.mypage_appnum_knows_mes));
		assertEquals("Memo saved app", text(myPage, R.id.mypage_appnum_memo_mes));
		assertEquals("Language settings", text(myPage, R.id.language_choice_mes));
		assertEquals("To the list", text(myPage, R.id.btn_clear_list));
		assertEquals("0/4　0%", text(myPage, R.id.mypage_appnum_knows));
		assertEquals("0/4　0%", text(myPage, R.id.mypage_appnum_play));
		assertEquals("0/4　0%", text(myPage, R.id.mypage_appnum_clear));
		assertEquals("0/4　0%", text(myPage, R.id.mypage_appnum_memo));
	}

	@Test
	public void searchAndSortKeepTheListFilter() {
		db().execSQL("UPDATE list_of_rpg SET knows_flg = 1 WHERE id IN (1, 2, 6)");
		// list_kind knows gives the known-games list that my page opens. Games 1, 2 and 6 are the
		// known ones.
		MainActivity known = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("list_kind", "knows"))
				.setup().visible().get();
		search(known, "RPG");
		// RPG matches every title, but only the three known games remain, in the order 1, 2, 6.
		assertEquals(Arrays.asList("サンプルRPG 1|k|50000+  4.2", "サンプルRPG 2|k|10000+  4.6", "サンプルRPG 6|k|100000+  4.0"),
				rows(known));
		known.findViewById(R.id.sort_btn2).performClick();
		// The rating sort keeps the filter: 4.6, 4.2, 4.0.
		assertEquals(Arrays.asList("サンプルRPG 2|k|10000+  4.6", "サンプルRPG 1|k|50000+  4.2", "サンプルRPG 6|k|100000+  4.0"),
				rows(known));
		search(known, "RPG 3");
		// Sample 3 matches RPG 3 but is not known, so nothing shows.
		assertEquals(0, rows(known).size());
	}
}
