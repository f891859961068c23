/*
 * Shows one divination result privately. The question, the result string and the ids arrive as
 * intent extras, and the header line joins the signed-in user's nickname with the current time.
 * CardDeck turns the result string into an image URL, which ImageLoader fetches asynchronously
 * into a listener holding this activity. The share, close and publish listeners receive their
 * values when they are constructed, so they do not read the intent themselves.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;

public class DivinationInfoPrivateActivity extends Activity {
    private EditText answerEdit;
    private TextView returnText;
    private PullToRefreshListView commentList;
    private TextView questionText;
    private TextView timeText;
    ImageView resultImage;
    ImageView shareButton;
    private boolean showShareDialog = true;
    TextView commentButton;
    private ImageView resultImage2;
    private TextView hintText;
    Bitmap resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_info_private);

        initViews();
    }

    private void initViews() {
        // getExtras returns null for an intent without extras, so the caller must always supply
        // them.
        Bundle bundle = getIntent().getExtras();
        String avId = bundle.getString("avId");
        String question = bundle.getString("question");
        String divinationId = bundle.getString("divinationId");
        // Dereferenced directly, so this screen needs getCurrentUser to return a user.
        String userName = CloudApi.getCurrentUser().getString("nickName");
        String result = bundle.getString("result");
        boolean isMain = bundle.getBoolean("main", false);
        // Defaults to true when the caller omits the extra.
        showShareDialog = bundle.getBoolean("isShowShareDialog", true);
        // The current moment, not the divination's own time, is shown and handed to the publish
        // listener.
        String time = CommonUtils.formatTime(new Date());
        returnText = (TextView) findViewById(R.id.tv_divination_info_private_return);
        shareButton = (ImageView) findViewById(R.id.img_divination_info_private_share);
        questionText = (TextView) findViewById(R.id.tv_divination_info_private_question);
        timeText = (TextView) findViewById(R.id.tv_divination_info_private_time);
        resultImage = (ImageView) findViewById(R.id.img_divination_info_private_result);
        resultImage2 = (ImageView) findViewById(R.id.img_divination_info_private_result_2);


        answerEdit = (EditText) findViewById(R.id.et_divination_comment_my_answer);

        commentButton = (TextView) findViewById(R.id.tv_divination_info_comment_private);
        // Shown as the nickname, a middle dot, then the formatted time.
        timeText.setText(userName + " · " + time);

        String url = CardDeck.getResultImageUrl(result);

        shareButton.setOnClickListener(new PrivateShareClickListener(this, question, result));

        // loadImage hands the decoded bitmap to the listener instead of binding it to a view, so
        // the listener decides where the image goes.
        ImageLoader.getInstance().loadImage(url,new PrivateImageLoadListener(this));


        returnText.setOnClickListener(new PrivateCloseClickListener(this));
        questionText.setText(question);
        // The id, question, nickname, time, result and avId are captured here, so later changes to
        // this screen's views do not affect what gets published.
        commentButton.setOnClickListener(new PrivatePublishClickListener(this,
                 divinationId,
                 question,
                 userName,
                 time,
                 result,
                 avId));
    }


}
