package com.midevo.divination.divination.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.common.util.DensityUtil;
import com.midevo.divination.common.util.ImageUtils;

class ResultImageLoadListener implements com.d.a.b.f.a_2 {
    final ImageView imageView;
    final DivinationPublishFragment fragment;

    ResultImageLoadListener(DivinationPublishFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Stored before the fragment check, so sharing can use the image even when it isn't
        // displayed.
        this.fragment.resultBitmap = loadedImage;
        if (this.fragment.A()) {
            // Scales the image to the screen width less 40dp.
            Bitmap scaledBitmap = ImageUtils.scaleBitmap(loadedImage,
                    this.fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth()
                    - DensityUtil.dip2px(this.fragment.getActivity(), 40.0f), 0);
            this.imageView.setImageBitmap(scaledBitmap);
            this.fragment.scrollView.smoothScrollTo(0, 0);
        }
        // The share button is made visible here, after an image has loaded.
        this.fragment.shareButton.setVisibility(0);
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
