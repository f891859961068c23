/*
 * Shows one private divination: its question, the current user's nickname with the current time,
 * and a result image loaded from a URL built from the result. Its arguments bundle, such as the
 * one ItemClickListener builds, supplies the question, ids and result. The bundle can also carry
 * the "main" and "isShowShareDialog" flags. The fragment also sets up a dialog whose buttons
 * either hide it or share, and hands the question, result and ids to the share and publish
 * listeners.
 */
package com.midevo.divination.divination.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PrivateInfoFragment extends BlankFragment {

    TextView commentButton;
    private EditText answerInput;
    private ImageView resultImage2;
    private TextView returnButton;
    private TextView timeView;
    private TextView questionView;
    private View view;
    private TextView tipView;
    private PullToRefreshListView commentList;
    ImageView resultImage;
    ImageView shareButton;

    Bitmap bitmap;
    Dialog countOverDialog;
    /**
     * Defaults to true. initView overwrites it from the "isShowShareDialog" argument, which also
     * defaults to true when absent.
     */
    boolean showShareDialog = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        this.view = inflater.inflate(R.layout.fragment_divination_info_private, null);
        initView();
        return this.view;
    }

    private void initView(){
        // Arguments are required, because the bundle is read directly without a check.
        Bundle bundle = getArguments();
        String avId = bundle.getString("avId");
        final String question = bundle.getString("question");
        String divinationId = bundle.getString("divinationId");
        // The displayed name comes from the current cloud user's nickName field, not from the
        // bundle's userName.
        String userName = CloudApi.getCurrentUser().getString("nickName");
        final String result = bundle.getString("result");
        // main is false when the key is absent. It is passed on to ImageLoadListener.
        boolean main = bundle.getBoolean("main", false);
        showShareDialog = bundle.getBoolean("isShowShareDialog", true);
        countOverDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
        countOverDialog.setContentView(R.layout.dialog_divination_count_over);
        // Touching outside the dialog does not close it.
        countOverDialog.setCanceledOnTouchOutside(false);
        TextView submitButton = (TextView) countOverDialog.findViewById(R.id.tv_dialog_count_over_submit);
        submitButton.setOnClickListener(new HideMenuClickListener(this));
        TextView dialogShareButton = (TextView) countOverDialog.findViewById(R.id.tv_dialog_count_over_share);
        dialogShareButton.setOnClickListener(new ShareClickListener(this, question, result));
        TextView overTip = (TextView) countOverDialog.findViewById(R.id.tv_dialog_over_count_tip);

        // The time shown is when this screen is built, not the divination's stored time. The same
        // string is passed to the publish listener.
        String time = CommonUtils.formatDate(new Date());

        returnButton = (TextView) view.findViewById(R.id.tv_divination_info_private_return);
        shareButton = (ImageView) view.findViewById(R.id.img_divination_info_private_share);
        questionView = (TextView) view.findViewById(R.id.tv_divination_info_private_question);
        timeView = (TextView) view.findViewById(R.id.tv_divination_info_private_time);
        resultImage = (ImageView) view.findViewById(R.id.img_divination_info_private_result);
        resultImage2 = (ImageView) view.findViewById(R.id.img_divination_info_private_result_2);
        answerInput = (EditText) view.findViewById(R.id.et_divination_comment_my_answer);
        commentButton = (TextView) view.findViewById(R.id.tv_divination_info_comment_private);


        timeView.setText(userName + " · " + time);
        // CardDeck turns the result string into the image URL.
        String imageUrl = CardDeck.getResultImageUrl(result);

        shareButton.setOnClickListener(new ShareFromDivineClickListener(this, question, result));

        // The image loads in the background. ImageLoadListener gets this fragment, main and the
        // dialog's tip view to act on when loading finishes.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener(this, main, overTip));

        returnButton.setOnClickListener(new PrivateClickListener(this));
        questionView.setText(question);
        // The publish listener receives the local id, question, nickname, display time, result and
        // cloud id.
        commentButton.setOnClickListener(new PublishClickListener(this, divinationId, question, userName, time, result, avId));
    }
}
