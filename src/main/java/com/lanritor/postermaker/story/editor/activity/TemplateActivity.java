/*
 * Shows the templates of MyApplication.selectedCategory in a two-column grid with native ads
 * between them, and opens a tapped template in TemplateMakerActivity. A tap reaches openTemplate,
 * which loads from the template's unpacked folder when it has files and otherwise runs
 * TemplateDownloadTask. That task's onPostExecute unpacks the zip with ZipExtractor, which then
 * calls loadTemplate. loadTemplate reads response.txt, turns image and font names into full paths
 * and starts the editor. Premium templates pass through a dialog and, when one is ready, a
 * rewarded ad first.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.model.Sticker_info;
import com.lanritor.postermaker.story.editor.model.Template;
import com.lanritor.postermaker.story.editor.model.Text_info;
import com.lanritor.postermaker.story.editor.model.ThumbnailCo;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;

import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;
import app.editor.listener.TemplateAdListener;
import app.editor.listener.TemplateSpanSizeLookup;
import app.util.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;
import poster.maker.app.core.shared.api.RetrofitClient;
import d.e.b.a.a.l.j_2;
import d.e.b.a.b.p.d_2;
import d.e.b.a.e.a.d80;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateActivity extends AppCompatActivity {

    public ImageView imgBack;
    public RecyclerView recyclerList;
    public TextView txt_nodata,txt_title;
    public TemplateAdapter adapter;
    public List<Template> templates;
    /**
     * Covers the grid while a template is prepared. Taps and loadTemplate show it. onResume,
     * dialog cancel, the end of a download and a failed load hide it.
     */
    public RelativeLayout progressview;

    /**
     * Ratio text copied from the loaded thumbnail record and passed to the editor; stays "0" until
     * a load succeeds.
     */
    public String ratio = "0";

    /**
     * Static, so every instance shares one list; onCreate clears it and refills it from
     * NativeAdLoader.nativeAds.
     */
    public static List<j_2> nativeAds = new ArrayList<>();
    public int adInterval = 7; // An ad is inserted whenever the item list size reaches a multiple of this value
    /**
     * Set when at least one ad entered items; decides whether the grid gets
     * TemplateSpanSizeLookup.
     */
    public boolean hasAds = false;
    /**
     * The adapter's rows in display order: Template objects and j_2 ad objects.
     */
    public ArrayList<Object> items =  new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        ButterKnife.bind(this);
        storageHelper = new PreferenceStore(this);
        NativeAdLoader.loadNativeAd(this);
        // Ads are taken only in this onCreate pass, since the grid list is built once below.
        nativeAds.clear();
        nativeAds.addAll(NativeAdLoader.nativeAds);
        txt_nodata.setVisibility(View.GONE);
        try {
            // AsyncTask.execute runs tasks one after another on a shared background thread. So the
            // sticker copy starts after the background copy, and a later TemplateDownloadTask
            // waits behind both.
            new BackgroundCopyTask().execute();
            new StickerCopyTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // adIndex picks the next ad to insert and wraps to 0. With 2 ads the slots get ad 0, ad 1,
        // ad 0 and so on.
        adIndex = 0;


        templates = new ArrayList<>();
        title = getIntent().getStringExtra("data");
        txt_title.setText(title);
        // Templates come from the static selected category, not from the intent; a null or empty
        // list shows txt_nodata instead of a grid.
        templates = MyApplication.selectedCategory.getTemplate();

        if (templates != null && templates.size() > 0) {
            items =  new ArrayList<Object>();
            // The null placeholder makes the size 1 before the first template, so the modulo test
            // first fires after six templates; it is removed after the loop.
            items.add(null);

            hasAds = false;
            for (int i = 0; i < templates.size(); i++) {
                // Trace with adInterval 7: t0..t5 bring the size from 1 to 7, so before t6 an ad
                // is added (size 8) and t6 follows (9). The next ad comes at size 14, before t12.
                // A list of exactly six templates gets no ad, because the test runs only before a
                // template.
                if (items.size() != 0 && items.size() % adInterval == 0) {
                    // Insert NativeAds
                    if (nativeAds.size() > 0) {
                        hasAds = true;
                        if (adIndex == nativeAds.size()) {
                            adIndex = 0;
                        }
                        Log.e("listads", "true");
                        items.add(nativeAds.get(adIndex));
                        adIndex++;
                    }else {
                        // With no preloaded ads the slot takes NativeAdLoader.getNativeAd(); when
                        // that is null too, the slot is skipped and the next template takes its
                        // place.
                        if (NativeAdLoader.getNativeAd() != null) {
                            hasAds = true;
                            items.add(NativeAdLoader.getNativeAd());
                        }
                    }
                }
                try {
                    items.add(templates.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Drops the placeholder and shifts every index down by one, which puts the ads at 6,
            // 13, 20, every seventh slot.
            items.remove(0);
            GridLayoutManager layoutManager;
            // Both branches use two columns; the span lookup is set only when ads are present.
            if (!hasAds){
                layoutManager = new GridLayoutManager(TemplateActivity.this, 2);
            }else {
                layoutManager = new GridLayoutManager(TemplateActivity.this,2);
                layoutManager.setSpanSizeLookup(new TemplateSpanSizeLookup(TemplateActivity.this));
            }
            recyclerList.setLayoutManager(layoutManager);
            adapter = new TemplateAdapter(this, items);
            recyclerList.setAdapter(adapter);
        } else {
            txt_nodata.setVisibility(View.VISIBLE);
        }
    }

    public void back(){
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress view on return, such as from TemplateMakerActivity, since
        // loadTemplate starts the editor with the view still shown.
        if (progressview !=null)
            progressview.setVisibility(View.GONE);
    }

    public int adIndex = 0;

    /*
     * Template adapter for recyclerView
     * */
    public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * The same list object as the activity's items; a position indexes it directly, ads
         * included.
         */
        public ArrayList<Object> items;
        public LayoutInflater inflater;
        /**
         * Set by AdRewardListener.a(t5), then read and reset by AdRewardListener.G(); shared by
         * all premium dialogs of this adapter.
         */
        public Boolean rewardEarned = false;

        public TemplateAdapter(Context context, ArrayList<Object> items) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // ITEM and any unknown type share the template layout; only AD_ITEM gets the native ad
            // layout.
            switch (viewType) {
                case ITEM:
                default:
                    View view = inflater.inflate(R.layout.list_template_list, viewGroup, false);
                    return new TemplateViewHolder(view);
                case AD_ITEM:
                    View adView = inflater.inflate(R.layout.google_nativebanner_recycleview, viewGroup, false);
                    return new AdViewHolder(adView);
            }
        }

        /*
         * Native ads get their own view type
         * */
        @Override
        public int getItemViewType(int position) {
            // Any j_2 in items is an ad row; everything else goes to the template branch, which
            // casts it to Template.
            return (items.get(position) instanceof j_2) ? AD_ITEM : ITEM;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case AD_ITEM:
                    j_2 nativeAd = (j_2) items.get(position);
                    AdViewHolder adHolder = (AdViewHolder) holder;
                    try {
                        populateAdView(nativeAd,adHolder.adView);
                    }catch (Exception e){e.printStackTrace();}

                    break;
                case ITEM:
                default:
                    final TemplateViewHolder templateViewHolder=(TemplateViewHolder)holder;
                    // Both listeners capture the bind-time position, a grid index that counts ads.
                    // openTemplate and the dialog read items with it directly.
                    templateViewHolder.premiumBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedPosition = position;
                            // Shown before the dialog opens. The dialog's cancel paths hide it
                            // again, while the watch path leaves it visible for the open step.
                            progressview.setVisibility(View.VISIBLE);
                            showPremiumDialog(position);
                        }
                    });
                    templateViewHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApplication.onViewClicked(v);
                            selectedPosition = position;
                            progressview.setVisibility(View.VISIBLE);
                            openTemplate(position);
                        }
                    });

                    try {
                        // The folder name is cardId followed by id with no separator, so cardId 3
                        // and id 12 give folder 312. The premium badge hides once that folder
                        // exists, as it does after a download.
                        String categoryPath = d_2.a(getApplicationContext()).getAbsolutePath();
                        String categoryId = String.valueOf(((Template) items.get(position)).getCardId());
                        String position_id = String.valueOf(((Template) items.get(position)).getId());
                        File file = new File(categoryPath, categoryId + position_id);
                        if (file.exists()) {
                            Log.i("Info", "Folder already exists");
                            templateViewHolder.premiumBadge.setVisibility(View.GONE);
                        } else {
                            templateViewHolder.premiumBadge.setVisibility(View.VISIBLE);
                        }
                        // Shown on every bind and hidden by either listener callback below, so a
                        // failed load does not leave the spinner running.
                        templateViewHolder.progressBar.setVisibility(View.VISIBLE);
                        RequestBuilder<Drawable> request = Glide.with(context).load(RetrofitClient.baseUrl + "templates/" + ((Template) items.get(position)).getTemplateThumbImg()).placeholder(R.drawable.demo2).diskCacheStrategy(DiskCacheStrategy.ALL);
                        // listener() replaces any listener added before
                        request.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                templateViewHolder.progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide still put the image, or its fallback,
                                // into the target.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                templateViewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        });
                        request.into(templateViewHolder.thumbnailView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        /**
         * Fills one ad row from nativeAd. It registers each asset view with adView, writes the
         * text assets and hides any view whose asset is null, then setNativeAd binds the ad. A
         * missing body, call to action, price, store or advertiser becomes INVISIBLE and keeps its
         * space, while a missing icon becomes GONE. Exceptions end in onBindViewHolder's catch.
         */
        public final void populateAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            // Lets images shown in the media view keep their aspect ratio
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {}
            });
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.findViewById(R.id.ad_nativeTxt).setVisibility(View.GONE);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            if (nativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }
            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            }
            // The icon is read from the ad's implementation class
            d80 nativeAdImpl = (d80) nativeAd;
            // The cast needs nativeAd to be a d80. Otherwise a ClassCastException leaves this
            // method after the headline, body and action were set.
            if (nativeAdImpl.c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.e() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.e());
            }
            if (nativeAd.g() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.g());
            }
            // The rating is written only when f() is non-null, but the star view is made visible
            // in both cases.
            if (nativeAd.f() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            }
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called only after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
            // Registers an empty callback when the ad has video content
            d.e.b.a.a.i_2 videoController = nativeAd.h();
            if (videoController.a()) {
                videoController.a(new d.e.b.a.a.i_2.a_2() {
                    @Override
                    public void a() {}
                });
            }
            try {
                adView.findViewById(R.id.ad_nativeTxt).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView thumbnailView;
            public ProgressBar progressBar;
            public RelativeLayout premiumBadge;

            public TemplateViewHolder(View view) {
                super(view);
                thumbnailView = view.findViewById(R.id.img_template);
                progressBar = view.findViewById(R.id.progress);
                premiumBadge = view.findViewById(R.id.rel_premium);
            }

            @Override
            public void onClick(View v) {
                int curIndex = getAdapterPosition();
                if (hasAds) {
                    int adCount = 0;
                    for (int i = 0; i < getAdapterPosition(); i++) {
                        if ((i + 1) % adInterval == 0) {
                            adCount++;
                        }
                    }
                    curIndex -= adCount;
                }
                Log.e("sel_pos",""+curIndex);

            }
        }

        /**
         * The values only need to differ; getItemViewType and onCreateViewHolder both switch on
         * them.
         */
        private final static int AD_ITEM = 0;
        private final static int ITEM = 1;

        /**
         * Registers the asset views once per holder; populateAdView registers them again on each
         * bind and fills them.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public UnifiedNativeAdView adView;

            public AdViewHolder(View view) {
                super(view);
                adView = view.findViewById(R.id.ad_view);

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

        /**
         * Opens the premium dialog for one grid position. Cancel and any dialog cancel hide the
         * progress view that the badge tap showed. The watch button hands the position to
         * PremiumClickListener, which closes the dialog with dismiss(). dismiss() does not fire
         * the cancel listener, so on that path the view stays visible.
         */
        public final void showPremiumDialog(final int position) {
            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.premium_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            Button btnCancelDialog = dialog.findViewById(R.id.btnCancelDialog);
            Button btnwatch = dialog.findViewById(R.id.btnwatchnow);
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressview.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });

            // Gives PremiumClickListener the adapter itself, so its listener and runnables reach
            // openTemplate, rewardEarned and the activity through it.
            btnwatch.setOnClickListener(new PremiumClickListener(this, dialog, position));
            // Back or a touch outside cancels the dialog, as its Cancel button does.
            dialog.setOnCancelListener(d -> progressview.setVisibility(View.GONE));
            dialog.show();
        }

        /**
         * Opens the template at a grid position, so position must point to a Template in items. A
         * folder with files loads at once. A missing or empty folder starts TemplateDownloadTask
         * with the zip URL under RetrofitClient.baseUrl and a zip path beside the folder, so
         * folder .../312 downloads to .../312.zip.
         */
        public void openTemplate(final int position) {

            selectedPosition = position;
            progressview.setVisibility(View.VISIBLE);
            String categoryPath = d_2.a(getActivity().getApplicationContext()).getAbsolutePath();
            File file = new File(categoryPath, "" + ((Template) items.get(position)).getCardId() + "" + ((Template) items.get(position)).getId());
            if (file.exists()) {
                String[] str = file.list();
                // An empty folder counts as not downloaded and triggers a fresh download.
                if (str.length > 0) {
                    Log.e("data", "data alreadyadded");
                    loadTemplate(getActivity(), ((Template) items.get(position)).getCardId(), ((Template) items.get(position)).getId());
                } else {
                    new TemplateDownloadTask(((Template) items.get(position)).getCardId(), ((Template) items.get(position)).getId()).execute(RetrofitClient.baseUrl + "templates/" + ((Template) items.get(position)).getTemplateZip(), file.getAbsolutePath() + ".zip");
                }
            } else {
                new TemplateDownloadTask(((Template) items.get(position)).getCardId(), ((Template) items.get(position)).getId()).execute(RetrofitClient.baseUrl + "templates/" + ((Template) items.get(position)).getTemplateZip(), file.getAbsolutePath() + ".zip");

            }
        }

        /**
         * Gives the outer activity to PremiumClickListener and AdRewardListener, which hold only
         * the adapter.
         */
        TemplateActivity getActivity() {
            return TemplateActivity.this;
        }
    }

    /**
     * Static, so it takes the activity as a parameter; openTemplate and ZipExtractor call it. It
     * takes the first entry of response.txt's data array as the thumbnail record, rewrites file
     * names into paths inside the template folder and starts TemplateMakerActivity. When no record
     * can be read, it returns early with a toast.
     */
    public static void loadTemplate(TemplateActivity activity, int catId, int pos_id) {
        activity.progressview.setVisibility(View.VISIBLE);
        if (activity.adapter!=null){
            // Rebinds the grid so the premium badges follow folders that a download has just
            // created.
            activity.adapter.notifyDataSetChanged();
        }
        String categoryPath_orignal = d_2.a(activity.getApplicationContext()).getAbsolutePath();
        // The same cardId-plus-id folder that openTemplate checks and ZipExtractor fills.
        File file1 = new File(categoryPath_orignal, "" + catId + pos_id);
        // Cleared first, so a record from an earlier template cannot pass the null check below.
        activity.selectedThumbnail = null;
        if (file1.exists()) {

            // Starts as the text "null", which JSONObject rejects with a JSONException. So a
            // missing or unreadable response.txt ends at the toast below.
            String data = "null";
            File file = new File(file1.getAbsolutePath() + "/response.txt");
            try {
                FileInputStream stream = new FileInputStream(file);
                try {
                    FileChannel fc = stream.getChannel();
                    // Maps the whole file read-only and decodes it with the platform default
                    // charset.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    data = Charset.defaultCharset().decode(bb).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
            }
            Log.e("responseget", "" + data);
            try {
                JSONObject jsonobj = new JSONObject(data);
                JSONArray jsonArray = jsonobj.getJSONArray("data");

                // Only the first element of data is used; an empty array throws a JSONException
                // here and leaves the record null.
                activity.selectedThumbnail = new Gson().fromJson(jsonArray.get(0).toString(), ThumbnailCo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A folder without a readable response.txt gives no template to open.
        if (activity.selectedThumbnail == null) {
            activity.progressview.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The editor receives the record in a one-element list.
        activity.thumbnailList = new ArrayList<>();
        activity.thumbnailList.add(activity.selectedThumbnail);


        activity.textInfoList = activity.thumbnailList.get(0).getText_info();
        activity.stickerInfoList = activity.thumbnailList.get(0).getSticker_info();

        activity.ratio = activity.selectedThumbnail.getRatio();

        // Index 0 of image_path_list is the background; each index i after it belongs to sticker i
        // - 1, the mapping the write-back loop relies on.
        String t_imgpath = file1.getAbsolutePath() + "/" + activity.selectedThumbnail.getBack_image();
        ArrayList<String> image_path_list = new ArrayList();
        ArrayList<String> font_path_list = new ArrayList();
        image_path_list.add(t_imgpath);
        // With stickers a.png, an empty name and b.png, the list becomes folder/back,
        // folder/a.png, "", folder/b.png. The write-back then gives the second sticker its empty
        // name back.
        for (int i = 0; i < activity.stickerInfoList.size(); i++) {
            String imagepath = file1.getAbsolutePath() + File.separator;
            if (activity.stickerInfoList.get(i).getSt_image() != null) {
                if (!activity.stickerInfoList.get(i).getSt_image().equalsIgnoreCase("")) {
                    imagepath += activity.stickerInfoList.get(i).getSt_image();
                    image_path_list.add(imagepath);
                    continue;
                }
            }
            // A sticker without an image keeps its place, so the stickers after it get their own paths.
            image_path_list.add(activity.stickerInfoList.get(i).getSt_image());
        }

        // Each text's font name becomes a path inside the template folder, with no check for an
        // empty name.
        for (int i = 0; i < activity.textInfoList.size(); i++) {
            String font = file1.getAbsolutePath() + File.separator +
                    activity.textInfoList.get(i).getFont_family();
            font_path_list.add(font);
        }

        // The template lies in its folder, so it opens offline too; the toast only says so.
        if (!ConnectivityReceiver.isConnected()) {
            Toast.makeText(activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
        }

        // Writes the full paths back into the record and sticker objects that go into the intent
        // below.
        for (int i = 0; i < image_path_list.size(); i++) {
            if (i == 0) {
                activity.thumbnailList.get(i).setBack_image(image_path_list.get(i));
            } else {
                activity.stickerInfoList.get(i - 1).setSt_image(image_path_list.get(i));
            }
        }

        for (int i = 0; i < font_path_list.size(); i++) {
            activity.textInfoList.get(i).setFont_family(font_path_list.get(i));
        }
        Intent intent = new Intent(activity, TemplateMakerActivity.class);
        intent.putParcelableArrayListExtra("template", activity.thumbnailList);
        intent.putParcelableArrayListExtra("text", activity.textInfoList);
        intent.putParcelableArrayListExtra("sticker", activity.stickerInfoList);
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", catId);
        intent.putExtra("pos_id", pos_id);
        intent.putExtra("loadUserFrame", false);
        // The size choice comes from the static TemplateCatActivity.sizePosition, not from this
        // activity.
        intent.putExtra("sizeposition", TemplateCatActivity.sizePosition);
        intent.putExtra("ratio", activity.ratio);
        intent.putExtra("Temp_Type", "MY_TEMP");
        intent.putExtra("title", activity.title);
        // When the interstitial object exists and its a() returns true, the intent goes to
        // TemplateAdListener instead of being started here.
        if (NativeAdLoader.interstitialAd != null && NativeAdLoader.interstitialAd.a()) {
            NativeAdLoader.interstitialAd.a_5.b();
            NativeAdLoader.interstitialAd.a(new TemplateAdListener(activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Static entry that AdRewardListener.G() uses to request the next rewarded ad through this
     * activity.
     */
    public static void requestRewardedVideoAd(TemplateActivity activity) {
        activity.loadRewardedVideoAd();
    }


    /**
     * Replaces MyApplication.rewardedVideoAd and calls a() with the unit id and a freshly built
     * request when there is no object or its a() returns false. An object whose a() returns true
     * is kept. Both branches run the same two steps.
     */
    public final void loadRewardedVideoAd() {
        if (MyApplication.rewardedVideoAd == null) {
            MyApplication.rewardedVideoAd = a.a.b.a.h.j_2.a(this);
            MyApplication.rewardedVideoAd.a(MyApplication.rewardedAdUnitId, new d.e.b.a.a.c_2.a_2().a());
        } else if (!MyApplication.rewardedVideoAd.a()) {
            MyApplication.rewardedVideoAd = a.a.b.a.h.j_2.a(this);
            MyApplication.rewardedVideoAd.a(MyApplication.rewardedAdUnitId, new d.e.b.a.a.c_2.a_2().a());
        }
    }

/*
 * Copies background images from assets into the bg0 folder
 * */
public class BackgroundCopyTask extends AsyncTask<String, Void, String> {
    @Override
    public void onPreExecute() {
    }

    /**
     * Copies each file of the bg_general asset folder into bg0 under the stored storage path,
     * skipping files already present. A bg0 folder that holds any file returns "existe" at once,
     * so copying happens only while the folder is missing or empty. A failing file is logged and
     * the loop goes on; onPostExecute ignores the result.
     */
    @Override
    public String doInBackground(String... strings) {
        File mExternalStorageDirectory = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH)+File.separator+"bg0/");

        if(!mExternalStorageDirectory.exists())
        {
            mExternalStorageDirectory.mkdirs();
        }
        else {
            if (mExternalStorageDirectory.list().length > 0) {
                return "existe";
            }
        }
    try {
        String[] filesList = getAssets().list("bg_general");

            // Logs only when the folder is still missing after the mkdirs above.
            if (!mExternalStorageDirectory.exists() && !mExternalStorageDirectory.mkdir())
                Log.e("TemplateActivity", "No create external directory: " + mExternalStorageDirectory);

        for (String sFileName : filesList) {
            try (InputStream inputStream = getAssets().open("bg_general" + "/" + sFileName)) {
                String FilePath = mExternalStorageDirectory.getPath() + "/" + sFileName;

                final File imgFile = new File(FilePath);
                if (!imgFile.exists()) {
                    try (FileOutputStream out = new FileOutputStream(FilePath)) {

                        Log.e("TemplateActivity", "copyFile: "  + sFileName);

                        // Streams in 1024-byte chunks until read returns -1, so any file size
                        // works.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }

                } else {
                    Log.e("TemplateActivity", "copyAssets: bg exist   " + FilePath);


                }
            } catch (Exception localException) {

                Log.e("TemplateActivity", localException.getMessage());
            }
        }
    }catch (IOException e) {
        Log.e("TemplateActivity", "I/O Exception", e);
    }
        return "Executed";
    }

    @Override
    public void onProgressUpdate(Void... values) {
    }

    @Override
    public void onPostExecute(String result) {

    }
}

/*
 * Copies sticker images from assets into the cat0 folder
 * */
public class StickerCopyTask extends AsyncTask<String, Void, String> {
    @Override
    public void onPreExecute() {
    }

    /**
     * The same steps as BackgroundCopyTask, from the sticker_general asset folder into cat0.
     */
    @Override
    public String doInBackground(String... strings) {
        File mExternalStorageDirectory = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH)+File.separator+"cat0/");

        if(!mExternalStorageDirectory.exists())
        {
            mExternalStorageDirectory.mkdirs();
        }
        else {
         if (mExternalStorageDirectory.list().length > 0)
                return "existe";
        }
     try {
        String[] filesList = getAssets().list("sticker_general");

        if (!mExternalStorageDirectory.exists() && !mExternalStorageDirectory.mkdir())
            Log.e("TemplateActivity", "No create external directory: " + mExternalStorageDirectory);

        for (String sFileName : filesList) {
            try (InputStream inputStream = getAssets().open("sticker_general" + "/" + sFileName)) {
                String FilePath = mExternalStorageDirectory.getPath() + "/" + sFileName;

                final File imgFile = new File(FilePath);
                if (!imgFile.exists()) {
                    try (FileOutputStream out = new FileOutputStream(FilePath)) {

                        Log.e("TemplateActivity", "copyFile: "  + sFileName);

                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }

                } else {
                    Log.e("TemplateActivity", "copyAssets: bg exist   " + FilePath);


                }
            } catch (Exception localException) {

                Log.e("TemplateActivity", localException.getMessage());
            }
        }
     }catch (IOException e) {
                Log.e("TemplateActivity", "I/O Exception", e);
        }
        return "Executed";
    }

    @Override
    public void onProgressUpdate(Void... values) {
    }

    @Override
    public void onPostExecute(String result) {
    }
}


/**
 * Downloads one template zip on a background thread, then unpacks it in onPostExecute. It keeps
 * both ids so the unpack step can load the same template.
 */
public class TemplateDownloadTask extends AsyncTask<String, String, String> {

    public int categoryId;
    public int positionId;

    /**
     * Set only after a complete download, so it stays null on every failure.
     */
    public String destinationPath;

    public TemplateDownloadTask(int cat_id, int position_id) {
        categoryId = cat_id;
        positionId = position_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public String doInBackground(String... sUrl) {


        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        String response="";
        try {
            URL url = new URL(sUrl[0]);
            String destinationFilePath = sUrl[1];
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length

            int fileLength = connection.getContentLength();
            // download the file
            input = connection.getInputStream();

            Log.d("DownloadFragment ", "destinationFilePath=" + destinationFilePath);
            File f = new File(destinationFilePath);
            // Creates an empty file first; the FileOutputStream then writes over it.
            f.createNewFile();
            output = new FileOutputStream(destinationFilePath);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                {
                    // Whole percent, such as 2048 of 4096 bytes giving 50; onProgressUpdate only
                    // logs it.
                    publishProgress("" + (int) (total * 100 / fileLength));
                }

                output.write(data, 0, count);
            }
            Log.d("DownloadFragment ", "f.getParentFile().getPath()=" + f.getParentFile().getPath());
            Log.d("DownloadFragment ", "f.getName()=" + f.getName().replace(".zip", ""));
            destinationPath = f.getAbsolutePath();

            return f.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            response=e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return response;
    }

    @Override
    public void onProgressUpdate(String... progress) {
        Log.d("ANDRO_ASYNC", progress[0]);
    }

    /**
     * Runs on the main thread. folderPath is the result with .zip removed, so .../312.zip gives
     * .../312. After a failed download destinationPath is null and unzip throws, so the catch
     * shows download_failed and loadTemplate is never reached. The progress view is hidden after
     * unzip returns or fails, which on success comes after loadTemplate has run.
     */
    @Override
    public void onPostExecute(String result) {

        try{
            String folderPath=result.replace(".zip","");
            ZipExtractor extractor=new ZipExtractor();
            try {
                extractor.unzip(destinationPath,folderPath,categoryId,positionId);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TemplateActivity.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            }

            if (progressview != null){
                progressview.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/**
 * Read from the intent extra data in onCreate; shown as the header and passed to the editor.
 */
public String title;

public class ZipExtractor {

    /**
     * Extracts zipFilePath into destinationFolderPath, deletes the zip, then loads the template by
     * its ids. An exception during extraction propagates past the delete and the load.
     */
    public void unzip(String zipFilePath, String destinationFolderPath,int categoryId,int positionId) throws IOException {
        File destinationFile = new File(destinationFolderPath);
        if (!destinationFile.exists()) {
            destinationFile.mkdir();
        }
        // The trailing separator stops a sibling such as 312x from passing the prefix test for
        // 312.
        String destinationCanonicalPath = destinationFile.getCanonicalPath() + File.separator;
        try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry = null;
            while ((entry = zipStream.getNextEntry()) != null) {
                String entryName = entry.getName();
                String filePath = destinationFolderPath + File.separator + entryName;
                // An entry whose resolved path leaves the folder, such as ../x.png, is skipped
                // rather than written.
                if (!new File(filePath).getCanonicalPath().startsWith(destinationCanonicalPath)) {
                    Log.e("TemplateActivity", "Skipping zip entry outside of target folder: " + entryName);
                    zipStream.closeEntry();
                    continue;
                }
                // FileOutputStream needs the parent folder to exist, so nested files rely on
                // earlier directory entries; those are made with mkdir one level at a time.
                if (!entry.isDirectory()) {
                    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath))) {
                        byte[] bytesIn = new byte[4096];
                        int read = 0;
                        while ((read = zipStream.read(bytesIn)) != -1) {
                            bufferedOutputStream.write(bytesIn, 0, read);
                        }
                    }
                } else {
                    File dir = new File(filePath);
                    dir.mkdir();
                }
                zipStream.closeEntry();
            }
        }
        // The zip is removed once unpacked, leaving the folder as the only copy.
        if (new File(zipFilePath).exists()) {
            new File(zipFilePath).delete();
        }

        // Runs on the caller's thread, which is the main thread when called from onPostExecute.
        loadTemplate(TemplateActivity.this,categoryId,positionId);

    }

}

    /**
     * The record loadTemplate read; null after a failed read.
     */
    public ThumbnailCo selectedThumbnail;
    /**
     * loadTemplate fills the three lists and sends them to the editor as parcelable extras.
     */
    public ArrayList<ThumbnailCo> thumbnailList;
    public ArrayList<Text_info> textInfoList;
    public ArrayList<Sticker_info> stickerInfoList;
    public int selectedPosition;
    /**
     * Created at the start of onCreate, before the copy tasks that read the storage path from it.
     */
    public PreferenceStore storageHelper;
}
