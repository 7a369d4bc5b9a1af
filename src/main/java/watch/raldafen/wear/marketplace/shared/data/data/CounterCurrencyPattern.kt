package watch.raldafen.wear.marketplace.shared.data.data

import kotlinx.serialization.Serializable

/** How a price is written on the watch. */
@Serializable
enum class CounterCurrencyPattern {
    SHORT,
}
