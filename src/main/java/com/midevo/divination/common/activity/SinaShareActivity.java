/*
 * Screen for composing a Sina Weibo post. onCreate reads the text, title and target URL from the
 * intent extras. It shows the statically handed-over poster in both the thumbnail and the large
 * preview, then attaches listeners that hold this activity and read its fields. The poster is read
 * only once, in onCreate, so setShareBitmap has to be called before the activity starts.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevo.divination.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * Sina Weibo post editor: the text with a remaining-character counter, the poster with a zoom
 * preview, send and cancel. The poster comes through setShareBitmap; extras: content, title, targetUrl.
 */
public class SinaShareActivity extends Activity {

    /**
     * Static, so it is shared by every instance and stays referenced until setShareBitmap replaces
     * it; a null leaves both image views empty.
     */
    static Bitmap shareBitmap;

    ImageView imageView;
    ImageView bigImageView;
    EditText contentEdit;
    TextView counterText;
    TextView sendText;
    /** Longest text Weibo takes. */
    int maxLength = 140;
    String content;
    String title;
    String shareUrl;
    UMImage image;
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static void setShareBitmap(Bitmap bitmap) {
        shareBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_share);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("targetUrl");
        // A missing targetUrl becomes an empty string, so shareUrl is never null after onCreate.
        if (shareUrl == null) {
            shareUrl = "";
        }
        imageView = (ImageView) findViewById(R.id.img_sina_share);
        bigImageView = (ImageView) findViewById(R.id.img_sina_share_big);
        contentEdit = (EditText) findViewById(R.id.et_sina_share_content);
        counterText = (TextView) findViewById(R.id.tv_sina_share_counter);
        sendText = (TextView) findViewById(R.id.tv_sina_share_send);
        imageView.setImageBitmap(shareBitmap);
        bigImageView.setImageBitmap(shareBitmap);
        // The watcher is attached before setText, so setting the initial content already fires it,
        // just as later edits do.
        contentEdit.addTextChangedListener(new SinaShareTextWatcher(this));
        contentEdit.setText(content);
        sendText.setOnClickListener(new SinaShareClickListener(this));
        findViewById(R.id.tv_sina_share_cancel).setOnClickListener(new SinaShareResetListener(this));
        // Tapping the thumbnail goes to SinaShareSendListener and tapping the large preview goes
        // to SinaShareBroadcastListener, whose zoom-out animation ends in SinaShareRemoveListener
        // hiding the preview.
        imageView.setOnClickListener(new SinaShareSendListener(this));
        bigImageView.setOnClickListener(new SinaShareBroadcastListener(this));
    }
}
