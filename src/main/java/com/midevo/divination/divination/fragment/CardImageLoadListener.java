/*
 * Handles a Universal Image Loader request for the fragment, and only the completion callback
 * acts. It stores the bitmap and scales it to the screen width minus 40 dp. It sizes and shows
 * resultPicture and shows infoText. Finally it slides contentLayout up so that resultsLayout ends
 * 70 dp from the top.
 */
package com.midevo.divination.divination.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

class CardImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final DivinationMainFragment fragment;

    CardImageLoadListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    @TargetApi(11)
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Nothing is done when getActivity() returns null.
        if (fragment.getActivity() != null) {
            fragment.bitmap = bitmap;
            // The target width is the display width in pixels less a 40 dp margin.
            int width = fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth()
                    - DisplayUtils.dpToPx(fragment.getActivity(), 40);
            int height = bitmap.getHeight();
            Bitmap resizedBitmap = ImageUtils.scaleBitmap(bitmap, width, 0);
            // scale is the scaled height over the original, so height * scale gives back the
            // scaled bitmap's height, up to float truncation. For example, 800 px scaled to 600
            // gives 0.75, and 800 * 0.75 = 600.
            float scale = (float) resizedBitmap.getHeight() / height;
            int displayHeight = (int) (height * scale);
            fragment.resultPicture.getLayoutParams().height = displayHeight;
            fragment.resultPicture.setImageBitmap(resizedBitmap);
            fragment.resultPicture.setVisibility(View.VISIBLE);
            new com.b.a.n(fragment.topBar).a();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.infoText.getLayoutParams();
            // These margins are raw pixels, not dp: infoText gets 40 px above it.
            params.setMargins(0, 40, 0, 0);
            fragment.infoText.setLayoutParams(params);
            fragment.infoText.setVisibility(View.VISIBLE);
            fragment.contentLayout.postInvalidate();

            // diff is how far resultsLayout sits below the 70 dp line. If it sits at y 500 and 70
            // dp is 210 px, contentLayout moves up 290 px.
            float diff = fragment.resultsLayout.getY() - DisplayUtils.dpToPx(fragment.getActivity(), 70);
            ObjectAnimator slideUp =
                    ObjectAnimator.ofFloat(fragment.contentLayout, "translationY", 0, -diff);
            slideUp.setDuration(2000);
            slideUp.start();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
