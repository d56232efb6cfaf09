/*
 * Shows a summary page of how many listed games the user knows, is playing, has cleared or has a
 * memo for. Each figure is shown as count/total with a whole-number percentage. onCreate first
 * reads language_id from row id 1 of list_of_rpg_language and relabels the screen in English when
 * it is 2. It then runs five counting queries on list_of_rpg that share the where/where_params
 * fields, each overwriting them before its query. The radio group writes a new language_id back to
 * that same row, and the four list buttons open MainActivity with a list_kind extra.
 */
package com.torlerel.listofrpg;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class MyPageActivity extends Activity {
	private SimpleDatabaseHelper helper = null;
	private AdView adView;
	/**
	 * Shared by every counting query in onCreate. When language_id is 1, where is still null for
	 * the first (total) query, so it counts every row; with 2, the total and every later count
	 * keep only rows with del_flg 0 and a non-empty title_e.
	 */
	String where = null;
	String[] where_params;
	String where_language = null;
	String[] where_params_language;
	int data_count = 0;
	int data_count_knows = 0;
	int data_count_play = 0;
	int data_count_clear = 0;
	int data_count_memo = 0;
	int knows_percent = 0;
	int play_percent = 0;
	int clear_percent = 0;
	int memo_percent = 0;
	int to_list = 0;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_mypage);
	    // AdMob
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob_three);
        adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        layout.addView(adView);
        adView.loadAd(new AdRequest());
	    
	    // Databaseのhelper
	    helper = new SimpleDatabaseHelper(this);
	    SQLiteDatabase db = helper.getReadableDatabase();
		String[] cols = {"id", "title", "title_e",
				"dl_num", "evaluation", "bbs_flg", "gplay_url", "etc_url", "etc_url2", "etc_url3", "etc_url4", "etc_url5",
				"knows_flg", "clear_flg", "del_flg",
				"explanation", "date"};
		helper = new SimpleDatabaseHelper(this);
		// 言語フラグDBを取得
		String[] cols_language = {"id", "language_id"};
		where_language = "id = ?";
		where_params_language = new String[]{String.valueOf(1)};
		Cursor cs_language = db.query("list_of_rpg_language", cols_language,
				where_language, where_params_language, null, null, null, null);
		// Walks every matching row, so language_id ends with the last row's value; if no row with
		// id 1 exists it stays 0 and neither labelling branch below runs.
		boolean eol = cs_language.moveToFirst();
		int language_id=0;
		for (; eol; eol = cs_language.moveToNext()) {
			// カーソルからデータを取り出す
			language_id = cs_language.getInt(1);
		}
		// For 1, only rb1 is checked and the layout's own texts stay; for 2, rb2 is checked and
		// the radio, button and caption texts are replaced with English strings.
		if(language_id == 1) {
			RadioButton rd1 = (RadioButton) findViewById(R.id.rb1);
	    	rd1.setChecked(true);
		}else if(language_id == 2){
			RadioButton rd2 = (RadioButton) findViewById(R.id.rb2);
			rd2.setChecked(true);
			rd2.setText("English");
			RadioButton rd1 = (RadioButton) findViewById(R.id.rb1);
			rd1.setText("Japanese");
			Button btn = (Button) findViewById(R.id.btn_knows_list);
			btn.setText("To the list");
			btn = (Button) findViewById(R.id.btn_play_list);
			btn.setText("To the list");
			btn = (Button) findViewById(R.id.btn_clear_list);
			btn.setText("To the list");
			btn = (Button) findViewById(R.id.btn_memo_list);
			btn.setText("To the list");
			TextView appnum_mes = (TextView) findViewById(R.id.mypage_appnum_knows_mes);
			appnum_mes.setText("App you know");
			appnum_mes = (TextView) findViewById(R.id.mypage_appnum_play_mes);
			appnum_mes.setText("Playing app");
			appnum_mes = (TextView) findViewById(R.id.mypage_appnum_clear_mes);
			appnum_mes.setText("Cleared app");
			appnum_mes = (TextView) findViewById(R.id.mypage_appnum_memo_mes);
			appnum_mes.setText("Memo saved app");
			appnum_mes = (TextView) findViewById(R.id.language_choice_mes);
			appnum_mes.setText("Language settings");
		}
		// 知っているアプリ数を表示
        TextView mypage_appnum = (TextView) findViewById(R.id.mypage_appnum_knows);
        // The total used as the denominator of all four percentages below.
        if(language_id == 2) {
			where = "del_flg = ? and title_e != ?";
			where_params = new String[]{String.valueOf(0), String.valueOf("")};
		}
        Cursor cs = db.query("list_of_rpg", cols,
				where, where_params, null, null, null, null);
		// レコード数を取得する。
		data_count = cs.getCount();
		
		if(language_id == 1) {
			where = "knows_flg = ?";
			where_params = new String[]{String.valueOf(1)};
		}else if(language_id == 2){
			where = "knows_flg = ? and del_flg = ? and title_e != ?";
			where_params = new String[]{String.valueOf(1), String.valueOf(0), String.valueOf("")};
		}
		Cursor cs_knows = db.query("list_of_rpg", cols,
				where, where_params, null, null, null, null);
		// レコード数を取得する。
		data_count_knows = cs_knows.getCount();
        knows_percent = data_count_knows*100/data_count;
        // The gap between the ratio and the percentage is a full-width space.
        mypage_appnum.setText(String.valueOf(data_count_knows)+"/"+String.valueOf(data_count) + "　" + String.valueOf(knows_percent) + "%");
		
		// プレイ中アプリ数を表示
        TextView mypage_appnum_play = (TextView) findViewById(R.id.mypage_appnum_play);
        // Same pattern as the known count: only the flag condition differs, and language 2 adds
        // the del_flg and title_e filters so numerator and total cover the same rows.
        if(language_id == 1) {
	        where = "playing_flg = ?";
			where_params = new String[]{String.valueOf(1)};
		}else if(language_id == 2){
			where = "playing_flg = ? and del_flg = ? and title_e != ?";
			where_params = new String[]{String.valueOf(1), String.valueOf(0), String.valueOf("")};
		}
		Cursor cs_play = db.query("list_of_rpg", cols,
				where, where_params, null, null, null, null);
		// レコード数を取得する。
		data_count_play = cs_play.getCount();
		play_percent = data_count_play*100/data_count;
		mypage_appnum_play.setText(String.valueOf(data_count_play)+"/"+String.valueOf(data_count) + "　" + String.valueOf(play_percent) + "%");
		
		// クリア済みアプリ数を表示
        TextView mypage_appnum_clear = (TextView) findViewById(R.id.mypage_appnum_clear);
        if(language_id == 1) {
			where = "clear_flg = ?";
			where_params = new String[]{String.valueOf(1)};
		}else if(language_id == 2){
			where = "clear_flg = ? and del_flg = ? and title_e != ?";
			where_params = new String[]{String.valueOf(1), String.valueOf(0), String.valueOf("")};
		}
		Cursor cs_clear = db.query("list_of_rpg", cols,
				where, where_params, null, null, null, null);
		// レコード数を取得する。
		data_count_clear = cs_clear.getCount();
		clear_percent = data_count_clear*100/data_count;
		mypage_appnum_clear.setText(String.valueOf(data_count_clear)+"/"+String.valueOf(data_count) + "　" + String.valueOf(clear_percent) + "%");

		// メモ保存済みアプリ数を表示
        TextView mypage_appnum_memo = (TextView) findViewById(R.id.mypage_appnum_memo);
        // Rows whose memo is NULL are not counted either, because a SQL comparison with NULL is
        // never true.
        if(language_id == 1) {
			where = "memo != ?";
			where_params = new String[]{String.valueOf("")};
		}else if(language_id == 2){
			where = "memo != ? and del_flg = ? and title_e != ?";
			where_params = new String[]{String.valueOf(""), String.valueOf(0), String.valueOf("")};
		}
		Cursor cs_memo = db.query("list_of_rpg", cols,
				where, where_params, null, null, null, null);
		// レコード数を取得する。
		data_count_memo = cs_memo.getCount();
		memo_percent = data_count_memo*100/data_count;
		mypage_appnum_memo.setText(String.valueOf(data_count_memo)+"/"+String.valueOf(data_count) + "　" + String.valueOf(memo_percent) + "%");
		// Cursors are closed only after every count has been read, then the read connection; the
		// language listener later opens its own writable database from helper.
		cs_language.close();
		cs.close();
		cs_knows.close();
		cs_play.close();
		cs_clear.close();
		cs_memo.close();
		db.close();
		
		RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rgroup);
		// Attached after the initial setChecked calls above, so restoring the saved choice does
		// not trigger a database write.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// 選択された言語を保存
				SQLiteDatabase db = helper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				// Both cases update the single row id 1 with the chosen language_id; the change
				// only shows in labels and counts the next time this screen is created.
				switch(checkedId){
				    case R.id.rb1:
				    	cv.put("language_id", 1);
				    	String id = String.valueOf(1);
						String[] whereArgs = {id};
						// クエリーの実行
				    	db.update("list_of_rpg_language", cv, "id = ?", whereArgs);
				    	break;
				    case R.id.rb2:
				    	cv.put("language_id", 2);
				    	id = String.valueOf(1);
						String[] whereArgs_en = {id};
						// クエリーの実行
				    	db.update("list_of_rpg_language", cv, "id = ?", whereArgs_en);
				    	break;
				}
				db.close();
				}
			});	
	}
	
	/**
	 * Opens MainActivity with list_kind "knows"; the three handlers below differ only in the
	 * list_kind value ("play", "clear", "memo"). This activity stays on the back stack.
	 */
	public void knows_list_button_onClick(View view){
		Intent intent = new Intent(this, MainActivity.class);
		if (intent != null) {
			to_list = 1;
			intent.putExtra("list_kind", "knows");
			startActivity(intent);
		}
	}

	
	public void play_list_button_onClick(View view){
		Intent intent = new Intent(this, MainActivity.class);
		if (intent != null) {
			to_list = 1;
			intent.putExtra("list_kind", "play");
			startActivity(intent);
		}
	}
	
	public void clear_list_button_onClick(View view){
		Intent intent = new Intent(this, MainActivity.class);
		if (intent != null) {
			to_list = 1;
			intent.putExtra("list_kind", "clear");
			startActivity(intent);
		}
	}	
	
	public void memo_list_button_onClick(View view){
		Intent intent = new Intent(this, MainActivity.class);
		if (intent != null) {
			to_list = 1;
			intent.putExtra("list_kind", "memo");
			startActivity(intent);
		}
	}
	
	/**
	 * Closes this screen and returns to the activity that started it.
	 */
	public void onClick(View v) {
		this.finish();
	}
	
	/**
	 * アクティビティ開始
	 */
	@Override	
	public void onStart() {
		super.onStart();
	    // Starts Google Analytics tracking for this screen; it is paired with activityStop in
	    // onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}
 
	/**
	 * アクティビティ停止
	 */
	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
