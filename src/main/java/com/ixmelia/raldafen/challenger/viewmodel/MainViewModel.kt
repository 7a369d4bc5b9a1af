/*
 * Phone-side state for the companion screen: it checks whether the Wearable API is present, lists
 * connected watches, checks for the watch app and installs or opens it, and sends a premium
 * install request to the selected watch when a purchase completes. initialize() sets
 * _isWearableApiAvailable, and most watch methods read that flag first and return early while it
 * is false. The promo banner URL and promo package come from two separate HTTP calls. The promo
 * dialog flag mirrors the showPushBanner preference. The chosen watch is shared through
 * _selectedNode, which fetchConnectedNodes() or setSelectedNode() set and the request and open
 * methods read.
 */
package com.ixmelia.raldafen.challenger.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wearable.Wearable
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.data.apphelper.AppHelperNodeStatus
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import com.ixmelia.raldafen.challenger.data.WearRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import preferences.userPreferences
import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository
import watch.raldafen.wear.marketplace.shared.data.di.PromoBannerHttpService
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto

/**
 * Hilt builds this with the repositories, the data layer helper and registry, the promo HTTP
 * service and the application context, which outlives the ViewModel.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val wearRepository: WearRepository,
    private val billingRepository: BillingRepository,
    private val phoneDataLayerAppHelper: PhoneDataLayerAppHelper,
    private val registry: WearDataLayerRegistry,
    private val promoBannerHttpService: PromoBannerHttpService,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Set on the first initialize() call, so later calls return at once without repeating the
     * availability check, the node fetch or the data store setup.
     */
    private var initializeCalled  = false

    /**
     * Assigned only in initialize() after the API check passes; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userDataStore: DataStore<UserDataProto.UserData>

    /**
     * With no replay or buffer, a message emitted while no one collects is dropped, and emit
     * suspends until each active collector has received it.
     */
    private val _toastMessage = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> = _toastMessage

    /**
     * All flags start false. initialize() resets isAppInstalledOnWatch, isActiveApp and
     * isPushBannerVisible to false when the API is missing, and checkWearAppInstallation() sets
     * isAppInstalledOnWatch.
     */
    private val _uiState =
        MutableStateFlow(
            MainUiState(
                isAppInstalledOnWatch = false,
                isAppOpeningOnWatch = false,
                isActiveApp = false,
                isPushBannerVisible = false
            )
        )

    /**
     * Mirrors the showPushBanner preference through observeShowPushBanner(); dismissPromoDialog()
     * clears it at once and also stores false.
     */
    private val _showPromoDialog = MutableStateFlow(false)
    val showPromoDialog: StateFlow<Boolean> = _showPromoDialog

    /**
     * Filled from pushFullScreenBanner by fetchPromoBannerData() and stays null if that request
     * fails.
     */
    private val _promoBannerUrl = MutableStateFlow<String?>(null)
    val promoBannerUrl: StateFlow<String?> = _promoBannerUrl

    /**
     * Filled by observePromoPackage() through its own fetch of the same banner data; stays null on
     * failure.
     */
    private val _promoPackage = MutableStateFlow<String?>(null)
    val promoPackage: StateFlow<String?> = _promoPackage

    /**
     * Compose state rather than a flow, so composables that read it recompose on change; only
     * getBottomDialogState() exposes it, read-only.
     */
    private val _bottomDialogState: MutableState<BottomDialogState> = mutableStateOf(BottomDialogState.NONE)
    private val bottomDialogState: State<BottomDialogState> = _bottomDialogState

    val uiState = _uiState.asStateFlow()

    /**
     * Replaced as a whole on each successful fetchConnectedNodes() and set to empty when the API
     * is unavailable.
     */
    private val _connectedNodes = MutableStateFlow<List<AppHelperNodeStatus>>(emptyList())
    val connectedNodes = _connectedNodes.asStateFlow()
/**
 * Raised only by a fetchConnectedNodes() call with isInitLoad false that finds no nodes; the UI
 * closes it through hideNoNodeDialog().
 */
private val _openNoNodesDialog = MutableStateFlow(false)
val openNoNodesDialog = _openNoNodesDialog.asStateFlow()

/**
 * Target watch for requests. Each fetch resets it to the first connected node, so a choice made
 * through setSelectedNode() is overwritten by the next fetch.
 */
private val _selectedNode = MutableStateFlow<AppHelperNodeStatus?>(null)
val selectedNode: StateFlow<AppHelperNodeStatus?> = _selectedNode

    /**
     * Flipped to true near the end of a successful initialize(); userDataState switches to a new
     * data store each time this value changes.
     */
    private val apiAvailable = MutableStateFlow(false)
    // Wearable API availability
    private val _isWearableApiAvailable = MutableStateFlow(false)
    val isWearableApiAvailable = _isWearableApiAvailable.asStateFlow()

    /**
     * The promo fetches and the preference observer start at construction, before initialize().
     * The purchase collector here lives as long as the ViewModel, and setPremiumWatchFaceOnWatch()
     * returns early until the API check has passed, so a premium state seen before then sends
     * nothing. After initialize(), a second collector on the same flow also calls it.
     */
    init {
        Log.d("MainViewModel", "init")
        fetchPromoBannerData()
        observePromoPackage()
        observePromoBannerUrl()
        observeShowPushBanner()
        viewModelScope.launch {
            billingRepository
                .purchaseResultState
                .collect { state ->
                    val isUserPremium = state == PurchaseState.Purchased || state == PurchaseState.Restored
                    if (isUserPremium) {
                        setPremiumWatchFaceOnWatch()
                    }
                }
        }
    }

    /**
     * isInitLoad suppresses the no-nodes dialog, so the silent first load from initialize() does
     * not open it while a user-triggered refresh does. A thrown exception is only logged and
     * leaves the earlier node list and selection as they were.
     */
    fun fetchConnectedNodes(isInitLoad: Boolean = false) {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping fetchConnectedNodes")
            _connectedNodes.value = emptyList()
            return
        }
        viewModelScope.launch {
            try {
                val nodes = phoneDataLayerAppHelper.connectedNodes()
                _connectedNodes.value = nodes
                // Resets the selection to the first node, or to null when the list is empty, which
                // discards any earlier choice.
                _selectedNode.value = nodes.firstOrNull()
                Log.d("MainViewModel", "selectedNode =${_selectedNode.value} connectedNodes list $nodes nodes size = ${nodes.size}")
                if (nodes.isEmpty()) {
                    if(!isInitLoad) {
                        Log.d("MainViewModel", "Open No Nodes Dialog")
                        _openNoNodesDialog.value = true
                    }
                    // Log the scenario where no nodes are connected
                    Log.d("MainViewModel", "No connected nodes found")
                } else {
                    // Log the list of connected nodes
                    Log.d("MainViewModel", "Connected nodes: $nodes")
                }
            } catch (e: Exception) {
                // Log the exception
                Log.e("MainViewModel", "Failed to fetch connected nodes", e)
            }
        }
    }

    /**
     * A network failure is only logged, so the banner URL keeps its previous value, null at start.
     */
    private fun fetchPromoBannerData() {
        Log.d("MainViewModel", "Fetching promo banner data")
        viewModelScope.launch {
            try {
                val promoBannerData = promoBannerHttpService.getPromoBannerData()
                _promoBannerUrl.value = promoBannerData.pushFullScreenBanner
            } catch (e: Exception) {
                Log.e("MainViewModel", "Error fetching promo banner data", e)
            }
        }
    }

    private fun observePromoBannerUrl() {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime only to log each URL; StateFlow conflation
            // means fast successive changes may log just the latest.
            _promoBannerUrl.collect { url ->
                Log.d("MainViewModel", "Observed promo banner url: $url")
            }
        }
    }

    private fun observeShowPushBanner() {
        Log.d("MainViewModel", "observeShowPushBanner")
        val userPreferences = context.userPreferences
        // launchIn ties collection to viewModelScope, so every later write of showPushBanner,
        // including the false written by dismissPromoDialog(), flows back into _showPromoDialog.
        userPreferences.data
            .map { it.showPushBanner }
            .onEach { showPushBanner ->
                _showPromoDialog.value = showPushBanner
            }
            .launchIn(viewModelScope)
    }

    private fun requestNodeData() {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping requestNodeData")
            return
        }
        viewModelScope.launch {
            // filterNotNull().first() suspends until some node is selected; if the fetch finds no
            // watch, this coroutine keeps waiting until a node is selected or viewModelScope is
            // cancelled.
            try {
                // Waits for fetchConnectedNodes, launched just before, to select a node.
                val response = registry.messageClient
                    .sendRequest(selectedNode.filterNotNull().first().id, "/request/node_data", null).await()
                Log.d("ProfileViewModel", "Requested node data. Response size: ${response.size}")
            } catch (e: Exception) {
                Log.e("ProfileViewModel", "Failed to request node data", e)
            }
        }
    }

    /**
     * Runs outside a coroutine: the sendRequest task is started, but its result and any failure
     * are not observed here.
     */
    private fun setPremiumWatchFaceOnWatch() {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping setPremiumWatchFaceOnWatch")
            return
        }
            val selectedNode = selectedNode.value
            registry.messageClient
                .sendRequest(selectedNode?.id ?: "", "/request/premium_install", null)
    }

    /**
     * Has no API-availability check of its own; initialize() calls it only after the check passes.
     */
    fun checkWearAppInstallation() {
        viewModelScope.launch {
            val isInstalled = phoneDataLayerAppHelper.appInstalledOnConnectedNodes()
            _uiState.update { it.copy(isAppInstalledOnWatch = isInstalled) }

            Log.d("MainViewModel", "checkWearAppInstallation $isInstalled")
        }
    }

    /**
     * Hides the dialog at once instead of waiting for the stored value to return through
     * observeShowPushBanner(); the written false then arrives through that observer as well.
     */
    fun dismissPromoDialog() {
        Log.d("MainViewModel", "Dismissing Promo Dialog")
        _showPromoDialog.value = false

        viewModelScope.launch {
            context.userPreferences.updatePushBannerFlag(
                false
            )
        }
    }


    fun getBottomDialogState(): State<BottomDialogState> {
        return bottomDialogState
    }

    fun hideBottomSheetDialog() {
        _bottomDialogState.value = BottomDialogState.NONE
    }

    fun hideNoNodeDialog() {
        _openNoNodesDialog.value = false
    }

    /**
     * Suspends until Play services answers the availability check, then starts the node fetch, the
     * install check and the node-data request in that order. Each of these launches a coroutine
     * and returns at once, so requestNodeData() depends on its own wait for a selected node rather
     * than on this order.
     */
    suspend fun initialize() {
        Log.d("MainViewModel", "initialize: ")
        if (initializeCalled) return
        initializeCalled = true

        // Check if Wearable API is available
        _isWearableApiAvailable.value = suspendCoroutine { continuation ->
            val dataClient = Wearable.getDataClient(context)
            // Each listener resumes the coroutine once with the outcome, so a missing Wearable API
            // gives false instead of an exception.
            GoogleApiAvailability.getInstance()
                .checkApiAvailability(dataClient)
                .addOnSuccessListener { continuation.resume(true) }
                .addOnFailureListener { continuation.resume(false) }
        }
        
        Log.d("MainViewModel", "Wearable API available: ${_isWearableApiAvailable.value}")
        
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping initialization of Wearable features")
            // isAppOpeningOnWatch keeps its current value here.
            _uiState.update { it.copy(
                isAppInstalledOnWatch = false,
                isActiveApp = false,
                isPushBannerVisible = false
            ) }
            
            return
        }

        // Fetch the update connected nodes
        fetchConnectedNodes(true)

        // Check if the app is installed on nodes
        checkWearAppInstallation()

        // Request data from the watch
        requestNodeData()
        
        // Set that Wearable API is available so that dependent flows can start
        apiAvailable.value = true
        
        // Now initialize the data store
        userDataStore = registry.protoDataStore(
            WearDataLayerRegistry.dataStorePath(UserDataProto.UserData::class),
            viewModelScope,
            registry.serializers.serializerForType(UserDataProto.UserData::class)
        )
        
        // Second collector on the purchase flow, started only after a successful check; the catch
        // covers failures of the collection itself.
        viewModelScope.launch {
            try {
                billingRepository.purchaseResultState.collect { state ->
                    if (state == PurchaseState.Purchased || state == PurchaseState.Restored) {
                        setPremiumWatchFaceOnWatch()
                    }
                }
            } catch (e: Exception) {
                Log.e("MainViewModel", "Error initializing billing", e)
            }
        }
    }

    /**
     * Shows the install sheet first, then asks connected watches to open the remote install page;
     * the finally hides the sheet on success, failure or cancellation.
     */
    fun installWatchApp() {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping installWatchApp")
            return
        }

        showInstallBottomSheetDialog()

        Log.d("MainViewModel", "installWatchApp")
        viewModelScope.launch {
            try {
                // async followed at once by await acts like a direct call; any exception surfaces
                // at await and is caught below.
                val installationResult = async {
                    phoneDataLayerAppHelper.startRemoteOpenOnConnectedNodes()
                }
                
                // Wait for installation
                installationResult.await()
            } catch (e: Exception) {
                Log.e("MainViewModel", "Failed to open the install page on the watch", e)
            } finally {
                hideBottomSheetDialog()
            }
        }
    }

    /**
     * Public and also called from init, so each further call repeats the HTTP fetch and replaces
     * the package value.
     */
    fun observePromoPackage() {
        viewModelScope.launch {
            try {
                val promoBannerData = promoBannerHttpService.getPromoBannerData()
                _promoPackage.value = promoBannerData.promoPackage
                Log.d("MainViewModel", "Observed promo package: ${promoBannerData.promoPackage}")
            } catch (e: Exception) {
                Log.e("MainViewModel", "Error observing promo package", e)
            }
        }
    }

    /**
     * Each apiAvailable value, the starting false included, builds a proto data store from the
     * registry and switches collection to its data. The Boolean itself is not read, and this is a
     * separate call from the one that builds userDataStore.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val userDataState: Flow<UserDataProto.UserData> = apiAvailable.flatMapLatest {
            registry.protoDataStore(
            WearDataLayerRegistry.dataStorePath(UserDataProto.UserData::class),
            viewModelScope,
            registry.serializers.serializerForType(UserDataProto.UserData::class)
        ).data
    }

    /**
     * Does nothing when no node is selected; only the selected node is passed to the helper.
     */
    fun openWatchApp() {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping openWatchApp")
            return
        }

        Log.d("MainViewModel", "Open Watch App")
        val selectedNode = selectedNode.value
        if (selectedNode != null) {
            viewModelScope.launch {
                try {
                    phoneDataLayerAppHelper.startOpenOnConnectedNodes(selectedNode)
                } catch (e: Exception) {
                    Log.e("MainViewModel", "Failed to open the app on the watch", e)
                }
            }
        }
    }

    /**
     * Not gated on the API check. A failure becomes a toast message, while success shows up
     * through the purchaseResultState collectors.
     */
    fun purchase(activity: Activity) {
        viewModelScope.launch {
            try {
                billingRepository.purchase(activity)
            } catch (e: Exception) {
                _toastMessage.emit("Purchase failed: ${e.message}")
            }
        }
    }

    /**
     * Unlike openWatchApp(), this passes a null selected node through to the helper; the sheet
     * stays visible until the request finishes or fails.
     */
    fun requestActivePermissionOnWatchApp() {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping requestActivePermissionOnWatchApp")
            return
        }

        Log.d("MainViewModel", "requestActivePermissionOnWatchApp")
        showSetActiveBottomSheetDialog()
        val selectedNode = selectedNode.value
        viewModelScope.launch {
            try {
                phoneDataLayerAppHelper.requestActivePermissionOnConnectedNodes(selectedNode)
            } catch (e: Exception) {
                Log.e("MainViewModel", "Failed to request the active permission on the watch", e)
            } finally {
                hideBottomSheetDialog()
            }
        }
    }

    /**
     * Emits from a coroutine, so the new selection appears only once that coroutine runs; the next
     * fetchConnectedNodes() replaces it with the first node.
     */
    fun setSelectedNode(selectNode: AppHelperNodeStatus?) {
        if (!_isWearableApiAvailable.value) {
            Log.d("MainViewModel", "Wearable API is not available, skipping setSelectedNode")
            return
        }
        viewModelScope.launch {
            _selectedNode.emit(selectNode)
        }
    }

    /**
     * Setting this Compose state shows the matching sheet; hideBottomSheetDialog() resets it to
     * NONE.
     */
    fun showInstallBottomSheetDialog() {
        _bottomDialogState.value = BottomDialogState.ShowInstallationDialog
    }

    fun showSetActiveBottomSheetDialog() {
        _bottomDialogState.value = BottomDialogState.ShowSetActiveDialog
    }
}
