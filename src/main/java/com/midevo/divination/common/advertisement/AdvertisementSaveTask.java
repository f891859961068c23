/*
 * Runnable that empties the advertisement table, then saves the Main, Album, YoungMarshal and
 * Manuscript entries of one JSON object, each with a downloaded image.
 */
package com.midevo.divination.common.advertisement;

import org.json.JSONException;
import org.json.JSONObject;

class AdvertisementSaveTask implements Runnable{
    final AdvertisementUpdateService service ;
    final JSONObject adJson;

    AdvertisementSaveTask(AdvertisementUpdateService service, JSONObject adJson) {
        this.service = service;
        this.adJson = adJson;
    }

    public void run() {
        // Clearing comes first, so a JSONException midway leaves only the entries saved before it.
        service.database.clearAdvertisements();
        try {
            service.saveAdvertisement("Main", adJson, service.database);
            service.saveAdvertisement("Album", adJson, service.database);
            service.saveAdvertisement("YoungMarshal", adJson, service.database);
            service.saveAdvertisement("Manuscript", adJson, service.database);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
