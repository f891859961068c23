/*
 * The share screen for a divination. Its extras are read once in onCreate. Four buttons lead to
 * three WeChat targets through postToWeixin and to Sina Weibo through onSinaClick, which
 * authorizes first and then hands off to ShareSinaChooserCallback. The poster image is static
 * state: setShareBitmap must have been called before any share button is tapped, and every
 * instance reads the same bitmap.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;

/**
 * Shares the poster of a divination to WeChat moments, friends, favourites or Sina Weibo.
 * The poster comes through setShareBitmap; extras: tag, question, result, shareTitle.
 * A completed share grants the extra readings (ShareSnsPostListener / SinaShareSnsListener).
 */
public class ShareActivity extends Activity {

    /** Link added to a Sina post. */
    static final String SHARE_URL = "";

    /**
     * Static, so it outlives the activity and is shared by all instances; postToWeixin reads
     * whatever was last set.
     */
    static Bitmap shareBitmap;

    String tag;
    String question;
    String result;
    String shareTitle;
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static void setShareBitmap(Bitmap bitmap) {
        shareBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // With no extras, all four fields stay null and shareContent falls back accordingly.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tag = extras.getString("tag");
            question = extras.getString("question");
            result = extras.getString("result");
            shareTitle = extras.getString("shareTitle");
        }
        ShareHelper2.configSocialService(this, socialService);
        // Without a shareTitle, the title view keeps the layout's text.
        if (shareTitle != null) {
            ((TextView) findViewById(R.id.tv_share_title)).setText(shareTitle);
        }
        findViewById(R.id.tv_share_circle).setOnClickListener(new ShareDeleteListener(this));
        findViewById(R.id.tv_share_weixin_friend).setOnClickListener(new ShareRetryListener(this));
        findViewById(R.id.tv_share_weixin).setOnClickListener(new ShareSendListener(this));
        findViewById(R.id.tv_share_sina).setOnClickListener(new ShareSubmitListener(this));
        findViewById(R.id.tv_share_close).setOnClickListener(new ShareCloseListener(this));
    }

    /** The text of the post: the question asked. */
    String shareContent(String tag) {
        // The tag is not used here. For example, question "Will it rain?" gives that text; a null
        // question with shareTitle "Reading" gives "Reading"; both null give "".
        return question != null ? question : (shareTitle != null ? shareTitle : "");
    }

    void postToWeixin(SHARE_MEDIA platform, String tag) {
        socialService.setShareContent(shareContent(tag));
        // The bitmap is wrapped at tap time, so the image set most recently is the one shared.
        socialService.setShareMedia(new UMImage(this, shareBitmap));
        // The result goes to ShareSnsPostListener whichever WeChat target was chosen.
        socialService.postShare(this, platform, new ShareSnsPostListener(this));
    }

    /** WeChat moments. */
    public void onCircleClick(String tag) {
        postToWeixin(SHARE_MEDIA.WEIXIN_CIRCLE, tag);
    }

    /** WeChat friends. */
    public void onWeixinFriendClick(String tag) {
        postToWeixin(SHARE_MEDIA.WEIXIN, tag);
    }

    /** WeChat favourites. */
    public void onWeixinClick(String tag) {
        postToWeixin(SHARE_MEDIA.WEIXIN_FAVORITE, tag);
    }

    /** Sina Weibo: authorise, then edit the post in SinaShareActivity. */
    public void onSinaClick(String tag) {
        // The post text and the link are fixed before authorization starts, using the question as
        // it is at tap time.
        final ShareHelper2.AuthCallback callback = new ShareSinaChooserCallback(this, shareContent(tag), SHARE_URL);
        ShareHelper2.authorizeSina(this, socialService, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // Only a completed authorization moves on; onStart, onError and onCancel do
                // nothing.
                callback.onSuccess();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }
}
