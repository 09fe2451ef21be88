/*
 * Opens the app's SQLite database at version 1 and creates the t_msg table on first use;
 * selectByConditions queries any table.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database; t_msg holds the push messages. */
public class DataBaseHelper extends SQLiteOpenHelper {

	public DataBaseHelper(Context context) {
		// Version 1 with no upgrade steps; raising this number would run the empty onUpgrade.
		super(context, "f3_ec602763.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE t_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, from_user TEXT,"
				+ " content TEXT, is_received INTEGER, status INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// version 1 is the only one
	}

	public Cursor selectByConditions(String table, String where, String[] args) {
		// Null columns select every column. The caller must close the returned cursor.
		return getReadableDatabase().query(table, null, where, args, null, null, null);
	}
}
