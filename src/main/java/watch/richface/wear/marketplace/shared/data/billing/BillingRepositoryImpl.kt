/*
 * Implements BillingRepository on Play Billing for one one-time in-app product, whose id comes
 * from the sku_id string resource. Construction builds the BillingClient and connects at once. A
 * successful connection queries owned purchases so that an earlier purchase is restored.
 * purchase() queries product details and launches the billing flow, and the result returns through
 * purchasesUpdatedListener into onPurchasesUpdated. Both paths meet in handlePurchases, which
 * acknowledges new purchases. Outcomes are published through two StateFlows: one for the purchase
 * state and one for the client connection.
 */
package watch.richface.wear.marketplace.shared.data.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ixmelia.raldafen.challenger.R
import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository
import watch.raldafen.wear.marketplace.shared.data.util.BillingState
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState

private const val TAG = "BillingRepositoryImpl"

class BillingRepositoryImpl(
    private val context: Context,
) : BillingRepository {
    /**
     * With SupervisorJob, a failing launched coroutine does not cancel the scope, so later
     * launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Starts as NotPurchased until the purchase query or a billing flow result sets it. It is
     * written from billing callbacks and from coroutines in scope.
     */
    private val _purchaseResultState = MutableStateFlow<PurchaseState>(PurchaseState.NotPurchased)
    override fun getPurchaseResultState(): StateFlow<PurchaseState> =
        _purchaseResultState

    /**
     * Goes from Initializing to Connected or Error when setup finishes, and back to Initializing
     * on each disconnect.
     */
    private val _isBillingClientConnected = MutableStateFlow<BillingState>(BillingState.Initializing)
    override fun isBillingClientState(): StateFlow<BillingState> =
        _isBillingClientConnected

    private val skuId by lazy { getSkuId() }

    /**
     * Declared before billingClient because property initializers run in order; declared later, it
     * would still be null when billingClient's initializer passes it to setListener.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * enableOneTimeProducts allows pending one-time purchases to be delivered. handlePurchases
     * acts only on the PURCHASED state, so a PENDING purchase leaves the state unchanged.
     */
    private val billingClient: BillingClient =
        BillingClient
            .newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()
                    .build(),
            ).build()

    /**
     * The init block runs after the property initializers above, so billingClient already exists
     * when connectBilling uses it.
     */
    init {
        connectBilling()
    }

    @JvmName("readSkuId") private fun getSkuId(): String = context.getString(R.string.sku_id)

    /**
     * When the client is not ready, this only reports Error and starts reconnecting. The caller
     * must call purchase again once isBillingClientState shows Connected; nothing retries the
     * purchase.
     */
    override suspend fun purchase(activity: Activity) {
        if (!billingClient.isReady) {
            _purchaseResultState.value = PurchaseState.Error("Billing client is not ready. Reconnecting...")
            connectBilling()
            return
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(skuId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                ),
            )

        // The activity is captured for the callback so that onProductDetailsResult can launch the
        // flow with it.
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams.build(),
        ) { billingResult, queryProductDetailsResult ->
            onProductDetailsResult(activity, billingResult, queryProductDetailsResult)
        }
    }

    internal fun onProductDetailsResult(
        activity: Activity,
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult,
    ) {
        scope.launch {
            val productDetailsList = queryProductDetailsResult.productDetailsList
            // The query names only skuId, so the first entry is used. An OK response with an empty
            // list also takes the error branch, whose message is the debugMessage.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                val productDetails = productDetailsList[0]
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(productDetails)
                            .build(),
                    )

                val billingFlowParams =
                    BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                // Play Billing requires launchBillingFlow to be called on the UI thread, hence the
                // switch to Main. The purchase outcome arrives later through
                // purchasesUpdatedListener.
                withContext(Dispatchers.Main) {
                    billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            } else {
                Log.e(TAG, "queryProductDetailsAsync failed: ${billingResult.debugMessage}")
                _purchaseResultState.value = PurchaseState.Error("Product details query failed: ${billingResult.debugMessage}")
            }
        }
    }

    internal fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        Log.d(TAG, "onPurchasesUpdated: responseCode = ${billingResult.responseCode}, message = ${billingResult.debugMessage}")

        // Branches are checked in order. An OK response with null purchases does not match the
        // first branch and is reported as an Error that carries code OK.
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                handlePurchases(purchases, false)
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // A user cancellation sets NotPurchased rather than Error.
                _purchaseResultState.value = PurchaseState.NotPurchased
                Log.d(TAG, "onPurchasesUpdated: User canceled purchase flow")
            }
            else -> {
                _purchaseResultState.value =
                    PurchaseState.Error("Purchase failed: ${billingResult.debugMessage} (${billingResult.responseCode})")

                Log.e(TAG, "onPurchasesUpdated: Error ${billingResult.responseCode} - ${billingResult.debugMessage}")
            }
        }
    }

    internal fun connectBilling() {
        Log.d(TAG, "Connecting to BillingClient...")
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        _isBillingClientConnected.value = BillingState.Connected
                        Log.d(TAG, "BillingClient successfully connected")
                        // After each successful connection, including reconnects, owned purchases
                        // are queried again so that an owned product reaches the Restored state.
                        queryActivePurchases()
                    } else {
                        _isBillingClientConnected.value = BillingState.Error(billingResult.debugMessage)
                        Log.e(TAG, "BillingClient connection setup failed: ${billingResult.debugMessage}")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    _isBillingClientConnected.value = BillingState.Initializing
                    Log.d(TAG, "BillingClient service disconnected. Retrying connection...")
                    // Each disconnect starts one new connection attempt at once, with the state
                    // set back to Initializing in the meantime.
                    connectBilling()
                }
            },
        )
    }

    private fun queryActivePurchases() {
        // This is normally called from the successful setup callback; if the client is not ready,
        // it only logs and returns.
        if (!billingClient.isReady) {
            Log.e(TAG, "queryActivePurchases: BillingClient not ready")
            return
        }

        val params =
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        billingClient.queryPurchasesAsync(
            params,
        ) { billingResult, purchases ->
            onPurchasesQueried(billingResult, purchases)
        }
    }

    internal fun onPurchasesQueried(
        billingResult: BillingResult,
        purchases: List<Purchase>,
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // find returns the first purchase of skuId that is PURCHASED. If the only purchase is
            // PENDING, the result is null and the state becomes NotPurchased.
            val activePremiumPurchase =
                purchases.find {
                    it.products.contains(skuId) && it.purchaseState == Purchase.PurchaseState.PURCHASED
                }

            if (activePremiumPurchase != null) {
                Log.d(TAG, "Active premium purchase found: ${activePremiumPurchase.orderId}")
                // Passing restored = true makes a successful result end in Restored instead of
                // Purchased.
                handlePurchases(listOf(activePremiumPurchase), true)
            } else {
                Log.d(TAG, "No active premium purchase found")
                _purchaseResultState.value = PurchaseState.NotPurchased
            }
        } else {
            // When the query fails, the purchase state keeps its previous value.
            Log.e(TAG, "queryPurchasesAsync failed: ${billingResult.debugMessage}")
        }
    }

    /**
     * Purchases for other products, or not in the PURCHASED state, are skipped and leave the state
     * as it is. Each matching purchase sets the state, either directly or from its acknowledgement
     * callback.
     */
    internal fun handlePurchases(
        purchases: List<Purchase>,
        restored: Boolean,
    ) {
        for (purchase in purchases) {
            if (purchase.products.contains(skuId)) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // For an unacknowledged purchase, the state is set only in the acknowledgement
                    // callback, so a failed acknowledgement yields Error instead of Purchased.
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            onAcknowledgeResult(restored, billingResult)
                        }
                    } else {
                        _purchaseResultState.value = if (restored) PurchaseState.Restored else PurchaseState.Purchased
                    }
                }
            }
        }
    }

    /**
     * For example, OK with restored = true gives Restored, and OK with restored = false gives
     * Purchased. Any other response code gives Error with the debugMessage.
     */
    internal fun onAcknowledgeResult(
        restored: Boolean,
        billingResult: BillingResult,
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Purchase acknowledged successfully")
            _purchaseResultState.value = if (restored) PurchaseState.Restored else PurchaseState.Purchased
        } else {
            Log.e(TAG, "Failed to acknowledge purchase: ${billingResult.debugMessage}")
            _purchaseResultState.value = PurchaseState.Error("Acknowledge failed: ${billingResult.debugMessage}")
        }
    }
}
