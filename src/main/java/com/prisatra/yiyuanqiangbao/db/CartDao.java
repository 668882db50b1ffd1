/*
 * Stores cart entries in the cartbill table of dbcartlist.db, one row per insert, and looks them
 * up, updates them and deletes them by OrderId. Each method opens the database from CartDbHelper,
 * runs one statement and closes the database before returning, so no connection is held between
 * calls. Rows that are read back are rebuilt into Treature.Data.TreatureList objects column by
 * column.
 */
package com.prisatra.yiyuanqiangbao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prisatra.yiyuanqiangbao.bean.Treature;

import java.util.ArrayList;

public class CartDao {

	private CartDbHelper dbHelper;

	public CartDao(Context context) {
		dbHelper = new CartDbHelper(context, "dbcartlist.db", null, 1);
	}

	/**
	 * Inserts a new row even if that OrderId is already stored; count goes to Count and the vip
	 * type goes to IsTen.
	 */
	public void insertItem(Treature.Data.TreatureList treatureList, Integer count) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"insert into cartbill (ListImg,GoodsName,OrderId,GoodsId,Number,Price,Completed,Count,IsTen) values(?,?,?,?,?,?,?,?,?)",
				new Object[] { treatureList.getListImage(),
						treatureList.getGoodsName(), treatureList.getOrderId(),
						treatureList.getGoodsId(), treatureList.getNumber(),
						treatureList.getPrice(), treatureList.getCompleted(),
						count, treatureList.getVipType() });
		db.close();
	}

	/**
	 * Removes every row with this OrderId, not just the first.
	 */
	public void deleteByOrderId(Integer orderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from cartbill where OrderId=?",
				new Object[] { orderId });
		db.close();
	}

	public void deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from cartbill;");
		db.close();
	}

	/**
	 * Sets Count on all rows with this OrderId; no row is added if none match.
	 */
	public void updateCount(Integer orderId, Integer count) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("update cartbill set Count=? where OrderId=?", new Object[] {
				count, orderId });
		db.close();
	}

	/**
	 * Returns null when no row matches; with duplicate OrderId rows, only the first one the cursor
	 * yields is returned. orderId must be non-null, since it is passed as text through toString.
	 */
	public Treature.Data.TreatureList findByOrderId(Integer orderId) {
		Treature.Data.TreatureList treatureList = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from cartbill where OrderId=?",
				new String[] { orderId.toString() });
		if (cursor != null && cursor.moveToFirst()) {
			treatureList = new Treature.Data.TreatureList();
			treatureList.setListImage(cursor.getString(cursor
					.getColumnIndex("ListImg")));
			treatureList.setGoodsName(cursor.getString(cursor
					.getColumnIndex("GoodsName")));
			treatureList.setOrderId(cursor.getInt(cursor
					.getColumnIndex("OrderId")));
			treatureList.setGoodsId(cursor.getInt(cursor
					.getColumnIndex("GoodsId")));
			treatureList.setNumber(cursor.getInt(cursor
					.getColumnIndex("Number")));
			treatureList.setPrice(cursor.getInt(cursor.getColumnIndex("Price")));
			treatureList.setCompleted(cursor.getInt(cursor
					.getColumnIndex("Completed")));
			treatureList.setVipType(cursor.getInt(cursor
					.getColumnIndex("IsTen")));
			treatureList.setCount(cursor.getInt(cursor.getColumnIndex("Count")));
		}
		cursor.close();
		db.close();
		return treatureList;
	}

	public ArrayList<Treature.Data.TreatureList> findAll() {
		ArrayList<Treature.Data.TreatureList> treatureLists = new ArrayList<Treature.Data.TreatureList>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Returns an empty list when the table is empty; entries come back in the order the query
		// yields them.
		Cursor cursor = db.rawQuery("select * from cartbill ", null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Treature.Data.TreatureList treatureList = new Treature.Data.TreatureList();
				treatureList.setListImage(cursor.getString(cursor
						.getColumnIndex("ListImg")));
				treatureList.setGoodsName(cursor.getString(cursor
						.getColumnIndex("GoodsName")));
				treatureList.setOrderId(cursor.getInt(cursor
						.getColumnIndex("OrderId")));
				treatureList.setGoodsId(cursor.getInt(cursor
						.getColumnIndex("GoodsId")));
				treatureList.setNumber(cursor.getInt(cursor
						.getColumnIndex("Number")));
				treatureList.setPrice(cursor
						.getInt(cursor.getColumnIndex("Price")));
				treatureList.setCompleted(cursor.getInt(cursor
						.getColumnIndex("Completed")));
				treatureList.setVipType(cursor.getInt(cursor
						.getColumnIndex("IsTen")));
				treatureList.setCount(cursor.getInt(cursor
						.getColumnIndex("Count")));
				treatureLists.add(treatureList);
			}
		}
		cursor.close();
		db.close();
		return treatureLists;
	}

	/**
	 * Counts rows, not the sum of Count: two entries with Count 3 and 5 give 2.
	 */
	public long count2() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from cartbill ", null);
		// count(*) always yields one row, so moveToFirst succeeds even on an empty table, giving
		// 0.
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;
	}

}
