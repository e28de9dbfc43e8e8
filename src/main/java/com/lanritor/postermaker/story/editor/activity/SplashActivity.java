/*
 * A splash screen that, when a network is available, starts the remote config fetch and preloads
 * native, interstitial and banner ads; otherwise it posts SplashToMainRunnable to run after 2000
 * ms. fetchConfig parses the answer into shared lists on MyApplication and opens MainActivity
 * after splashDelayMs, while a failed call or an unreadable answer opens MainActivity at once.
 */
package com.lanritor.postermaker.story.editor.activity;

import a.a.b.a.h.j_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.callApi.ApiInterface;
import com.lanritor.postermaker.story.editor.model.AllResponse;

import d.e.b.a.a.AdRequest;
import poster.maker.app.core.shared.api.RetrofitClient;
import app.editor.listener.SplashToMainRunnable;
import ads.nativead.NativeAdLoader;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    public ApiInterface apiInterface;
    /**
     * The wait in milliseconds between a parsed config and opening MainActivity; only the success
     * path uses it.
     */
    public long splashDelayMs = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (NativeAdLoader.isNetworkAvailable(this)){
            fetchConfig();
            NativeAdLoader.preloadNativeAd(this);
            NativeAdLoader.loadInterstitialAd(this,null);
            MyApplication.adManager = j_2.a(this);
            MyApplication.adManager.a(MyApplication.bannerAdUnitId,new AdRequest.Builder().a());
        }else{
            new Handler().postDelayed(new SplashToMainRunnable(this), 2000);
        }
    }

    public void fetchConfig() {

        // The Retrofit service is created once and reused on later calls.
        if (apiInterface == null) {
            try {
                apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The request is keyed by the app's package name and runs asynchronously; on Android,
        // Retrofit delivers these callbacks on the main thread, where starting activities is
        // allowed.
        apiInterface.getData("com.lanritor.postermaker.story.editor").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    // The raw text is stored before parsing, so jsonData is set even if the Gson
                    // step then throws.
                    MyApplication.jsonData = s;
                    AllResponse data = new Gson().fromJson(s, AllResponse.class);
                    MyApplication.backgrounds = new ArrayList<>();
                    // Both lists start with a null entry, so fetched backgrounds and stickers
                    // begin at index 1; for example, 5 fetched stickers give a list of 6.
                    MyApplication.backgrounds.add(null);
                    MyApplication.backgrounds.addAll(data.getData().getBackground());
                    MyApplication.stickers = new ArrayList<>();
                    MyApplication.stickers.add(null);
                    MyApplication.stickers.addAll(data.getData().getSticker());
                    MyApplication.moreApps = data.getData().getMoreApps();
                    Log.e("Respomse", s + "..");


                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }, splashDelayMs);

                } catch (Exception e) {
                    e.printStackTrace();
                    // An error answer or one without the data section goes on as a failure does.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("fail", call.toString() + ".");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();

            }
        });
    }

}
