/* Stand-in for the Wearable Support Library's ComplicationText: text a provider sends. */
package android.support.wearable.complications;

import android.content.Context;

public final class ComplicationText {
    private final CharSequence text;

    private ComplicationText(CharSequence text) {
        this.text = text;
    }

    public static ComplicationText plainText(CharSequence text) {
        return new ComplicationText(text);
    }

    public CharSequence getText(Context context, long dateTimeMillis) {
        return text;
    }
}
