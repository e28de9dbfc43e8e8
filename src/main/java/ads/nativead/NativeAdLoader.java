/*
 * Static ad helper that loads and shows interstitial, native and banner ads and shares loaded
 * native ads through static fields. loadNativeAd stores one ad in currentNativeAd. preloadNativeAd
 * requests up to five ads, which NativeAdCollector appends to nativeAds, and getNativeAd prefers
 * currentNativeAd over the first entry of nativeAds. Both show methods render currentNativeAd when
 * one exists; otherwise they request an ad whose listener stores it and calls the same show method
 * again. Both then end with loadNativeAd, so a fresh ad replaces currentNativeAd for the next
 * display. showBannerAd creates a new banner per call and puts it into the container only after it
 * loads.
 */
package ads.nativead;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;

import d.e.b.a.a.AdListener;
import d.e.b.a.a.AdLoader;
import d.e.b.a.a.AdRequest;
import d.e.b.a.a.AdSize;
import d.e.b.a.a.AdView;
import d.e.b.a.a.InterstitialAd;
import d.e.b.a.a.VideoController;
import d.e.b.a.a.l.NativeAdOptions;
import d.e.b.a.a.l.UnifiedNativeAd;
import d.e.b.a.b.p.d_2;
import d.e.b.a.e.a.a00;
import d.e.b.a.e.a.d10;
import d.e.b.a.e.a.d80;
import d.e.b.a.e.a.l80;
import d.e.b.a.e.a.sd0;
import d.e.b.a.e.a.t00;
import d.e.b.a.e.a.v50;

import a.a.b.a.h.j_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Load ad manager class.
 */
public class NativeAdLoader {

    /**
     * Replaced on every loadInterstitialAd call; volatile so that a write made on one thread is
     * seen by reads on other threads.
     */
    public static volatile InterstitialAd interstitialAd;
    /**
     * Filled by NativeAdCollector during preloadNativeAd; this class only appends to it and reads
     * its first element in getNativeAd.
     */
    public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Holds the banner created by the latest showBannerAd call; each call overwrites it.
     */
    public static AdView bannerAdView;

    static {
        new OvershootInterpolator();
    }

    /**
     * Creates a new interstitial for the configured unit id and starts loading it; with an empty
     * id, the new, unconfigured instance still replaces interstitialAd but nothing loads. A
     * progress dialog passed in is cancelled when the ad closes, fails to load, leaves the app or
     * is clicked. It stays up on onAdOpened and onAdLoaded. Any exception during setup is printed
     * and swallowed.
     */
    public static void loadInterstitialAd(final Context context,final Dialog progressDialog) {
        // Create the InterstitialAd and set it up.
            try {
                interstitialAd = new InterstitialAd(context);

                final String adUnitId = MyApplication.interstitialAdUnitId;
                // A null unit id makes isEmpty throw a NullPointerException, which the catch below
                // absorbs.
                if(!adUnitId.isEmpty()) {
                    interstitialAd.setAdUnitId(adUnitId);
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.a_5.a(adRequest.a);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (progressDialog != null) {
                                dismissDialog(progressDialog);
                            }
                            Log.d("ERRORFULL", "FAILED");
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            if (progressDialog != null) {
                                dismissDialog(progressDialog);
                            }
                            Log.d("ERRORFULL", "FAILED");

                        }

                        @Override
                        public void onAdLeftApplication() {
                            if (progressDialog != null) {
                                dismissDialog(progressDialog);
                            }
                            Log.d("ERRORFULL", "FAILED");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.e("onAdOpened: ", "progressDialog");

                        }

                        @Override
                        public void onAdClicked() {
                            if (progressDialog != null) {
                                dismissDialog(progressDialog);
                            }

                        }

                        @Override
                        public void onAdLoaded() {
                        }

                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Requests a batch of native ads with default options; each delivered ad is appended to
     * nativeAds through NativeAdCollector, and load failures are ignored. A builder step that
     * throws RemoteException is logged, and the remaining steps still run.
     */
    public static void preloadNativeAd(Context context) {
        String id = MyApplication.nativeAdUnitId;
        j_2.b(context, "context cannot be null");
        d10 loaderBuilder = t00.c().a(context, id, new sd0());

        NativeAdCollector nativeAdListener = new NativeAdCollector();
        try {
            loaderBuilder.a(new l80(nativeAdListener));
        } catch (RemoteException e) {
            d_2.c("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };

        try {
            loaderBuilder.a(new a00(adListener));
        } catch (RemoteException e) {
            d_2.c("Failed to set AdListener.", e);
        }
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        try {
            loaderBuilder.a(new v50(adOptions));
        } catch (RemoteException e) {
            d_2.c("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, loaderBuilder.K0());
        } catch (RemoteException e) {
            d_2.b("Failed to build AdLoader.", e);
            adLoader = null;
        }

        // The second argument caps how many ads this one request may return; each ad arrives
        // through its own listener callback, so nativeAds grows by at most five.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);

    }


    /**
     * Requests a single native ad and, when it arrives, stores it in currentNativeAd, replacing
     * any earlier ad; nothing is rendered here. Callers read the result later through getNativeAd
     * or the show methods, and a failure only logs its error code.
     */
    public static void loadNativeAd(Activity activity) {

        String id = MyApplication.nativeAdUnitId;
        j_2.b(activity, "context cannot be null");
        d10 loaderBuilder = t00.c().a(activity, id, new sd0());

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                currentNativeAd = nativeAd;
            }
        };
        try {
            loaderBuilder.a(new l80(nativeAdListener));
        } catch (RemoteException e) {
            d_2.c("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("onAdFailedToLoad", errorCode + "");

            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {

            }
        };

        try {
            loaderBuilder.a(new a00(adListener));
        } catch (RemoteException e) {
            d_2.c("Failed to set AdListener.", e);
        }
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        try {
            loaderBuilder.a(new v50(adOptions));
        } catch (RemoteException e) {
            d_2.c("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, loaderBuilder.K0());
        } catch (RemoteException e) {
            d_2.b("Failed to build AdLoader.", e);
            adLoader = null;
        }
        AdRequest.Builder ad = new AdRequest.Builder();
        ad.a.a("A19C548D148B03DAC5263561DDC6D0E1");
        adLoader.loadAd(ad.build());
    }


    /**
     * Fills a UnifiedNativeAdView from the ad. The inflated layout must contain views with the ids
     * ad_media, ad_headline, ad_body, ad_call_to_action, ad_app_icon, ad_price, ad_stars, ad_store
     * and ad_advertiser. A missing id yields a null view, and the casts or setVisibility calls
     * below then throw. Every asset view is registered and filled before setNativeAd binds the ad
     * to the view.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Media images are added to the media view as children later; turning on adjustViewBounds
        // for each image lets its bounds follow the drawable's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing text asset hides its view with INVISIBLE, which keeps the view's space in the
        // layout so the neighbouring views keep their positions; the icon below uses GONE and
        // gives its space up.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // This cast works only for ads that are d80 instances; any other UnifiedNativeAd
        // implementation throws ClassCastException here.
        d80 nativeAdImpl = (d80) nativeAd;
        Log.e("iconget", nativeAdImpl.c + "..");
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating view is made visible even when the ad has no star rating; the bar then keeps
        // whatever rating it already held.
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.VISIBLE);

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                }
            });
        }
    }

    /**
     * Latest single native ad, written by loadNativeAd's listener and by both container listeners.
     * It is read by the show methods and getNativeAd, and stays null until the first of those
     * loads completes.
     */
    public static UnifiedNativeAd currentNativeAd = null;


    /**
     * With a stored ad, this inflates google_nativebanner_recycleview, fills it and makes it the
     * container's only child. Without one, it starts a request whose NativeAdLinearListener stores
     * the ad and calls this method again, which then takes the first branch. Either way it ends by
     * calling loadNativeAd, so the shown ad stays in currentNativeAd only until that newer load
     * completes.
     */
    public static void showNativeAdInLinearLayout(Activity activity, LinearLayout container) {
        if (currentNativeAd != null) {
            // Inflated with a null root, so the layout params of the XML root are not resolved
            // against the container.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_nativebanner_recycleview, null);
            adView.isHardwareAccelerated();
            populateNativeAdView(currentNativeAd, adView);
            // Clearing the container first keeps exactly one ad view in it across repeated calls.
            container.removeAllViews();
            container.addView(adView);
        } else {
            String id = MyApplication.nativeAdUnitId;
            j_2.b(activity, "context cannot be null");
            d10 loaderBuilder = t00.c().a(activity, id, new sd0());

            NativeAdLinearListener listener = new NativeAdLinearListener(activity, container);
            try {
                loaderBuilder.a(new l80(listener));
            } catch (RemoteException e) {
                d_2.c("Failed to add google native ad listener", e);
            }

            AdListener adListener = new AdListener() {
            };

            try {
                loaderBuilder.a(new a00(adListener));
            } catch (RemoteException e) {
                d_2.c("Failed to set AdListener.", e);
            }
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            try {
                loaderBuilder.a(new v50(adOptions));
            } catch (RemoteException e) {
                d_2.c("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.K0());
            } catch (RemoteException e) {
                d_2.b("Failed to build AdLoader.", e);
                adLoader = null;
            }
            AdRequest.Builder bu = new AdRequest.Builder();
            bu.a.a("A19C548D148B03DAC5263561DDC6D0E1");
            adLoader.loadAd(bu.build());
        }
        // In the loading branch this starts a second request next to the listener's. Whichever
        // finishes first sets currentNativeAd, and when the listener's ad arrives it overwrites
        // that value and is the one rendered.
        loadNativeAd(activity);
    }

    /**
     * Same flow as showNativeAdInLinearLayout, but it inflates google_nativebanner2 into a
     * RelativeLayout, and NativeAdRelativeListener handles the callback.
     */
    public static void showNativeAdInRelativeLayout(Activity activity, RelativeLayout container) {
        if (currentNativeAd != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_nativebanner2, null);
            adView.isHardwareAccelerated();
            populateNativeAdView(currentNativeAd, adView);
            container.removeAllViews();
            container.addView(adView);
        } else {
            String id = MyApplication.nativeAdUnitId;
            j_2.b(activity, "context cannot be null");
            d10 loaderBuilder = t00.c().a(activity, id, new sd0());

            NativeAdRelativeListener listener = new NativeAdRelativeListener(activity, container);
            try {
                loaderBuilder.a(new l80(listener));
            } catch (RemoteException e) {
                d_2.c("Failed to add google native ad listener", e);
            }

            AdListener adListener = new AdListener() {
            };

            try {
                loaderBuilder.a(new a00(adListener));
            } catch (RemoteException e) {
                d_2.c("Failed to set AdListener.", e);
            }
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            try {
                loaderBuilder.a(new v50(adOptions));
            } catch (RemoteException e) {
                d_2.c("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.K0());
            } catch (RemoteException e) {
                d_2.b("Failed to build AdLoader.", e);
                adLoader = null;
            }
            AdRequest.Builder bu = new AdRequest.Builder();
            bu.a.a("A19C548D148B03DAC5263561DDC6D0E1");
            adLoader.loadAd(bu.build());
        }
        loadNativeAd(activity);
    }

    /**
     * Cancels the dialog only when it is non-null and still showing, so the later of several ad
     * events has no effect; it returns null for every input.
     */
    public static Dialog dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        return null;
    }


    /**
     * Prefers the single ad from loadNativeAd, falls back to the first preloaded ad, and returns
     * null when neither exists. The preloaded ad is not removed from nativeAds, so repeated calls
     * while currentNativeAd is null return that same ad.
     */
    static public UnifiedNativeAd getNativeAd() {
        if (NativeAdLoader.currentNativeAd != null) {
            return NativeAdLoader.currentNativeAd;
        } else if (NativeAdLoader.nativeAds.size() > 0) {
            return NativeAdLoader.nativeAds.get(0);
        } else {
            return NativeAdLoader.currentNativeAd;
        }
    }


    /**
     * Returns true at once when the active network is connected or connecting. When there is no
     * active network or it is not connected, it scans all networks and returns true for the first
     * WIFI or MOBILE network that is both connected and available, else false. The last branch
     * instead opens an HTTP connection and returns true only for a 200 response, and false on any
     * IOException.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null && networkInfo.isConnectedOrConnecting()) || (networkInfo != null && networkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable())) {
            return true;
        } else if (networkInfo == null || !networkInfo.isConnected()) {
            for (NetworkInfo netInfo : connectivityManager.getAllNetworkInfo()) {
                System.out.println("get network type :::" + netInfo.getTypeName());
                if ((netInfo.getTypeName().equalsIgnoreCase("WIFI") || netInfo.getTypeName().equalsIgnoreCase("MOBILE")) && netInfo.isConnected() && netInfo.isAvailable()) {
                    return true;
                }
            }
        } else {
            URL url;
            try {
                url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // The 3000 ms limit applies only to establishing the connection; reading the
                // response code uses the connection's default read timeout.
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    /**
     * Does nothing when the banner unit id is empty. Otherwise it creates a new AdView, replacing
     * bannerAdView, and, when isNetworkAvailable reports a connection, starts a load. The view
     * goes into the container, replacing its children, only in onAdLoaded and is set GONE if
     * loading fails. Without a network the view is set GONE, and nothing is loaded or added.
     */
    public static void showBannerAd(final Context context, final LinearLayout container) {

        final String id = MyApplication.bannerAdUnitId;

        if (id.equalsIgnoreCase("") || id == "") {
        } else {
            bannerAdView = new AdView(context);
            final AdView bannerView = bannerAdView;

            if (isNetworkAvailable(context)) {
                bannerAdView.setVisibility(View.VISIBLE);
                bannerAdView.setEnabled(true);
                bannerAdView.setAdSize(AdSize.j);
                bannerAdView.setAdUnitId(id);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                // The callbacks act on this call's view, even after a newer call replaced the
                // static field.
                bannerAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads_banaer", "onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("Ads_banaer", "onAdFailedToLoad");
                        bannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.e("Ads_banaer", "onAdLeftApplication");
                    }

                    @Override
                    public void onAdLoaded() {
                        container.removeAllViews();
                        container.addView(bannerView);
                        Log.e("Ads_banaer", "onAdLoaded");
                    }

                    @Override
                    public void onAdOpened() {
                        Log.e("Ads_banaer", "onAdOpened");
                    }
                });
            } else {
                bannerAdView.setVisibility(View.GONE);
            }

        }
    }

}
