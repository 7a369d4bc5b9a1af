/*
 * A fixed pair of counter currencies, kept by @Keep from shrinking; getEntries returns one list
 * built once from values(), in declaration order.
 */
package watch.raldafen.wear.marketplace.shared.data.data;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum CounterCurrency {
    USD,
    EUR;

    private static final EnumEntries<CounterCurrency> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CounterCurrency> getEntries() {
        return $ENTRIES;
    }
}
