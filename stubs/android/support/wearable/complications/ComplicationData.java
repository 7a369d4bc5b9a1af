/*
 * Stand-in for the Wearable Support Library's ComplicationData: what a complication provider
 * hands the watch face for one slot.
 */
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class ComplicationData {
    public static final int TYPE_SHORT_TEXT = 3;

    private final Builder builder;

    private ComplicationData(Builder builder) {
        this.builder = builder;
    }

    public ComplicationText getShortText() {
        return builder.shortText;
    }

    public ComplicationText getShortTitle() {
        return builder.shortTitle;
    }

    public Icon getIcon() {
        return builder.icon;
    }

    public PendingIntent getTapAction() {
        return builder.tapAction;
    }

    public static final class Builder {
        private ComplicationText shortText;
        private ComplicationText shortTitle;
        private Icon icon;
        private PendingIntent tapAction;

        public Builder(int type) {
        }

        public Builder setShortText(ComplicationText shortText) {
            this.shortText = shortText;
            return this;
        }

        public Builder setShortTitle(ComplicationText shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }

        public Builder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        public ComplicationData build() {
            return new ComplicationData(this);
        }
    }
}
