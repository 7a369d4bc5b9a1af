package com.ixmelia.raldafen.challenger.util;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Holds a LottieDrawable playing the animation of a raw JSON resource, tinted in one colour.
 */
public class LottieDrawableUtil {
    private final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieDrawableUtil(Context context, int rawRes) {
        lottieDrawable.setComposition(LottieCompositionFactory.fromRawResSync(context, rawRes).getValue());
    }

    public LottieDrawable getLottieDrawable() {
        return lottieDrawable;
    }

    /** Draws the animation at scale times its own size. */
    public void setScale(float scale) {
        lottieDrawable.setBounds(0, 0, Math.round(lottieDrawable.getIntrinsicWidth() * scale),
                Math.round(lottieDrawable.getIntrinsicHeight() * scale));
    }

    public void setLottieDrawableColor(int color) {
        lottieDrawable.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }
}
