/*
 * Billing contract with a suspending purchase launched from an Activity, plus two StateFlows that
 * observers read for the billing-client status and for the latest purchase outcome.
 */
package watch.raldafen.wear.marketplace.shared.data.billing;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import watch.raldafen.wear.marketplace.shared.data.util.BillingState;
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState;

public interface BillingRepository {
    Object purchase(Activity activity, Continuation<? super Unit> continuation);

    StateFlow<BillingState> isBillingClientState();

    StateFlow<PurchaseState> getPurchaseResultState();
}
