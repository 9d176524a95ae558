/*
 * Binds a screen with a transaction list, a total, and two buttons that send requests to the
 * rewards API, plus optional banner, interstitial and widget ads. onCreate puts the shared
 * CategoryManager into prefs, starts the transaction fetch and sets up the interstitial, and
 * onCreateView relies on prefs already being set. showProgress and dismissProgress share the
 * single progressDialog field. Each network path opens it before enqueuing, and its callback
 * closes it. Redeeming compares the stored balance with the stored limit, then either sends the
 * request through redeemPayTm or shows how much more is needed.
 */
package app.news.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.news.localvocal.WebViewActivity;
import com.news.localvocal.model.RedeemPayTmIdResponse;
import com.taboola.android.TBLClassicUnit;

import app.news.ads.AdConfig;
import app.news.ads.BannerAdLoader;
import app.news.ads.InterstitialManager;
import app.news.ads.SdkInitListener;
import app.news.api.NewsApi;
import app.news.network.ApiClient;
import app.news.data.CategoryManager;
import app.news.ads.TaboolaLoader;
import app.news.util.AppUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemFragment extends Fragment implements View.OnClickListener {

    /**
     * These view fields are bound in onCreateView and stay null until then.
     */
    public RecyclerView transactionList;
    public TextView totalAmountView, noRecordView;
    public CategoryManager prefs;
    public Button earnMoreButton, redeemButton;
    /**
     * A null value means no dialog is showing, so dismissProgress can run more than once with no
     * effect after the first call.
     */
    public ProgressDialog progressDialog;
    /**
     * This is bound only when ads are enabled, so it can still be null when onDestroy runs.
     */
    public MoPubView adView;
    public InterstitialManager interstitialManager;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_earn_more :

                String userId = prefs.getUserId();
                String token = prefs.getAuthToken();
                // requireNonNull throws if the fragment has no activity, before any request is
                // made.
                String deviceId = AppUtils.getDeviceId(Objects.requireNonNull(getActivity()));
                String mobile = prefs.getMobile();


                // When offline, nothing is sent and no message is shown.
                if (AppUtils.getInstance().isConnected(getActivity())) {
                    showProgress();
                    NewsApi api = ApiClient.getInstance().create(NewsApi.class);

                    // RedeemCallback closes the dialog opened just above, whatever the reply.
                    api.redeem(userId, token, "PayTm", deviceId, mobile).enqueue(new RedeemCallback(this));

                }

            break;

            case R.id.btn_redeem:
                // This fetches the CategoryManager instance again into a local that hides the
                // field for the rest of this case.
                CategoryManager prefs = CategoryManager.getInstance(getActivity());
                if(prefs.isAdsEnabled()) {

                    // The interstitial step runs before the redeem check. If a load is pending, it
                    // starts the load, clears the flag and falls through to the redeem. Otherwise
                    // a ready interstitial is shown, pendingLoad is set, and the click returns
                    // without redeeming, so the next click loads a new ad and then redeems.
                    if (interstitialManager.pendingLoad && AdConfig.enabled) {
                        interstitialManager.interstitial.load();
                        interstitialManager.pendingLoad = false;
                    } else {
                        if (interstitialManager.activityName.equals("MainActivity")) {
                            if (interstitialManager.interstitial != null && AdConfig.enabled && interstitialManager.interstitial.isReady()) {
                                interstitialManager.interstitial.show();
                                interstitialManager.pendingLoad = true;
                                return;
                            }
                        }

                    }
                }

                // Balance and limit are stored as strings. An empty or non-numeric value throws
                // NumberFormatException, which is printed, and the click does nothing more.
                try {  float balance = Float.parseFloat(prefs.getBalance());

                    float minRedeemAmount = Float.parseFloat(prefs.getRedeemLimit());
                    // An equal balance is enough: a balance of 50 with a limit of 50 redeems.
                    if (balance >= minRedeemAmount) {
                        redeemPayTm(prefs.getUserId(), prefs.getAuthToken(), "PayTm",
                                AppUtils.getDeviceId(Objects.requireNonNull(getActivity())), prefs.getMobile());
                    } else {
                        // For example, a balance of 40 and a limit of 50 give 10, shown as "Your
                        // current balance is 40.0 .Earn 10.0 more to Redeem".
                        float earnMoreAmount = minRedeemAmount - balance;
                        showBalanceDialog(balance, earnMoreAmount);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set here because onCreateView, which runs after onCreate, reads prefs for the ad
        // flags.
        prefs = CategoryManager.getInstance(getActivity());
        String userId = prefs.getUserId();
        String token = prefs.getAuthToken();

        if (AppUtils.getInstance().isConnected(getActivity())) {
            showProgress();
            NewsApi newsApi = ApiClient.getInstance().create(NewsApi.class);
            // Like the other requests, this is sent only when connected, and offline no dialog
            // opens.
            newsApi.fetchTransactions(userId, token).enqueue(new TransactionCallback(this));

        }
        interstitialManager = new InterstitialManager(getActivity(), "MainActivity");

        // Load the interstitial once the MoPub SDK is ready, otherwise initialise the SDK first
        if (interstitialManager.activityName.equals("MainActivity")) {
            // The strategy is asked under the same name the manager was built with.
            interstitialManager.adsAllowed = interstitialManager.adStrategy.isEnabled("MainActivity");
            if (interstitialManager.adsAllowed) {
                // If initialisation has not happened yet, initRequested is set and the SDK is
                // started with an SdkInitListener that holds the manager.
                if (interstitialManager.sdkInitialized) {
                    // The manager's context is cast to Activity, so it must have been built from
                    // one; here it comes from getActivity().
                    interstitialManager.interstitial = new MoPubInterstitial((Activity) interstitialManager.context, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
                    interstitialManager.interstitial.setInterstitialAdListener(interstitialManager);
                    interstitialManager.interstitial.load();
                } else {
                    interstitialManager.initRequested = true;
                    SdkConfiguration configuration = new SdkConfiguration.Builder("YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID")
                            .withLogLevel(MoPubLog.LogLevel.INFO).withLegitimateInterestAllowed(false).build();
                    MoPub.initializeSdk(interstitialManager.context, configuration, new SdkInitListener(interstitialManager));
                }
            }
        } else {
            Toast.makeText(interstitialManager.context, "No Add strategy defined for this activity", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The Float values are joined into the text as they are, so 40 shows as 40.0.
     */
    public void showBalanceDialog(Float balance, Float earnMore) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Your current balance is " + balance + " .Earn " + earnMore + " more to Redeem").show();
    }

    public void dismissProgress() {
        try {
            // The field is cleared only after dismiss returns; if dismiss throws, the exception is
            // printed and the field keeps the old dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This follows the same flow as RedeemCallback but with an inline callback. It opens the
     * dialog, sends the request, and on status 200 opens the returned URL outside the app for
     * action "web" or in WebViewActivity otherwise. A null body here reaches the catch block,
     * which closes the dialog and shows the toast.
     */
    public void redeemPayTm(String userId, String token, String paymentMode, String deviceId, String mobile) {

        if (AppUtils.getInstance().isConnected(getActivity())) {
            showProgress();
            NewsApi api = ApiClient.getInstance().create(NewsApi.class);

            api.redeemPayTmId(userId, token, paymentMode, deviceId, mobile).enqueue(new Callback<RedeemPayTmIdResponse>() {
                @Override
                public void onResponse(Call<RedeemPayTmIdResponse> call, Response<RedeemPayTmIdResponse> response) {

                    try {
                        RedeemPayTmIdResponse redeemPayTmIdResponse = response.body();
                        if (response.code() == 200) {
                            // The dialog is closed before the empty-URL checks, so those early
                            // returns leave no dialog behind.
                            dismissProgress();
                            Intent intent;
                            if (redeemPayTmIdResponse.getAction().equalsIgnoreCase("web")) {
                                if (TextUtils.isEmpty(redeemPayTmIdResponse.getUrl()))
                                    return;
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redeemPayTmIdResponse.getUrl()));
                                startActivity(intent);
                            } else {
                                if (TextUtils.isEmpty(redeemPayTmIdResponse.getUrl()))
                                    return;
                                intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("key_url", redeemPayTmIdResponse.getUrl());
                                startActivity(intent);
                            }
                        } else {
                            dismissProgress();
                            Toast.makeText(getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        dismissProgress();
                        Toast.makeText(getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<RedeemPayTmIdResponse> call, Throwable t) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    public void showProgress() {
        try {
            if (progressDialog == null) {
                // A dialog is created only when none exists. A second call while one is open
                // reuses it, so the first reply to close it closes it for both requests.
                progressDialog = ProgressDialog.show(getActivity(), "", "", true);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            // The standard dialog content is replaced with progress_layout on a transparent
            // window, so only that layout shows.
            progressDialog.setContentView(R.layout.progress_layout);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_redeem, container, false);

        // The banner view is looked up and loaded only when ads are enabled; otherwise adView
        // keeps its earlier value.
        if (prefs.isAdsEnabled()) {
            adView = view.findViewById(R.id.moPubView);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(getActivity(), adView, "YOUR_MOPUB_BANNER_AD_UNIT_ID");
            bannerAdLoader.load();
        }

        if (prefs.isTaboolaEnabled()) {
            TaboolaLoader taboolaLoader = new TaboolaLoader(getActivity());
            TBLClassicUnit taboolaWidgetBelowArticle = view.findViewById(R.id.taboola_widget_below_article);
            taboolaLoader.load(taboolaWidgetBelowArticle, "4");
        }

        transactionList = view.findViewById(R.id.rv_transaction);
        totalAmountView = view.findViewById(R.id.tv_total_amount);
        noRecordView = view.findViewById(R.id.tv_no_record);
        earnMoreButton = view.findViewById(R.id.btn_earn_more);
        redeemButton = view.findViewById(R.id.btn_redeem);
        // Both buttons go to onClick, which tells them apart by view id.
        earnMoreButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // When ads were off, adView was never bound, and the resulting exception is caught and
            // printed here.
            adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
