/*
 * Checks the typed question when the start screen's complete view is clicked. A non-empty question
 * hides the keyboard and swaps in the divination screen, which carries that question.
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;

class CompleteClickListener implements View.OnClickListener {

    final StartFragment owner;

    CompleteClickListener(StartFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        String question = owner.questionInput.getText().toString();
        // TextUtils.isEmpty is true only for a null or zero-length string, so a blank field just
        // shows a toast and keeps this screen. Text made only of spaces is not empty, so it
        // passes.
        if(TextUtils.isEmpty(question)){
            ToastUtil.show(owner.getActivity(), "请输入问题", 0, Toast.LENGTH_SHORT);
        }else {
            CommonUtils.hideKeyboard(owner.getActivity());
            DivinationMainFragment fragment = new DivinationMainFragment();
            Bundle bundle = new Bundle();
            // The question travels in the arguments bundle under the key "question".
            bundle.putString("question", question);
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            // Adding the transaction to the back stack under "start" lets the back button return
            // to this screen.
            fragmentTransaction.replace(R.id.frgment_main_content, fragment).addToBackStack("start").commit();
        }
    }
}
