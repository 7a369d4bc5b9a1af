/* Stand-in for AndroidX Core's ContextCompat (an AAR): the calls answered by the platform. */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
