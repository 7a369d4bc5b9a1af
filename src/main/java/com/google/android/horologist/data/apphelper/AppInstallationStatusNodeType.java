/*
 * Enumerates the two node kinds, watch and phone, and builds a Kotlin entries list once from
 * values() for callers to share.
 */
package com.google.android.horologist.data.apphelper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppInstallationStatusNodeType {
    WATCH,
    PHONE;

    private static final EnumEntries<AppInstallationStatusNodeType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppInstallationStatusNodeType> getEntries() {
        return $ENTRIES;
    }
}
