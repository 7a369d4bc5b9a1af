package watch.raldafen.wear.marketplace.shared.data.data;

import androidx.annotation.Keep;
import androidx.work.i0;

import m7.a_2;

@Keep
public enum CryptoSymbol {
    BTC,
    ETH;

    /**
     * Built once at class init from values(). Entry order is declaration order (BTC, ETH), so
     * reordering constants changes ordinals.
     */
    private static final a_2 $ENTRIES = i0.r(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
