/*
 * Two crypto symbols, kept by @Keep from shrinking; getEntries serves a single list built once
 * from values(), so the order is BTC, ETH.
 */
package watch.raldafen.wear.marketplace.shared.data.data;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum CryptoSymbol {
    BTC,
    ETH;

    private static final EnumEntries<CryptoSymbol> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CryptoSymbol> getEntries() {
        return $ENTRIES;
    }
}
