package com.ixmelia.raldafen.challenger.util;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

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

    public void setLottieDrawableColor(int color) {
        lottieDrawable.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }
}
