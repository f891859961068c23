package com.midevo.divination.common.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the apps held in the activity's apps JSON array, one row per entry.
 */
class MoreAppListAdapter extends BaseAdapter {
    final MoreAppActivity activity;
    final DisplayImageOptions listener;

    MoreAppListAdapter(MoreAppActivity moreAppActivity, DisplayImageOptions imageOptions) {
        this.activity = moreAppActivity;
        this.listener = imageOptions;
    }

    @Override
    public int getCount() {
        // The count follows apps directly, so apps must be set before the list is shown.
        return this.activity.apps.length();
    }

    @Override
    public Object getItem(int n) {
        return null;
    }

    @Override
    public long getItemId(int n) {
        return 0L;
    }

    @Override
    public View getView(int n, View viewV, ViewGroup viewGroup) {
        JSONObject jSONObject;
        ImageView imageView;
        TextView textView;
        String string;
        TextView textView2;
        // Only inflates when no view is given to reuse.
        if (viewV == null) {
            viewV = LayoutInflater.from(this.activity).inflate(R.layout.more_apps_list_item, null);
        }
        imageView = (ImageView) ViewFinder.findCachedView(viewV, R.id.img_app_icon);
        textView = (TextView) ViewFinder.findCachedView(viewV, R.id.tv_app_name);
        textView2 = (TextView) ViewFinder.findCachedView(viewV, R.id.tv_app_description);
        try {
            jSONObject = this.activity.apps.getJSONObject(n);
            // Every entry must carry icon, packgeName, name and description; a missing key throws
            // before any view is updated, and the error is only printed.
            string = jSONObject.getString("icon");
            // The key is spelled packgeName and must match the JSON exactly.
            jSONObject.getString("packgeName");
            String string2 = jSONObject.getString("name");
            String jSONString = jSONObject.getString("description");
            ImageLoader.getInstance().displayImage(string, imageView, this.listener);
            textView.setText(string2);
            textView2.setText(jSONString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return viewV;
    }
}
