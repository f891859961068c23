/*
 * Builds the launch intent for DivinationMainActivity from either the divination found at startup
 * or built-in fallback values, then closes the current activity. The fallback values are set
 * first. When the activity holds a divination object, they are replaced by that object's fields
 * and by the current user's id and nickname. All values go into one Bundle under fixed keys, with
 * a constant avId, type 1 and isEileen true in every case, so the receiving activity reads the
 * same keys on either path.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 *
 * Opens the main activity with the loaded divination, or with the built-in sample divination when none was loaded
 */
class OpenDivinationClickListener implements View.OnClickListener {

    /**
     * Activity whose divinationObject, currentUser and question fields decide what is sent; the
     * listener also starts the next screen from it and finishes it.
     */
    final DivinationStartupMain3Activity activity;

    OpenDivinationClickListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, DivinationMainActivity.class);
        // One Bundle carries every value, and it is attached to the intent as extras just before
        // launch.
        Bundle eileenBundle = new Bundle();

        // Fallback values, sent as they are when no divination was loaded; otherwise the branch
        // below overwrites each one.
        String divinationId = "D93DE516-0871-49A0-8AFA-E7E2447C59E7";
        String userId = "5525ebade4b0b72cde12e817";
        String nickName = "张爱玲";
        // Fallback answer text, sent under masterAnswer when no divination was loaded.
        String masterAnswer = "\u8fd9\u662f\u5f20\u7231\u73b2\u8d74\u65e5\u4f1a\u53cb\u524d\u6240\u535c\u5f97\u4e00\u652f\u7259\u724c\u7b7e\u3002\u8fd9\u652f\u7b7e\u5b9a\u6027\u4e3a\u201c\u4e2d\u4e0b\u3001\u4e0b\u4e0b\u3001\u4e2d\u5e73\u201d\uff0c\u603b\u4f53\u662f\u4e00\u652f\u4e0d\u5409\u7684\u7b7e\u3002\u6574\u7bc7\u7b7e\u6587\u53ef\u4ee5\u5206\u4e3a\u4e09\u90e8\u5206\uff1a\u4e00\u662f\u201c\u603b\u5224\u201d\uff0c\u4e8c\u662f\u201c\u89e3\u8bed\u201d\uff0c\u4e09\u662f\u201c\u65ad\u8bed\u201d\u3002\u5176\u4e2d\u201c\u603b\u5224\u201d\u662f\u8fd9\u652f\u7b7e\u5409\u51f6\u7684\u603b\u4f53\u5224\u8bcd\uff1b\u201c\u89e3\u8bed\u201d\u662f\u5bf9\u5224\u8bcd\u7684\u6ce8\u89e3\uff1b\u201c\u65ad\u8bed\u201d\u66f4\u591a\u5730\u662f\u544a\u8bc9\u6c42\u6d4b\u8005\u5e94\u8be5\u600e\u4e48\u5e94\u5bf9\u3002\n\u9996\u5148\uff0c\u6765\u770b\u201c\u603b\u5224\u201d\u3002\u201c\u603b\u5224\u201d\u53ef\u5206\u4e3a\u4e24\u90e8\u5206\uff0c\u524d\u9762\u4e24\u53e5\u201c\u6c42\u4eba\u4e0d\u5982\u6c42\u5df1\u3002\u4ed6\u4e61\u4f55\u4f3c\u6545\u4e61\u3002\u201d\u662f\u5b9a\u6027\uff0c\u540e\u9762\u56db\u53e5\u8bd7\u201c\u84e6\u5730\u8d77\u6ce2\u6f9c\u3002\u7ea1\u56de\u8700\u9053\u96be\u3002\u9ec4\u91d1\u80fd\u89e3\u5371\u3002\u516b\u4e5d\u5f97\u5e73\u5b89\u3002\u201d\u662f\u7ec6\u5316\u3002\u201c\u6c42\u4eba\u4e0d\u5982\u6c42\u5df1\u3002\u4ed6\u4e61\u4f55\u4f3c\u6545\u4e61\u3002\u201d\u8fd9\u4e24\u53e5\u5b9a\u6027\u7684\u8bd7\uff0c\u660e\u786e\u5730\u544a\u8bc9\u6c42\u6d4b\u4eba\uff0c\u5230\u8fdc\u65b9\u5bfb\u6c42\u5e2e\u52a9\u662f\u4e0d\u5409\u7684\uff0c\u4f1a\u5f92\u52b3\u65e0\u529f\uff0c\u4e0d\u5982\u6253\u6d88\u8fdc\u884c\u7684\u5ff5\u5934\uff0c\u7559 \u5728\u539f\u5730\u9760\u81ea\u5df1\u52aa\u529b\u3002\u201c\u84e6\u5730\u8d77\u6ce2\u6f9c\u3002\u7ea1\u56de\u8700\u9053\u96be\u3002\u9ec4\u91d1\u80fd\u89e3\u5371\u3002\u516b\u4e5d\u5f97\u5e73\u5b89\u3002\u201d\u8fd9\u56db\u53e5\u8bd7\u5219\u628a\u524d\u9762\u4e24\u53e5\u5b9a\u6027\u7684\u8bd7\u66f4\u52a0\u5177\u8c61\u5316\uff0c\u8bd7\u7684\u524d\u4e24\u53e5\u201c\u84e6\u5730\u8d77\u6ce2\u6f9c\u3002\u7ea1\u56de\u8700\u9053\u96be\u201d\u544a\u8bc9\u6c42\u6d4b\u8005\uff0c\u8fd9\u6b21\u8fdc\u884c\u65c5\u9014\u548c\u529e\u4e8b\u90fd\u4e0d\u987a\uff0c\u5c31\u8c61\u674e\u767d\u5728\u300a\u8700\u9053\u96be\u300b\u4e00\u8bd7\u4e2d\u63cf\u5199\u7684\u4e00\u6837\u8270\u96be\uff0c\u8fd8\u4f1a\u5e73\u5730\u8d77\u98ce\u6ce2\u3002\u5982\u679c\u5750\u8239\u8fd8\u53ef\u80fd\u9047\u5230\u98ce\u6d6a\uff0c\u53d7\u5230\u98a0\u7c38\u4e4b\u82e6\u3002\u8bd7\u7684\u540e\u9762\u4e24\u53e5\u201c\u9ec4\u91d1\u80fd\u89e3\u5371\u3002\u516b\u4e5d\u5f97\u5e73\u5b89\u3002\u201d\u5219\u544a\u8bc9\u6c42\u6d4b\u8005\uff0c\u8fd9\u6b21\u8fdc\u884c\u4e0d\u81f3\u4e8e\u6709\u706d\u9876\u4e4b\u707e\uff0c\u6700\u7ec8\u8fd8\u662f\u80fd\u5f97\u5230\u5e73\u5b89\u7684\uff0c\u4f46\u9700\u8981\u7834\u8d22\u3002\u5f97\u5230\u5e73\u5b89\u7684\u65f6\u95f4\u53ef\u80fd\u5728\u9634\u5386\u516b\u3001\u4e5d\u6708\u95f4\u3002\n\u5176\u6b21\uff0c\u6211\u4eec\u6765\u770b\u201c\u89e3\u8bed\u201d\uff1a\u201c\u4eba\u60c5\u66f4\u6bd4\u79cb\u4e91\u8584\uff0c\u8700\u9053\u4f55\u5982\u53cb\u9053\u5d0e\uff1b\u6545\u56ed\u8352\u5f84\u72b9\u582a\u5ff5\uff0c\u4f55\u5fc5\u98ce\u971c\u8bbf\u6545\u77e5\u3002\u201d\u201c\u89e3\u8bed\u201d\u544a\u8bc9\u6c42\u6d4b\u8005\uff0c\u4f60\u6c42\u52a9\u7684\u8fdc\u65b9\u7684\u670b\u53cb\u5e2e\u4e0d\u4e0a\u4f60\u7684\u5fd9\uff0c\u800c\u4e14\u8fd9\u4e2a\u670b\u53cb\u4e0d\u662f\u4e00\u4e2a\u5f88\u91cd\u60c5\u4e49\u7684\u4eba\uff0c\u7559\u5728\u539f\u5730\u867d\u7136\u5883\u51b5\u4e5f\u4e0d\u600e\u4e48\u597d\uff0c\u4f46\u8fd8\u662f\u5e73\u987a\u7684\uff0c\u4f46\u5982\u679c\u5927\u8001\u8fdc\u53bb\u627e\u8fd9\u4e2a\u670b\u53cb\uff0c\u4e0d\u65ad\u529e\u4e0d\u6210\u4e8b\uff0c\u800c\u4e14\u8981\u53d7\u98ce\u971c\u4e4b\u82e6\uff0c\u662f\u6ca1\u6709\u5fc5\u8981\u7684\u3002\n\u518d\u6b21\uff0c\u770b\u770b\u201c\u65ad\u8bed\u201d\uff1a\u201c\u79ef\u96ea\u4e3a\u5c71\uff0c\u56ca\u8424\u4f5c\u706f\uff0c\u5c0f\u8005\u6709\u7528\uff0c\u5927\u6050\u4e0d\u80dc\uff1b\u4e34\u6df1\u5c65\u8584\uff0c\u6218\u6218\u5162\u5162\uff0c\u4e09\u6570\u4ff1\u5351\uff0c\u5b9c\u5c0f\u4e0d\u5b9c\u5927\uff1b\u4e34\u5c65\u6218\u5162\uff0c\u5360\u8005\u5f53\u5982\u662f\u4e5f\u3002\u201d\u8fd9\u4e2a\u65ad\u8bed\u4e3b\u8981\u662f\u544a\u8bc9\u6c42\u6d4b\u8005\u5982\u4f55\u5e94\u5bf9\u8fd9\u6b21\u8fdc\u884c\u3002\u5b83\u544a\u8beb\u6c42\u6d4b\u8005\uff0c\u8fd9\u4e2a\u7b7e\u4e09\u6570\u5206\u522b\u4e3a\u201c\u4e2d\u4e0b\u3001\u4e0b\u4e0b\u3001\u4e2d\u5e73\u201d\uff0c\u90fd\u5c5e\u4e8e\u4e0d\u592a\u5409\u5229\u4e4b\u6570\uff0c\u56e0\u6b64\u505a\u4e8b\u5207\u4e0d\u53ef\u6c42\u5927\u3001\u8d2a\u529f\uff0c\u800c\u662f\u8981\u4ece\u7ec6\u5fae\u5904\u4e0b\u529f\u592b\uff0c\u79ef\u5c11\u6210\u591a\uff0c\u79ef\u5c0f\u6210\u5927\uff0c\u884c\u4e8b\u987b\u5faa\u5e8f\u6e10\u8fdb\uff0c\u975e\u5e38\u5c0f\u5fc3\u8c28\u614e\u3002\n";
        // Fallback result, a plain string of the same type as the result field read from a loaded
        // divination.
        String result = "中下下下中平";

        // In the shown code, divinationObject is set by StartupQuestionCallback when the startup
        // query returns at least one row. Until then, or after a failed or empty query, this
        // branch is skipped and the fallback values are sent.
        if (activity.divinationObject != null) {
            // Overwrites activity.question with the object's own field, which matches what
            // StartupQuestionCallback already stored.
            activity.question = activity.divinationObject.getString("question");
            divinationId = activity.divinationObject.getString("divination_id");
            // currentUser comes from the same object's user field in StartupQuestionCallback, so
            // the user id and nickname describe the user stored on that divination.
            userId = activity.currentUser.getObjectId();
            nickName = activity.currentUser.getString("nickName");
            masterAnswer = activity.divinationObject.getString("master_answer");
            result = activity.divinationObject.getString("result");
        }

        // The question is always read from the activity, so on the fallback path it carries
        // whatever activity.question already holds, possibly null.
        eileenBundle.putString("question", activity.question);
        eileenBundle.putString("divinationId", divinationId);
        // avId is the same constant on both paths; only the values set above vary.
        eileenBundle.putString("avId", "5523abfde4b04c5e454a3d01");
        eileenBundle.putString("userId", userId);
        eileenBundle.putString("userName", nickName);
        eileenBundle.putString("time", "");
        eileenBundle.putString("masterAnswer", masterAnswer);
        eileenBundle.putString("result", result);
        // type 1 and isEileen true are sent on both paths, so the receiving screen gets a loaded
        // divination with the same flags as the fallback.
        eileenBundle.putInt("type", 1);
        eileenBundle.putBoolean("isEileen", true);
        intent.putExtras(eileenBundle);

        // Calling finish() after the start removes this screen from the back stack, so Back from
        // the main activity does not return here.
        activity.startActivity(intent);
        activity.finish();
    }

}
