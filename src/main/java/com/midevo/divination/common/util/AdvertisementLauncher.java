/*
 * Decides whether to open AdveActivity for one page, using the adv_json entry keyed by the page
 * name and a show counter kept in SharedPreferences. It opens the page only when the entry has a
 * non-empty url and a date window containing now, and its totalTimes exceeds the counter. After
 * starting the activity it increments the counter.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.common.activity.AdveActivity;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementLauncher {

    public static void showAdvertisement(Context context, final String pageName)
            throws JSONException, ParseException {
         String data = AVAnalytics.getConfigParams(context, "adv_json", "");

         if (!TextUtils.isEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);

                if (dataJson.has(pageName)) {
                    JSONObject pageObject = dataJson.getJSONObject(pageName);
                    if (pageObject.has("url")) {
                        String url = pageObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            Date currentDate = new Date();

                            // Entries lacking either date are not shown.
                            if (pageObject.has("startDate")
                                    && pageObject.has("endDate")) {
                                Date startDate = CommonUtils
                                        .parseDateTime(pageObject
                                                .getString("startDate"));
                                Date endDate = CommonUtils
                                        .parseDateTime(pageObject
                                                .getString("endDate"));
                                // A missing totalTimes stays 0, so the entry is not shown once the
                                // count is 0 or more.
                                int totalTimes = 0;
                                if (pageObject.has("totalTimes")) {
                                    totalTimes = pageObject.getInt("totalTimes");
                                }
                                SharedPreferences preferences = context
                                        .getSharedPreferences(pageName, Context.MODE_PRIVATE);
                                int hasShowingTimes = preferences.getInt("times", 0);
                                // Both bounds are exclusive: now must be strictly after startDate
                                // and strictly before endDate. Example: totalTimes 3 with a stored
                                // count of 2 shows once more and stores 3, after which 3 > 3
                                // fails.
                                if ((currentDate.after(startDate))
                                        && (currentDate.before(endDate))
                                        && totalTimes > hasShowingTimes) {
                                    Intent intent = new Intent(context, AdveActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putInt("times", hasShowingTimes + 1);
                                    // commit writes synchronously, so the new count is saved
                                    // before the method returns.
                                    editor.commit();
                                }
                            }
                        }

                    }
                }
            }
     }
}
