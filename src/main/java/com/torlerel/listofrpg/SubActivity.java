/*
 * Shows the detail screen for one RPG entry whose values arrive as string extras on the launching
 * Intent, with labels chosen by a language setting stored in the database. onCreate first reads
 * language_id from row 1 of list_of_rpg_language, then fills the title, download count, rating and
 * link views, turning each non-empty URL into a clickable HTML anchor. Three checkboxes toggle the
 * knows, clear and playing flag columns of the matching list_of_rpg row, and
 * memo_save_button_onClick writes the edited memo to that same row. The id field and the flag
 * strings are shared between onCreate and the listeners, and every write uses the helper that is
 * recreated near the end of onCreate.
 */
package com.torlerel.listofrpg;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class SubActivity extends Activity
                         implements View.OnClickListener {
	
	/**
	 * Raw URLs from the Intent and their anchor-markup forms; the html_ fields start empty, so a
	 * link that is never built shows as empty text.
	 */
	String etc_url, etc_url4, gplay_url, html_etc_url = "", html_etc_url4 = "", html_gplay_url = "";
	
    private AdView adView;
    private SimpleDatabaseHelper helper = null;
    /**
     * id is the key for every update below; each flag string must parse as an integer, where 1
     * means set and any other number means unset.
     */
    String id, title, knows_flg, clear_flg, playing_flg;
    String evaluation, dl_num, memo_s;
    String time = "";
    int data_count = 0;
    int max_count = 20;
    
    /**
     * language_id stays 0 when the settings table has no row 1, and then none of the language
     * branches below change the layout's default texts.
     */
    String where_language = null;
    String[] where_params_language;
    int language_id = 0;
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        
        // AdMob
        LinearLayout layout= (LinearLayout)findViewById(R.id.admob_two);   //admob
        // The banner is kept in a field so onDestroy can release it.
        this.adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
        layout.addView(this.adView);
        this.adView.loadAd(new AdRequest());
        
        // 設定情報の取得
        helper = new SimpleDatabaseHelper(this);
	    SQLiteDatabase db = helper.getReadableDatabase();
 	
	    String cols_language[] = { "id", "language_id" };
	    where_language = "id = ?";
	    where_params_language = new String[1];
        // Only the settings row with id 1 is queried.
        where_params_language[0] = String.valueOf(1);
	Cursor cs_language = db.query("list_of_rpg_language", cols_language, where_language, where_params_language, null, null, null, null);
	    
	    // The loop keeps the value from the last row returned; with no rows, language_id keeps its
	    // initial 0.
	    for (boolean eol = cs_language.moveToFirst(); eol; eol = cs_language.moveToNext()) {
	    	language_id = cs_language.getInt(1);
	    }
	    cs_language.close();
 	
	    // Only language 2 relabels the memo title and save button; language 1 keeps the layout's
	    // own texts.
	    if (language_id != 1){
	    	
	    	if (language_id == 2){
	    		
	    	 TextView memo_title = (TextView)findViewById(R.id.memo_title);
	    	 memo_title.setText("Memo");
	    	 
	    	 Button memo_save_btn = (Button)findViewById(R.id.memo_save_btn);
	    	 memo_save_btn.setText("Save");
	    	}
	    }

        TextView sub_title = (TextView)findViewById(R.id.sub_title);
        TextView sub_dl_num = (TextView)findViewById(R.id.sub_dl_num);
        TextView sub_evaluation = (TextView)findViewById(R.id.sub_evaluation);
        TextView sub_gplay_url = (TextView)findViewById(R.id.sub_gplay_url);
        TextView sub_etc_url = (TextView)findViewById(R.id.sub_etc_url);
        TextView sub_etc_url4 = (TextView)findViewById(R.id.sub_etc_url4);
        
        Intent intent = getIntent();
        
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        dl_num = intent.getStringExtra("dl_num");
        evaluation = intent.getStringExtra("evaluation");
        gplay_url = intent.getStringExtra("gplay_url");
        etc_url = intent.getStringExtra("etc_url");
        etc_url4 = intent.getStringExtra("etc_url4");
        knows_flg = intent.getStringExtra("knows_flg");
        playing_flg = intent.getStringExtra("playing_flg");
        clear_flg = intent.getStringExtra("clear_flg");
        memo_s = intent.getStringExtra("memo");

        // For language 1 the anchor text is Japanese, for language 2 English; any other value
        // leaves html_gplay_url empty, so no link text appears.
        if (language_id == 1){
        html_gplay_url = "<a href=\"" + gplay_url + "\">Google Play" + "へ" + "</a>";
          	    	
	    } else if (language_id == 2){
       	    html_gplay_url = "<a href=\"" + gplay_url + "\">To Google Play" + "" + "</a>";  
	    }	
        
        // A null or empty etc_url leaves its anchor empty rather than building a link with no
        // target.
        if (etc_url != null && etc_url.length() != 0){
	    if (language_id == 1){
        	    html_etc_url = "<a href=\"" + etc_url + "\">" + "攻略サイトへ" + "</a>";
        	    	
	    } else if (language_id == 2){
	    	    html_etc_url = "<a href=\"" + etc_url + "\">" + "To hints and tips site(JP)" + "</a>";	
	    }	
        } else {
        	html_etc_url = "";
        }
        
        if (etc_url4 != null && etc_url4.length() != 0){
    	    if (language_id == 1){
            	    html_etc_url4 = "<a href=\"" + etc_url4 + "\">" + "攻略サイトへ(英語)" + "</a>";
            	    	
    	    } else if (language_id == 2){
    	    	    html_etc_url4 = "<a href=\"" + etc_url4 + "\">" + "To hints and tips site(EN)" + "</a>";	
    	    }	
        } else {
        	html_etc_url4 = "";
        }
        
        //テキストにリンクを追加
        MovementMethod mMethod = LinkMovementMethod.getInstance();

        // Without LinkMovementMethod the anchors from Html.fromHtml would show as styled text but
        // taps would not open them.
        sub_gplay_url.setMovementMethod(mMethod);
        sub_etc_url.setMovementMethod(mMethod);
        sub_etc_url4.setMovementMethod(mMethod);
        
        //htmlの読み込み
        CharSequence gplay_url_char = Html.fromHtml(html_gplay_url);
        // Defaults stay empty when a URL is missing, so the matching view is never given link
        // text.
        CharSequence etc_url_char = "";
        CharSequence etc_url4_char = "";
        
        if (etc_url != null && etc_url.length() > 0){
        	
        	etc_url_char = Html.fromHtml(html_etc_url);
        }
        
        if (etc_url4 != null && etc_url4.length() > 0){
        	
        	etc_url4_char = Html.fromHtml(html_etc_url4);
        }
        
        // When the title extra is null, none of the text views are filled. Example for language 2
        // with dl_num "5000": the count view reads "DL num： 5000+".
        if (title != null){
        	sub_title.setText(title);
        	
        	 if (language_id == 1){
           	  
            	    sub_dl_num.setText("DL数： " + dl_num + "+");
            	    sub_evaluation.setText("評価： " + evaluation);
            	    
        	    } else if (language_id == 2){
        	    	
        	    	sub_dl_num.setText("DL num： " + dl_num + "+"); 
           	    sub_evaluation.setText("Evaluation： " + evaluation);    
        	    }	
        	
           sub_gplay_url.setText(gplay_url_char);
        	
        	// The extra-link views are only set when their URL is non-empty, so a missing link
        	// keeps whatever text the layout gave the view.
        	if (etc_url != null && etc_url.length() > 0 ){
        		sub_etc_url.setText(etc_url_char);
        	}
        	if (etc_url4 != null && etc_url4.length() > 0 ){
        		sub_etc_url4.setText(etc_url4_char);
        	}
        	        	
        }
        
        //メモの取得とセット
        final EditText memo = (EditText)findViewById(R.id.memo);
        // The memo field gets a fixed dark grey background and white text, and is filled with the
        // memo extra as passed in.
        memo.setBackgroundColor(Color.parseColor("#424242"));
        memo.setTextColor(Color.WHITE);
        memo.setText(memo_s, TextView.BufferType.NORMAL);
        // The helper is closed after the settings read and a fresh one is created; the checkbox
        // listeners and the memo save all open writable databases from this new instance.
        helper.close();
        helper = new SimpleDatabaseHelper(this);
        
        //知っているかのチェックボックス
        CheckBox chk1 = (CheckBox)findViewById(R.id.checkbox1);
        
	    if (language_id == 2){
	    	chk1.setText("Know");    
	    }
        
        // The initial check state mirrors the flag passed in, which keeps the toggle logic below
        // in step with the box.
        if (Integer.parseInt(knows_flg) == 1){
        chk1.setChecked(true);
        }else {
     	chk1.setChecked(false);
        }
        // The new value is derived by flipping the stored knows_flg, not from the box's checked
        // state, and the isChecked branch is empty. Example: knows_flg "0" writes 1 and sets the
        // field to "1", so the next click writes 0.
        chk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //チェックが入ったらDBを更新
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                String[] ss = { "id", "title", "title_e", "dl_num", "evaluation", "bbs_flg", "gplay_url", 
						"etc_url", "etc_url2", "etc_url3","etc_url4", "etc_url5", "knows_flg", "clear_flg", "del_flg", "explanation", "playing_flg", "date"};
                
                
                 CheckBox check = (CheckBox) v;
                 // ON、OFF判定
                 if(check.isChecked())
                 {
                 	
                 }
                 
                // id is written back as its own value; only knows_flg actually changes.
                cv.put("id", id);
                int update_knows_flg = 0;
                
                if (Integer.parseInt(knows_flg) == 1){
                	update_knows_flg = 0;
                }else {
                	update_knows_flg = 1;
                }
                // Updating the field after each click makes repeated clicks alternate between 1
                // and 0 for as long as the screen stays open.
                knows_flg = String.valueOf(update_knows_flg);
                cv.put("knows_flg", update_knows_flg);
                String[] params = { id };
                // The update matches rows by id, so an id that is in no row changes nothing.
                db.update("list_of_rpg", cv ,"id = ?", params);
            }
        });
        
        CheckBox chk2 = (CheckBox)findViewById(R.id.checkbox2);
        
	    if (language_id == 2){
	    	chk2.setText("Cleared");    
	    }
        
        if (Integer.parseInt(clear_flg) == 1){
        	chk2.setChecked(true);
        }else {
        	chk2.setChecked(false);
        }
        // Same toggle scheme as the first box, applied to clear_flg: the stored value is flipped,
        // kept in the field and written to the row with this id.
        chk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //チェックが入ったらDBを更新
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                String[] ss = { "id", "title", "title_e", "dl_num", "evaluation", "bbs_flg", "gplay_url", 
						"etc_url", "etc_url2", "etc_url3","etc_url4", "etc_url5", "knows_flg", "clear_flg", "del_flg", "explanation", "playing_flg", "date"};
                
                CheckBox check = (CheckBox) v;
                 // ON、OFF判定
                 if(check.isChecked())
                 {
                 	
                 }
                 
                cv.put("id", id);
                int update_clear_flg = 0;
                
                if (Integer.parseInt(clear_flg) == 1){
                	update_clear_flg = 0;
                }else {
                	update_clear_flg = 1;
                }
                clear_flg = String.valueOf(update_clear_flg);
                cv.put("clear_flg", update_clear_flg);
                String[] params = { id };
                db.update("list_of_rpg", cv ,"id = ?", params);
            }
        });
        
        CheckBox chk3 = (CheckBox)findViewById(R.id.checkbox3);
        
	    if (language_id == 2){
	    	chk3.setText("Playing now");    
	    }
        
        if (Integer.parseInt(playing_flg) == 1){
        	chk3.setChecked(true);
        }else {
        	chk3.setChecked(false);
        }
        // Same toggle scheme for playing_flg: the field is flipped, then written to the row whose
        // id matches.
        chk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //チェックが入ったらDBを更新
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                String[] ss = { "id", "title", "title_e", "dl_num", "evaluation", "bbs_flg", "gplay_url", 
						"etc_url", "etc_url2", "etc_url3","etc_url4", "etc_url5", "knows_flg", "clear_flg", "del_flg", "explanation", "playing_flg", "date"};
                
                 CheckBox check = (CheckBox) v;
                 // ON、OFF判定
                 if(check.isChecked())
                 {
                    	
                 }
                 
                 cv.put("id", id);
                 int update_playing_flg = 0;
                 
                 if (Integer.parseInt(playing_flg) == 1){
                	 update_playing_flg = 0;
                 }else {
                	 update_playing_flg = 1;
                 }
                 playing_flg = String.valueOf(update_playing_flg);
                 cv.put("playing_flg", update_playing_flg);
                 String[] params = { id };
                 db.update("list_of_rpg", cv ,"id = ?", params);
            }
        });
    }
    
   
    
    /**
     * Reads the current memo text, stores it in memo_s and updates only the memo column of this
     * entry's row. The confirmation toast appears only for language 1 or 2, so with any other
     * setting the save happens without a message.
     */
    public void memo_save_button_onClick(View view){
    		
	    SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        String[] ss = { "id", "title", "title_e", "dl_num", "evaluation", "bbs_flg", "gplay_url", 
						"etc_url", "etc_url2", "etc_url3","etc_url4", "etc_url5", "knows_flg", "clear_flg", "del_flg", "explanation","memo", "date" };
       
        EditText memo = (EditText)findViewById(R.id.memo);
        memo_s= memo.getText().toString();
        cv.put("memo", memo_s);
        
        String[] params = { id };
        db.update("list_of_rpg", cv ,"id = ?", params);
	    
		 if (language_id == 1){
        	    Toast.makeText(this, "保存されました", Toast.LENGTH_SHORT).show();
		 } else if (language_id == 2){
			 Toast.makeText(this, "Have been saved", Toast.LENGTH_SHORT).show();
		 }
	 }
    

	/**
	 * Any view that is given this activity as its click listener closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
		
	}


	    /**
	     * Analytics tracking is started here and stopped in onStop, so each visible period of the
	     * screen is reported once.
	     */
	    @Override
	    public void onStart() {
	        super.onStart();
	        // Google Analytics
	        EasyTracker.getInstance(this).activityStart(this);
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        // Google Analytics
	        EasyTracker.getInstance(this).activityStop(this);
	    }

	@Override
	protected void onPause() {
		super.onPause();
	}	

	/**
	 * The ad view is destroyed before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
