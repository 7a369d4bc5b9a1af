/*
 * Small checks about the paired phone and the watch platform.
 */
package com.ixmelia.raldafen.challenger.util;

import android.content.Context;
import android.support.wearable.phone.PhoneDeviceType;

public class WearDeviceUtil {

    /**
     * True only when the phone reports the Android device type.
     */
    public static boolean isPlayStoreOnPhone(Context context) {
        return PhoneDeviceType.getPhoneDeviceType(context) == PhoneDeviceType.DEVICE_TYPE_ANDROID;
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean isWear2() {
        return true;
    }
}
