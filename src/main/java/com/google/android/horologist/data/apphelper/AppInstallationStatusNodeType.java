package com.google.android.horologist.data.apphelper;

import androidx.work.impl.u_2;

public enum AppInstallationStatusNodeType {
    WATCH,
    PHONE;

    /**
     * Built once from values(), so every getEntries call returns the same object.
     */
    private static final b7.a_2 $ENTRIES = u_2.x(values());

    public static b7.a_2 getEntries() {
        return $ENTRIES;
    }
}
