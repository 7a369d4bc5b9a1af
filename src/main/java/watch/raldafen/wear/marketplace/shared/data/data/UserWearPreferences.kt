/*
 * Serializable preference record covering a crypto symbol, price pattern, counter currency, stock
 * and two prices; every field has a default, so JSON missing keys still decodes.
 */
package watch.raldafen.wear.marketplace.shared.data.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserWearPreferences(
    val price: Float = 0f,
    val crypto: CryptoSymbol = CryptoSymbol.BTC,
    val pricePattern: CounterCurrencyPattern = CounterCurrencyPattern.SHORT,
    val counterCurrency: CounterCurrency = CounterCurrency.USD,
    val stockSymbol: String = "AAPL",
    val stockName: String = "Apple Inc.",
    val stockPrice: Float = 0f,
)
