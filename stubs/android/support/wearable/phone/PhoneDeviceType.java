/*
 * Stand-in for the Wearable Support Library's PhoneDeviceType: the kind of phone the watch is
 * paired with. The phone of the data layer stand-in is an Android phone.
 */
package android.support.wearable.phone;

import android.content.Context;

public final class PhoneDeviceType {
    public static final int DEVICE_TYPE_ERROR_UNKNOWN = -1;
    public static final int DEVICE_TYPE_ANDROID = 1;
    public static final int DEVICE_TYPE_IOS = 2;

    private PhoneDeviceType() {
    }

    public static int getPhoneDeviceType(Context context) {
        return DEVICE_TYPE_ANDROID;
    }
}
