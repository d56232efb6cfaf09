/*
 * Shows a list of RPG entries read from a local SQLite database and lets the user filter, search,
 * sort and open them, with ad and analytics calls tied to the lifecycle. The intent's list_kind
 * picks one of four flag filters in onCreate. setLanguage reads the stored language_id, which
 * decides the button labels, which title column is shown and whether rows without title_e are
 * hidden. Every load goes reloadRPGlist, then readRPGlist, then addRPGlist, which builds a query
 * from the shared where, where_saved, where_params, orderby, search_flg and order_flg state, fills
 * data with one map per row and then binds a new SimpleAdapter. Button handlers only change that
 * state and reload, while a tapped row passes its map values to SubActivity.
 */
package com.torlerel.listofrpg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.metaps.Exchanger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * Acts as its own row click, scroll and ad listener; the scroll callbacks are empty and the ad
 * callbacks only log.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdListener  {

	/**
	 * Recreated for each database read and closed after it, in both setLanguage and addRPGlist.
	 */
	private SimpleDatabaseHelper helper = null;
	ListView list;
	SimpleAdapter adapter;
    /**
     * Rows for the adapter, one map per entry keyed by column name plus the display-only keys
     * knows_display, playing_display, clear_display and desc_display.
     */
    ArrayList<HashMap<String,String>> data;
    String time = "";
    /**
     * Null or empty for the full list; "knows", "play", "clear" or "memo" pick a filter in
     * onCreate and also make the back key finish at once.
     */
    String list_kind;
    int data_count = 0;
    /**
     * Upper bound on rows turned into list items, enforced in both loops of addRPGlist; it is also
     * the only cap on the raw search queries, which carry no LIMIT.
     */
    int max_count = 1000;
    int offset = 0;
    int limit_width = 1000;
    int limit_start = 0;
    int limit_howfar = 1000;
    /**
     * SQLite "offset,count" limit text, "0,1000" here; reloadRPGlist rebuilds it from offset and
     * limit_howfar before each load.
     */
    String limit_count = String.valueOf(offset) + "," + String.valueOf(limit_width);
    int pos_save = 0;
    String[] where_params;
    String[] where_params_language;
    /**
     * where is the working filter for the next load; addRPGlist copies it into where_saved and
     * then empties it, so later loads start from where_saved.
     */
    String where = null;
    String where_saved = null;
    String where_language = null;
    /**
     * ORDER BY text; always applied in the db.query path, but in the search path only once
     * order_flg is 1.
     */
    String orderby = "dl_num desc";
    /**
     * Read from the database by setLanguage: 1 shows title with Japanese labels, 2 shows title_e
     * with English labels and hides rows whose title_e is empty.
     */
    int language_id = 0;
    int resume_flg = 0;
    /**
     * Once a search has run this stays 1, so every later load uses rawQuery with the search
     * filter.
     */
    int search_flg = 0;
    int order_flg = 0;
    /**
     * At most one of these four is 1, set in onCreate from list_kind; in search mode it adds the
     * matching condition to the search filter.
     */
    int knows_flg = 0;
    int playing_flg = 0;
    int clear_flg = 0;
    int memo_flg = 0;
    
    private AppCCloud appCCloud;
    
    GameFeatAppController gfAppController;
    
    @SuppressWarnings("null")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob);
		// The banner goes into the admob container and starts loading at once.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_BANNER_UNIT_ID");
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		// Loaded now so that displayInterstitial can show it when the user leaves with the back
		// key.
		interstitial = new InterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
		
		Exchanger.start(this, "YOUR_METAPS_APP_ID",
				2, false);
		
        EditText search_window = (EditText)findViewById(R.id.search_window);
        search_window.setBackgroundColor(Color.parseColor("#424242"));
        search_window.setTextColor(Color.WHITE);
        // Must run before the list_kind filters below, since they branch on language_id.
        setLanguage();
				
        Intent intent = getIntent();
        list_kind = intent.getStringExtra("list_kind");
        // Each recognised list_kind sets its flag and a filter whose placeholder count matches
        // where_params: two for language 1, three for language 2, where the extra empty string
        // excludes rows whose title_e is ''. Setting where_saved too sends addRPGlist down its
        // saved-filter path.
        if ((list_kind != null)&&(list_kind.equals("knows"))){
        	knows_flg = 1;
        	if (language_id == 1){
        		where = "knows_flg = ? and del_flg = ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0)};
        	}else if (language_id == 2){
        		where = "knows_flg = ? and del_flg = ? and title_e != ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0),String.valueOf("")};
        	}
        }
        if ((list_kind != null)&&(list_kind.equals("play"))){
        	playing_flg = 1;
        	if (language_id == 1){
        		where = "playing_flg = ? and del_flg = ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0)};
        	}else if (language_id == 2){
        		where = "playing_flg = ? and del_flg = ? and title_e != ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0),String.valueOf("")};
        	}
        }
        if ((list_kind != null)&&(list_kind.equals("clear"))){
        	clear_flg = 1;
        	if (language_id == 1){
        		where = "clear_flg = ? and del_flg = ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0)};
        	}else if (language_id == 2){
        		where = "clear_flg = ? and del_flg = ? and title_e != ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(1),String.valueOf(0),String.valueOf("")};
        	}
        }
        // The memo list binds an empty string instead of a flag value, so a row qualifies when its
        // memo is not ''.
        if ((list_kind != null)&&(list_kind.equals("memo"))){
        	memo_flg = 1;
        	if (language_id == 1){
        		where = "memo != ? and del_flg = ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(""),String.valueOf(0)};
        	}else if (language_id == 2){
        		where = "memo != ? and del_flg = ? and title_e != ?";
        		where_saved = where;
        		where_params = new String[] {String.valueOf(""),String.valueOf(0),String.valueOf("")};
        	}
        }
    	// Created here because onStart and onStop use it, and both run after onCreate.
    	gfAppController =new GameFeatAppController();
    	gfAppController.init(this);
        if (list_kind == null || list_kind.length() == 0){
        	if(language_id == 1){
        	}
        }
		// First build of the list; onResume, which follows onCreate, reloads it again.
		reloadRPGlist();
    }
	
	@Override
	protected void onResume() {
		resume_flg = 1;
	    // Re-reading the language and reloading lets the list reflect database changes made while
	    // this screen was in the background.
	    setLanguage();
		reloadRPGlist();
	    // Scrolls so the last tapped row sits about two rows below the top; after tapping position
	    // 10 the list is set to position 8.
	    list.setSelection(pos_save - 2);
	    super.onResume();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Icon ads start here and stop in onStop; the analytics start and stop calls are paired
	    // the same way.
	    gfAppController.activateGF(this, false, true, true);
	    //GA
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    gfAppController.stopIconAd();
	  //GA
	    EasyTracker.getInstance(this).activityStop(this);
	}
    
	@Override
	public void finish() {
		super.finish();
	}
	/**
	 * Reads column 1 (language_id) of the row with id 1 in list_of_rpg_language; with no such row
	 * language_id keeps its previous value. It then sets the four button labels for language 1 or
	 * 2.
	 */
	private void setLanguage(){
		helper = new SimpleDatabaseHelper(this);
		SQLiteDatabase db=helper.getReadableDatabase();
	    String[] cols_language = new String[]
	    {
	    		"id","language_id"
	    };
	    where_language = "id = ?";
	    where_params_language = new String[] {String.valueOf(1)};
		Cursor cs_language =db.query("list_of_rpg_language",cols_language,where_language,where_params_language,
        		null,null,null,null);
	
                for (boolean eol=cs_language.moveToFirst();eol;
                        eol=cs_language.moveToNext()) {
                	language_id=cs_language.getInt(1);
                }
                cs_language.close();
                helper.close();
                if (language_id == 1){
            		((Button)findViewById(R.id.sort_btn)).setText("DL数順");
            		((Button)findViewById(R.id.sort_btn2)).setText("評価順");
            		((Button)findViewById(R.id.recommend_btn)).setText("お勧めアプリ");
            		((Button)findViewById(R.id.search_btn)).setText("検索");
            	}else if (language_id == 2){
            		((Button)findViewById(R.id.sort_btn)).setText("DL order");
            		((Button)findViewById(R.id.sort_btn2)).setText("Eval order");
            		((Button)findViewById(R.id.recommend_btn)).setText("Recommend");
            		((Button)findViewById(R.id.search_btn)).setText("Search");
            	}
	}
	/**
	 * Rebuilds limit_count, reloads data and binds a fresh adapter that maps the five display keys
	 * of each row map onto the five views of list_item.
	 */
	private void reloadRPGlist(){
		limit_count = String.valueOf(offset) + "," + String.valueOf(limit_howfar);
		readRPGlist();
	    adapter = new SimpleAdapter(
	            this, data, R.layout.list_item, 
	            new String[]{"title", "knows_display","playing_display","clear_display","desc_display"},
	            new int[]{R.id.title,R.id.knows_flg,R.id.playing_flg,R.id.clear_flg,R.id.desc});
	    setRPGlist();
	}
	
	private void setRPGlist(){
	    // The ListView and its listeners are looked up and set again on every reload, the new
	    // adapter replacing the old one.
	    list = (ListView) findViewById(R.id.list);
	    list.setScrollingCacheEnabled(false);
	    list.setOnItemClickListener(this);
	    list.setOnScrollListener(this);
	    list.setAdapter(adapter);
	}
	
	private void readRPGlist(){
	    // A new list each time, so a reload replaces the previous rows instead of appending to
	    // them.
	    data = new ArrayList<HashMap<String,String>>();
	    addRPGlist();
	}
	
	/**
	 * The columns in cols and in the raw SELECTs are in the same order, so the index-based cursor
	 * reads below fit both query paths.
	 */
	private void addRPGlist(){
		helper = new SimpleDatabaseHelper(this);
	    String[] cols = new String[]
	    {
	    		"id","title","title_e","dl_num","evaluation","bbs_flg","gplay_url","etc_url","etc_url2",
	    		"etc_url3","etc_url4","etc_url5","knows_flg","clear_flg","del_flg","explanation","memo","playing_flg","date"
	    };
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cs;
		// where_saved holds the filter of the previous load, or the one set in onCreate or by a
		// search; once it is set, every load goes through this branch.
		if (where_saved != null && where_saved.length() > 0){
			// A default filter saved under one language follows a change of language_id: for 2 it
			// gains the title_e check, with where_params rebuilt to match its two placeholders, so
			// rows without an English title stay hidden; for 1 it drops that check again.
			if (where_saved.equals("del_flg = ?") && language_id == 2){
				where_saved = "del_flg = ? and title_e != ?";
				where_params = new String[] {String.valueOf(0),String.valueOf("")};
			}else if (where_saved.equals("del_flg = ? and title_e != ?") && language_id == 1){
				where_saved = "del_flg = ?";
				where_params = new String[] {String.valueOf(0)};
			}
			where = where_saved;
			// Without a search, the placeholders in where_saved are bound to where_params, and
			// orderby and limit_count apply.
			if(search_flg == 0){
				cs =db.query("list_of_rpg",cols,where_saved,where_params,
						null,null,orderby,limit_count);
			}else{
				// Search filters carry their values inline, so rawQuery gets no arguments;
				// where_add puts back the list_kind condition, e.g. " and clear_flg = 1 " on the
				// clear list, because the search filter replaced it.
				String where_add = "";
				if (knows_flg == 1){
					where_add = " and knows_flg = 1 ";
				}
				if (playing_flg == 1){
					where_add = " and playing_flg = 1 ";
				}
				if (clear_flg == 1){
					where_add = " and clear_flg = 1 ";
				}
				if (memo_flg == 1){
					where_add = " and memo != '' ";
				}
				// Until a sort button is pressed the search results come in SQLite's default
				// order.
				if(order_flg == 0){
					cs = db.rawQuery(
							"SELECT id, title, title_e, dl_num, evaluation, bbs_flg, gplay_url, etc_url, etc_url2, " +
							"etc_url3, etc_url4, etc_url5, knows_flg, clear_flg, del_flg, explanation, memo, " +
							"playing_flg, date FROM list_of_rpg WHERE " + where + where_add,
							null);
				}else{
					cs = db.rawQuery(
							"SELECT id, title, title_e, dl_num, evaluation, bbs_flg, gplay_url, etc_url, etc_url2, " +
							"etc_url3, etc_url4, etc_url5, knows_flg, clear_flg, del_flg, explanation, memo, " +
							"playing_flg, date FROM list_of_rpg WHERE " + where + where_add + " ORDER BY " + orderby,
							null);
				}
			}
		}else{
			// Reached when no filter has been saved yet, as on the first load of the full list:
			// the default keeps only rows with del_flg 0 and, for language 2, a non-empty title_e.
			if(where == null || where.length() ==0){
				if(language_id == 1){
					where = "del_flg = ?";
					where_params = new String[] {String.valueOf(0)};
				}else if(language_id == 2){
					where = "del_flg = ? and title_e != ?";
					where_params = new String[] {String.valueOf(0),String.valueOf("")};
				}
			}
			if(search_flg == 0){
				cs =db.query("list_of_rpg",cols,where,where_params,null,null,orderby,limit_count);
			}else{
				String where_add = "";
				if (knows_flg == 1){
					where_add = " and knows_flg = 1 ";
				}
				if (playing_flg == 1){
					where_add = " and playing_flg = 1 ";
				}
				if (clear_flg == 1){
					where_add = " and clear_flg = 1 ";
				}
				if (memo_flg == 1){
					where_add = " and memo != '' ";
				}
				if(order_flg == 0){
					cs = db.rawQuery(
							"SELECT id, title, title_e, dl_num, evaluation, bbs_flg, gplay_url, etc_url, etc_url2, " +
							"etc_url3, etc_url4, etc_url5, knows_flg, clear_flg, del_flg, explanation, memo, " +
							"playing_flg, date FROM list_of_rpg WHERE " + where + where_add,
							null);
				}else{
					cs = db.rawQuery(
							"SELECT id, title, title_e, dl_num, evaluation, bbs_flg, gplay_url, etc_url, etc_url2, " +
							"etc_url3, etc_url4, etc_url5, knows_flg, clear_flg, del_flg, explanation, memo, " +
							"playing_flg, date FROM list_of_rpg WHERE " + where + where_add + " ORDER BY " + orderby,
							null);
				}
			}
		}
    // The arrays are sized to the full cursor count, but only the first max_count slots get
    // filled.
    data_count = cs.getCount();
    String[] ids;
    String[] titles;
    String[] dl_nums;
    String[] evaluations;
    String[] gplay_urls;
    String[] etc_urls;
    String[] etc_url4s;
    String[] knows_flgs;
    String[] playing_flgs;
    String[] clear_flgs;
    String[] memos;
    	ids = new String[data_count];
    	titles = new String[data_count];
    	dl_nums = new String[data_count];
    	evaluations = new String[data_count];
    	gplay_urls = new String[data_count];
    	etc_urls = new String[data_count];
    	etc_url4s = new String[data_count];
    	knows_flgs = new String[data_count];
    	playing_flgs = new String[data_count];
    	clear_flgs = new String[data_count];
    	memos = new String[data_count];
    int x = 0;
                for (boolean eol=cs.moveToFirst();eol;
                        eol=cs.moveToNext()) {
		                	ids[x]=cs.getString(0);
		                	// Language picks the title column: index 1 is title, index 2 is
		                	// title_e.
		                	if(language_id == 1){
		                		titles[x]=cs.getString(1);
		                	}else if(language_id == 2){
		                		titles[x]=cs.getString(2);
		                	}
		                	dl_nums[x]= String.valueOf(cs.getInt(3));
		                	// Read as a double, so a stored 4 becomes "4.0".
		                	evaluations[x]= String.valueOf(cs.getDouble(4));
		                	gplay_urls[x]=cs.getString(6);
		                	etc_urls[x]=cs.getString(7);
		                	etc_url4s[x]=cs.getString(10);
		                	knows_flgs[x]=String.valueOf(cs.getInt(12));
		                	playing_flgs[x]=String.valueOf(cs.getInt(17));
		                	clear_flgs[x]=String.valueOf(cs.getInt(13));
		                	memos[x]=cs.getString(16);
			                	x++;
			                	// With 1500 matching rows x stops at 1000, and slots 1000 to 1499
			                	// stay null.
			                	if (x == max_count) break;
               }
    cs.close();
    helper.close();
        
        // Raw values are kept for SubActivity, while the *_display keys feed the list layout.
        for (int i = 0; i < titles.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put( "id", ids[i]);
            item.put( "title", titles[i]);
            item.put( "dl_num", dl_nums[i]);
            item.put( "evaluation", evaluations[i]);
            // dl_num 5000 and evaluation 4.2 give "5000+  4.2".
            item.put( "desc_display",  dl_nums[i] + "+" + "  " + evaluations[i]);
            item.put( "gplay_url", gplay_urls[i]);
            item.put( "etc_url", etc_urls[i]);
            item.put( "etc_url4", etc_url4s[i]);
            item.put( "knows_flg", knows_flgs[i]);
            // A flag of 1 shows as a single letter (k, p or c); any other value shows as an empty
            // string.
            if (Integer.parseInt(knows_flgs[i]) == 1){
                item.put( "knows_display", "k");
            }else{
            	item.put( "knows_display", "");
            }
            item.put( "playing_flg", playing_flgs[i]);
            if (Integer.parseInt(playing_flgs[i]) == 1){
                item.put( "playing_display", "p");
            }else{
            	item.put( "playing_display", "");
            }
            item.put( "clear_flg", clear_flgs[i]);
            if (Integer.parseInt(clear_flgs[i]) == 1){
                item.put( "clear_display", "c");
            }else{
            	item.put( "clear_display", "");
            }
            item.put( "memo", memos[i]);
            data.add(item);
        	// Stopping at index max_count-1 keeps the loop off the null slots the cursor loop
        	// left; with 1500 rows it ends after i = 999.
        	if(i == max_count-1) break;
        }
        // The filter just used becomes the base for later loads, and where is cleared for the next
        // one.
        where_saved = where;
        where = "";
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

    @SuppressWarnings("unchecked")
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    	// Kept so onResume can scroll back near this row.
    	pos_save = pos;
      String rpg_list_id ="";
      String title ="";
      String dl_num ="";
      String evaluation ="";
      String gplay_url ="";
      String etc_url ="";
      String etc_url4 ="";
      String knows_flg ="";
      String playing_flg ="";
      String clear_flg ="";
      String memo ="";

      // The items are the maps built in addRPGlist, so the keys read below are the ones put there.
      Object item = parent.getItemAtPosition(pos);
      if (item instanceof Map) {
          final Map<String, String> mapItem = (Map<String, String>) item;
          rpg_list_id = mapItem.get("id").toString();
          title = mapItem.get("title").toString();
          dl_num = mapItem.get("dl_num").toString();
          evaluation = mapItem.get("evaluation").toString();
          gplay_url = mapItem.get("gplay_url").toString();
          etc_url = mapItem.get("etc_url").toString();
          etc_url4 = mapItem.get("etc_url4").toString();
          knows_flg = mapItem.get("knows_flg").toString();
          playing_flg = mapItem.get("playing_flg").toString();
          clear_flg = mapItem.get("clear_flg").toString();
          memo = mapItem.get("memo").toString();
      }
      
		// Every value travels as a string, ids and flags included; if the item was not a Map,
		// SubActivity gets empty strings.
		Intent intent = new Intent(MainActivity.this, SubActivity.class);
		if (intent != null) {
			intent.putExtra("id", rpg_list_id);
			intent.putExtra("title",title);
			intent.putExtra("dl_num", dl_num);
			intent.putExtra("evaluation", evaluation);
			intent.putExtra("gplay_url", gplay_url);
			intent.putExtra("etc_url", etc_url);
			intent.putExtra("etc_url4", etc_url4);
			intent.putExtra("knows_flg", knows_flg);
			intent.putExtra("playing_flg", playing_flg);
			intent.putExtra("clear_flg", clear_flg);
			intent.putExtra("memo", memo);
			startActivity(intent);
		}
    }
    
    public void sort_button_onClick(View view) {
    	// order_flg makes the search path add ORDER BY; where is restored from where_saved because
    	// addRPGlist left it empty.
    	order_flg = 1;
		where = where_saved;
		orderby = "dl_num desc";
		reloadRPGlist();
	}
    /**
     * Same as sort_button_onClick, but ordered by evaluation, highest first.
     */
    public void sort2_button_onClick(View view) {
    	order_flg = 1;
		where = where_saved;
		orderby = "evaluation desc";
		reloadRPGlist();
	}
    /**
     * Builds a filter with the keyword inlined: a row matches when title or title_e contains it,
     * or dl_num or evaluation equals it, and rows with del_flg 0 only. "dragon" gives title LIKE
     * '%dragon%'. Storing it in where_saved makes later loads and sorts keep this search.
     */
    public void search_button_onClick(View view) {
    	search_flg = 1;
        EditText search_window = (EditText)findViewById(R.id.search_window);
        // single quotes are doubled so the input stays inside the SQL string literal
        String keyword = search_window.getText().toString().replace("'", "''");
        if (language_id == 1){
        	String like_search = "'%" + keyword + "%'";
        	String search = "'" + keyword + "'";
        	where = "(title LIKE " + like_search + " or title_e LIKE " + like_search + " or dl_num = " + search + " or evaluation = " + search + ") and del_flg = 0";
    		where_saved = where;
    	}else if (language_id == 2){
    		String like_search = "'%" + keyword + "%'";
        	String search = "'" + keyword + "'";
        	where = "(title LIKE " + like_search + " or title_e LIKE " + like_search + " or dl_num = " + search + " or evaluation = " + search + ") and del_flg = 0 and title_e != '' ";
    		where_saved = where;
    	}
		reloadRPGlist();
	}
    /**
     * Opens MyPageActivity with no extras.
     */
    public void mypage_button_onClick(View view) {
		Intent intent = new Intent(MainActivity.this, MyPageActivity.class);
		if (intent != null) {
			startActivity(intent);
		}
	}
    /**
     * Opens RecommendationActivity with no extras.
     */
    public void recommend_button_onClick(View view) {
		Intent intent = new Intent(MainActivity.this, RecommendationActivity.class);
		if (intent != null) {
			startActivity(intent);
		}
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DIALOG_EXIT = 0;// showDialog id
	private AdView adView;
	protected InterstitialAd interstitial;

    @SuppressWarnings("deprecation")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the full list, back either shows the interstitial and exits or asks to exit. ran runs
        // from 1 to 9, so 4 of its 9 values (2, 4, 6, 8) take the interstitial path. Filtered
        // lists finish directly, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Random rnd = new Random();
	   		 int ran = rnd.nextInt(9)+1;
            if (list_kind == null || list_kind.length() == 0){
            	if(ran % 2 ==0){
            		displayInterstitial();
            	}else{
            		showDialog(DIALOG_EXIT);
            	}
            }else{
                finish();
            }
            return (true);
        }
        // Keys other than back are reported as not handled.
        return (false);
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_EXIT:
        	dialog = new AlertDialog.Builder(this)
            .setMessage("Do you want to exit the app?")
            .setCancelable(false)
            .setPositiveButton("finish", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
			    	
		            finish();
			    	
                }
            })
            .setNeutralButton("Please rate us", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
	            	
		            // Opens a store listing through ACTION_VIEW while this screen stays open
		            // behind it.
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.listofrpg"));
		            startActivity(intent);
	            	
                }
            })
            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).create();
            break;
            
        }
        return dialog;
    }
	   
    /**
     * Acts only on the full list, and finishes whether or not the interstitial was ready, so an ad
     * that has not loaded just means a plain exit.
     */
    public void displayInterstitial() {
        if (list_kind == null || list_kind.length() == 0){
	    	if (interstitial.isReady()) {
	    		interstitial.show();
	            finish();
	    	} else {
	            finish();
	    	}
        }
    }

	/**
	 * The ad callbacks only write debug lines under the MY_TEST_LOG tag.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
        Log.d("MY_TEST_LOG", "onDismissScreen");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
        Log.d("MY_TEST_LOG", "onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
        Log.d("MY_TEST_LOG", "onPresentScreen");
	}

	@Override
	public void onReceiveAd(Ad ad) {
        Log.d("MY_TEST_LOG", "Did Receive Ad");		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        Log.d("MY_TEST_LOG", "failed to receive ad (" + errorCode + ")");
	}
}
