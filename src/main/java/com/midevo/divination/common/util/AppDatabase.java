/*
 * Single shared SQLite helper for local data: users, downloaded advertisements with their image
 * bytes, the advertisement config version, download versions for pictures, manuscripts and
 * galleries, and saved divinations. Most writes go through execSql, which opens the database, runs
 * one statement and closes it. The name-keyed readers also close the database after their query.
 * getAdvertisementVersion and getPicVersion instead take an open database from the caller and
 * leave it open.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.midevo.divination.common.model.Advertisement;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.divination.model.Divination;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ieileen";
    /**
     * Raising this number runs onUpgrade on existing installs. onUpgrade only adds the gallery and
     * divination tables and leaves the other tables as they were.
     */
    private static final int DATABASE_VERSION = 3;
    private static AppDatabase instance = null;

    private AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily creates the single instance from the first context passed. Contexts passed on later
     * calls are not used.
     */
    public static AppDatabase getInstance(Context context) {
        if (null == instance) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // insertUser fills these six columns by position.
        String userTable = "CREATE TABLE IF NOT EXISTS user (user_id string primary key, " +
                "user_name varchar(20),phone varchar(20),avatar varchar,email varchar,user_type string)";
        db.execSQL(userTable);

        String advertisement = "CREATE TABLE IF NOT EXISTS advertisement (adv_id INTEGER PRIMARY KEY AUTOINCREMENT, adv_name TEXT," +
                "start_time TEXT,end_time TEXT,image_url TEXT,link_url TEXT,show_type TEXT,times INTEGER,run_times INTEGER,image BLOB)";

        db.execSQL(advertisement);

        // saveAdvertisementVersion keeps this table at one row by deleting all rows before each
        // insert.
        String adv_version = "CREATE TABLE IF NOT EXISTS adv_version (id INTEGER PRIMARY KEY AUTOINCREMENT,version TEXT)";
        db.execSQL(adv_version);

        // Pictures are keyed by an INTEGER id, while the manuscript and gallery tables key by TEXT
        // name.
        String picVersionTable = "CREATE TABLE IF NOT EXISTS download_pic_info(_id INTEGER PRIMARY KEY, version INTEGER)";
        db.execSQL(picVersionTable);

        String downloadManuscriptInfoTable = "CREATE TABLE IF NOT EXISTS download_manuscript_info(_id TEXT PRIMARY KEY, version TEXT)";
        db.execSQL(downloadManuscriptInfoTable);

        String downloadGalleryInfoTable = "CREATE TABLE IF NOT EXISTS download_gallery_info(_id TEXT PRIMARY KEY, version TEXT)";
        db.execSQL(downloadGalleryInfoTable);

        String divinationTable = "CREATE TABLE IF NOT EXISTS divination" +
                "(_id TEXT PRIMARY KEY, user_id TEXT,pais TEXT,score TEXT,result TEXT,question TEXT,master_answer TEXT,isPublish TEXT)";
        db.execSQL(divinationTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS lets these statements run from any older version without failing on tables
        // that already exist.
        String downloadGalleryInfoTable = "CREATE TABLE IF NOT EXISTS download_gallery_info(_id TEXT PRIMARY KEY, version TEXT)";
        db.execSQL(downloadGalleryInfoTable);
        String divinationTable = "CREATE TABLE IF NOT EXISTS divination" +
                "(_id TEXT PRIMARY KEY, user_id TEXT,pais TEXT,score TEXT,result TEXT,question TEXT,master_answer TEXT,isPublish TEXT)";
        db.execSQL(divinationTable);
    }

    /**
     * Returns "-1" when no row matches pdfName, and closes the database afterwards.
     */
    public String getGalleryVersion(String pdfName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_gallery_info where _id = ?", new String[]{pdfName});
        String pdfVersion = "-1";
        if (cursor.moveToFirst()) {
            pdfVersion = cursor.getString(cursor.getColumnIndex("version"));
        }

        cursor.close();
        db.close();
        return pdfVersion;
    }

    public void saveGalleryVersion(String pdfName, String version) {
        // REPLACE keeps one row per _id, overwriting an earlier version for the same name. "" +
        // version turns a null version into the text "null".
        execSql("REPLACE INTO  download_gallery_info VALUES(?,?)",
                new Object[]{pdfName, "" + version});
    }

    /**
     * Same lookup and "-1" default as getGalleryVersion, against the manuscript table.
     */
    public String getManuscriptVersion(String pdfName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from download_manuscript_info where _id = ?", new String[]{pdfName});
        String pdfVersion = "-1";
        if (cursor.moveToFirst()) {
            pdfVersion = cursor.getString(cursor.getColumnIndex("version"));
        }

        cursor.close();
        db.close();
        return pdfVersion;
    }

    public void saveManuscriptVersion(String pdfName, String version) {
        execSql("REPLACE INTO  download_manuscript_info VALUES(?,?)",
                new Object[]{pdfName, "" + version});
    }

    public void savePicVersion(int id, int version) {
        // Both values are bound as text. SQLite's INTEGER affinity stores numeric text such as "5"
        // as the integer 5.
        execSql("REPLACE INTO  download_pic_info VALUES(?,?)",
                new Object[]{"" + id, "" + version});
    }

    /**
     * 获取某个图片版本号
     */
    public int getPicVersion(Context context, int id, SQLiteDatabase db) {
        int version = -1;

        try {
            Cursor cursor = db.rawQuery("select * from download_pic_info where _id=?", new String[]{"" + id});
            if (!cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    version = cursor.getInt(cursor.getColumnIndex("version"));
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return version;
    }

    public void insertUser(UserInfo user) {
        // Plain insert: a second row with an existing user_id violates the primary key, and
        // execSQL throws.
        execSql("insert into user values(?,?,?,?,?,?)",
                new Object[]{user.getUserId(), user.getUsername(), user.getPhone(), user.getHeadImgUrl(), user.getEmail(), user.getUserType()});
    }

    public void deleteUser(String userId) {
        execSql("delete from user where user_id=?", new Object[]{userId});
    }

    /**
     * getReadableDatabase normally returns a writable database, which execSQL needs. The database
     * is closed after each statement.
     */
    public void execSql(String sql, Object[] args) {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * Advertisement operations
     */
    public void insertAdvertisement(String advertisementName, String startTime,
                                    String endTime, String imageUrl, String linkUrl,
                                    String showType, int times, byte[] image) {
        // Ten values in column order: null lets AUTOINCREMENT assign adv_id, and run_times starts
        // at 0.
        execSql("insert into advertisement values(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{null, advertisementName, startTime, endTime, imageUrl,
                        linkUrl, showType, times, 0, image});
    }

    public void clearAdvertisements() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes every row.
        db.delete("advertisement", null, null);
        db.close();
    }

    /**
     * Returns one row whose adv_name matches, or null when none does. The cursor and database are
     * closed on both paths.
     */
    public Advertisement getAdvertisement(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from advertisement where adv_name = ?", new String[]{name});
        if (db.isOpen()) {
            if (cursor.moveToFirst()) {

                String advertisementName = cursor.getString(cursor.getColumnIndex("adv_name"));

                String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
                String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
                String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                String linkUrl = cursor.getString(cursor.getColumnIndex("link_url"));
                String showType = cursor.getString(cursor.getColumnIndex("show_type"));
                int times = cursor.getInt(cursor.getColumnIndex("times"));
                int runTimes = cursor.getInt(cursor.getColumnIndex("run_times"));
                byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));
                // The blob and other columns are read before the cursor is closed.
                cursor.close();
                db.close();
                return new Advertisement(advertisementName, startTime, endTime, imageUrl,
                        linkUrl, showType, times, runTimes, image);

            }
        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * Every row with this name gets its run_times raised by one.
     */
    public void incrementRunTimes(String name) {
        execSql("update advertisement set run_times=run_times+1 where adv_name=?", new Object[]{name});
    }

    /**
     * Returns null when adv_version is empty, and a null never equals a server version string. The
     * caller keeps ownership of db, which is not closed here.
     */
    public String getAdvertisementVersion(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select * from adv_version", null);

        String version = null;
        try {
            if (cursor.moveToFirst()) {
                version = cursor.getString(cursor.getColumnIndex("version"));
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return version;
    }

    public void saveAdvertisementVersion(String version) {
        // Delete then insert leaves a single row, which getAdvertisementVersion reads with
        // moveToFirst.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("adv_version", null, null);
        db.execSQL("insert into adv_version values(?,?)", new Object[]{null, version});
        db.close();
    }

    public void insertDivination(Divination divination) {
        // The eight values follow the table's column order, with the cards stored in the pais
        // column.
        execSql("insert into divination values(?,?,?,?,?,?,?,?)",
                new Object[]{divination.getLocalId(), divination.getUserId(), divination.getCards(), divination.getScore(),
                        divination.getResult(), divination.getQuestion(), divination.getMasterAnswer(), divination.isPublished()});
    }

    public List<Divination> getDivinations(String userId, Context context) {
        List<Divination> divinationList = null;
        // Returns null, not an empty list, when userId is empty or CloudApi reports no current
        // user.
        if (!TextUtils.isEmpty(userId) && (CloudApi.getCurrentUser() != null)) {
            divinationList = new ArrayList<Divination>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from divination where user_id = ?", new String[]{userId});
            // moveToNext starts before the first row, so the loop visits every matching row. No
            // ORDER BY is given, so the order is unspecified.
            while (cursor.moveToNext()) {
                Divination divination = new Divination();

                divination.setLocalId(cursor.getString(cursor.getColumnIndex("_id")));
                divination.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                divination.setCards(cursor.getString(cursor.getColumnIndex("pais")));
                divination.setScore(cursor.getString(cursor.getColumnIndex("score")));
                divination.setResult(cursor.getString(cursor.getColumnIndex("result")));
                divination.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                divination.setMasterAnswer(cursor.getString(cursor.getColumnIndex("master_answer")));
                String isPublish = cursor.getString(cursor.getColumnIndex("isPublish"));
                // booleans are bound as 1/0 when stored
                divination.setPublished("1".equals(isPublish) || Boolean.parseBoolean(isPublish));
                // userName comes from the current user's name, not from the stored row.
                divination.setUserName(UserApi.getCurrentUser(context).getUsername());
                divinationList.add(divination);
            }

            cursor.close();
            db.close();
        }

        return divinationList;
    }

    public void setDivinationPublished(String localId, boolean isPublish) {
        // Updates the row with this _id. An unknown id changes nothing.
        execSql("update divination set isPublish=? where _id=?", new Object[]{isPublish, localId});
    }

    public void deleteDivination(String localId) {
        execSql("delete from divination where _id=?", new Object[]{localId});
    }
}
