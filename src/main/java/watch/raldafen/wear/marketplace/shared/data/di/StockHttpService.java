/*
 * Retrofit stock endpoints; the Continuation parameters make both methods suspend functions for
 * Kotlin callers.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import watch.raldafen.wear.marketplace.shared.data.data.StockData;
import watch.raldafen.wear.marketplace.shared.data.data.StockSearchResult;

public interface StockHttpService {
    /**
     * For symbol XYZ this requests /api/v2/stocks/XYZ; the leading slash resolves the path against
     * the host, ignoring any path in the base URL.
     */
    @GET("/api/v2/stocks/{symbol}")
    Object getStockData(@Path("symbol") String symbol, Continuation<? super StockData> continuation);

    @GET("/api/stocks/search")
    Object searchStocks(@Query("query") String query, Continuation<? super List<StockSearchResult>> continuation);
}
