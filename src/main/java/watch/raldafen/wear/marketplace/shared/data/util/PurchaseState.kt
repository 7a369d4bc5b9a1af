/*
 * Purchase outcomes as a closed set: five fixed states plus an error carrying a message, so `when`
 * checks over it can be exhaustive.
 */
package watch.raldafen.wear.marketplace.shared.data.util

sealed interface PurchaseState {
    data object NotPurchased : PurchaseState
    data object Pending : PurchaseState
    object Purchased : PurchaseState
    data object Restored : PurchaseState
    data object Updated : PurchaseState
    data class Error(val message: String) : PurchaseState
}
