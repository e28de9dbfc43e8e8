/*
 * Shows the list of template categories. onCreate parses them from the JSON held in
 * MyApplication.jsonData, mixes native ad rows in among them and gives the mixed list to
 * CatAdapter, which shows each row as either an ad view or a category card. Tapping a card stores
 * its category in MyApplication.selectedCategory and opens TemplateActivity. The static ads list
 * is refilled from NativeAdLoader.nativeAds on each onCreate, and adInterval decides both where
 * ads go and how CategoryViewHolder.onClick maps a row back to a category index. onCreate also
 * starts a rewarded ad loading when needed and creates the sticker folders under DCIM, and
 * onDestroy clears Glide's caches.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.qintong.library.InsLoadingView;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import app.util.AdHelper;
import app.editor.listener.TemplateCatBackClickListener;
import app.editor.listener.TemplateCatToggleClickListener;
import com.lanritor.postermaker.story.editor.model.CardCategory;
import ads.nativead.IntPreferenceWriter;
import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;

import d.e.b.a.a.l.UnifiedNativeAd;
import d.e.b.a.a.l.j_2;
import poster.maker.app.core.shared.api.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateCatActivity extends AppCompatActivity {
    /**
     * Static, so it keeps the value read from the "sizeposition" extra in the latest onCreate;
     * getStringExtra gives null when the extra is absent.
     */
    public static String sizePosition;
    /**
     * This list is static; each onCreate refills it from NativeAdLoader.nativeAds.
     */
    public static List<j_2> ads = new ArrayList<>();
    /**
     * True on first creation; after recreation it is restored from the "orientation" key written
     * in onSaveInstanceState.
     */
    public boolean orientation;
    public int count;
    public int page = 1;
    public InsLoadingView loadingView;
    public RecyclerView recyclerView;
    public PreferenceStore storageHelper;
    public CatAdapter adapter;
    public RelativeLayout selectCatLayout;
    public ImageView catSelectButton, ratioSelectButton;
    public LinearLayout ratioSelectLayout;
    public List<CardCategory> categories = new ArrayList<>();
    public CardView cardImage3, cardImage4, cardImage5;
    public ArrayList<Object> items = new ArrayList<>();


    /**
     * Set during the list build once any ad row is inserted; CategoryViewHolder.onClick subtracts
     * ad rows only when it is true.
     */
    public boolean adShown = false;
    /**
     * Shared by the list build and CategoryViewHolder.onClick, so both move together if it
     * changes; with 5, ad rows land at adapter positions 4, 9, 14 and so on.
     */
    public int adInterval = 5;

    public Integer[] backgrounds = {
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
    };

    /**
     * Next slot in ads to insert; it wraps to 0 on reaching ads.size(), so with two ads the ad
     * rows use ads 0, 1, 0, 1.
     */
    public int adIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_cat);

        if (savedInstanceState == null) {
            orientation = true;
        } else {
            orientation = savedInstanceState.getBoolean("orientation");
        }

        adIndex = 0;

        // Clearing first keeps a repeated onCreate from adding the loader's ads a second time to
        // the shared list.
        ads.clear();
        ads.addAll(NativeAdLoader.nativeAds);

        if (getIntent() != null) {
            String ratio = getIntent().getStringExtra("ratio");
        }
        sizePosition = getIntent().getStringExtra("sizeposition");
        // A new rewarded ad is created and its load started when none exists, or when the existing
        // one's a() returns false; otherwise the existing object is kept as is.
        if (MyApplication.rewardedAd == null) {
            MyApplication.rewardedAd = a.a.b.a.h.j_2.a(TemplateCatActivity.this);
            MyApplication.rewardedAd.a(MyApplication.adUnitId,
                    new d.e.b.a.a.c_2.a_2().a());
        } else {
            if (!MyApplication.rewardedAd.a()) {
                MyApplication.rewardedAd = a.a.b.a.h.j_2.a(TemplateCatActivity.this);
                MyApplication.rewardedAd.a(MyApplication.adUnitId,
                        new d.e.b.a.a.c_2.a_2().a());
            }
        }
        // Writes 2 under the "flow" preference key through IntPreferenceWriter.
        IntPreferenceWriter.saveIntPreference("flow",2,TemplateCatActivity.this);

        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.recycler);
        RecyclerView recyclerViewCat = findViewById(R.id.rv_cat_list);
        selectCatLayout = findViewById(R.id.rl_select_cat);
        catSelectButton = findViewById(R.id.iv_cat_sel);
        catSelectButton.setOnClickListener(new TemplateCatBackClickListener(this));
        ratioSelectLayout = findViewById(R.id.rl_select_ratio);
        ratioSelectButton = findViewById(R.id.iv_ratio_sel);
        ratioSelectButton.setOnClickListener(new TemplateCatToggleClickListener(this));
        new Dialog(this, R.style.DialogTheme);
        try {
            categories = new ArrayList<>();
            // A JSONException from missing "data" or "CardCategory" keys jumps to the catch below,
            // so no adapter is set and the loading view stays visible.
            JSONObject jsonObject = new JSONObject(MyApplication.jsonData);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObjectData.getJSONArray("CardCategory");

            for (int i = 0; i < jsonArray.length(); i++) {
                String jsonstring = jsonArray.getJSONObject(i).toString();
                // Each array element is turned back into a string and parsed by Gson into one
                // CardCategory, in array order.
                CardCategory category = new Gson().fromJson(jsonstring, CardCategory.class);
                categories.add(category);
            }
            Iterator<CardCategory> iterator = categories.iterator();
            while (iterator.hasNext()) {
                Log.e("cat", "" + iterator.next().getCardCategoryName());
            }
            items = new ArrayList<>();
            // This null placeholder makes items.size() start at 1, so the check below inserts an
            // ad once four categories are in; it is removed again after the loop.
            items.add(null);
            adShown = false;
            for (int i = 0; i < categories.size(); i++) {
                // An ad goes in after every adInterval entries
                if (items.size() != 0 && items.size() % adInterval == 0) {
                    if (ads.size() > 0) {
                        adShown = true;
                        // Wrapping before the read keeps adIndex inside the list; this branch runs
                        // only when ads is non-empty.
                        if (adIndex == ads.size()) adIndex = 0;
                        Log.e("listads", "true");
                        items.add(ads.get(adIndex));
                        adIndex++;
                    } else if (NativeAdLoader.currentNativeAd != null) {
                        adShown = true;
                        items.add(NativeAdLoader.getNativeAd());
                    }
                }
                try {
                    items.add(categories.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // For ten categories the final list is cat0 to cat3, ad, cat4 to cat7, ad, cat8, cat9:
            // twelve rows, ads at positions 4 and 9.
            items.remove(0);
            LinearLayoutManager linearLayoutManager = null;
            if (adShown == false) {
                linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            } else {
                linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new CatAdapter(TemplateCatActivity.this, items);
            recyclerView.setAdapter(adapter);
            // The loading view is hidden only after the adapter is attached.
            loadingView.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CardView cvCatAll = findViewById(R.id.cv_cat_all);
        CardView cvImageAll = findViewById(R.id.cv_image_all);
        CardView cvImage1 = findViewById(R.id.cv_image1);
        CardView cvImage2 = findViewById(R.id.cv_image2);
        cardImage3 = findViewById(R.id.cv_image3);
        cardImage4 = findViewById(R.id.cv_image4);
        cardImage5 = findViewById(R.id.cv_image5);
        // The three lower size cards start hidden.
        cardImage3.setVisibility(View.GONE);
        cardImage4.setVisibility(View.GONE);
        cardImage5.setVisibility(View.GONE);


        // Runs even when the category parsing above failed.
        createStickerFolders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases Glide's caches every time the activity is destroyed.
        releaseMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putBoolean("orientation", orientation);
    }

    /**
     * Glide requires clearDiskCache to run off the main thread and clearMemory on it, hence the
     * split between the new thread and the call after it.
     */
    public void releaseMemory() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(TemplateCatActivity.this).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These only request finalization and garbage collection; the runtime decides whether to
        // act on them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Builds folders under DCIM/.Flyer Poster Stickers/sticker: the root, bg, font, cat0 to cat28
     * and art0 to art10. mkdirs also creates missing parents, and folders that already exist are
     * skipped.
     */
    public void createStickerFolders() {

        storageHelper = new PreferenceStore(this);

        String temp = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File fileStickerPath = new File(temp + "/.Flyer Poster Stickers/sticker");
        if (!fileStickerPath.exists()) {
            fileStickerPath.mkdirs();
        }
        temp = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File filebgStickerPath = new File(temp + "/.Flyer Poster Stickers/sticker/bg");
        if (!filebgStickerPath.exists()) {
            filebgStickerPath.mkdirs();
        }
        temp = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File fileFontStickerPath = new File(temp + "/.Flyer Poster Stickers/sticker/font");
        if (!fileFontStickerPath.exists()) {
            fileFontStickerPath.mkdirs();
        }
        for (int i = 0; i < 29; i++) {
            temp = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            File tempFileStickerPath = new File(temp + "/.Flyer Poster Stickers/sticker/cat" + i);
            if (!tempFileStickerPath.exists()) {
                tempFileStickerPath.mkdirs();
            }
        }
        for (int i = 0; i < 11; i++) {
            temp = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            File tempFileStickerPath = new File(temp + "/.Flyer Poster Stickers/sticker/art" + i);
            if (!tempFileStickerPath.exists()) {
                tempFileStickerPath.mkdirs();
            }
        }

        // Stores the sticker root path in the PreferenceStore under AdHelper.KEY_STORAGE_PATH, on
        // every call.
        storageHelper.putString(AdHelper.KEY_STORAGE_PATH, fileStickerPath.getPath());
    }

    /**
     * Shows the mixed list built in onCreate; the adapter holds that same list object, not a copy.
     */
    public class CatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int ITEM_AD = 0;
        private static final int ITEM_CARD = 1;
        public ArrayList<Object> items;
        public LayoutInflater inflater;
        public Context context;

        public CatAdapter(Context c, ArrayList<Object> items) {
            context = c;
            inflater = LayoutInflater.from(c);
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Only j_2 instances count as ads; any other element, categories included, is shown as
            // a card.
            if (items.get(position) instanceof j_2)
                return ITEM_AD;
            else
                return ITEM_CARD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ITEM_AD:
                    View unifiedNativeLayoutView = inflater.inflate(
                            R.layout.google_nativebanner, parent, false);
                    return new AdViewHolder(unifiedNativeLayoutView);
                case ITEM_CARD:
                // Unknown view types fall through to the card layout.
                default:
                    View card = inflater.inflate(R.layout.list_data_list, parent, false);
                    return new CategoryViewHolder(card);
            }

        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView categoryImage, backgroundImage;
            public TextView categoryName;
            public RelativeLayout cardLayout;
            public ProgressBar progressBar;


            public CategoryViewHolder(final View itemView) {
                super(itemView);
                categoryName = itemView.findViewById(R.id.txt_catname);
                categoryImage = itemView.findViewById(R.id.img_cat);
                cardLayout = itemView.findViewById(R.id.card);
                progressBar = itemView.findViewById(R.id.progress);
                backgroundImage = itemView.findViewById(R.id.img_bg);
            }

            @Override
            public void onClick(View v) {
                // Maps the adapter position back to a category index by subtracting one for each
                // multiple of adInterval up to the position: position 10 meets 5 and 10, so
                // current becomes 8, which is cat8. The result is only logged.
                int current = getAdapterPosition();
                // Leave out the ad rows that come before this one
                if (adShown) {
                    int i = 0;
                    while (i < getAdapterPosition()) {
                        i++;
                        if (i % adInterval == 0) {
                            current--;
                        }
                    }
                }
                Log.e("sel_pos", "" + current);

            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public UnifiedNativeAdView adView;

            public AdViewHolder(View view) {
                super(view);
                adView = view.findViewById(R.id.ad_view);
                // Binds each asset slot in the google_nativebanner layout to the ad view so that
                // populateNativeAdView can fill them.
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                // Register the view used for each individual asset.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == ITEM_AD) {
                try {
                    // A failed cast or population is only printed, leaving that ad row unfilled.
                    NativeAdLoader.populateNativeAdView((UnifiedNativeAd) items.get(position), ((AdViewHolder) holder).adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

                try {
                    // The thumbnail URL is the server's assets/ plus the category's getCardThumbImg
                    // value.
                    Glide.with(context).load(RetrofitClient.baseUrl + "assets/" + ((CardCategory) items.get(position)).getCardThumbImg())
                            .into(categoryViewHolder.categoryImage);
                    categoryViewHolder.categoryName.setText(((CardCategory) items.get(position)).getCardCategoryName());
                    // The progress bar is hidden as soon as the load is requested, not when the
                    // image arrives.
                    categoryViewHolder.progressBar.setVisibility(View.GONE);
                    // The index is the adapter position, with ad rows counted. The array holds 30
                    // entries (bg_1 to bg_6 five times); later positions start over from its top.
                    categoryViewHolder.backgroundImage.setImageResource(backgrounds[position % backgrounds.length]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new listener is set on each bind, capturing the position it was bound with.
                categoryViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.onViewClicked(v);
                        // TemplateActivity gets the category through
                        // MyApplication.selectedCategory and only its name through the "data"
                        // extra.
                        MyApplication.selectedCategory = (CardCategory) items.get(position);
                        Intent intent = new Intent(TemplateCatActivity.this, TemplateActivity.class);
                        intent.putExtra("data", MyApplication.selectedCategory.getCardCategoryName());
                        startActivity(intent);
                    }
                });

            }
        }
    }
}
