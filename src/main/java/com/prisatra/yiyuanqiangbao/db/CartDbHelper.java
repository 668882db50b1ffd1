/*
 * Opens dbcartlist.db through SQLiteOpenHelper and, the first time the database is created, builds
 * the cartbill table with an autoincrement id and the columns CartDao uses.
 */
package com.prisatra.yiyuanqiangbao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CartDbHelper extends SQLiteOpenHelper {

	public CartDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table cartbill(id integer primary key autoincrement,ListImg varchar(300),GoodsName varchar(200),OrderId int,GoodsId int,Number int,Price int,Completed int,Count int,CartCount int,IsTen int)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
