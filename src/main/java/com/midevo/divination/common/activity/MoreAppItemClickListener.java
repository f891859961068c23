package com.midevo.divination.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
    final MoreAppActivity activity;

    MoreAppItemClickListener(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            String packageName = this.activity.apps.getJSONObject(position).getString("packgeName");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // resolveActivity returns null when no installed app handles market URIs, so the tap
            // then does nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            }
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
