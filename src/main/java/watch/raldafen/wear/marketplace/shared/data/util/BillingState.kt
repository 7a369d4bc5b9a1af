/*
 * Connection states for billing: starting up, connected, or failed with a message.
 */
package watch.raldafen.wear.marketplace.shared.data.util

sealed interface BillingState {
    data object Initializing : BillingState
    data object Connected : BillingState
    data class Error(val message: String) : BillingState
}
