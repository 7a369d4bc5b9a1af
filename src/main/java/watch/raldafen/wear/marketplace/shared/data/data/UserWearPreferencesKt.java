/*
 * Holds a fixed two-item list of currency sign strings, the dollar sign then the euro sign,
 * created once at class load and shared by every caller.
 */
package watch.raldafen.wear.marketplace.shared.data.data;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UserWearPreferencesKt {
    private static final List<String> cryptoCurrencySymbols = CollectionsKt.listOf(new String[]{"$", "\u20ac"});

    public static final List<String> getCryptoCurrencySymbols() {
        return cryptoCurrencySymbols;
    }
}
