// Stand-in for the why168 multi-file downloader's DataBaseUtil: the known downloads, kept in a small SQLite table.
package com.github.why168.multifiledownloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.why168.multifiledownloader.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

public class DataBaseUtil {
    private static final String TABLE = "download";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context.getApplicationContext(), "multifiledownloader.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, name TEXT, appName TEXT,"
                    + " path TEXT, currentSize INTEGER, totalSize INTEGER, downloadState INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static synchronized List<DownLoadBean> getDownLoad(Context context) {
        List<DownLoadBean> list = new ArrayList<>();
        Helper helper = new Helper(context);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            DownLoadBean bean = new DownLoadBean();
            bean.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            bean.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            bean.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            bean.appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
            bean.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
            bean.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow("currentSize"));
            bean.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("totalSize"));
            bean.downloadState = cursor.getInt(cursor.getColumnIndexOrThrow("downloadState"));
            list.add(bean);
        }
        cursor.close();
        helper.close();
        return list;
    }

    public static synchronized void save(Context context, DownLoadBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("url", bean.url);
        values.put("name", bean.name);
        values.put("appName", bean.appName);
        values.put("path", bean.path);
        values.put("currentSize", bean.currentSize);
        values.put("totalSize", bean.totalSize);
        values.put("downloadState", bean.downloadState);
        Helper helper = new Helper(context);
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
    }

    public static synchronized void delete(Context context, DownLoadBean bean) {
        Helper helper = new Helper(context);
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{bean.id});
        helper.close();
    }
}
