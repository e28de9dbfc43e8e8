/*
 * Wires the main buttons, stores the sticker root path and starts the copy tasks in onCreate.
 * fetchTemplates loads the config over Retrofit into MyApplication and opens TemplateCatActivity
 * only if openTemplate is set when the response arrives. initBilling stores the remove-ads state
 * under "isAdsDisabled".
 */
package com.lanritor.postermaker.story.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.callApi.ApiInterface;
import com.lanritor.postermaker.story.editor.model.AllResponse;

import app.editor.listener.MainRateClickListener;
import app.editor.listener.MainCreateClickListener;
import app.editor.listener.MainShareClickListener;
import app.editor.listener.MainMoreAppsClickListener;
import app.editor.listener.MainMyCreationClickListener;
import app.editor.listener.MainTemplateCatClickListener;
import app.util.AdHelper;
import billing.BillingService;
import okhttp3.ResponseBody;
import poster.maker.app.core.shared.api.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: Create, Templates, My Creations, My Designs, Share app, Rate app and More apps.
 */
public class MainActivity extends BaseActivity {
    public boolean openCreate;
    /**
     * Read only when the config response arrives, so it must be set before or during the request
     * for the categories screen to open.
     */
    public boolean openTemplate;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btn_create).setOnClickListener(new MainCreateClickListener(this));
        findViewById(R.id.btn_templates).setOnClickListener(new MainTemplateCatClickListener(this));
        findViewById(R.id.btn_my_creations).setOnClickListener(new MainMyCreationClickListener(this));
        findViewById(R.id.btn_my_designs).setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            startActivity(new Intent(this, MyDesignActivity.class));
        });
        findViewById(R.id.btn_share).setOnClickListener(new MainShareClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new MainRateClickListener(this));
        findViewById(R.id.btn_more_apps).setOnClickListener(new MainMoreAppsClickListener(this));

        // The general backgrounds and stickers are copied into bg0 and cat0 under the sticker root.
        storageHelper.putString(AdHelper.KEY_STORAGE_PATH,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker");
        // AsyncTask.execute uses the serial executor, so the background copy finishes its work
        // before the sticker copy starts; both start after the root path above is stored.
        new BackgroundCopyTask().execute();
        new StickerCopyTask().execute();
    }

    /**
     * Loads the config into MyApplication.jsonData and templateData, then opens the template
     * categories when the Templates button asked for them.
     */
    public void fetchTemplates() {
        // The call is asynchronous; Retrofit delivers onResponse and onFailure on the main thread,
        // which is why the views can be changed directly.
        RetrofitClient.getClient().create(ApiInterface.class).getData(getPackageName()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // For an unsuccessful HTTP status Retrofit's body() is null, so this throws
                    // and lands in the catch, as a JSON parse error does.
                    String json = response.body().string();
                    MyApplication.templateData = new Gson().fromJson(json, AllResponse.class);
                    // Assigned only after the parse succeeds, so a failure leaves both jsonData
                    // and templateData as they were.
                    MyApplication.jsonData = json;
                } catch (Exception e) {
                    // Reuses the failure path for the toast; the return skips the navigation
                    // below.
                    onFailure(call, e);
                    return;
                }
                if (openTemplate) {
                    Intent intent = new Intent(MainActivity.this, TemplateCatActivity.class);
                    // A fixed 1:1 ratio in the same w:h form as AdHelper.selectedRatio, with a
                    // size of 1024 by 1024.
                    intent.putExtra("ratio", "1:1");
                    intent.putExtra("sizeposition", "1024:1024");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Could not load templates", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores whether the remove-ads purchase is owned, for the screens that read "isAdsDisabled".
     */
    public void initBilling() {
        // Overwritten on every call with the current result, so a false result clears an earlier
        // true.
        storageHelper.preferences.edit()
                .putBoolean("isAdsDisabled", BillingService.isPurchased(this, BillingService.REMOVE_ADS))
                .apply();
    }
}
