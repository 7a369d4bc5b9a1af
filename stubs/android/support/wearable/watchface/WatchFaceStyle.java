/* Stand-in for the Wearable Support Library's WatchFaceStyle: what the face asks of the system UI. */
package android.support.wearable.watchface;

import android.content.Context;

public class WatchFaceStyle {
    public static final int PEEK_MODE_VARIABLE = 0;
    public static final int PEEK_MODE_SHORT = 1;
    public static final int AMBIENT_PEEK_MODE_VISIBLE = 0;
    public static final int PEEK_OPACITY_MODE_OPAQUE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int PROGRESS_MODE_NONE = 0;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    private WatchFaceStyle() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public Builder setCardPeekMode(int peekMode) {
            return this;
        }

        public Builder setAmbientPeekMode(int ambientPeekMode) {
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            return this;
        }

        public Builder setCardProgressMode(int progressMode) {
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            return this;
        }

        public Builder setViewProtection(int viewProtection) {
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
