/*
 * Fragment that shows one URL in a WebView. The constructor stores the url in the arguments and
 * onCreate reads it back, so the no-argument constructor also works after recreation. onCreateView
 * adds a type parameter to URLs that pass the site check and already have a query. It then turns
 * on JavaScript, wide viewport, overview mode and pinch zoom without on-screen controls, loads the
 * page and logs a screen_view event. Links tapped inside the page do not load in place:
 * WebViewLinkClient sends them to WebViewActivity, except redirects.
 */
package app.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.localvocal.R;
import com.news.localvocal.WebViewActivity;

import java.util.Objects;

public class WebFragment extends Fragment {

    public View rootView;

    /**
     * Set by the one-argument constructor, replaced from the arguments in onCreate, and possibly
     * extended with the type parameter in onCreateView.
     */
    public String url;

    public WebFragment() {
    }

    public WebFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.webview, container, false);
        try {
            // Example: a matching url ending "?id=1" becomes one ending "?id=1&type=app". A url
            // with no "?" is left unchanged, because appending with & needs an existing query. A
            // null url throws here and is caught.
            if (url.contains("sampleportal") && url.contains("?")) {  //to check whether the read more URL is of our website or not.
                url = url + "&type=app";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebView myWebView = rootView.findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setWebViewClient(new WebViewLinkClient());
        myWebView.setWebChromeClient(new WebChromeClientImpl());
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.loadUrl(url);
        myWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        Log.d("###", "Web Screen");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Web Screen");
        bundle.putString("screen_class", "WebFragment");
        // requireNonNull throws if the fragment has no activity at this point.
        FirebaseAnalytics.getInstance(Objects.requireNonNull(getActivity())).logEvent("screen_view", bundle);
        return rootView;
    }

    public class WebChromeClientImpl extends WebChromeClient {
        public WebChromeClientImpl() {
        }
    }

    /**
     * Intercepts navigation so links open in a separate WebViewActivity instead of this fragment's
     * WebView.
     */
    public class WebViewLinkClient extends WebViewClient {
        WebViewLinkClient() {

        }

        /**
         * Returning true stops the WebView from loading the link itself; the link goes to
         * WebViewActivity under "key_url" instead. A server redirect of a page the WebView loads
         * is followed in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.isRedirect()) {
                return false;
            }
            try {
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("key_url", Objects.requireNonNull(request.getUrl()).toString());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("key_url", url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated from saved state comes through the no-argument constructor, so the
        // url is read back from the arguments.
        url = requireArguments().getString("url");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
