/*
 * Shows a toast. With no icon it is the plain platform toast; with an icon it is a custom
 * horizontal bar with the icon left of white text on a translucent black background. The
 * resource-id overloads resolve their strings and pass them to the text form.
 */
package com.midevo.divination.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an optional icon. iconId 0 means no icon; duration is Toast.LENGTH_SHORT (0) or
 * Toast.LENGTH_LONG (1).
 */
public class ToastUtil {

    public static void show(Context context, String text, int iconId, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // With iconId 0 the default view built by makeText is kept and only shown.
        if (iconId != 0) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundColor(0xCC000000);
            // Ten density-independent pixels in device pixels, truncated; at density 1.5 this is
            // 15.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconId);
            layout.addView(icon);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
            // Setting a view replaces the one makeText built, so the text makeText set is no
            // longer shown, and that is why it is set again on textView.
            toast.setView(layout);
        }
        toast.show();
    }

    public static void show(Context context, int textId, int iconId, int duration) {
        show(context, context.getString(textId), iconId, duration);
    }

    /**
     * A tip line above the text.
     */
    public static void show(Context context, int tipId, int textId, int iconId, int duration) {
        // getString throws Resources.NotFoundException for an unknown id, so both ids must exist
        // before anything is shown.
        show(context, context.getString(tipId) + "\n" + context.getString(textId), iconId, duration);
    }
}
