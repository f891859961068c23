/*
 * Writes a fixed debug log line under the "rlMain" tag on each click and changes nothing else.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;
import android.view.View;

/*
@Descriptiong public acticvity
*/
class PublicDebugClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicDebugClickListener(DivinationInfoPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("rlMain", "ddddd");
    }
}
