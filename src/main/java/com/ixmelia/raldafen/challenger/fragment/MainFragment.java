/*
 * Runs the phone-side settings screen for a watch face and keeps its controls in step with stored
 * preferences and with the watch. onViewCreated binds the views, fills each spinner from an enum's
 * values() array, copies every stored preference into its switch, spinner, color button or goal
 * field, and only then attaches the listeners, so later user changes go out through
 * Sender.sendData under a preference key. EventBus events received between onStart and onStop
 * refresh single keys, the location label, the weather time and the premium state. onResume
 * rereads the weather time, the location label and the fitness sign-in text in case events were
 * missed while stopped. The premium flag decides which controls are enabled, and two web banners,
 * a watch face list fetched with Retrofit and a debounced city search dialog fill the rest of the
 * screen.
 */
package com.ixmelia.raldafen.challenger.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.materialviewpager.MaterialViewPagerAnimator;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.activity.GoogleFitActivity;
import com.ixmelia.raldafen.challenger.activity.MainActivity;
import com.ixmelia.raldafen.challenger.adapter.CityAdapter;
import com.ixmelia.raldafen.challenger.adapter.OnLocationSelected;
import com.ixmelia.raldafen.challenger.adapter.RaldaFenAdapter;
import com.ixmelia.raldafen.challenger.adapter.SpinnerEnumAdapter;
import com.ixmelia.raldafen.challenger.component.ColorPickerComponent;
import com.ixmelia.raldafen.challenger.component.ColorPickerDialog;
import com.ixmelia.raldafen.challenger.event.OnPremiumSetEvent;
import com.ixmelia.raldafen.challenger.event.OnSettingsChangeEvent;
import com.ixmelia.raldafen.challenger.service.BatteryStatusService;
import com.ixmelia.raldafen.challenger.util.PhoneConstants;
import com.ixmelia.raldafen.challenger.util.SpinnerHelper;
import com.ixmelia.raldafen.shared.event.OnWeatherChangeEvent;
import com.ixmelia.raldafen.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;
import com.ixmelia.raldafen.shared.json.Watch;
import com.ixmelia.raldafen.shared.location.LocationUtil;
import com.ixmelia.raldafen.shared.location.PlaceResult;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.ColorConstants;
import com.ixmelia.raldafen.shared.settings.constants.ComplicationConstants;
import com.ixmelia.raldafen.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.settings.enums.BgHoverTypes;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;
import com.ixmelia.raldafen.shared.settings.enums.GoogleFitUpdateTime;
import com.ixmelia.raldafen.shared.settings.enums.HandTypes;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.settings.enums.ScreenTime;
import com.ixmelia.raldafen.shared.settings.enums.WatchDateFormat;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.settings.enums.WeatherProviders;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUpdateTime;
import com.ixmelia.raldafen.shared.util.Sender;
import com.ixmelia.raldafen.shared.weather.service.UpdateWeatherService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for switches, spinners and the color picker dialog, so one
 * onCheckedChanged, one onItemSelected and one onSelectColorPicker each turn a view id or picker
 * component into a preference key before sending. The premium buttons and the learn more button
 * expect the host to be a MainActivity.
 */
public class MainFragment extends Fragment implements
        CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener, ColorPickerDialog.OnSelectColorPickerListener {
    /**
     * Log tag used by updateWeatherNow and updateLocationData.
     */
    private static final String TAG = "MainFragment";
    private static final boolean DEBUG_IN_APP = false;
    @BindView(R.id.fullAmbient)
    Switch fullAmbient;
    @BindView(R.id.usePresetColors)
    Switch colorOnTap;
    @BindView(R.id.leadingZero)
    Switch mLeadingZero;
    @BindView(R.id.smoothSeconds)
    Switch smoothSeconds;
    @BindView(R.id.showHands)
    Switch showHands;
    @BindView(R.id.enableNotification)
    Switch enableNotification;
    @BindView(R.id.vibrateOption)
    Switch hourVibrate;
    @BindView(R.id.useTapIndicator)
    Switch useTapIndicator;
    @BindView(R.id.useAnimation)
    Switch useAnimation;
    @BindView(R.id.use24HourFormat)
    Switch digital24FormatClock;
    @BindView(R.id.smallPeekCard)
    Switch smallPeekCard;
    @BindView(R.id.displayTransparentPeek)
    Switch translucentCard;
    /**
     * The four complication spinners share the list from getLeftRightBottomComplicationTypes and
     * send under the keys "0", "1", "2" and "3" for top, right, bottom and left.
     */
    @BindView(R.id.complicationTopSpinner)
    Spinner complicationTopSpinner;
    @BindView(R.id.complicationRightSpinner)
    Spinner complicationRightSpinner;
    @BindView(R.id.complicationBottomSpinner)
    Spinner complicationBottomSpinner;
    @BindView(R.id.complicationLeftSpinner)
    Spinner complicationLeftSpinner;
    @BindView(R.id.weatherProviderSpinner)
    Spinner weatherProviderSpinner;
    @BindView(R.id.weatherUnitSpinner)
    Spinner weatherUnitSpinner;
    @BindView(R.id.weatherUpdateTimeSpinner)
    Spinner weatherUpdateTimeSpinner;
    @BindView(R.id.handTypeSpinner)
    Spinner handTypeSpinner;
    @BindView(R.id.backgroundTypeSpinner)
    Spinner backgroundTypeSpinner;
    @BindView(R.id.screenTimeSpinner)
    Spinner screenTimesSpinner;
    @BindView(R.id.googleFitUpdateTimeSpinner)
    Spinner fitUpdateTimeSpinner;
    @BindView(R.id.googleFitDistanceUnitSpinner)
    Spinner fitDistanceUnitSpinner;
    @BindView(R.id.dateFormatsSpinner)
    Spinner dateFormatSpinner;
    /**
     * Unlike the other spinners, this one gets its adapter directly in onViewCreated from
     * timeZoneIds, not through setArrayAdapterToSpinner, so its positions index timeZoneIds.
     */
    @BindView(R.id.timeZoneSpinner)
    Spinner timeZoneSpinner;
    /**
     * Each helper wraps the spinner of the matching name and is created in onViewCreated.
     * Adapters, listeners and restored selections for the spinners go through these helpers, and
     * the switch statements pick the case by the wrapped spinner's id.
     */
    SpinnerHelper complicationTopSpinnerHelper;
    SpinnerHelper complicationRightSpinnerHelper;
    SpinnerHelper complicationBottomSpinnerHelper;
    SpinnerHelper complicationLeftSpinnerHelper;
    SpinnerHelper weatherProviderSpinnerHelper;
    SpinnerHelper weatherUnitSpinnerHelper;
    SpinnerHelper weatherUpdateTimeSpinnerHelper;
    SpinnerHelper handsTypeSpinnerHelper;
    SpinnerHelper backgroundTypeSpinnerHelper;
    SpinnerHelper screenTimesSpinnerHelper;
    SpinnerHelper fitUpdateTimeSpinnerHelper;
    SpinnerHelper fitDistanceUnitSpinnerHelper;
    SpinnerHelper dateFormatSpinnerHelper;
    SpinnerHelper timeZoneSpinnerHelper;
    SpinnerHelper backgroundInteractiveColorSpinnerHelper;
    SpinnerHelper backgroundAmbientColorSpinnerHelper;
    /**
     * The six color buttons show the stored colors; tapping one opens ColorPickerDialog in
     * onColorChange, and the chosen color comes back through onSelectColorPicker.
     */
    @BindView(R.id.bgColorBtn)
    CircleButton backgroundColorInteractiveBtn;
    @BindView(R.id.bgColorAmbientBtn)
    CircleButton backgroundColorAmbientBtn;
    @BindView(R.id.textColor)
    CircleButton textColorBtn;
    @BindView(R.id.textColorAmbient)
    CircleButton textColorAmbientBtn;
    @BindView(R.id.borderColorBtn)
    CircleButton borderColorInteractiveBtn;
    @BindView(R.id.borderColorAmbientBtn)
    CircleButton borderColorAmbientBtn;
    @BindView(R.id.btnGoogleFitSync)
    Button btnGoogleFitSync;
    @BindView(R.id.btnRemoteInstall)
    Button btnRemoteInstall;
    /**
     * All four premium buttons start the same purchase in buyPremium and are hidden by
     * lockUnlockViews once premium is on.
     */
    @BindView(R.id.btnPremium1)
    Button btnPremium1;
    @BindView(R.id.btnPremium2)
    Button btnPremium2;
    @BindView(R.id.btnPremium3)
    Button btnPremium3;
    @BindView(R.id.btnPremium4)
    Button btnPremium4;
    @BindView(R.id.backgroundInteractiveColorSpinner)
    Spinner backgroundInteractiveColorSpinner;
    @BindView(R.id.backgroundAmbientColorSpinner)
    Spinner backgroundAmbientColorSpinner;
    @BindView(R.id.textViewLocation)
    TextView locationTextView;
    @BindView(R.id.textViewGoogleFit)
    TextView googleFitTextView;
    @BindView(R.id.goalSteps)
    EditText goalSteps;
    @BindView(R.id.goalWalking)
    EditText goalWalking;
    @BindView(R.id.goalRunning)
    EditText goalRunning;
    @BindView(R.id.goalBiking)
    EditText goalBiking;
    @BindView(R.id.goalDistance)
    EditText goalDistance;
    @BindView(R.id.goalCalories)
    EditText goalCalories;
    /**
     * Loads a banner page with JavaScript on; the page can call back into onBannerClick through
     * the interface registered in onViewCreated.
     */
    @BindView(R.id.promoBannerWebView)
    WebView promoBannerWebView;
    /*---------Google Fit-----------------*/
    @BindView(R.id.goalDistanceValueLbl)
    TextView googleFitDistanceLblTextView;
    /**
     * Shows the last weather update time in the simpledateformat pattern; it is left as it is
     * while no time has been stored.
     */
    @BindView(R.id.lastUpdateWeatherTime)
    TextView lastUpdateWeatherTime;
    /**
     * Horizontal list of watch faces, filled after the network call in
     * getAndStoreWatchfacesForMarketing returns.
     */
    @BindView(R.id.recyclerView_marketing)
    RecyclerView recyclerViewMarketing;
    /**
     * Set only in onAttach, and only when the host is a MainActivity; buyPremium and onClickMore
     * call it with no check.
     */
    private MainActivity mainActivity;
    /**
     * Scroll view registered with MaterialViewPagerHelper so the surrounding pager can react to
     * its scrolling.
     */
    NestedScrollView observableScrollView;
    /**
     * Formats stored millisecond times with the pattern "yyyy-MM-dd HH:mm:ss" in the default
     * locale and device time zone; used only from main-thread callbacks here.
     */
    private SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Replaced by getTimeZoneAdapter with the platform time zone ids. Its order is the time zone
     * spinner's order, so onItemSelected reads position i as timeZoneIds.get(i) and
     * setSpinnerDefaultValue finds the stored id with indexOf.
     */
    private List<String> timeZoneIds = new ArrayList<>();

    /**
     * Starts with an empty list in onViewCreated; the fetched watch faces are added to it later.
     */
    private RaldaFenAdapter raldaFenAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mainActivity null, which only matters for the premium and learn
        // more buttons.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the periodic battery status work each time the fragment is created, before any
        // view exists.
        BatteryStatusService.startPeriodic(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binds the @BindView fields and @OnClick methods to this root view; every later view
        // access in this class depends on this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observableScrollView = view.findViewById(R.id.scrollView);
        // Turns off the pager animator's logging, then ties the scroll view to the pager header so
        // the header follows this page's scrolling.
        MaterialViewPagerAnimator.ENABLE_LOG = false;
        MaterialViewPagerHelper.registerScrollView(getContext(), observableScrollView);


        // Layout the contents of the list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        // Items are laid out in one horizontal row, newest data arriving asynchronously from
        // getAndStoreWatchfacesForMarketing.
        recyclerViewMarketing.setLayoutManager(layoutManager);

        // The adapter starts empty so the list can be shown at once; the fetch below fills it when
        // its response arrives.
        raldaFenAdapter = new RaldaFenAdapter(new ArrayList<>(), true);
        recyclerViewMarketing.setAdapter(raldaFenAdapter);

        getAndStoreWatchfacesForMarketing();

        /**
         * Push banner card
         */

        WebView pushWebView = view.findViewById(R.id.push_web_view);
        // The push banner page is loaded from the Retrofit base URL with JavaScript on and a
        // default WebChromeClient for page dialogs and progress.
        pushWebView.getSettings().setJavaScriptEnabled(true);

        pushWebView.setWebChromeClient(new WebChromeClient());

        pushWebView.loadUrl(RetrofitHttpUtil.getBaseUrl() + "pushbanner.php");

        CardView cv = view.findViewById(R.id.push_card_view);
        // The card is shown unless SHOW_NEW_WATCHFACE has been stored as false; it defaults to
        // shown.
        cv.setVisibility(PreferencesUtil.getPrefs(getContext(), "SHOW_NEW_WATCHFACE", true) ? View.VISIBLE : View.GONE);
        ImageView imageView = view.findViewById(R.id.image_close_push_card_view);
        // Closing stores SHOW_NEW_WATCHFACE as false and hides the card, also when the view is made again.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtil.savePrefs(getContext(), "SHOW_NEW_WATCHFACE", false);
                cv.setVisibility(View.GONE);
            }
        });


        // Must run before bindAndSetSpinnerData and setDataToViews: the adapter and timeZoneIds
        // are filled here, and restoring the time zone selection looks up the stored id in
        // timeZoneIds. The findViewById call returns the same spinner that ButterKnife bound.
        ArrayAdapter<String> timeZoneAdapter = getTimeZoneAdapter();
        timeZoneAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        timeZoneSpinner = view.findViewById(R.id.timeZoneSpinner);
        timeZoneSpinner.setAdapter(timeZoneAdapter);
        /**
         * Init spinner helpers
         */
        weatherProviderSpinnerHelper = new SpinnerHelper(weatherProviderSpinner);
        // The helpers must exist before bindAndSetSpinnerData, which reaches every spinner only
        // through them.
        weatherUnitSpinnerHelper = new SpinnerHelper(weatherUnitSpinner);
        weatherUpdateTimeSpinnerHelper = new SpinnerHelper(weatherUpdateTimeSpinner);
        screenTimesSpinnerHelper = new SpinnerHelper(screenTimesSpinner);
        fitUpdateTimeSpinnerHelper = new SpinnerHelper(fitUpdateTimeSpinner);
        fitDistanceUnitSpinnerHelper = new SpinnerHelper(fitDistanceUnitSpinner);
        dateFormatSpinnerHelper = new SpinnerHelper(dateFormatSpinner);
        handsTypeSpinnerHelper = new SpinnerHelper(handTypeSpinner);
        timeZoneSpinnerHelper = new SpinnerHelper(timeZoneSpinner);
        backgroundInteractiveColorSpinnerHelper = new SpinnerHelper(backgroundInteractiveColorSpinner);
        backgroundAmbientColorSpinnerHelper = new SpinnerHelper(backgroundAmbientColorSpinner);
        backgroundTypeSpinnerHelper = new SpinnerHelper(backgroundTypeSpinner);
        complicationTopSpinnerHelper = new SpinnerHelper(complicationTopSpinner);
        complicationRightSpinnerHelper = new SpinnerHelper(complicationRightSpinner);
        complicationBottomSpinnerHelper = new SpinnerHelper(complicationBottomSpinner);
        complicationLeftSpinnerHelper = new SpinnerHelper(complicationLeftSpinner);

        // Scroll bars are turned off so the banner shows as a plain card; JavaScript is on so the
        // page can run its script and call the interface below.
        promoBannerWebView.setVerticalScrollBarEnabled(false);
        promoBannerWebView.setHorizontalScrollBarEnabled(false);
        promoBannerWebView.getSettings().setJavaScriptEnabled(true);
        promoBannerWebView.setVerticalScrollBarEnabled(false);
        promoBannerWebView.setHorizontalScrollBarEnabled(false);
        promoBannerWebView.loadUrl(RetrofitHttpUtil.getBaseUrl() + "promobanner");

        // Exposes onBannerClick to the page's script under the name Android, so the page can call
        // Android.onBannerClick().
        promoBannerWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onBannerClick() {
                // WebView calls JavaScript interface methods off the main thread, so the dialog is
                // shown through runOnUiThread.
                requireActivity().runOnUiThread(()->{
                   showPromoDialog();
                });
            }
        }, "Android");


        // Order matters: spinners get adapters and listeners first, then stored values are copied
        // into the views, and only then are switch and text listeners attached. Because of this,
        // restoring switches and goal fields here does not send their values back to the watch.
        bindAndSetSpinnerData();
        setDataToViews();
        bindCheckboxListeners();
        bindTextWatcher();

        // A stored BUY_PREMIUM flag enables premium controls and tells the watch again; otherwise
        // the premium controls stay disabled and the buy buttons visible.
        if (PreferencesUtil.getPrefs(getActivity(), "BUY_PREMIUM", false)) {
            unlockPremiumComponents();
        } else {
            lockUnlockViews(false);
        }
    }

    /**
     * Builds a fresh WebView for each click and shows the promo dialog page in it; the Close
     * button has no listener, so pressing it only dismisses the dialog.
     */
    private void showPromoDialog() {
        WebView webView = new WebView(requireActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(RetrofitHttpUtil.getBaseUrl() + "promodialog");

        new AlertDialog.Builder(requireActivity())
                .setView(webView)
                .setPositiveButton("Close", null)
                .show();
    }

    /**
     * Copies the platform ids into a new list that becomes timeZoneIds, so the spinner adapter and
     * position lookups use the same list in the same order.
     */
    private ArrayAdapter<String> getTimeZoneAdapter() {
        timeZoneIds = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
        return new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item, timeZoneIds);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop; anything posted while stopped is
        // missed, which onResume partly makes up for.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the values that events may have changed while the fragment was stopped or
        // another activity was in front.
        setLastWeatherUpdateTime();
        updateLocationData();
        updateGoogleFitTextView();
    }

    @Override
    public void onDestroy() {
        // Drops any pending city search message, so no lookup or list update from this handler
        // runs after destruction.
        mRestartLoaderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps a switch to its preference key and sends the new state to the watch through sendData,
     * as spinners and goals do.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays as the empty string for an id with no case. This method writes nothing to
        // preferences itself; the new state leaves only through sendData.
        String key = "";
        switch (buttonView.getId()) {
            case R.id.use24HourFormat:
                key = "24_DIGITAL_CLOCK";
                break;
            case R.id.leadingZero:
                key = "LEADING_ZERO";
                break;
            case R.id.fullAmbient:
                key = "FULL_AMBIENT";
                break;
            case R.id.usePresetColors:
                key = "COLOR_ON_TAP";
                break;
            case R.id.smoothSeconds:
                key = "SECONDS_SMOOTH";
                break;
            case R.id.showHands:
                key = "KEY_SHOW_HANDS";
                break;
            case R.id.enableNotification:
                key = "ENABLE_NOTIFICATION";
                break;
            case R.id.vibrateOption:
                key = "VIBRATE_HOUR";
                break;
            case R.id.useTapIndicator:
                key = "SHOW_TAP_INDICATOR";
                break;
            case R.id.useAnimation:
                key = "USE_ANIMATION";
                break;
            case R.id.smallPeekCard:
                key = "SMALL_CARDS";
                break;
            case R.id.displayTransparentPeek:
                key = "TRANSLUCENT_CARD";
                break;
            case R.id.timeZoneSpinner:
                key = "key_timezone_id";
                break;
        }
        Sender.sendData(getContext(), key, isChecked);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Built on every selection so the complication cases below can index it by spinner
        // position.
        ComplicationType[] leftRightBottomComplicationTypes = getLeftRightBottomComplicationTypes();
        switch (parent.getId()) {
            // Each spinner's adapter is built from the same values() array in
            // setArrayAdapterToSpinner, so the position indexes that array directly. For example,
            // position 0 in the date format spinner is WatchDateFormat.values()[0], and its name
            // is what is sent.
            case R.id.dateFormatsSpinner:
                WatchDateFormat watchDateFormat = WatchDateFormat.values()[position];
                Sender.sendData(getContext(), "DATE_FORMAT", watchDateFormat.name());
                break;
            case R.id.googleFitDistanceUnitSpinner:
                DistanceUnit distanceUnit = DistanceUnit.values()[position];
                // The goal distance label follows the chosen unit at once, before the value is
                // sent.
                googleFitDistanceLblTextView.setText(distanceUnit.getShortCode());
                Sender.sendData(getContext(), "DISTANCE_UNIT", distanceUnit.name());
                break;
            case R.id.googleFitUpdateTimeSpinner:
                GoogleFitUpdateTime googleFitUpdateTime = GoogleFitUpdateTime.values()[position];
                Sender.sendData(getContext(), "GOOGLE_UPDATE_TIME", googleFitUpdateTime.name());
                break;
            case R.id.weatherProviderSpinner:
                WeatherProviders weatherProviders = WeatherProviders.values()[position];
                Sender.sendData(getContext(), "WEATHER_PROVIDER", weatherProviders.name());
                break;
            case R.id.weatherUnitSpinner:
                WeatherUnit weatherUnit = WeatherUnit.values()[position];
                Sender.sendData(getContext(), "WEATHER_UNIT", weatherUnit.name());
                break;
            case R.id.weatherUpdateTimeSpinner:
                WeatherUpdateTime weatherUpdateTime = WeatherUpdateTime.values()[position];
                Sender.sendData(getContext(), "WEATHER_UPDATE_TIME", weatherUpdateTime.name());
                break;
            case R.id.handTypeSpinner:
                HandTypes handTypes = HandTypes.values()[position];
                Sender.sendData(getContext(), "HANDS_TYPE", handTypes.name());
                break;
            case R.id.screenTimeSpinner:
                ScreenTime screenTimes = ScreenTime.values()[position];
                Sender.sendData(getContext(), "SCREEN_TIME", screenTimes.name());
                break;
            case R.id.backgroundInteractiveColorSpinner:
                PresetColor presetColor = PresetColor.values()[position];
                // Preset colors are sent as the enum ordinal, an int, unlike the other spinners,
                // which send the enum name; setSpinnerDefaultValue restores them by the same
                // ordinal.
                Sender.sendData(getContext(), "BG_PRESET_INTERACTIVE_COLOR", presetColor.ordinal());
                break;
            case R.id.backgroundAmbientColorSpinner:
                PresetColor presetColorAmbient = PresetColor.values()[position];
                Sender.sendData(getContext(), "BG_PRESET_AMBIENT_COLOR", presetColorAmbient.ordinal());
                break;
            case R.id.backgroundTypeSpinner:
                BgHoverTypes backgroundTypes = BgHoverTypes.values()[position];
                Sender.sendData(getContext(), "BG_HOVER_NUMBER", backgroundTypes.name());
                break;
            case R.id.complicationTopSpinner:
                // Positions index the complication list, not ComplicationType.values(). For
                // example, position 7 is WATER_COUNTER, sent by name under key "0" for the top
                // slot.
                ComplicationType complicationType = leftRightBottomComplicationTypes[position];
                Sender.sendData(getContext(), "0", complicationType.name());
                break;
            case R.id.complicationRightSpinner:
                complicationType = leftRightBottomComplicationTypes[position];
                Sender.sendData(getContext(), "1", complicationType.name());
                break;
            case R.id.complicationBottomSpinner:
                complicationType = leftRightBottomComplicationTypes[position];
                Sender.sendData(getContext(), "2", complicationType.name());
                break;
            case R.id.complicationLeftSpinner:
                complicationType = leftRightBottomComplicationTypes[position];
                Sender.sendData(getContext(), "3", complicationType.name());
                break;
            case R.id.timeZoneSpinner:
                // Sends the id string itself, taken from the same list the adapter shows.
                String timeZoneId = timeZoneIds.get(position);
                Sender.sendData(getContext(), "key_timezone_id", timeZoneId);
                break;
        }
    }

    private void setDataToViews() {
        // Walks the keys of each settings group's default-value map and lets
        // setDataFromPreferenceToView fill the matching view. Keys with no case there are skipped,
        // so the maps decide which views are restored.
        Set<String> keys = ColorConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = ComplicationConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = WatchConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = WeatherConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = GoogleFitConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }

        keys = PhoneConstants.getInstance().getDefaultValueMap().keySet();
        for (String key : keys) {
            setDataFromPreferenceToView(key);
        }
    }

    private void bindAndSetSpinnerData() {
        // The time zone helper has no case in setArrayAdapterToSpinner, so its call leaves the
        // adapter set in onViewCreated in place.
        setArrayAdapterToSpinner(weatherProviderSpinnerHelper);
        setArrayAdapterToSpinner(weatherUnitSpinnerHelper);
        setArrayAdapterToSpinner(weatherUpdateTimeSpinnerHelper);
        setArrayAdapterToSpinner(screenTimesSpinnerHelper);
        setArrayAdapterToSpinner(fitUpdateTimeSpinnerHelper);
        setArrayAdapterToSpinner(fitDistanceUnitSpinnerHelper);
        setArrayAdapterToSpinner(dateFormatSpinnerHelper);
        setArrayAdapterToSpinner(handsTypeSpinnerHelper);
        setArrayAdapterToSpinner(timeZoneSpinnerHelper);
        setArrayAdapterToSpinner(backgroundInteractiveColorSpinnerHelper);
        setArrayAdapterToSpinner(backgroundAmbientColorSpinnerHelper);
        setArrayAdapterToSpinner(backgroundTypeSpinnerHelper);
        setArrayAdapterToSpinner(complicationTopSpinnerHelper);
        setArrayAdapterToSpinner(complicationRightSpinnerHelper);
        setArrayAdapterToSpinner(complicationBottomSpinnerHelper);
        setArrayAdapterToSpinner(complicationLeftSpinnerHelper);
        // This fragment becomes the listener for all sixteen spinners, so onItemSelected handles
        // every spinner change.
        setSpinnerListeners(this);
    }

    private void bindTextWatcher() {
        // One shared watcher serves all six goal fields; afterTextChanged tells them apart by
        // their Editable.
        goalSteps.addTextChangedListener(textWatcher);
        goalWalking.addTextChangedListener(textWatcher);
        goalRunning.addTextChangedListener(textWatcher);
        goalBiking.addTextChangedListener(textWatcher);
        goalDistance.addTextChangedListener(textWatcher);
        goalCalories.addTextChangedListener(textWatcher);
    }

    private void bindCheckboxListeners() {
        // Called after setDataToViews, so restoring checked states from preferences fires none of
        // these listeners.
        digital24FormatClock.setOnCheckedChangeListener(this);
        fullAmbient.setOnCheckedChangeListener(this);
        colorOnTap.setOnCheckedChangeListener(this);
        mLeadingZero.setOnCheckedChangeListener(this);
        smoothSeconds.setOnCheckedChangeListener(this);
        showHands.setOnCheckedChangeListener(this);
        useTapIndicator.setOnCheckedChangeListener(this);
        smallPeekCard.setOnCheckedChangeListener(this);
        translucentCard.setOnCheckedChangeListener(this);
        enableNotification.setOnCheckedChangeListener(this);
        hourVibrate.setOnCheckedChangeListener(this);
        useAnimation.setOnCheckedChangeListener(this);
    }

    private void setSpinnerListeners(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        // Spinner listeners go through the helpers, so the helper wrapping each spinner decides
        // how the listener is attached.
        weatherProviderSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        weatherUnitSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        weatherUpdateTimeSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        screenTimesSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        fitUpdateTimeSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        fitDistanceUnitSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        dateFormatSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        handsTypeSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        timeZoneSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        backgroundInteractiveColorSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        backgroundAmbientColorSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        backgroundTypeSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        complicationTopSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        complicationRightSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        complicationBottomSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
        complicationLeftSpinnerHelper.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Nothing is sent when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Picks the stored value for the helper's spinner and selects its position without animation.
     * For enum spinners the ordinal is the position, because the adapter was built from values()
     * in the same order.
     */
    private void setSpinnerDefaultValue(SpinnerHelper spinnerHelper) {
        switch (spinnerHelper.getSpinner().getId()) {
            case R.id.backgroundInteractiveColorSpinner:
                PresetColor selectedBgColor = ColorConstants.getInstance().getColorBgHueSatByKey(getContext(), "BG_PRESET_INTERACTIVE_COLOR");
                spinnerHelper.setSelection((selectedBgColor.ordinal()), false);
                break;
            case R.id.backgroundAmbientColorSpinner:
                PresetColor selectedBgColorAmbient = ColorConstants.getInstance().getColorBgHueSatByKey(getContext(), "BG_PRESET_AMBIENT_COLOR");
                spinnerHelper.setSelection((selectedBgColorAmbient.ordinal()), false);
                break;
            case R.id.backgroundTypeSpinner:
                BgHoverTypes bgHoverTypes = WatchConstants.getInstance().getHoverType(getContext(), "BG_HOVER_NUMBER");
                spinnerHelper.setSelection(bgHoverTypes.ordinal(), false);
                break;
            case R.id.handTypeSpinner:
                HandTypes handTypes = WatchConstants.getInstance().getHandTypes(getContext());
                spinnerHelper.setSelection(handTypes.ordinal(), false);
                break;
            case R.id.dateFormatsSpinner:
                WatchDateFormat dateFormat = WatchConstants.getInstance().getDateFormat(getContext());
                spinnerHelper.setSelection(dateFormat.ordinal(), false);
                break;
            case R.id.screenTimeSpinner:
                ScreenTime screenTime = WatchConstants.getInstance().getScreenTime(getContext());
                spinnerHelper.setSelection(screenTime.ordinal(), false);
                break;
            case R.id.weatherProviderSpinner:
                WeatherProviders weatherProviders = WeatherConstants.getInstance().getProvider(getContext());
                spinnerHelper.setSelection(weatherProviders.ordinal(), false);
                break;
            case R.id.weatherUnitSpinner:
                WeatherUnit weatherUnit = WeatherConstants.getInstance().getUnit(getContext());
                spinnerHelper.setSelection(weatherUnit.ordinal(), false);
                break;
            case R.id.weatherUpdateTimeSpinner:
                WeatherUpdateTime weatherUpdateTime = WeatherConstants.getInstance().getUpdateTime(getContext());
                spinnerHelper.setSelection(weatherUpdateTime.ordinal(), false);
                break;
            case R.id.googleFitDistanceUnitSpinner:
                DistanceUnit distanceUnit = GoogleFitConstants.getDistanceUnit(getContext());
                spinnerHelper.setSelection(distanceUnit.ordinal(), false);
                break;
            case R.id.googleFitUpdateTimeSpinner:
                GoogleFitUpdateTime googleFitUpdateTime = GoogleFitConstants.getGoogleUpdateTime(getContext());
                spinnerHelper.setSelection(googleFitUpdateTime.ordinal(), false);
                break;
            case R.id.complicationTopSpinner:
                ComplicationType complicationTypeTop = ComplicationConstants.getInstance().getComplicationType(getContext(), "0");
                // Complication spinners use their own list, so the stored type is looked up by
                // name in it rather than by ordinal.
                spinnerHelper.setSelection(getOrdinalByComplicationType(complicationTypeTop, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationRightSpinner:
                ComplicationType complicationTypeRight = ComplicationConstants.getInstance().getComplicationType(getContext(), "1");
                spinnerHelper.setSelection(getOrdinalByComplicationType(complicationTypeRight, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationBottomSpinner:
                ComplicationType complicationTypeBottom = ComplicationConstants.getInstance().getComplicationType(getContext(), "2");
                spinnerHelper.setSelection(getOrdinalByComplicationType(complicationTypeBottom, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.complicationLeftSpinner:
                ComplicationType complicationTypeLeft = ComplicationConstants.getInstance().getComplicationType(getContext(), "3");
                spinnerHelper.setSelection(getOrdinalByComplicationType(complicationTypeLeft, getLeftRightBottomComplicationTypes()), false);
                break;
            case R.id.timeZoneSpinner:
                String timeZoneId = WatchConstants.getInstance().getTimeZoneId(getContext());
                // An id missing from timeZoneIds gives -1 here.
                spinnerHelper.setSelection(timeZoneIds.indexOf(timeZoneId), false);
        }
    }

    /**
     * Builds an adapter from the enum's values() for each spinner id; that order is what
     * onItemSelected and setSpinnerDefaultValue rely on for positions.
     */
    private void setArrayAdapterToSpinner(SpinnerHelper spinnerHelper) {
        switch (spinnerHelper.getSpinner().getId()) {
            case R.id.backgroundInteractiveColorSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(PresetColor.values()));
                break;
            case R.id.backgroundAmbientColorSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(PresetColor.values()));
                break;
            case R.id.backgroundTypeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(BgHoverTypes.values()));
                break;
            case R.id.handTypeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(HandTypes.values()));
                break;
            case R.id.dateFormatsSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WatchDateFormat.values()));
                break;
            case R.id.screenTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(ScreenTime.values()));
                break;
            case R.id.weatherProviderSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherProviders.values()));
                break;
            case R.id.weatherUnitSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherUnit.values()));
                break;
            case R.id.weatherUpdateTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(WeatherUpdateTime.values()));
                break;
            case R.id.googleFitUpdateTimeSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(GoogleFitUpdateTime.values()));
                break;
            case R.id.googleFitDistanceUnitSpinner:
                spinnerHelper.setAdapter(getSpinnerAdapter(DistanceUnit.values()));
                break;
            case R.id.complicationTopSpinner:
            case R.id.complicationRightSpinner:
            case R.id.complicationBottomSpinner:
            case R.id.complicationLeftSpinner:
                // All four complication slots offer the same list, so a position means the same
                // type in every slot.
                spinnerHelper.setAdapter(getSpinnerAdapter(getLeftRightBottomComplicationTypes()));
                break;
        }
    }

    /**
     * Returns a new array of twenty types on each call; their order is the order shown in the
     * complication spinners, from FIT_STEPS at 0 to NONE at 19.
     */
    private ComplicationType[] getLeftRightBottomComplicationTypes() {
        return new ComplicationType[]{
                ComplicationType.FIT_STEPS,
                ComplicationType.FIT_WALKING,
                ComplicationType.FIT_RUNNING,
                ComplicationType.FIT_BIKING,
                ComplicationType.FIT_DISTANCE,
                ComplicationType.FIT_CALORIES,
                ComplicationType.FIT_STATS,
                ComplicationType.WATER_COUNTER,
                ComplicationType.COFFEE_COUNTER,
                ComplicationType.HEART_RATE,
                ComplicationType.BUILT_IN_STEPS,
                ComplicationType.TIMER,
                ComplicationType.ALARM,
                ComplicationType.FLASHLIGHT,
                ComplicationType.STOPWATCH_2,
                ComplicationType.MAP,
                ComplicationType.FIND_PHONE,
                ComplicationType.KEEP,
                ComplicationType.TRANSLATE,
                ComplicationType.NONE};
    }

    /**
     * Finds a type's position in the given list by comparing names, e.g. FIT_CALORIES in
     * getLeftRightBottomComplicationTypes gives 5. A type not in the list gives -1, which leaves
     * the spinner as it is.
     */
    private int getOrdinalByComplicationType(ComplicationType currentComplicationType, ComplicationType[] types) {
        int i = 0;
        for (ComplicationType complicationType : types) {
            if (currentComplicationType.name().equals(complicationType.name())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Wraps the enum constants in a SpinnerEnumAdapter using the platform's simple spinner item
     * layout.
     */
    private ArrayAdapter getSpinnerAdapter(Enum[] data) {
        return new SpinnerEnumAdapter(getContext(), android.R.layout.simple_spinner_item, data);
    }

    private void setDataFromPreferenceToView(String key) {
        // Called for every default-value key by setDataToViews and for each changed key by
        // onSettingsChanged; a key with no case changes nothing.
        switch (key) {
            case "KEY_GOALS_STEPS":
                // Sets the stored goal as text and puts the cursor after its last digit, e.g. a
                // goal of 10000 gives "10000" with the cursor at 5.
                goalSteps.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalSteps.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "KEY_GOALS_WALKING":
                goalWalking.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalWalking.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "KEY_GOALS_RUNNING":
                goalRunning.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalRunning.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "KEY_GOALS_BIKING":
                goalBiking.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalBiking.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "KEY_GOALS_DISTANCE":
                goalDistance.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalDistance.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "KEY_GOALS_CALORIES":
                goalCalories.setText(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)));
                goalCalories.setSelection(String.valueOf(GoogleFitConstants.getGoals(getActivity(), key)).length());
                break;
            case "FULL_AMBIENT":
                // Each switch reads its stored boolean, falling back to the default from the
                // settings group that owns the key.
                fullAmbient.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "COLOR_ON_TAP":
                colorOnTap.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "LEADING_ZERO":
                mLeadingZero.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "SECONDS_SMOOTH":
                smoothSeconds.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "KEY_SHOW_HANDS":
                showHands.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "ENABLE_NOTIFICATION":
                // This key's default comes from PhoneConstants, not WatchConstants like the other
                // switches.
                enableNotification.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) PhoneConstants.getInstance().getDefaultValue(key)));
                break;
            case "VIBRATE_HOUR":
                hourVibrate.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "SHOW_TAP_INDICATOR":
                useTapIndicator.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "SMALL_CARDS":
                smallPeekCard.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "TRANSLUCENT_CARD":
                translucentCard.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "USE_ANIMATION":
                useAnimation.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "24_DIGITAL_CLOCK":
                digital24FormatClock.setChecked(PreferencesUtil.getPrefs(getContext(), key, (boolean) WatchConstants.getInstance().getDefaultValue(key)));
                break;
            case "DISTANCE_UNIT":
                // Updates both the distance label and the unit spinner, so the label follows the
                // stored unit even before the spinner fires.
                DistanceUnit unit = GoogleFitConstants.getDistanceUnit(getContext());
                googleFitDistanceLblTextView.setText(unit.getShortCode());
                setSpinnerDefaultValue(fitDistanceUnitSpinnerHelper);
                break;
            case "WEATHER_PROVIDER":
                setSpinnerDefaultValue(weatherProviderSpinnerHelper);
                break;
            case "GOOGLE_UPDATE_TIME":
                setSpinnerDefaultValue(fitUpdateTimeSpinnerHelper);
                break;
            case "WEATHER_UPDATE_TIME":
                setSpinnerDefaultValue(weatherUpdateTimeSpinnerHelper);
                break;
            case "WEATHER_UNIT":
                setSpinnerDefaultValue(weatherUnitSpinnerHelper);
                break;
            case "BG_AMBIENT_COLOR":
                // Color buttons read the stored int color with the ColorConstants default for the
                // same key.
                backgroundColorAmbientBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "BG_INTERACTIVE_COLOR":
                backgroundColorInteractiveBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "TEXT_AMBIENT_COLOR":
                textColorAmbientBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "TEXT_INTERACTIVE_COLOR":
                textColorBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "BORDER_INTERACTIVE_COLOR":
                borderColorInteractiveBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "BORDER_AMBIENT_COLOR":
                borderColorAmbientBtn.setColor(PreferencesUtil.getPrefs(getContext(), key,
                        (int) ColorConstants.getInstance().getDefaultValue(key)));
                break;
            case "HANDS_TYPE":
                setSpinnerDefaultValue(handsTypeSpinnerHelper);
                break;
            case "BG_PRESET_INTERACTIVE_COLOR":
                setSpinnerDefaultValue(backgroundInteractiveColorSpinnerHelper);
                break;
            case "BG_PRESET_AMBIENT_COLOR":
                setSpinnerDefaultValue(backgroundAmbientColorSpinnerHelper);
                break;
            case "SCREEN_TIME":
                setSpinnerDefaultValue(screenTimesSpinnerHelper);
                break;
            case "BG_HOVER_NUMBER":
                setSpinnerDefaultValue(backgroundTypeSpinnerHelper);
                break;
            case "DATE_FORMAT":
                setSpinnerDefaultValue(dateFormatSpinnerHelper);
                break;
            case "key_timezone_id" : {
                setSpinnerDefaultValue(timeZoneSpinnerHelper);
                break;
            }
            // The keys "0" to "3" are the complication slots, matching the keys onItemSelected
            // sends: 0 top, 1 right, 2 bottom, 3 left.
            case "2":
                setSpinnerDefaultValue(complicationBottomSpinnerHelper);
                break;
            case "3":
                setSpinnerDefaultValue(complicationLeftSpinnerHelper);
                break;
            case "1":
                setSpinnerDefaultValue(complicationRightSpinnerHelper);
                break;
            case "0":
                setSpinnerDefaultValue(complicationTopSpinnerHelper);
                break;

        }
    }

    /**
     * Colors from the picker are saved locally before being sent, so the buttons and
     * setDataFromPreferenceToView show the new color on later loads.
     */
    @Override
    public void onSelectColorPicker(int selectedColor, ColorPickerComponent colorComponent) {
        // Each picker component maps to one color key, one saved preference and one button.
        String key = "";
        switch (colorComponent) {
            case WATCH_INTERACTIVE:
                key = "BG_INTERACTIVE_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "BG_INTERACTIVE_COLOR", selectedColor);
                backgroundColorInteractiveBtn.setColor(selectedColor);
                break;
            case WATCH_AMBIENT:
                key = "BG_AMBIENT_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "BG_AMBIENT_COLOR", selectedColor);
                backgroundColorAmbientBtn.setColor(selectedColor);
                break;
            case TEXT_INTERACTIVE:
                key = "TEXT_INTERACTIVE_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "TEXT_INTERACTIVE_COLOR", selectedColor);
                textColorBtn.setColor(selectedColor);
                break;
            case TEXT_AMBIENT:
                key = "TEXT_AMBIENT_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "TEXT_AMBIENT_COLOR", selectedColor);
                textColorAmbientBtn.setColor(selectedColor);
                break;
            case BORDER:
                key = "BORDER_INTERACTIVE_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "BORDER_INTERACTIVE_COLOR", selectedColor);
                borderColorInteractiveBtn.setColor(selectedColor);
                break;
            case BORDER_AMBIENT:
                key = "BORDER_AMBIENT_COLOR";
                PreferencesUtil.savePrefs(getActivity(), "BORDER_AMBIENT_COLOR", selectedColor);
                borderColorAmbientBtn.setColor(selectedColor);
                break;
        }
        // Sent after the local save, under the key chosen above.
        Sender.sendData(getContext(), key, selectedColor);
    }

    @OnClick(R.id.btnRemoteInstall)
    public void sendRemoteInstallRequest() {
        // Asks the watch through Sender to open its app store, then tells the user with a short
        // toast.
        Sender.sendRequestToOpenWearStore(getActivity());
        Toast.makeText(getContext(), R.string.toast_install_app_on_wear_store, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnResetDataToDefault)
    public void showResetDataDialog() {
        // Asks before resetting; only the positive button calls resetDataToViews.
        new MaterialDialog.Builder(getActivity()).title(getResources().getString(R.string.reset_to_default_options_label)).content(R.string.reset_to_default_options)
                .positiveText(R.string.ok)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        resetDataToViews();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.btnWeatherUpdateNow)
    public void updateWeatherNow() {
        Log.d(TAG, "updateWeatherNow: ");
        // Starts a single weather update; the new time reaches the label through onWeatherChanged
        // or onResume.
        UpdateWeatherService.startOneTime(true);
    }

    @OnClick(R.id.textViewGoogleFit)
    public void showGoogleFit() {
        // Opens the fitness screen; when the user comes back, onResume refreshes the sign-in text.
        Intent intent = new Intent(this.getContext(), GoogleFitActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.btnPremium1, R.id.btnPremium2, R.id.btnPremium3, R.id.btnPremium4})
    public void buyPremium() {
        // Hands the purchase to the host activity; the unlock arrives later through
        // OnPremiumSetEvent and onPremiumPurchased.
        mainActivity.startPurchase();
    }


    @OnClick(R.id.btnLearnMore)
    public void onClickMore() {
        // Asks the host activity to switch to its marketing tab.
        mainActivity.showMarketingTab();
    }

    /**
     * Restores the phone-side defaults first, then refreshes the views from them, and only then
     * sends every preference to the watch, so the watch receives the restored values.
     */
    public void resetDataToViews() {
        ConstantsDataUtil.restoreDataOnPhone(getContext());
        setDataToViews();
        ConstantsDataUtil.sendAllPreferencesDataToWatch(getContext());
    }

    /**
     * Enables the premium controls and sends the premium flag to the watch; it runs on view
     * creation when the flag is stored and on each OnPremiumSetEvent.
     */
    private void unlockPremiumComponents() {
        lockUnlockViews(true);
        Sender.sendData(getActivity(), "BUY_PREMIUM", true);
    }

    private void lockUnlockViews(boolean isPremiumOn) {
        // Buy buttons use INVISIBLE rather than GONE, so they keep their space when hidden.
        // Controls not listed below, such as the 24-hour, leading zero and color controls, stay
        // enabled either way.
        btnPremium1.setVisibility(isPremiumOn ? View.INVISIBLE : View.VISIBLE);
        btnPremium2.setVisibility(isPremiumOn ? View.INVISIBLE : View.VISIBLE);
        btnPremium3.setVisibility(isPremiumOn ? View.INVISIBLE : View.VISIBLE);
        btnPremium4.setVisibility(!isPremiumOn ? View.VISIBLE : View.INVISIBLE);
        /*Enable or disable premium fields*/
        fullAmbient.setEnabled(isPremiumOn);
        colorOnTap.setEnabled(isPremiumOn);
        useTapIndicator.setEnabled(isPremiumOn);
        showHands.setEnabled(isPremiumOn);
        enableNotification.setEnabled(isPremiumOn);
        hourVibrate.setEnabled(isPremiumOn);
        complicationTopSpinner.setEnabled(isPremiumOn);
        complicationRightSpinner.setEnabled(isPremiumOn);
        complicationBottomSpinner.setEnabled(isPremiumOn);
        complicationLeftSpinner.setEnabled(isPremiumOn);
        weatherUpdateTimeSpinner.setEnabled(isPremiumOn);
        weatherProviderSpinner.setEnabled(isPremiumOn);
        timeZoneSpinner.setEnabled(isPremiumOn);
        handTypeSpinner.setEnabled(isPremiumOn);
        locationTextView.setEnabled(isPremiumOn);
        btnGoogleFitSync.setEnabled(isPremiumOn);
        fitUpdateTimeSpinner.setEnabled(isPremiumOn);
        fitDistanceUnitSpinner.setEnabled(isPremiumOn);
        googleFitTextView.setEnabled(isPremiumOn);
        goalSteps.setEnabled(isPremiumOn);
        goalWalking.setEnabled(isPremiumOn);
        goalRunning.setEnabled(isPremiumOn);
        goalBiking.setEnabled(isPremiumOn);
        goalDistance.setEnabled(isPremiumOn);
        goalCalories.setEnabled(isPremiumOn);
    }

    @OnClick(R.id.btnGoogleFitSync)
    public void googleFitSyncData() {
        // Starts the fitness update service from the phone side.
        GoogleFitUpdateService.startServiceFromPhone();
    }

    private void updateLocationData() {
        // AUTOMATIC shows the localized automatic label; any other type shows the stored
        // SELECTED_CITY, or "No selected city" when none is stored.
        WeatherLocation weatherLocation = WeatherConstants.getLocationType(getContext());
        Log.d(TAG, "updateLocationData() called with location: " + weatherLocation);
        if (WeatherLocation.AUTOMATIC.equals(weatherLocation)) {
            locationTextView.setText(R.string.automatic);
        } else {
            String selectedCity = PreferencesUtil.getPrefs(getActivity(), "SELECTED_CITY", "No selected city");
            locationTextView.setText(selectedCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSelected(OnLocationSelected onLocationSelected) {
        updateLocationData();
    }


    private void setLastWeatherUpdateTime() {
        // -1 marks that no update time was ever stored, in which case the label is left as it is.
        long lastWeatherTime = PreferencesUtil.getPrefs(getActivity(), "LAST_WEATHER_UPDATE_TIME", -1L);
        if (lastWeatherTime > -1L) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastWeatherTime);
            String dateStr = simpledateformat.format(cal.getTime());
            lastUpdateWeatherTime.setText(dateStr);
        }
    }

    private void updateGoogleFitTextView() {
        // A null last signed-in account counts as not connected.
        String text = getString(GoogleSignIn.getLastSignedInAccount(getContext()) != null ? R.string.fit_connected : R.string.fit_not_connected);
        googleFitTextView.setText(text);
    }

    @OnClick({R.id.bgColorBtn, R.id.bgColorAmbientBtn, R.id.borderColorBtn, R.id.borderColorAmbientBtn, R.id.textColor, R.id.textColorAmbient})
    public void onColorChange(View view) {
        int color;
        switch (view.getId()) {
            case R.id.bgColorBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BG_INTERACTIVE_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker, ColorPickerComponent.WATCH_INTERACTIVE, this).show();
                break;
            case R.id.bgColorAmbientBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BG_AMBIENT_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.background_color_picker, ColorPickerComponent.WATCH_AMBIENT, this).show();
                break;
            case R.id.borderColorBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BORDER_INTERACTIVE_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.border_color_picker, ColorPickerComponent.BORDER, this).show();
                break;
            case R.id.borderColorAmbientBtn:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "BORDER_AMBIENT_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.border_color_picker, ColorPickerComponent.BORDER_AMBIENT, this).show();
                break;
            case R.id.textColor:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "TEXT_INTERACTIVE_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.text_color_picker, ColorPickerComponent.TEXT_INTERACTIVE, this).show();
                break;
            case R.id.textColorAmbient:
                color = ColorConstants.getInstance().getColorByKey(getContext(), "TEXT_AMBIENT_COLOR");
                new ColorPickerDialog(getActivity(), color, R.string.text_color_picker, ColorPickerComponent.TEXT_AMBIENT, this).show();
                break;
        }
    }

    /**
     * cityAdapter is replaced each time the location dialog opens, and mQuery holds the latest
     * typed query for the debounced lookup in mRestartLoaderHandler.
     */
    private CityAdapter cityAdapter;
    private String mQuery;

    @OnClick(R.id.textViewLocation)
    public void showFindLocationDialog() {
        // Shows the dialog with its custom chooser layout and forces the soft keyboard open for
        // the query field.
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.find_location)
                .customView(R.layout.dialog_weather_location_chooser, false)
                .show();
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        View view = materialDialog.getCustomView();
        final EditText editQuery = view.findViewById(R.id.location_query);
        RadioGroup locationTypeRadioGrp = view.findViewById(R.id.locationTypeRadioGroup);
        RadioButton autoRadioBtn = view.findViewById(R.id.automaticRadioBtn);
        RadioButton selectedLocationRadioBtn = view.findViewById(R.id.selectedLocationRadioBtn);


        ListView citiesListView = view.findViewById(android.R.id.list);

        String automaticLocation = WeatherLocation.AUTOMATIC.toString();
        // Compares the stored location with AUTOMATIC.toString(); automatic hides the query field
        // and city list, any other value shows them.
        String currentLocation = PreferencesUtil.getPrefs(getActivity(), "WEATHER_LOCATION", (String) WeatherConstants.getInstance().getDefaultValue("WEATHER_LOCATION"));
        if (automaticLocation.equals(currentLocation)) {
            locationTypeRadioGrp.check(R.id.automaticRadioBtn);
            editQuery.setVisibility(View.INVISIBLE);
            citiesListView.setVisibility(View.INVISIBLE);
        } else {
            locationTypeRadioGrp.check(R.id.selectedLocationRadioBtn);
            editQuery.setVisibility(View.VISIBLE);
            citiesListView.setVisibility(View.VISIBLE);
        }
        // Choosing automatic sends it to the watch, keeps the keyboard hidden, refreshes the label
        // and closes the dialog at once.
        autoRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Sender.sendData(getContext(), "WEATHER_LOCATION", WeatherLocation.AUTOMATIC.toString());
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    updateLocationData();
                    materialDialog.dismiss();
                }
            }
        });
        // Choosing a city shows the query field and list; nothing is sent until a city is picked
        // from the list.
        selectedLocationRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editQuery.setVisibility(View.VISIBLE);
                    editQuery.setFocusable(true);
                    citiesListView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter gets the dialog along with an empty list; search results replace its list
        // through setPlaceList.
        cityAdapter = new CityAdapter(getActivity(), materialDialog, new ArrayList<PlaceResult>());
        citiesListView.setAdapter(cityAdapter);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first change schedules a lookup; later changes in the next 700 ms only
                // update mQuery. For example, typing "Lon" and then "Lond" 300 ms later gives one
                // lookup, for "Lond".
                mQuery = s.toString();
                // Debounce the autocomplete query
                if (mRestartLoaderHandler.hasMessages(0)) {
                    return;
                }
                mRestartLoaderHandler.sendMessageDelayed(mRestartLoaderHandler.obtainMessage(0), QUERY_DELAY_MILLIS);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editQuery.addTextChangedListener(textWatcher);
    }

    /**
     * Debounce delay for the city search, in milliseconds.
     */
    private static final int QUERY_DELAY_MILLIS = 700;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment. Message 0 means run a city lookup for the current mQuery.
     */
    private Handler mRestartLoaderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The result is posted back to this handler, so setPlaceList runs on the handler's
            // thread and updates the adapter of the latest dialog.
            LocationUtil.findLocationsAutocomplete(mQuery,
                    result -> post(() -> cityAdapter.setPlaceList(result.results)));
        }
    };

    /**
     * Shared by all six goal fields through bindTextWatcher; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only non-empty, all-digit text of at most nine digits (an int) is sent, so a cleared
        // field or one holding a sign or decimal point sends nothing. The shared watcher tells the
        // fields apart by comparing the Editable instance.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString()) && TextUtils.isDigitsOnly(s.toString()) && s.length() <= 9) {
                // For example, "12000" in the steps field sends 12000 under KEY_GOALS_STEPS, while
                // a ten-digit "1234567890" sends nothing. Nine digits top out at 999999999, below
                // Integer.MAX_VALUE, so Integer.valueOf cannot overflow here.
                if (s == goalSteps.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_STEPS", Integer.valueOf(s.toString()));
                } else if (s == goalWalking.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_WALKING", Integer.valueOf(s.toString()));
                } else if (s == goalRunning.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_RUNNING", Integer.valueOf(s.toString()));
                } else if (s == goalBiking.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_BIKING", Integer.valueOf(s.toString()));
                } else if (s == goalDistance.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_DISTANCE", Integer.valueOf(s.toString()));
                } else if (s == goalCalories.getEditableText()) {
                    Sender.sendData(getContext(), "KEY_GOALS_CALORIES", Integer.valueOf(s.toString()));
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsChanged(OnSettingsChangeEvent onSettingsChangeEvent) {
        // Refreshes each reported key's view. Listeners are bound by then, so a switch whose state
        // changes or a goal field whose text is set here also fires its listener and is sent
        // again.
        for (String key : onSettingsChangeEvent.getKeys()) {
            setDataFromPreferenceToView(key);
            if ("LAST_WEATHER_UPDATE_TIME".equals(key)) {
                // Stores the phone's current time, not a time carried by the event, and shows it
                // at once.
                long currentTime = System.currentTimeMillis();
                PreferencesUtil.savePrefs(getContext(), key, currentTime);
                setLastWeatherUpdateTime();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumPurchased(OnPremiumSetEvent event) {
        unlockPremiumComponents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherChanged(OnWeatherChangeEvent event) {
        setLastWeatherUpdateTime();
    }


    /**
     * Runs the request asynchronously. A failed call or a non-successful response is ignored, so
     * the list stays as it was.
     */
    private void getAndStoreWatchfacesForMarketing() {
        RetrofitHttpUtil.getService().getWatchfaces().enqueue(new Callback<List<Watch>>() {
            @Override
            public void onResponse(Call<List<Watch>> call, Response<List<Watch>> response) {
                // Retrofit delivers this callback on the main thread on Android, so the adapter
                // can be updated directly.
                if(response.isSuccessful()) {
                    raldaFenAdapter.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Watch>> call, Throwable t) {

            }
        });
    }

}
