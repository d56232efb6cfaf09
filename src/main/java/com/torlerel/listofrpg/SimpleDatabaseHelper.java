/*
 * Other code reaches the database through this helper. Android runs onCreate only when
 * list_of_rpg.db does not yet exist, on the first getReadableDatabase or getWritableDatabase call.
 * So the schema, the language row and the asset rows are written once per install, and the asset
 * is not read again.
 */
package com.torlerel.listofrpg;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's database. On first creation it makes list_of_rpg and list_of_rpg_language,
 * stores the language setting row (id 1, Japanese) and loads the games from assets/list_of_rpg.tsv,
 * whose first line names the columns of the values below it.
 */
public class SimpleDatabaseHelper extends SQLiteOpenHelper {
	static final String DATABASE_NAME = "list_of_rpg.db";
	static final String DATA_FILE = "list_of_rpg.tsv";
	private final Context context;

	public SimpleDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE list_of_rpg (id INTEGER PRIMARY KEY, title TEXT DEFAULT '', title_e TEXT DEFAULT '', "
				+ "dl_num INTEGER DEFAULT 0, evaluation REAL DEFAULT 0, bbs_flg INTEGER DEFAULT 0, gplay_url TEXT DEFAULT '', "
				+ "etc_url TEXT DEFAULT '', etc_url2 TEXT DEFAULT '', etc_url3 TEXT DEFAULT '', etc_url4 TEXT DEFAULT '', "
				+ "etc_url5 TEXT DEFAULT '', knows_flg INTEGER DEFAULT 0, clear_flg INTEGER DEFAULT 0, del_flg INTEGER DEFAULT 0, "
				+ "explanation TEXT DEFAULT '', memo TEXT DEFAULT '', playing_flg INTEGER DEFAULT 0, date TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE list_of_rpg_language (id INTEGER PRIMARY KEY, language_id INTEGER)");
		ContentValues language = new ContentValues();
		language.put("id", 1);
		language.put("language_id", 1);
		db.insert("list_of_rpg_language", null, language);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
			// The header is split without a limit, so trailing empty column names are dropped. An
			// empty asset makes readLine return null, and this line then throws.
			String[] cols = reader.readLine().split("\t");
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// The -1 limit keeps trailing empty fields: "x" followed by two tabs gives three
				// values, not one, so a row whose last columns are blank still lines up. A row
				// with fewer fields than the header throws at values[i].
				String[] values = line.split("\t", -1);
				ContentValues cv = new ContentValues();
				for (int i = 0; i < cols.length; i++) {
					// Every value is stored as text. The INTEGER and REAL column affinity turns
					// numeric text such as 50000 or 4.2 into numbers.
					cv.put(cols[i], values[i]);
				}
				db.insert("list_of_rpg", null, cv);
			}
			reader.close();
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate inside a transaction, so this exception leaves
			// nothing committed and the next open tries again.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
