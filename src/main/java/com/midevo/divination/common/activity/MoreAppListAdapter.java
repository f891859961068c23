/*
 * List adapter that shows one row per object in the activity's apps JSON array. Each row's icon,
 * name and description come from that object's icon, name and description strings. The array is
 * read from the activity on every call rather than copied. Icons load through the shared
 * ImageLoader instance with the display options given to the constructor.
 */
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

class MoreAppListAdapter extends BaseAdapter {
    final MoreAppActivity activity;
    final DisplayImageOptions imageOptions;

    MoreAppListAdapter(MoreAppActivity moreAppActivity, DisplayImageOptions imageOptions) {
        this.activity = moreAppActivity;
        this.imageOptions = imageOptions;
    }

    @Override
    public int getCount() {
        return this.activity.apps.length();
    }

    @Override
    public Object getItem(int n) {
        // Items are not exposed through getItem or getItemId. MoreAppItemClickListener indexes
        // activity.apps by position directly instead.
        return null;
    }

    @Override
    public long getItemId(int n) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        JSONObject app;
        ImageView imageView;
        TextView nameView;
        String iconUrl;
        TextView descriptionView;
        // A recycled row is reused as it is, and only a missing one is inflated. It is inflated
        // with no parent, so the root layout's params are not resolved against the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.more_apps_list_item, null);
        }
        imageView = ViewFinder.findCachedView(convertView, R.id.img_app_icon);
        nameView = ViewFinder.findCachedView(convertView, R.id.tv_app_name);
        descriptionView = ViewFinder.findCachedView(convertView, R.id.tv_app_description);
        // Every key is read before any view changes, so a JSONException from a missing key skips
        // the image, name and description updates for this row.
        try {
            app = this.activity.apps.getJSONObject(position);
            iconUrl = app.getString("icon");
            app.getString("packgeName");
            String name = app.getString("name");
            String description = app.getString("description");
            ImageLoader.getInstance().displayImage(iconUrl, imageView, this.imageOptions);
            nameView.setText(name);
            descriptionView.setText(description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
