/*
 * Stand-in for Lottie's LottieComposition (an AAR): the size and frame range read from the JSON.
 * Lottie's renderer is not rebuilt: a frame is drawn as one filled shape that pulses over the frame
 * range, the first ellipse of the layers' shapes ("ty":"el", position "p" and size "s"), or a
 * circle over the composition's bounds when there is none.
 */
package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.Paint;

import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieComposition {
    private final float width;
    private final float height;
    private final float frameRate;
    private final float startFrame;
    private final float endFrame;
    private final RectF shape;

    LottieComposition(JSONObject json) throws JSONException {
        width = (float) json.getDouble("w");
        height = (float) json.getDouble("h");
        frameRate = (float) json.getDouble("fr");
        startFrame = (float) json.getDouble("ip");
        endFrame = (float) json.getDouble("op");
        shape = firstEllipse(json.optJSONArray("layers"));
    }

    private RectF firstEllipse(JSONArray layers) throws JSONException {
        for (int i = 0; layers != null && i < layers.length(); i++) {
            JSONArray shapes = layers.getJSONObject(i).optJSONArray("shapes");
            for (int j = 0; shapes != null && j < shapes.length(); j++) {
                JSONObject shape = shapes.getJSONObject(j);
                if ("el".equals(shape.optString("ty"))) {
                    JSONArray p = shape.getJSONObject("p").getJSONArray("k");
                    JSONArray s = shape.getJSONObject("s").getJSONArray("k");
                    float halfWidth = (float) s.getDouble(0) / 2;
                    float halfHeight = (float) s.getDouble(1) / 2;
                    return new RectF((float) p.getDouble(0) - halfWidth, (float) p.getDouble(1) - halfHeight,
                            (float) p.getDouble(0) + halfWidth, (float) p.getDouble(1) + halfHeight);
                }
            }
        }
        return new RectF(0, 0, width, height);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    void draw(Canvas canvas, float frame, Paint paint) {
        float progress = endFrame > startFrame ? (frame - startFrame) / (endFrame - startFrame) : 0f;
        float radius = Math.min(shape.width(), shape.height()) * 0.5f * (0.8f + 0.2f * (float) Math.sin(2 * Math.PI * progress));
        canvas.drawCircle(shape.centerX(), shape.centerY(), radius, paint);
    }
}
