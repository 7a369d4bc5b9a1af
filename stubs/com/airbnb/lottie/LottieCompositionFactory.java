/* Stand-in for Lottie's LottieCompositionFactory: reads a composition from a raw JSON resource. */
package com.airbnb.lottie;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class LottieCompositionFactory {
    private LottieCompositionFactory() {
    }

    public static LottieResult<LottieComposition> fromRawResSync(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new LottieResult<>(new LottieComposition(new JSONObject(json)), null);
        } catch (Exception e) {
            return new LottieResult<>(null, e);
        }
    }
}
