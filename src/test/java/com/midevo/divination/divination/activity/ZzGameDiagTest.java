package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzGameDiagTest {
    @Test
    public void diag() throws Exception {
        FileWriter w = new FileWriter("/tmp/h/gamediag.txt");
        Cloud.user("player");
        Intent intent = new Intent().putExtra("question", "q");
        DivinationGameMainActivity activity = Robolectric.buildActivity(DivinationGameMainActivity.class, intent).setup().get();
        View tile = activity.galleryFlow.getAdapter().getView(3, null, activity.galleryFlow);
        activity.galleryFlow.performItemClick(tile, 3, 3);
        for (int i = 0; i < 60; i++) {
            long t = System.currentTimeMillis();
            Cloud.idle(100);
            w.write(i + " " + (System.currentTimeMillis() - t) + "ms busy=" + activity.busy + " arrow=" + activity.firstArrow.getVisibility() + " tx=" + activity.firstArrow.getTranslationX() + "\n");
            w.flush();
        }
        w.close();
    }
}
