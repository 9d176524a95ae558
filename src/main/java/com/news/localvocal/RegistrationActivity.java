/*
 * Runs first-time sign-up on one screen. The user signs in with Truecaller, an SMS one-time code,
 * Google or Facebook, then grants location, and the resolved address is posted before the language
 * and category picks. Each login path ends in loginUser or loginUserWithoutMobile, whose success
 * handler stores the user id and news rows and then swaps the login layout for the location view.
 * Location flows from requestLocation into onLocationUpdated or a 10-second tracker fallback, and
 * both end in sendAddress, whose reply opens showLanguageDialog and then showCategoryDialog. The
 * progress dialog, the SMS receiver, selectedLanguage and the two pending flags are shared by
 * these callbacks, so the order of calls matters.
 */
package com.news.localvocal;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.news.localvocal.broadcastreceiver.AppSMSBroadcastReceiver;
import com.news.localvocal.model.AddressResponse;
import com.news.localvocal.model.CategoryValue;
import com.news.localvocal.model.FollowUnFollow;
import com.news.localvocal.model.LanguageCategory;
import com.news.localvocal.model.UserAddress;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import app.news.core.CategoryDialogListener;
import app.news.core.FacebookLoginCallback;
import app.news.core.LoginTypeHandler;
import app.news.core.MobileLoginClickListener;
import app.news.core.RootDialogListener;
import app.news.core.TruecallerClickListener;
import app.news.core.adapter.CategoryAdapter;
import app.news.core.adapter.LanguageAdapter;
import app.news.network.ApiRequestTask;
import app.news.network.RequestState;
import app.news.network.ResponseHandler;
import app.news.network.ResponseListener;
import app.news.config.AppConfigHelper;
import app.news.api.NewsApi;
import app.news.core.db.DatabaseHelper;
import app.news.core.device.DeviceUtils;
import app.news.core.listener.SelectionListener;
import app.news.core.location.LocationTracker;
import app.news.network.ApiClient;
import app.news.data.CategoryManager;
import app.news.core.referrer.DeviceInfo;
import app.news.util.AppUtils;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationManagerProvider;
import io.nlopez.smartlocation.utils.DebugLogger;
import io.nlopez.smartlocation.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registration flow: login (Truecaller, SMS OTP, Google or Facebook), then location permission,
 * address post, language dialog and category dialog. Location updates arrive through onLocationUpdated(), and
 * language and category taps arrive through SelectionListener.
 */
public class RegistrationActivity extends AppCompatActivity implements OnLocationUpdatedListener, SelectionListener {
    /**
     * Request code for the phone-number credential picker. onActivityResult compares against it to
     * take the picked number and send an OTP, and any result other than RESULT_OK on that code
     * opens the manual mobile-number dialog instead.
     */
    public int credentialRequestCode = 200;
    public ImageView signInGoogleView;
    /**
     * Created in onCreate on both branches. The login success handlers write news rows through it,
     * so it must exist before any login reply arrives.
     */
    public DatabaseHelper databaseHelper;
    public CategoryManager preferences;
    /**
     * One shared progress dialog. showProgress reuses it while the field is non-null, and
     * dismissProgress sets it back to null, so the next showProgress builds a fresh one.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned only by the delayed fallback in requestLocation. reverseGeocode reads its
     * coordinates for the Geocoder query.
     */
    public LocationTracker locationTracker;
    public GoogleSignInClient googleSignInClient;
    public DeviceInfo deviceInfo;
    /**
     * Set when the Facebook icon is tapped. onActivityResult forwards results to the Facebook
     * callbacks only while this is non-null.
     */
    public CallbackManager facebookCallbackManager;
    /**
     * Holds the first geocoded address line. When no address is found it holds latitude and
     * longitude joined with no separator, e.g. 28.6 and 77.3 give "28.677.3".
     */
    public String fullAddress = "";
    /**
     * Starts empty. The location callbacks first set its coordinates and replace it as a whole
     * when an address is found, and sendAddress serializes whatever it holds at that moment.
     */
    public UserAddress userAddress = new UserAddress();
    public LinearLayout layoutLogin;
    /**
     * Shown in place of layoutLogin once a user id exists, either at launch or 500 ms after a
     * successful login.
     */
    public RelativeLayout locationLayout;
    public ImageView facebookIcon;
    /**
     * otpPending lets only one received SMS trigger a login. locationPending is cleared by
     * whichever comes first, a provider fix or the delayed tracker fallback, so only one posts.
     */
    public boolean otpPending = true, locationPending = true;
    public LocationParams locationParams;
    /**
     * Number the OTP was sent to. It is set right after sendOtp, from either the dialog or the
     * credential picker, and the SMS listener sends it as both the email and mobile fields.
     */
    public String mobileNumber;
    public TextView indianNumberText;
    /**
     * Built together with smsReceiver in setupSmsReceiver. onResume registers the pair and onPause
     * unregisters it, and each call is wrapped in try so a missing registration is only logged.
     */
    public IntentFilter smsIntentFilter;
    public ImageView orIcon;
    public AppSMSBroadcastReceiver smsReceiver;
    /**
     * Last language tapped in the language dialog. The dialog's submit button acts only when this
     * is non-null.
     */
    public LanguageCategory selectedLanguage;
    public CategoryValue selectedCategory;
    /**
     * Category ids collected from taps in the category dialog. onCategorySelected is the only
     * writer shown here.
     */
    public List<Integer> selectedCategoryIds = new ArrayList<>();
    /**
     * Hidden, together with indianNumberText, whenever the screen switches to Google-only sign-in:
     * on the underlined-number tap and on the OTP timeout.
     */
    public Button truecallerButton, mobileLoginButton;
    public String lastValue = "";

    /**
     * Held as the text "false" or "true" rather than as a boolean. The language submit button sets
     * it to "true" once a language is chosen.
     */
    public String languageChosen = "false";

    /**
     * Last account name that matches the email pattern, set by readAccountEmail.
     */
    public String accountEmail;

    //Instantiate the ITrueCallback interface
    public final ITrueCallback trueCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
            // Truecaller profile login. The phone number fills both the email and mobile fields,
            // the token and OTP are empty, and the profile's payload, signature and signature
            // algorithm are forwarded in the Login request.
            loginUser(trueProfile.phoneNumber, "", "10.2.2.2", getFcmToken(), "trueCaller", preferences.getUtmSource(),
                    deviceInfo.getMedium(), deviceInfo.getTerm(),
                    deviceInfo.getCampaign(), AppUtils.getInstance().getAppVersion(),
                    AppUtils.getDeviceId(RegistrationActivity.this), trueProfile.firstName + " " + trueProfile.lastName, "",
                    Build.VERSION.RELEASE,
                    DeviceUtils.getDeviceName(), " ",
                    DeviceUtils.getDeviceName(), DeviceUtils.getTimeOfDevice(RegistrationActivity.this), trueProfile.phoneNumber, "", trueProfile.payload, trueProfile.signature, trueProfile.signatureAlgorithm);

            // The user name is stored after the login request has started, as first and last name
            // joined by a space. A failure here is only logged and does not stop the login.
            try {
                CategoryManager.getInstance(RegistrationActivity.this).setUserName(trueProfile.firstName + " " + trueProfile.lastName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Profile-sharing failures and verification requests are ignored. Nothing on screen
        // changes, so the other login buttons stay available.
        @Override
        public void onFailureProfileShared(@NonNull final TrueError trueError) {
        }

        @Override
        public void onVerificationRequired() {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the result to the Facebook SDK first. The manager's callback for this request
        // code is tried, then the static callback table under the class lock. Codes with no
        // registered callback simply pass through to the branches below.
        CallbackManager callbackManager = facebookCallbackManager;
        if (callbackManager != null) {
            CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
            CallbackManagerImpl.Callback callback = callbackManagerImpl.callbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            } else {
                synchronized (CallbackManagerImpl.class) {
                    callback = CallbackManagerImpl.staticCallbacks.get(requestCode);
                }
                if (callback != null) {
                    callback.onActivityResult(resultCode, data);
                }
            }
        }
        // The remaining branches dispatch on request code. Code 1 matches the
        // startActivityForResult call in onSignInGoogleClick.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Google sign-in intent
        if (requestCode == 1) {
            // The sign-in result is turned into a Task so that handleGoogleSignInTask can treat
            // both outcomes alike. A successful status with an account gives a completed task;
            // anything else gives a failed task carrying an ApiException built from the status.
            GoogleSignInResult result = SignInHelper.getSignInResultFromIntent(data);
            Task<GoogleSignInAccount> task;
            GoogleSignInAccount acct = result.getSignInAccount();
            if (result.getStatus().isSuccess() && acct != null) {
                task = Tasks.forResult(acct);
            } else {
                task = Tasks.forException(ApiExceptionUtil.fromStatus(result.getStatus()));
            }
            try {
                this.handleGoogleSignInTask(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == TruecallerSDK.REQUEST_CODE) {
            try {
                // Assign the variable to TruecallerSDK instance
                // variable and pass in onActivityResult
                TruecallerSDK.getInstance().onActivityResultObtained(this, resultCode, data);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
        } else if (requestCode == credentialRequestCode) {
            if (resultCode == RESULT_OK) {
                // Obtain the phone number from the result
                try {
                    // Reads the picked phone credential. substring(3) drops its first three
                    // characters, e.g. an id of 13 characters leaves 10, and the trimmed remainder
                    // is both sent an OTP and kept as mobileNumber.
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    sendOtp(credential.getId().substring(3).trim());
                    mobileNumber = credential.getId().substring(3).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The picker was cancelled or failed, so the number is typed by hand in the OTP
                // dialog.
                showOtpDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_page);
        // Preferences are fetched before the intent check because the indianNumberText listener
        // set at the end of onCreate uses them on either branch.
        preferences = CategoryManager.getInstance(this);
        truecallerButton = findViewById(R.id.login_with_truecaller);
        mobileLoginButton = findViewById(R.id.login_with_mobile);
        indianNumberText = findViewById(R.id.tv_indian_number);
        indianNumberText.setPaintFlags(indianNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The SDK must be initialised with this scope, whose callback is trueCallback, before
        // startTruecallerLogin or the Truecaller button can request a profile. The numeric options
        // are passed to the SDK as they stand.
        TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(this, trueCallback)
                .consentMode(4)
                .buttonColor(Color.parseColor("#003C84"))
                .buttonTextColor(Color.parseColor("#F70505"))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("https://www.truecaller.com")
                .termsOfServiceUrl("https://www.truecaller.com")
                .footerType(64)
                .consentTitleOption(0)
                .sdkOptions(16)
                .build();
        TruecallerSDK.init(trueScope);
        // Both buttons get listener objects built with this activity, so their clicks can call
        // back into its login methods.
        truecallerButton.setOnClickListener(new TruecallerClickListener(this));
        mobileLoginButton.setOnClickListener(new MobileLoginClickListener(this));
        final Intent intent = getIntent();
        if (intent != null) {

            // The extra chooses between two setups. "false", in any letter case, runs the
            // Truecaller-first path; any other value runs the analytics, Google, Facebook and
            // device-registration setup.
            if (intent.getStringExtra("otp_verified_check").equalsIgnoreCase("false")) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                facebookIcon = findViewById(R.id.tv_facebook);
                layoutLogin = findViewById(R.id.layout_login);
                locationLayout = findViewById(R.id.layout_location);
                orIcon = findViewById(R.id.iv_or);
                signInGoogleView = findViewById(R.id.tv_signInGoogle);
                databaseHelper = new DatabaseHelper(this);
                AppUtils.initialize(this);
                deviceInfo = new DeviceInfo(this);
                preferences = CategoryManager.getInstance(this);

                // Tries Truecaller straight away, which falls back to the mobile-number dialog.
                // The SMS retriever and receiver are then readied so the code SMS can log the user
                // in without typing.
                startTruecallerLogin();
                new SmsRetrieverClient(this).startSmsRetriever();
                setupSmsReceiver();
            } else {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                facebookIcon = findViewById(R.id.tv_facebook);
                layoutLogin = findViewById(R.id.layout_login);
                locationLayout = findViewById(R.id.layout_location);
                orIcon = findViewById(R.id.iv_or);

                Log.d("###", "Registration Screen");
                // Records a screen_view analytics event carrying the screen name and class.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "Registration Screen");
                bundle.putString("screen_class", "RegistrationFragment");
                firebaseAnalytics.logEvent("screen_view", bundle);
                databaseHelper = new DatabaseHelper(this);
                AppUtils.initialize(this);
                deviceInfo = new DeviceInfo(this);
                preferences = CategoryManager.getInstance(this);

                // Configure Google Sign In: default options plus email scope and ID token
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                Preconditions.checkNotNull(defaultOptions);
                // Rebuilds the default Google options by hand. The default scopes, account, flags,
                // extensions and log session id are copied, the email scope is added, and the web
                // client id from resources becomes the server client id.
                HashSet scopes = new HashSet<>(defaultOptions.getScopes());
                boolean serverAuthCodeRequested = defaultOptions.isServerAuthCodeRequested();
                boolean forceCodeForRefreshToken = defaultOptions.isForceCodeForRefreshToken();
                String serverClientId = defaultOptions.getServerClientId();
                Account account = defaultOptions.getAccount();
                String hostedDomain = defaultOptions.getHostedDomain();
                Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.toExtensionMap(defaultOptions.getExtensions());
                String logSessionId = defaultOptions.getLogSessionId();
                String webClientId = getString(R.string.default_web_client_id);
                Preconditions.checkNotEmpty(webClientId);
                // Throws IllegalArgumentException if the defaults already carry a different server
                // client id; a null or equal id passes.
                Preconditions.checkArgument(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
                scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                // When both games scopes are present, only the full one is kept.
                if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                    scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
                }
                // openid is added when there is no account or when any scope is present. Since the
                // email scope was just added, scopes is never empty here, so openid is always
                // included.
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                }
                ArrayList scopeList = new ArrayList<>(scopes);
                // The fourth argument, true, requests an ID token, which handleGoogleSignInTask
                // later sends as the login token.
                GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested,
                        forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);
                Preconditions.checkNotNull(gso);

                googleSignInClient = new GoogleSignInClient(this, gso);

                signInGoogleView = findViewById(R.id.tv_signInGoogle);
                // Both taps go through method references to onSignInGoogleClick and
                // onFacebookClick. This branch is the only place googleSignInClient is created.
                signInGoogleView.setOnClickListener(this::onSignInGoogleClick);
                facebookIcon.setOnClickListener(this::onFacebookClick);
                // Device id is ANDROID_ID on API 23 and up, and the telephony device id below
                // that. Any exception leaves it as the empty string.
                String deviceUniqueId = "";
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        deviceUniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        deviceUniqueId = "" + telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Device registration runs only while the otp_api preference is unset or false.
                if (!CategoryManager.sharedPreferences.getBoolean("otp_api", false)) {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    String networkType;
                    // Network type is "WIFI" for Wi-Fi, a generation label for mobile subtypes,
                    // "?" for other or unrecognised types, and "-" when no network is connected.
                    // For example, an LTE connection gives "4G" and a GPRS one gives "2G".
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkType = "WIFI";
                        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // map the mobile network subtype to its generation
                            switch (activeNetworkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GSM:
                                    networkType = "2G";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    networkType = "3G";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                case 19: // NETWORK_TYPE_LTE_CA, hidden from the SDK
                                    networkType = "4G";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    networkType = "5G";
                                    break;
                                default:
                                    networkType = "?";
                                    break;
                            }
                        } else {
                            networkType = "?";
                        }
                    } else {
                        networkType = "-";
                    }
                    // The current time goes into the timeZoneInSeconds field as epoch
                    // milliseconds. ANDROID_ID is read again for the last argument, independently
                    // of deviceUniqueId.
                    registerDevice(deviceUniqueId, "Android", "", AppUtils.getInstance().getAppVersion(), String.valueOf(System.currentTimeMillis()), Build.VERSION.RELEASE,
                            DeviceUtils.getDeviceName(), networkType, "", preferences.getUtmSource(),
                            deviceInfo.getMedium(), deviceInfo.getTerm(),
                            deviceInfo.getCampaign(), "", Settings.Secure.getString(RegistrationActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                }

                // With no stored user id the login buttons are shown; an existing id skips
                // straight to the location step.
                if (TextUtils.isEmpty(CategoryManager.getInstance(this).getUserId())) {
                    layoutLogin.setVisibility(View.VISIBLE);
                    locationLayout.setVisibility(View.GONE);
                } else {
                    showLocationPermissionView();
                }

                new SmsRetrieverClient(this).startSmsRetriever();
                setupSmsReceiver();
            }


        }
        // The underlined number link hides the Truecaller and mobile buttons, leaves only Google
        // sign-in visible and clears the OTP timed-out flag. The OTP timeout in sendOtp makes the
        // same view switch but sets the flag instead.
        indianNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indianNumberText.setVisibility(View.GONE);
                truecallerButton.setVisibility(View.GONE);
                mobileLoginButton.setVisibility(View.GONE);
                signInGoogleView.setVisibility(View.VISIBLE);
                preferences.setOtpTimedOut(false);
            }
        });
    }

    /**
     * Static so the Facebook login callback can call it with this activity. It asks the Graph API
     * for the user's own node with first name, last name, email and id, and the asynchronous reply
     * runs the callback below.
     */
    public static void fetchFacebookProfile(final RegistrationActivity activity, AccessToken token) {
        final GraphRequest.GraphJSONObjectCallback callback = (object, response) -> {
            Log.d("TAG", object.toString());
            // optString yields "" for an absent field, so a profile that does not share its email
            // continues with an empty email.
            String name = object.optString("first_name");
            String email = object.optString("email");
            String profileUrl = "https://graph.facebook.com/";
            // The picture address is built from the Graph base address, the user id and the normal
            // size type. It is stored as the profile image and also sent with the login.
            profileUrl = profileUrl + object.optString("id") + "/picture?type=normal";

            CategoryManager.getInstance(activity).setUserName(name);
            CategoryManager.getInstance(activity).setProfileImage(profileUrl);
            try {
                // Errors while creating tables are swallowed so that the login still goes ahead.
                final DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                databaseHelper.createTables();
            } catch (Exception e) {
            }
            activity.loginWithFacebook(email, profileUrl, name);
        };

        final GraphRequest.JsonCallbackAdapter graphCallback = new GraphRequest.JsonCallbackAdapter(callback);

        // The request targets "me" with no HTTP method given. The fields parameter set below
        // limits the reply to the four fields the callback reads.
        GraphRequest request = new GraphRequest(token, "me", null, null, graphCallback);

        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Resolves a LatLng into a UserAddress and posts it. A null argument returns at once, without
     * posting and without dismissing the progress dialog. The coordinates are saved to preferences
     * under LatitudeValue and LongitudeValue before any geocoding.
     */
    public final void reverseGeocode(LatLng location) {
        if (location == null) {
            return;
        }
        try {
            userAddress.setLatitude(location.latitude);
            userAddress.setLongitude(location.longitude);
            CategoryManager.getInstance(this).setLocationValue("LatitudeValue", String.valueOf(location.latitude));
            CategoryManager.getInstance(this).setLocationValue("LongitudeValue", String.valueOf(location.longitude));
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;

            try {
                // get the found Address Objects

                final LocationTracker tracker = locationTracker;

                // The Geocoder is queried with the tracker's coordinates, refreshed from its
                // stored Location when one is present, and at most one result is requested.
                if (tracker.location != null) {
                    tracker.latitude = tracker.location.getLatitude();
                }

                final double lat = tracker.latitude;
                if (tracker.location != null) {
                    tracker.longitude = tracker.location.getLongitude();
                }
                final double lng = tracker.longitude;
                addresses = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            // Only the first address is used, and its admin area fills both the sub-locality and
            // state fields. With no result, userAddress keeps the coordinates set above and
            // fullAddress becomes the joined coordinates.
            if (addresses.size() > 0) {

                Address address = addresses.get(0);
                fullAddress = address.getAddressLine(0);
                String subLocalityValue = address.getAdminArea();
                String locality = address.getLocality();
                String stateName = address.getAdminArea();
                String country = address.getCountryName();
                String postalCode = address.getPostalCode();
                userAddress = new UserAddress(locality, stateName, country, postalCode, subLocalityValue, fullAddress, location.latitude, location.longitude);
                CategoryManager.getInstance(this);
                // fullAddress is also committed to preferences under the "fulladress" key.
                CategoryManager.editor.putString("fulladress", fullAddress);
                CategoryManager.editor.commit();

            } else {
                fullAddress = location.latitude + "" + location.longitude;
            }

            // The dialog is dismissed here, and sendAddress shows it again for the upload.
            dismissProgress();
            sendAddress(RegistrationActivity.this, userAddress);

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            userAddress = new UserAddress("Noida", "Uttar Pradesh", "India", "201301", "adminArea", "", location.latitude, location.longitude);
            sendAddress(RegistrationActivity.this, userAddress);

        }
    }

    /**
     * Starts location updates with this activity as the listener (onLocationUpdated below), after showing a
     * progress dialog that the address post later dismisses.
     */
    public final void requestLocation() {
        showProgress();
        // Requests high accuracy and a single update.
        locationParams = new LocationParams();
        locationParams.highAccuracy = true;
        SmartLocation smartLocation = new SmartLocation(this, new DebugLogger(null), true, null);
        SmartLocation.LocationControl locationControl = new SmartLocation.LocationControl(smartLocation, locationParams);
        locationControl.oneFix = true;
        LocationManagerProvider provider = locationControl.provider;
        // Without an initialised provider, a RuntimeException ends the call before the fallback
        // timer is posted.
        if (provider == null) {
            throw new RuntimeException("A provider must be initialized");
        }
        provider.start(this, locationControl.params, true);
        // After 10 seconds (10000 ms), unless a fix has already been taken, the provider path is
        // closed by clearing locationPending, so later onLocationUpdated() calls are ignored. The
        // last-known position from LocationTracker is used instead. If the tracker cannot get a position,
        // fixed fallback coordinates are geocoded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A position already taken in onLocationUpdated cleared locationPending, so the
                // fallback stops here. Otherwise it claims the flag first, so any later provider
                // update is ignored.
                if (!locationPending) {
                    return;
                }
                locationPending = false;
                Log.i("tag", "This'll run 300 milliseconds later");
                try {

                    // A fresh tracker is built on every run. When it cannot get a location, the
                    // fixed fallback coordinates are geocoded instead.
                    locationTracker = new LocationTracker(RegistrationActivity.this);
                    if (locationTracker.canGetLocation) {

                        final LocationTracker tracker = locationTracker;
                        if (tracker.location != null) {
                            tracker.latitude = tracker.location.getLatitude();
                        }
                        final double latitude = tracker.latitude;
                        if (tracker.location != null) {
                            tracker.longitude = tracker.location.getLongitude();
                        }
                        final double longitude = tracker.longitude;
                        LatLng latLng;

                            // Longitude is clamped to [-180, 180]. A clamped value of exactly 180
                            // becomes -180, with latitude left unclamped. Otherwise (lng + 180) %
                            // 360 - 180 leaves in-range values as they are, e.g. 77.38 gives
                            // 257.38 % 360 - 180 = 77.38, and latitude is clamped to [-90, 90].
                            if (180.0 == Math.min(180.0, Math.max(-180.0, longitude)) ) {

                                latLng = new LatLng(latitude, -180.0);

                            } else {
                                final double wrappedLongitude = (Math.min(180.0, Math.max(-180.0, longitude)) + 180.0) % 360.0 - 180.0;
                                latLng = new LatLng(Math.max(-90.0, Math.min(90.0, latitude)), wrappedLongitude);
                            }
                        reverseGeocode(latLng);

                    } else {
                        // Same fixed coordinates as the permission-denied path in
                        // onRequestPermissionsResult.
                        LatLng fallbackLatLng = new LatLng(28.6053039, 77.3803961);
                        reverseGeocode(fallbackLatLng);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10000);

    }

    @Override
    public void onLocationUpdated(Location location) {
        // Provider updates count only until a fix is taken or the delayed fallback in
        // requestLocation has run.
        if (locationPending) {
            // Null updates are skipped without clearing the flag, so a later non-null update or
            // the fallback can still resolve the address.
            if (location != null) {
                locationPending = false;
                try {
                    // Coordinates are stored before geocoding, so even the failure path below
                    // posts them.
                    userAddress.setLatitude(location.getLatitude());
                    userAddress.setLongitude(location.getLongitude());
                    CategoryManager.getInstance(this).setLocationValue("LatitudeValue", String.valueOf(location.getLatitude()));
                    CategoryManager.getInstance(this).setLocationValue("LongitudeValue", String.valueOf(location.getLongitude()));
                    SmartLocation smartLocation = new SmartLocation(this, new Logger(null), true, null);
                    AndroidGeocodingProvider provider = new AndroidGeocodingProvider();
                    // Reverse geocoding is asynchronous. onAddressesFound receives the original
                    // location along with the geocoder's own location and address list.
                    new SmartLocation.GeocodingControl(smartLocation, provider).reverse(location, (resultLocation, addresses) -> onAddressesFound(location, resultLocation, addresses));

                } catch (Exception e) {
                    // If starting the geocode throws, the coordinates-only address is posted.
                    e.printStackTrace();
                    dismissProgress();
                    sendAddress(RegistrationActivity.this, userAddress);
                }

            }
        }
    }

    public final void loginWithFacebook(final String email, final String profileUrl, final String name) {
        // Relies on a current Facebook access token being set, because its token string is read
        // directly and sent as the login token. ANDROID_ID is sent as the device id and loginType
        // is "facebook".
        loginUserWithoutMobile(email, AccessToken.getCurrentAccessToken().getToken(), "10.2.2.2", getFcmToken(), "facebook", preferences.getUtmSource(),
                deviceInfo.getMedium(), deviceInfo.getTerm(),
                deviceInfo.getCampaign(), AppUtils.getInstance().getAppVersion(),
                Settings.Secure.getString(RegistrationActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID), name, "" + profileUrl,
                Build.VERSION.RELEASE,
                DeviceUtils.getDeviceName(), " ",
                DeviceUtils.getDeviceName(), DeviceUtils.getTimeOfDevice(this)
        );
    }



    public String getFcmToken() {
        // Returns the token stored under "fcmToken", or "" when none has been saved. Every login
        // call sends it as devicToken.
        return CategoryManager.sharedPreferences.getString("fcmToken", "");
    }


    /**
     * Completes Google login. getResult rethrows the ApiException of a failed task, and that
     * exception is only logged. On success, the name and photo URL are stored, and the "" + prefix
     * turns a null photo URL into the text "null".
     */
    public final void handleGoogleSignInTask(Task<GoogleSignInAccount> task) {
        String idToken, email;
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            String name = account.getDisplayName();
            idToken = account.getIdToken();
            email = account.getEmail();
            String imageUrl = "" + account.getPhotoUrl();

            CategoryManager.getInstance(RegistrationActivity.this).setUserName(name);
            CategoryManager.getInstance(RegistrationActivity.this).setProfileImage(imageUrl);

            try {

                SQLiteDatabase database = new DatabaseHelper(RegistrationActivity.this).getWritableDatabase();
                // IF NOT EXISTS keeps repeated sign-ins from failing on tables that already exist,
                // and any SQL error is swallowed before the login request.
                database.execSQL("CREATE TABLE IF NOT Exists catagory (catid INTEGER PRIMARY KEY, catName TEXT, catPriority INTEGER)");
                database.execSQL("CREATE TABLE IF NOT Exists  news (newsid INTEGER PRIMARY KEY,comment_count TEXT,discription TEXT, news_location TEXT, flag_count TEXT, image_url TEXT, share_count TEXT, datetime TEXT, audiourl TEXT, video_url TEXT,dislikes_count TEXT,detailed_news_url TEXT,headline TEXT, views TEXT, likes TEXT )");
                database.execSQL("CREATE TABLE IF NOT Exists notification ( id INTEGER PRIMARY KEY   AUTOINCREMENT,notificationText TEXT, notificationActionUrl TEXT,notificationImageUrl TEXT,notificationType INTEGER,notificationTime)");

                database.close();
            } catch (Exception er) {
            }
            // The Google ID token is sent as the login token, and loginType is "google".
            loginUserWithoutMobile(email, idToken, "10.2.2.2", getFcmToken(), "google", preferences.getUtmSource(),
                    deviceInfo.getMedium(), deviceInfo.getTerm(),
                    deviceInfo.getCampaign(), AppUtils.getInstance().getAppVersion(), Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID),
                    name, imageUrl,
                    Build.VERSION.RELEASE,
                    DeviceUtils.getDeviceName(), " ",
                    DeviceUtils.getDeviceName(), DeviceUtils.getTimeOfDevice(this));

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws when the receiver was not registered. The catch lets
            // onPause carry on to the root check.
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs a root check on every pause, stopping at the first positive result: build tags
        // containing "test-keys", then a fixed list of su binary paths, then whether "which su"
        // prints any line.
        boolean isRooted = false;

        String buildTags = Build.TAGS;

        if (buildTags != null && buildTags.contains("test-keys")) {
            isRooted = true;
        } else {

            String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su"};
            for (String path : paths) {
                if (new File(path).exists()) {
                    isRooted = true;
                    break;
                }
            }
            if (!isRooted) {
                Process process = null;
                try {
                    // Any error while launching or reading the process leaves isRooted false. The
                    // finally block destroys the process whenever one was started.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    if (in.readLine() != null) {
                        isRooted = true;
                    } else {
                        isRooted = false;
                    }
                } catch (Throwable t) {

                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }

        if (isRooted) {
            // A positive result shows a toast and a dialog that cannot be cancelled, whose Ok
            // button is handled by RootDialogListener.
            Toast.makeText(this, "This device is rooted. Please make it non rooted.", Toast.LENGTH_SHORT).show();
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This device is rooted. Please make it non rooted.");
            builder.setPositiveButton("Ok", new RootDialogListener(RegistrationActivity.this));
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

    }

    public void registerDevice(String deviceId, String deviceType, String deviceToken, String appVersion,
                               String timeZoneInSeconds,
                               String androidVersion, String deviceName, String networkType, String source,
                               String utmSource, String utmMedium, String utmTerm, String utmCampagion, String googleAdID, final String AndroidID) {
        // Sends device and campaign details only when connected. The reply passes through
        // ResponseHandler to LoginTypeHandler, with a fresh RequestState for each call.
        if (AppUtils.getInstance().isConnected(this)) {
            showProgress();
            final HashMap<String, String> params = new HashMap<>();
            params.put("deviceId", deviceId);
            params.put("deviceType", deviceType);
            params.put("deviceToken", deviceToken);
            params.put("appVersion", appVersion);
            params.put("timeZoneInSeconds", timeZoneInSeconds);
            params.put("androidVersion", androidVersion);
            params.put("deviceName", deviceName);
            params.put("networkType", networkType);
            params.put("source", source);
            // Empty or null campaign values are sent as "", so every utm key is always present.
            if (!TextUtils.isEmpty(utmSource)) {
                params.put("utm_source", utmSource);
            } else {
                params.put("utm_source", "");
            }
            if (!TextUtils.isEmpty(utmMedium)) {
                params.put("utm_medium", utmMedium);
            } else {
                params.put("utm_medium", "");
            }
            if (!TextUtils.isEmpty(utmTerm)) {
                params.put("utm_term", utmTerm);
            } else {
                params.put("utm_term", "");
            }
            if (!TextUtils.isEmpty(utmCampagion)) {
                params.put("utm_campagion", utmCampagion);
            } else {
                params.put("utm_campagion", "");
            }
            params.put("advertisingId", googleAdID);
            params.put("androidId", AndroidID);
            // The email is always empty for device registration.
            params.put("email", "");
            RequestState requestState = new RequestState();
            LoginTypeHandler loginTypeHandler = new LoginTypeHandler(this);
            ApiRequestTask serverTask = new ApiRequestTask("https://api.portal.example/app-api-v1/v1/LoginType", params, true, new ResponseHandler(requestState, loginTypeHandler));
            serverTask.execute();
        }
    }

    /**
     * Must run before onResume registers the receiver, because both the filter and the receiver
     * are built here. The filter matches the SMS Retriever broadcast action started just before
     * this call in onCreate.
     */
    public final void setupSmsReceiver() {
        smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        smsReceiver = new AppSMSBroadcastReceiver();
        smsReceiver.otpListener = new AppSMSBroadcastReceiver.OtpListener() {
            @Override
            public void onOtpReceived(String message) {
                // otpPending makes only the first delivered code trigger a login.
                if (otpPending) {
                    otpPending = false;
                    // The code is the second whitespace-separated token, e.g. "code 4821 now"
                    // gives "4821". A message with fewer than two tokens throws
                    // ArrayIndexOutOfBoundsException.
                    final String otpCode = message.split("\\s+")[1];

                    // call api here
                    loginUser(mobileNumber, "", "10.2.2.2", getFcmToken(), "mobile", preferences.getUtmSource(),
                            deviceInfo.getMedium(), deviceInfo.getTerm(),
                            deviceInfo.getCampaign(), AppUtils.getInstance().getAppVersion(),
                            AppUtils.getDeviceId(RegistrationActivity.this), "", "",
                            Build.VERSION.RELEASE,
                            DeviceUtils.getDeviceName(), " ",
                            DeviceUtils.getDeviceName(), DeviceUtils.getTimeOfDevice(RegistrationActivity.this), mobileNumber, otpCode, "", "", "");


                }


            }
        };
    }

    /**
     * Chooses the sign-in intent by the client's sign-in mode. Mode 1 sets the fallback action,
     * mode 2 uses the plain intent, and any other mode sets the no-implementation action. The
     * result comes back to onActivityResult with request code 1.
     */
    public void onSignInGoogleClick(View view) {
        GoogleSignInClient client = this.googleSignInClient;
        Context context = client.getApplicationContext();
        Intent signInIntent;
        switch (client.getSignInMode()) {
            case 1: {
                GoogleSignInOptions options = client.getApiOptions();
                SignInHelper.LOGGER.d("getFallbackSignInIntent()");
                signInIntent = SignInHelper.getSignInIntent(context, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = SignInHelper.getSignInIntent(context, client.getApiOptions());
                break;
            default: {
                GoogleSignInOptions options = client.getApiOptions();
                SignInHelper.LOGGER.d("getNoImplementationSignInIntent()");
                signInIntent = SignInHelper.getSignInIntent(context, options);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        startActivityForResult(signInIntent, 1);
    }

    public void onFacebookClick(View view) {
        LoginManager loginManager = LoginManager.getInstance();
        List<String> permissionNeeds = Arrays.asList("email", "public_profile");
        // Starts Facebook login with email and public_profile read permissions, then creates the
        // callback manager and registers FacebookLoginCallback on it. onActivityResult needs that
        // manager in place to route the result.
        loginManager.logInWithReadPermissions(RegistrationActivity.this, permissionNeeds);
        // Initialize the callback manager.
        facebookCallbackManager = new CallbackManagerImpl();
        // register the callback
        loginManager.registerCallback(facebookCallbackManager, new FacebookLoginCallback(RegistrationActivity.this));
    }

    /**
     * Handles the geocoding reply. The first address fills userAddress with the requested
     * location's coordinates; with no address, fullAddress becomes the geocoder location's
     * coordinates joined. In both cases the dialog is dismissed and the address is posted.
     */
    public void onAddressesFound(Location requestedLocation, Location location, List<Address> addresses){

                        if (addresses.size() > 0) {

                            Address address = addresses.get(0);
                            fullAddress = address.getAddressLine(0);
                            String subLocalityValue = address.getAdminArea();
                            String locality = address.getLocality();
                            String stateName = address.getAdminArea();
                            String country = address.getCountryName();
                            String postalCode = address.getPostalCode();
                            userAddress = new UserAddress(locality, stateName, country, postalCode, subLocalityValue, fullAddress, requestedLocation.getLatitude(), requestedLocation.getLongitude());
                            CategoryManager.getInstance(RegistrationActivity.this);
                            CategoryManager.editor.putString("fulladress", fullAddress);
                            CategoryManager.editor.commit();

                        } else {
                            fullAddress = location.getLatitude() + "" + location.getLongitude();
                        }

                        dismissProgress();
                        sendAddress(RegistrationActivity.this, userAddress);

    }
    /**
     * Static wrapper so anonymous listeners can dismiss the dialog through the activity reference.
     */
    public static void hideProgress(final RegistrationActivity activity) {
        activity.dismissProgress();
    }
    /**
     * Login that can carry a mobile number and OTP. It runs only when connected and does nothing
     * otherwise. Null campaign values become "", while other null arguments go into the map as
     * they are.
     */
    public void loginUser(String email, String token, String ip, String deviceToken, String loginType, String utmSource,
                          String utmMedium, String utmTerm, String utmCampagion, String appVersion, String deviceid, String
                                  name, String profilepicURL, String androidVersion, String deviceName, String make, String model, String timeOfDevice, String mobile, String otp, String payload, String signature, String signatureAlgorithm) {
        if (AppUtils.getInstance().isConnected(this)) {

            showProgress();

            final HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("token", token);
            params.put("ip", ip);
            params.put("devicToken", deviceToken);
            params.put("loginType", loginType);
            if (utmSource != null) {
                params.put("utm_source", utmSource);
            } else {
                params.put("utm_source", "");
            }
            if (utmMedium != null) {
                params.put("utm_medium", utmMedium);
            } else {
                params.put("utm_medium", "");
            }
            if (utmTerm != null) {
                params.put("utm_term", utmTerm);
            } else {
                params.put("utm_term", "");
            }
            if (utmCampagion != null) {
                params.put("utm_campagion", utmCampagion);
            } else {
                params.put("utm_campagion", "");
            }
            params.put("appVersion", appVersion);
            params.put("deviceid", deviceid);
            params.put("name", name);
            params.put("profilepicURL", profilepicURL);
            params.put("androidVersion", androidVersion);
            params.put("deviceName", deviceName);
            params.put("make", make);
            params.put("model", model);
            params.put("timeOfDevice", timeOfDevice);
            params.put("mobile", mobile);
            params.put("otp", otp);
            params.put("payload", payload);
            params.put("signature", signature);
            params.put("signatureAlgo", signatureAlgorithm);



            // only the keys are logged, the values hold tokens and OTPs
            Log.e("loginRequest", params.keySet().toString());
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onError(final int errorCode) {

                    hideProgress(RegistrationActivity.this);
                    // Errors only hide the dialog and print the code, so the login buttons stay
                    // available for another try.
                    System.out.println("ERROR" + errorCode);

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // "catagory" is optional and is saved as raw JSON when present. "news",
                        // "userid", "kycVerified" and "otp" are required: a missing one throws
                        // into the catch, which shows the error toast, and news rows already
                        // inserted stay in the database.
                        if (jsonObject.has("catagory")) {
                            JSONArray catagorylist = jsonObject.getJSONArray("catagory");
                            AppConfigHelper.getInstance(RegistrationActivity.this).saveCategories(catagorylist.toString());
                        }

                        JSONArray newsData = jsonObject.getJSONArray("news");
                        for (int newsCount = 0; newsCount < newsData.length(); newsCount++) {

                            // Items carrying "adddisplay" are skipped. Every other item must have
                            // all fifteen fields, or the whole reply fails.
                            if (!newsData.getJSONObject(newsCount).has("adddisplay")) {
                                String commentcount = newsData.getJSONObject(newsCount).getString("comment_count");
                                String discription = newsData.getJSONObject(newsCount).getString("discription");
                                String newslocation = newsData.getJSONObject(newsCount).getString("news_location");
                                String flagcount = newsData.getJSONObject(newsCount).getString("flag_count");
                                String imageurl = newsData.getJSONObject(newsCount).getString("image_url");
                                String sharecount = newsData.getJSONObject(newsCount).getString("share_count");
                                String id = newsData.getJSONObject(newsCount).getString("newsid");
                                String dateTime = newsData.getJSONObject(newsCount).getString("datetime");
                                String audiourl = newsData.getJSONObject(newsCount).getString("audiourl");
                                String videourl = newsData.getJSONObject(newsCount).getString("video_url");
                                String dislikecount = newsData.getJSONObject(newsCount).getString("dislikes_count");
                                String detailurl = newsData.getJSONObject(newsCount).getString("detailed_news_url");
                                String heading = newsData.getJSONObject(newsCount).getString("headline");
                                String viewcount = newsData.getJSONObject(newsCount).getString("views");
                                String likecount = newsData.getJSONObject(newsCount).getString("likes");


                                databaseHelper.insertNews(commentcount, discription, newslocation, flagcount, imageurl, sharecount, id, dateTime, audiourl, videourl, dislikecount, detailurl, heading,viewcount,likecount);


                            }
                        }
                        // The user id is committed before the OTP, so a reply that lacks "otp"
                        // still leaves the user id stored.
                        String userid = jsonObject.getString("userid");
                        boolean kycVerified = jsonObject.getBoolean("kycVerified");
                        CategoryManager.getInstance(RegistrationActivity.this).putBoolean("kycDone", kycVerified);


                        CategoryManager.getInstance(RegistrationActivity.this);
                        CategoryManager.editor.putString("userid", userid);
                        CategoryManager.editor.commit();

                        String otp = jsonObject.getString("otp");
                        CategoryManager.getInstance(RegistrationActivity.this);
                        CategoryManager.editor.putString("otp", otp);
                        CategoryManager.editor.commit();

                        // The language defaults to id "1", code "hi" and its display name until
                        // the language dialog stores the user's pick.
                        preferences.setLanguageId("1");
                        preferences.setLanguageCode("hi");
                        preferences.setLanguageName("हिन्दी");
                        // The name, email and mobile passed into this call are stored as user
                        // details, not values from the reply.
                        preferences.setUserDetail("name", name);
                        preferences.setUserDetail("email", email);
                        preferences.setUserDetail("mobileNo", mobile);
                        preferences.setLoginRequired(false);


                        // Hiding the dialog and showing the location view both happen 500 ms
                        // later, on the thread that created this Handler.
                        new Handler().postDelayed(() -> {
                            hideProgress(RegistrationActivity.this);
                            showLocationPermissionView();
                        }, 500);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hideProgress(RegistrationActivity.this);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                    }
                }

            };
            ApiRequestTask serverTask = new ApiRequestTask("https://api.portal.example/app-api-v1/v1/Login", params, true, responseListener);
            serverTask.execute();
        }
    }

    /**
     * Posts the address with the common request params obtained from context. The UserAddress is
     * serialized with Gson, URL-encoded and sent under "address".
     */
    public final void sendAddress(final Context context, final UserAddress userAddress) {
        showProgress();

        final HashMap<String, String> params = new HashMap<>(AppUtils.getInstance().getParams(context));
        params.put("address", URLEncoder.encode(new Gson().toJson(userAddress)));

        final ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                hideProgress(RegistrationActivity.this);
                AddressResponse addressResponse;
                try {
                    // A reply that cannot be parsed ends the flow with no language dialog; a
                    // parsed one opens it.
                    addressResponse = new Gson().fromJson(data, AddressResponse.class);
                    System.out.println(addressResponse.getDefaultLangId());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    showLanguageDialog(addressResponse);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode) {
                // Errors only log the code and hide the dialog, so no language dialog appears.
                Log.e("Error Intro:", "=>" + errorCode);
                hideProgress(RegistrationActivity.this);

            }
        };

        final ApiRequestTask serverTask = new ApiRequestTask("https://api.portal.example/app-api-v1/v1/setAddress", params, true, responseListener);
        serverTask.execute();
    }

    /**
     * Manual number entry. Exactly 10 characters, counted before trimming, sends an OTP and stores
     * the trimmed number; an empty field or any other length shows a toast. The dialog closes
     * after every tap, valid or not.
     */
    public void showOtpDialog() {
        try {
            // Clears the timed-out flag so that a new entry starts fresh.
            preferences.setOtpTimedOut(false);
            final Dialog dialog = new Dialog(RegistrationActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otp_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //transparent background here
            final EditText mobileInput = dialog.findViewById(R.id.et_mobile_number);
            final Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mobileInput.getText().toString())) {
                        Toast.makeText(RegistrationActivity.this, "Please enter  mobile Number", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(mobileInput.getText().toString()) && mobileInput.getText().toString().length() == 10) {
                            sendOtp(mobileInput.getText().toString().trim());
                            mobileNumber = mobileInput.getText().toString().trim();
                        } else {
                            Toast.makeText(RegistrationActivity.this, "Please enter valid mobile Number", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void showLanguageDialog(final AddressResponse addressResponse) {
        try {
            // A dialog cannot be attached to a finishing activity, so the method returns early.
            if (this.isFinishing()) {
                return;
            }
            final Dialog dialog = new Dialog(RegistrationActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.language_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_state);
            Button submit = dialog.findViewById(R.id.btn_submit);
            try {
                // The adapter is attached only for a non-null, non-empty list, in two columns. It
                // receives the default language id and this activity, and taps come back through
                // onLanguageSelected.
                if ((addressResponse.getLangCats() != null)) {
                    if (addressResponse.getLangCats().size() != 0) {
                        LanguageAdapter languageAdapter = new LanguageAdapter(addressResponse.getLangCats(), addressResponse.getDefaultLangId(), 1, RegistrationActivity.this, RegistrationActivity.this);
                        recyclerView.setLayoutManager(new GridLayoutManager(RegistrationActivity.this, 2));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(languageAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no language tapped, submit only closes the dialog. Otherwise the
                    // category dialog opens and the chosen id, code and name replace the defaults
                    // set at login.
                    if ((selectedLanguage != null) && !RegistrationActivity.this.isFinishing()) {
                        RegistrationActivity.this.showCategoryDialog(selectedLanguage);
                        languageChosen = "true";


                        CategoryManager.getInstance(RegistrationActivity.this).setLanguageId(selectedLanguage.getLangId());
                        CategoryManager.getInstance(RegistrationActivity.this).setLanguageCode(selectedLanguage.getCode());
                        CategoryManager.getInstance(RegistrationActivity.this).setLanguageName(selectedLanguage.getLangName());
                    }
                    dialog.dismiss();


                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category step. A new CategoryManager holds the chosen language and is handed, together with
     * the dialog, to CategoryDialogListener, which handles submit. The language's categories and
     * default category ids go to a two-column adapter.
     */
    private void showCategoryDialog(LanguageCategory language) {
        try {
            if (isFinishing()) {
                return;
            }
            CategoryManager categoryManager = new CategoryManager();
            categoryManager.setSelectedLanguage(language);
            final Dialog dialog = new Dialog(RegistrationActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.category_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_category);
            Button submit = dialog.findViewById(R.id.btn_submit);
            try {
                if ((language.getCats() != null)) {
                    if (language.getCats().size() != 0) {
                        CategoryAdapter categoryAdapter = new CategoryAdapter(language.getCats(), language.getDefaultCatIds(), RegistrationActivity.this, RegistrationActivity.this, true);
                        recyclerView.setLayoutManager(new GridLayoutManager(RegistrationActivity.this, 2));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(categoryAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            submit.setOnClickListener(new CategoryDialogListener(this, categoryManager, dialog));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog only when none exists, then sets its layout and transparent background.
     * Repeated calls reuse the same dialog.
     */
    public final void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", "", true);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.progress_layout);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTruecallerLogin() {
        // A profile request's result returns through onActivityResult under the Truecaller request
        // code and then reaches trueCallback.
        if (TruecallerSDK.getInstance().isUsable()) {
            TruecallerSDK.getInstance().getUserProfile(this);
        } else {
            // Truecaller cannot be used, fall back to the mobile number dialog
            showOtpDialog();
        }
    }

    @Override
    public void onLanguageSelected(LanguageCategory cat) {
        // Only the latest tap is kept, and it is read when the language dialog's submit button is
        // pressed.
        selectedLanguage = cat;
    }

    @Override
    public void onCategorySelected(CategoryValue cat) {
        // Keeps the last tapped category in selectedCategory. Whether its id is already in
        // selectedCategoryIds decides between the remove and add branches.
        selectedCategory = cat;
        if (selectedCategoryIds.contains(selectedCategory.getCategoryId())) {
            selectedCategoryIds.remove(selectedCategory.getCategoryId());
        } else {
            selectedCategoryIds.add(selectedCategory.getCategoryId());
        }
    }

    /**
     * Scans every device account, and each name matching the email pattern overwrites
     * accountEmail, so the last match wins: with two matching accounts, the second is kept. Each
     * match's name and type are logged.
     */
    public final void readAccountEmail() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(this).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                accountEmail = possibleEmail;
                String type = account.type;
                Log.d("TAGemail", String.format("%s - %s", possibleEmail, type));

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // If request is cancelled, the result arrays are empty.
            if (requestCode == 1001 && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
            // Any grant, whatever the request code, also reads account emails. A denial or an
            // empty result, again for any code, shows a toast and geocodes the fixed fallback
            // coordinates.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readAccountEmail();

            } else {

                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();

                final LatLng latLng = new LatLng(28.6053039, 77.3803961);
                reverseGeocode(latLng);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registers the receiver and filter built in setupSmsReceiver, and any failure is
            // logged.
            registerReceiver(smsReceiver, smsIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null after dismissing lets showProgress create a new dialog next time.
     * When the field is already null, this does nothing.
     */
    public final void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Requests an OTP through Retrofit, and only when connected. A body whose status equals
     * "success" in any letter case starts the two-minute timeout and shows "OTP Sent". Any other
     * body hides the dialog and shows the error toast.
     */
    public void sendOtp(String mobileNumber) {
        if (AppUtils.getInstance().isConnected(getApplicationContext())) {
            showProgress();
            final NewsApi newsApi = ApiClient.getInstance().create(NewsApi.class);
            final Call<FollowUnFollow> call = newsApi.sendOtp(mobileNumber);
            call.enqueue(new Callback<FollowUnFollow>() {
                @Override
                public void onResponse(Call<FollowUnFollow> call, Response<FollowUnFollow> response) {
                    try {
                        Toast toast;
                        // A null body, or a null status that makes equalsIgnoreCase throw, falls
                        // into the catch and is only logged.
                        if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase("success"))) {
                            Handler handler = new Handler();
                            Runnable otpTimeout = new Runnable() {

                                @Override
                                public void run() {
                                    // A login that succeeded in the meantime stored a user id.
                                    if (!TextUtils.isEmpty(preferences.getUserId())) {
                                        return;
                                    }
                                    hideProgress(RegistrationActivity.this);
                                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                                    indianNumberText.setVisibility(View.GONE);
                                    truecallerButton.setVisibility(View.GONE);
                                    mobileLoginButton.setVisibility(View.GONE);
                                    signInGoogleView.setVisibility(View.VISIBLE);
                                    preferences.setOtpTimedOut(true);
                                }
                            };
                            // After 2 minutes (120000 ms), unless a login has succeeded, the login
                            // buttons switch to Google-only and the OTP is marked as timed out.
                            handler.postDelayed(otpTimeout, 120000);
                            toast = Toast.makeText(getApplicationContext(), "OTP Sent", Toast.LENGTH_SHORT);
                        } else {
                            hideProgress(RegistrationActivity.this);
                            toast = Toast.makeText(getApplicationContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<FollowUnFollow> call, Throwable error) {
                    hideProgress(RegistrationActivity.this);
                    Toast.makeText(getApplicationContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Swaps the login layout for the location layout and wires the permission button. Without fine
     * location permission the button requests it with code 1001, which onRequestPermissionsResult
     * answers; with permission granted, location starts at once.
     */
    public final void showLocationPermissionView() {
        try {
            layoutLogin.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.tv_give_permission).setOnClickListener(v -> {
                if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                } else {

                    requestLocation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request and reply handling as loginUser, but without the mobile, OTP and Truecaller
     * signature fields, and sent to a different Login path. It also runs only when connected.
     */
    public void loginUserWithoutMobile(String email, String token, String ip, String deviceToken, String loginType, String utmSource,
                                       String utmMedium, String utmTerm, String utmCampagion, String appVersion, String deviceid, String
                                               name, String profilepicURL, String androidVersion, String deviceName, String make, String model, String timeOfDevice) {
        if (AppUtils.getInstance().isConnected(this)) {

            showProgress();

            final HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("token", token);
            params.put("ip", ip);
            params.put("devicToken", deviceToken);
            params.put("loginType", loginType);
            if (utmSource != null) {
                params.put("utm_source", utmSource);
            } else {
                params.put("utm_source", "");
            }
            if (utmMedium != null) {
                params.put("utm_medium", utmMedium);
            } else {
                params.put("utm_medium", "");
            }
            if (utmTerm != null) {
                params.put("utm_term", utmTerm);
            } else {
                params.put("utm_term", "");
            }
            if (utmCampagion != null) {
                params.put("utm_campagion", utmCampagion);
            } else {
                params.put("utm_campagion", "");
            }
            params.put("appVersion", appVersion);
            params.put("deviceid", deviceid);
            params.put("name", name);
            params.put("profilepicURL", profilepicURL);
            params.put("androidVersion", androidVersion);
            params.put("deviceName", deviceName);
            params.put("make", make);
            params.put("model", model);
            params.put("timeOfDevice", timeOfDevice);


            // only the keys are logged, the values hold access tokens
            Log.e("loginRequest", params.keySet().toString());
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onError(final int errorCode) {

                    hideProgress(RegistrationActivity.this);
                    System.out.println("ERROR" + errorCode);

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("catagory")) {
                            JSONArray catagorylist = jsonObject.getJSONArray("catagory");
                            AppConfigHelper.getInstance(RegistrationActivity.this).saveCategories(catagorylist.toString());
                        }

                        JSONArray newsData = jsonObject.getJSONArray("news");
                        for (int newsCount = 0; newsCount < newsData.length(); newsCount++) {

                            if (!newsData.getJSONObject(newsCount).has("adddisplay")) {
                                String commentcount = newsData.getJSONObject(newsCount).getString("comment_count");
                                String discription = newsData.getJSONObject(newsCount).getString("discription");
                                String newslocation = newsData.getJSONObject(newsCount).getString("news_location");
                                String flagcount = newsData.getJSONObject(newsCount).getString("flag_count");
                                String imageurl = newsData.getJSONObject(newsCount).getString("image_url");
                                String sharecount = newsData.getJSONObject(newsCount).getString("share_count");
                                String id = newsData.getJSONObject(newsCount).getString("newsid");
                                String dateTime = newsData.getJSONObject(newsCount).getString("datetime");
                                String audiourl = newsData.getJSONObject(newsCount).getString("audiourl");
                                String videourl = newsData.getJSONObject(newsCount).getString("video_url");
                                String dislikecount = newsData.getJSONObject(newsCount).getString("dislikes_count");
                                String detailurl = newsData.getJSONObject(newsCount).getString("detailed_news_url");
                                String heading = newsData.getJSONObject(newsCount).getString("headline");
                                String viewcount = newsData.getJSONObject(newsCount).getString("views");
                                String likecount = newsData.getJSONObject(newsCount).getString("likes");


                                databaseHelper.insertNews(commentcount, discription, newslocation, flagcount, imageurl, sharecount, id, dateTime, audiourl, videourl, dislikecount, detailurl, heading,viewcount,likecount);


                            }
                        }
                        String userid = jsonObject.getString("userid");
                        boolean kycVerified = jsonObject.getBoolean("kycVerified");
                        CategoryManager.getInstance(RegistrationActivity.this).putBoolean("kycDone", kycVerified);


                        CategoryManager.getInstance(RegistrationActivity.this);
                        CategoryManager.editor.putString("userid", userid);
                        CategoryManager.editor.commit();


                        String otp = jsonObject.getString("otp");
                        CategoryManager.getInstance(RegistrationActivity.this);
                        CategoryManager.editor.putString("otp", otp);
                        CategoryManager.editor.commit();

                        preferences.setLanguageId("1");
                        preferences.setLanguageCode("hi");
                        preferences.setLanguageName("हिन्दी");
                        preferences.setUserDetail("name", name);
                        preferences.setUserDetail("email", email);
                        // Social logins carry no phone number, so the stored mobile detail is set
                        // to "".
                        preferences.setUserDetail("mobileNo", "");
                        preferences.setLoginRequired(false);


                        new Handler().postDelayed(() -> {
                            hideProgress(RegistrationActivity.this);
                            showLocationPermissionView();
                        }, 500);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hideProgress(RegistrationActivity.this);
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                    }
                }

            };
            ApiRequestTask serverTask = new ApiRequestTask("https://api.portal.example/app-api-v1/Login", params, true, responseListener);
            serverTask.execute();
        }
    }



}
