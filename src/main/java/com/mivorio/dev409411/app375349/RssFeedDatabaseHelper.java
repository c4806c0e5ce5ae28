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
	 * Deletes only entries directly inside the cache folder; it does not recurse, and a non-empty
	 * subfolder is not deleted.
	 */
	private static void clearCacheDirectory() {
		File localFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev409411.app375349/cache");
		if (localFile.isDirectory()) {
			String[] arrayOfString = localFile.list();
			for (int i = 0; i < arrayOfString.length; i++) {
				new File(localFile, arrayOfString[i]).delete();
    		}
    	}
	}
	
	/**
	 * For each channel holding more than 200 entries, keeps the 100 newest by pubdate and deletes
	 * the rest, together with any file named in _data. Example: 250 entries leaves 100, removing
	 * 150, while a channel with 150 entries is untouched.
	 */
	private void trimOldEntries() {
    	Cursor localCursor1 = null;
    	Cursor localCursor2 = null;
    	SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
    	String str1 = "SELECT * FROM rssfeed_channel";
    	localCursor2 = localSQLiteDatabase.rawQuery(str1, null);
    	if (localCursor2 != null) {
    		if (localCursor2.moveToFirst()) {
    			do {
    				// Column 0 is _id, per the CREATE TABLE column order.
    				long l = localCursor2.getLong(0);
    				String str2 = "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + l;
    				SQLiteStatement localSQLiteStatement = localSQLiteDatabase.compileStatement(str2);
    				long count = localSQLiteStatement.simpleQueryForLong();
    				localSQLiteStatement.close();
    				if (count > 200L) {
    					// LIMIT -1 means no limit in SQLite, so OFFSET 100 selects everything past
    					// the 100 newest. pubdate is TEXT, so rows are ordered as strings.
    					String str3 = "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + l + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + 100 + ")";
    					if (localCursor1 != null) {
    						localCursor1.close();
    					}
    					localCursor1 = localSQLiteDatabase.rawQuery(str3, null);
    					int i;
    					String str4;
    					File localFile;
    					// Files are deleted before the rows, because their paths are read from
    					// those rows.
    					if (localCursor1.moveToFirst()) {
    						i = localCursor1.getColumnIndex("_data");
    						if (i != -1 && !localCursor1.isNull(i)) {
    							str4 = localCursor1.getString(i);
    							localFile = new File(str4);
    							if (localFile.exists()) {
    								localFile.delete();
    							}
    						}
    					}
    					while (localCursor1.moveToNext()) {
    						i = localCursor1.getColumnIndex("_data");
    						if (i != -1 && !localCursor1.isNull(i)) {
    							str4 = localCursor1.getString(i);
    							localFile = new File(str4);
    							if (localFile.exists()) {
    								localFile.delete();
    							}
    						}
    					}
    					// Same subquery as the select above; the two must match so the removed
    					// rows are the ones whose files were deleted.
    					str4 = "DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + l + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + 100 + ")";
    					localSQLiteDatabase.execSQL(str4);
    				}
    			} while(localCursor2.moveToNext());
    		}
    	}
    	if (localCursor2 != null) {
    		localCursor2.close();
    	}
    	if (localCursor1 != null) {
    		localCursor1.close();
    	}
	}
	
   RssFeedDatabaseHelper(Context paramContext) {
       // Version 2; raising it sends existing databases through onUpgrade.
       super(paramContext, "rssfeed.db", null, 2);
       // Runs on every construction. Opening the database writable triggers onCreate or onUpgrade
       // first when needed.
       trimOldEntries();
   }

   @Override
   public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
       paramSQLiteDatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
       paramSQLiteDatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
   }

   /**
    * True unless assertions are enabled for RSSFeedProvider's class.
    */
   private static final boolean assertionsDisabled = RSSFeedProvider.class.desiredAssertionStatus() ^ true;
   
   
   /**
    * @param db the database to use for upgrading
    * @param oldVersion the old version number of the db
    * @param newVersion the new version number of the db, expected to be 2
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       if (!assertionsDisabled && newVersion != 2) {
           throw new AssertionError();
       }
       // 1 to 2 only adds media_link, and an SQLException from that step is ignored. Any other
       // pair drops both tables and the cache files, then recreates the schema, losing all stored
       // feeds.
       if (oldVersion == 1 && newVersion == 2) {
           try {
               db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
           }
           catch (SQLException ex) { // ignore
           }
       } else {
           db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
           db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
           clearCacheDirectory();
           onCreate(db);
       }
   }
}
