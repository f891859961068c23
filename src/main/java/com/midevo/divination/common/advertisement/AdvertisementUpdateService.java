/*
 * Syncs advertisements from the adv_json config parameter. When its data.version differs from the
 * version stored in AppDatabase, it stores the new version and starts an AdvertisementSaveTask on
 * a new thread with the data.advertisement object. The task clears the table and calls back into
 * saveAdvertisement per name. saveAdvertisement downloads each image and inserts a row through the
 * database field that onHandleIntent set.
 */
package com.midevo.divination.common.advertisement;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementUpdateService extends IntentService {
    AppDatabase database;

    public AdvertisementUpdateService(String name) {
        super(name);
    }

    public AdvertisementUpdateService() {
        super("UpdateAdvertisementService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String advertGalleryJson = AVAnalytics.getConfigParams(AdvertisementUpdateService.this, "adv_json", "");
        // An empty value, which is the default when the parameter is absent, means there is
        // nothing to sync.
        boolean emptyOfJson = "".equalsIgnoreCase(advertGalleryJson);

        try {
            if (!emptyOfJson) {
                JSONObject jsonObject = new JSONObject(advertGalleryJson);
                database = AppDatabase.getInstance(AdvertisementUpdateService.this);
                SQLiteDatabase db = null;

                if (database != null) {
                    db = database.getReadableDatabase();
                }

                if (db != null) {
                    String currentVersion = database.getAdvertisementVersion(db);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("version")) {
                        String serverVersion = data.getString("version");
                        // The version is stored before any download starts. A save task that fails
                        // is therefore not run again until the server version changes.
                        database.saveAdvertisementVersion(serverVersion);

                        // Example: stored "3" and server "4" start a resave. A null stored version
                        // (empty table) also differs, so a first run saves whenever an
                        // advertisement block exists.
                        if (!serverVersion.equals(currentVersion) && data.has("advertisement")) {
                            JSONObject adJson = data.getJSONObject("advertisement");
                            Thread thread = new Thread(new AdvertisementSaveTask(
                                    AdvertisementUpdateService.this, adJson));
                            thread.start();
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Names absent from adJson are skipped. Otherwise every field read here must exist, or a
     * JSONException aborts the remaining names. A failed download gives a null image, and the row
     * is still inserted.
     */
    final void saveAdvertisement(String name, JSONObject adJson, AppDatabase database) throws JSONException {
        if (adJson.has(name)) {
            JSONObject advertisement = adJson.getJSONObject(name);

            String startTime = advertisement.getString("start_time");
            String endTime = advertisement.getString("end_time");
            String imageUrl = advertisement.getString("image_url");
            String linkUrl = advertisement.getString("link_url");
            String showType = advertisement.getString("show_type");
            int times = advertisement.getInt("times");

            byte[] image = NetworkUtils.downloadBytes(imageUrl);

            database.insertAdvertisement(name, startTime, endTime, imageUrl, linkUrl,
                    showType, times, image);
        }
    }

}
