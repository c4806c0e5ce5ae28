/*
 * Owns the SQLite database rssfeed.db with a channel table and an entry table, and trims each
 * channel's entries every time a helper is constructed. Schema version 2 has a media_link column.
 * An upgrade from 1 only adds that column. Any other upgrade path drops both tables, deletes the
 * files in the external cache directory and recreates the schema.
 */
package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Deletes each entry directly inside the external cache directory. It does not recurse,
	 * File.delete removes only empty subdirectories, and delete results are ignored.
	 */
	private static void clearCacheDirectory() {
		File directory = new File(Environment.getExternalStorageDirectory() + RssService.CACHE_DIRECTORY);
		if (directory.isDirectory()) {
			String[] names = directory.list();
			for (int i = 0; i < names.length; i++) {
				new File(directory, names[i]).delete();
    		}
    	}
	}
	
	/**
	 * For each channel holding more than 200 entries, keeps the 100 with the highest pubdate and
	 * removes the rest. Each removed row's _data file is deleted first when a path is set.
	 */
	private void trimOldEntries() {
    	Cursor entryCursor = null;
    	SQLiteDatabase db = getWritableDatabase();
    	Cursor channelCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
    	if (channelCursor != null) {
    		if (channelCursor.moveToFirst()) {
    			do {
    				// Column 0 of SELECT * is _id, per the table definition in onCreate.
    				long channelId = channelCursor.getLong(0);
    				SQLiteStatement countStatement = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId);
    				long count = countStatement.simpleQueryForLong();
    				countStatement.close();
    				// Example: 250 entries exceed 200, so 150 files and rows are removed and 100
    				// remain. A channel with exactly 200 is left untouched.
    				if (count > 200L) {
    					// LIMIT -1 means no limit in SQLite, so this takes every row after the
    					// first 100. pubdate is TEXT, so the ordering is by string comparison.
    					String oldEntries = "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + 100 + ")";
    					// The cursor from the previous channel is closed before it is replaced.
    					if (entryCursor != null) {
    						entryCursor.close();
    					}
    					entryCursor = db.rawQuery(oldEntries, null);
    					int dataColumn;
    					File file;
    					// The first row is handled here and the while loop continues from the
    					// second, so each row is visited once.
    					if (entryCursor.moveToFirst()) {
    						dataColumn = entryCursor.getColumnIndex("_data");
    						// _data may be absent or NULL; only rows with a stored path have a
    						// file to remove.
    						if (dataColumn != -1 && !entryCursor.isNull(dataColumn)) {
    							file = new File(entryCursor.getString(dataColumn));
    							if (file.exists()) {
    								file.delete();
    							}
    						}
    					}
    					while (entryCursor.moveToNext()) {
    						dataColumn = entryCursor.getColumnIndex("_data");
    						if (dataColumn != -1 && !entryCursor.isNull(dataColumn)) {
    							file = new File(entryCursor.getString(dataColumn));
    							if (file.exists()) {
    								file.delete();
    							}
    						}
    					}
    					// Uses the same subquery as the file pass, so the deleted rows are the
    					// ones whose files were just removed.
    					db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + 100 + ")");
    				}
    			} while(channelCursor.moveToNext());
    		}
    	}
    	if (channelCursor != null) {
    		channelCursor.close();
    	}
    	if (entryCursor != null) {
    		entryCursor.close();
    	}
	}
	
   RssFeedDatabaseHelper(Context context) {
       super(context, "rssfeed.db", null, 2);
       // getWritableDatabase inside trimOldEntries opens the database, so onCreate or onUpgrade
       // runs before any trimming.
       trimOldEntries();
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
       // Titles and links are UNIQUE, so inserting a second channel with either value repeated
       // fails.
       db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
       // _data holds a file path that trimOldEntries deletes along with its row.
       db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
   }

   /**
    * @param db the database to use for upgrading
    * @param oldVersion the old version number of the db
    * @param newVersion the new version number of the db, expected to be 2
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       // This is checked only when assertions are enabled; the branch below tests both numbers
       // itself.
       assert newVersion == 2;
       // Upgrading from 1 keeps existing data. A SQLException from the ALTER is swallowed, so the
       // upgrade still completes.
       if (oldVersion == 1 && newVersion == 2) {
           try {
               db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
           }
           catch (SQLException ex) { // ignore
           }
       } else {
           // Any other version pair loses all channels, entries and cached files, then receives
           // the current schema.
           db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
           db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
           clearCacheDirectory();
           onCreate(db);
       }
   }
}
