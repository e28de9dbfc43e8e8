/*
 * Shows the posters saved in a DCIM subfolder as a two-column grid with native ads mixed in, and
 * lets the user open or delete each one. onCreate sets up the views and asks for the storage
 * permissions through Dexter, whose listeners are handed this activity. loadGallery then reads and
 * sorts the folder on a worker thread and builds one mixed list of files and ads. The static
 * mediaFileList and the items list share one indexing scheme: an adapter position is turned back
 * into a file index by removing the ads counted before it, and showDeleteDialog and the share
 * screen both use that index. Deleting a file rebuilds items and the layout manager on the main
 * thread with the same placement rules.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.karumi.dexter.Dexter;
import com.lanritor.postermaker.story.editor.R;

import ads.nativead.NativeAdLoader;
import app.editor.listener.MyCreationPermissionErrorListener;
import app.editor.listener.MyCreationPermissionListener;
import app.poster.story.editor.base.adapter.FileImageAdapter;
import app.callback.ResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import d.e.b.a.a.h_2;
import d.e.b.a.a.l.UnifiedNativeAd;
import d.e.b.a.a.l.j_2;
import d.e.b.a.b.p.d_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MyCreationActivity extends BaseActivity {
    /**
     * Files in display order, newest first. It is static, so every instance shares it, and click
     * handlers read it with indexes derived from adapter positions.
     */
    public static List<File> mediaFileList;
    /**
     * Raw listing of the poster folder, set by loadFiles; it stays null until the folder exists as
     * a directory.
     */
    public static File[] mediaFiles;
    /**
     * Next entry of adList to place. It is reset to 0 in onCreate and before each rebuild in the
     * delete dialog, while loadFiles sets it to the file count.
     */
    public int adIndex = 0;
    /**
     * Holds references copied from NativeAdLoader.nativeAds when the activity is created, so ads
     * added to that list later are not seen here.
     */
    public List<j_2> adList = new ArrayList<>();
    /**
     * Spacing of ads in items, also read by the span lookup and by the position-to-file-index
     * loops. The small-list branch overwrites it with the list size, and later rebuilds keep that
     * value.
     */
    public int adInterval = 5;
    public Context context;
    public RelativeLayout emptyLayout;
    public GalleryAdapter galleryAdapter;
    public RecyclerView gridView;
    public FileImageAdapter fileAdapter;
    /**
     * True once at least one ad is placed in items. It decides whether clicks subtract ads and
     * whether the full-width span lookup is installed.
     */
    public boolean hasAds = false;
    public h_2 interstitialAd;
    /**
     * Mixed list of File and ad objects behind galleryAdapter; each build replaces it with a new
     * list rather than editing it in place.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ImageView homeButton, backButton;

    /**
     * File index of the last tapped thumbnail, read by the share intent after the interstitial
     * check.
     */
    public int selectedPosition;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Screen width in pixels less the value d_2.a returns for 10; it is passed to FileImageAdapter
     * as its thumbnail width.
     */
    public int thumbWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window without a title bar must be requested before setContentView, or Android
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_saved_history);

        PreferenceManager.getDefaultSharedPreferences(this);

        this.adIndex = 0;

        adList.addAll(NativeAdLoader.nativeAds);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        thumbWidth = displayMetrics.widthPixels - d_2.a(this, 10);

        emptyLayout = findViewById(R.id.rel_text);

        homeButton = findViewById(R.id.img_home);
        backButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The home button does the same as back: both close this screen through onBackPressed.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridView = findViewById(R.id.gridView);

        // Requests both storage permissions in one check. What happens on grant or denial is
        // decided by the two listener classes, which receive this activity. onSameThread delivers
        // their callbacks on the calling thread.
        Dexter.withActivity(this)
                .withPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new MyCreationPermissionListener(this))
                .withErrorListener(new MyCreationPermissionErrorListener(this))
                .onSameThread()
                .check();

    }

    /**
     * Lists DCIM/FlyerPosterMaker and sorts it. If the path is missing or is not a directory,
     * mediaFiles keeps whatever it held before.
     */
    public void loadFiles() {
        File file = new File(
                String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) + "/FlyerPosterMaker");

        if (file.isDirectory()) {
            mediaFiles = file.listFiles();
            this.adIndex = mediaFiles.length;
            // newest files first
            Arrays.sort(mediaFiles, new Comparator() {
                public int compare(Object obj, Object obj2) {
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    // Long.compare needs API 19. The boxed compareTo gives the same order on older
                    // versions. Swapping the arguments makes it descending: with times 100 and
                    // 200, the file at 200 sorts first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return Long.compare(file2.lastModified(), file.lastModified());
                    }
                    return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
                }
            });
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then on a worker thread loads the files, builds
     * items, and posts the layout manager and adapter to the main thread. The dialog is dismissed
     * at the end even when an exception was caught.
     */
    public void loadGallery() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    loadFiles();
                    context = MyCreationActivity.this;

                    mediaFileList = new ArrayList<>();
                    // Testing for null in the loop condition means a missing folder gives an empty
                    // list instead of an exception.
                    for (int i = 0; mediaFiles != null && i < MyCreationActivity.mediaFiles.length; i++) {
                        mediaFileList.add(mediaFiles[i]);
                    }

                    // Views change on the main thread only.
                    if (mediaFiles == null) {
                        runOnUiThread(() -> emptyLayout.setVisibility(View.VISIBLE));
                    } else if (mediaFiles.length > 0) {
                        runOnUiThread(() -> emptyLayout.setVisibility(View.GONE));
                    }

                    MyCreationActivity activity = MyCreationActivity.this;
                    activity.items = new ArrayList<>();
                    // A null placeholder makes the ad check run on the list size, not the file
                    // count. With adInterval 5, four files fill sizes 1 to 4, and the ad is added
                    // at size 5. After the placeholder is removed, that ad sits at position 4, the
                    // fifth cell.
                    activity.items.add(null);
                    activity.hasAds = false;
                    int i = 0;
                    // an ad goes in before every adInterval-th entry
                    while (i < mediaFileList.size()) {
                        if (activity.items.size() != 0 && (activity.items.size() % activity.adInterval == 0)) {
                            if (activity.adList.size() > 0) {
                                activity.hasAds = true;
                                // Ads rotate through adList and wrap to the first one once the
                                // index reaches or passes the list size (loadFiles starts it at
                                // the file count).
                                if (activity.adIndex >= activity.adList.size()) {
                                    activity.adIndex = 0;
                                }
                                Log.e("listads", "true");
                                activity.items.add(activity.adList.get(activity.adIndex));
                                activity.adIndex = activity.adIndex + 1;
                            } else if (NativeAdLoader.getNativeAd() != null) {
                                activity.hasAds = true;
                                activity.items.add(NativeAdLoader.getNativeAd());
                            }
                        }
                        try {
                            activity.items.add(mediaFileList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i++;
                    }

                    // Removing the placeholder shifts every entry down by one. That shift is what
                    // lines the ads up with (position + 1) % adInterval == 0 in the span lookup,
                    // for example at positions 4 and 9 when adInterval is 5.
                    activity.items.remove(0);
                    // A list of one to four entries gets a single ad at the end, and adInterval
                    // becomes the new size so that ad is the only full-width cell. With 3 files,
                    // the ad lands at position 3, the size becomes 4, and (3 + 1) % 4 == 0.
                    if (activity.items.size() < 5 && activity.items.size() > 0 && NativeAdLoader.currentNativeAd != null) {
                        activity.hasAds = true;
                        activity.items.add(NativeAdLoader.getNativeAd());
                        activity.adInterval = activity.items.size();
                    }
                    GridLayoutManager gridLayoutManager;
                    // Both branches use two columns; only the ad branch adds a span lookup, so
                    // without ads every cell is one column wide.
                    if (!activity.hasAds) {
                        gridLayoutManager = new GridLayoutManager(activity, 2);
                        runOnUiThread(() -> gridView.setLayoutManager(gridLayoutManager));
                    } else {
                        gridLayoutManager = new GridLayoutManager(activity, 2);
                        // ads span the full row
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // The parameter here is the adapter position; it hides the loop
                                // counter of the same name.
                                if ((i + 1) % adInterval == 0) {
                                    return 2;
                                }
                                return 1;
                            }
                        });
                        runOnUiThread(() -> gridView.setLayoutManager(gridLayoutManager));
                    }
                    // The adapter holds a reference to this same items list, so a rebuild must
                    // hand it the new list.
                    activity.galleryAdapter = new GalleryAdapter(activity, activity.items);
                    // The adapter calls this only from a thumbnail's delete icon, passing the file
                    // index it has already computed.
                    activity.galleryAdapter.itemClickListener = new ResultCallback() {
                        @Override
                        public void onResult(Object list, Object index, Object value, Object source) {
                            showDeleteDialog((Integer) index);
                        }
                    };
                    runOnUiThread(() -> activity.gridView.setAdapter(activity.galleryAdapter));
                    if (mediaFiles != null) {
                        fileAdapter = new FileImageAdapter(context.getApplicationContext(), mediaFiles, activity.thumbWidth);
                        fileAdapter.itemClickListener = new ResultCallback() {
                            @Override
                            public void onResult(Object list, Object index, Object value, Object source) {
                                showDeleteDialog((Integer) index);
                            }
                        };
                        // Keeps the progress dialog up for another second after the adapter is
                        // posted, but only when a folder listing exists.
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    // A failure on the worker thread is only logged; the dialog still closes and
                    // the grid keeps whatever was already set.
                    Log.e("eror", e.toString() + "..");
                }
                progressDialog.dismiss();
            }
        }).start();
    }

    /**
     * Opens this app's page in system settings, where the user can grant the permissions; it is
     * started with request code 101.
     */
    public void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Explains that permissions are needed. Both buttons close the dialog, and only the positive
     * one goes on to openAppSettings.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Tries three deletes in turn, each only if the file still exists: a plain delete, a delete
     * through the canonical path, then Context.deleteFile by name. It returns the last attempt's
     * outcome and sends the media scan broadcast whatever that outcome is.
     */
    public boolean deletePosterFile(Uri uri) {
        boolean deleted = false;
        try {
            // The Uri is parsed from an absolute path with no scheme, so getPath gives that path
            // back.
            File file = new File(uri.getPath());
            deleted = file.delete();
            if (file.exists()) {
                try {
                    deleted = file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    // deleteFile looks only in the app's private files directory, so it removes a
                    // file only if one by this name exists there.
                    deleted = getApplicationContext().deleteFile(file.getName());
                }
            }
            // getUriForFile throws when the provider's configured paths do not cover this file.
            // The catch below then returns the delete result without broadcasting.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file)));
        } catch (Exception e2) {
            // keeps the result of the deletion attempts
        }
        return deleted;
    }

    /**
     * fileIndex is an index into mediaFileList, not an adapter position; callers first subtract the
     * ads before the item.
     */
    public void showDeleteDialog(final int fileIndex) {

        // Back and outside touches cannot close the dialog, so it closes only through its two
        // buttons.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView txtDelete = dialog.findViewById(R.id.txtDescription);
        Button btnDelete = dialog.findViewById(R.id.btnDelete);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(getSemiboldTypeface());
        txtDelete.setTypeface(getMediumTypeface());
        btnDelete.setTypeface(getSemiboldTypeface());
        btnCancel.setTypeface(getSemiboldTypeface());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the delete fails, nothing changes and the dialog stays open.
                if (deletePosterFile(Uri.parse(mediaFileList.get(fileIndex).getAbsolutePath()))) {
                    mediaFileList.remove(fileIndex);
                    items = new ArrayList<>();
                    items.add(0, null);
                    hasAds = false;
                    adIndex = 0;
                    // This repeats the layout rules of loadGallery: a placeholder, an ad whenever
                    // size % adInterval == 0, and the small-list tail ad.
                    for (int i = 0; i < mediaFileList.size(); i++) {
                        // adInterval may already have been shrunk by an earlier small list, and
                        // this rebuild places ads at that spacing.
                        if (items.size() != 0 && (items.size() % adInterval == 0)) {
                            if (adList.size() > 0) {
                                hasAds = true;
                                if (adIndex == adList.size()) {
                                    adIndex = 0;
                                }
                                Log.e("listads", "true");
                                items.add(adList.get(adIndex));
                                adIndex = adIndex + 1;
                            } else if (NativeAdLoader.getNativeAd() != null) {
                                hasAds = true;
                                items.add(NativeAdLoader.getNativeAd());
                            }
                        }
                        try {
                            items.add(mediaFileList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    items.remove(0);

                    if (items.size() < 5 && items.size() > 0 && NativeAdLoader.currentNativeAd != null) {
                        hasAds = true;
                        items.add(NativeAdLoader.getNativeAd());
                        adInterval = items.size();
                    }

                    GridLayoutManager gridLayoutManager;
                    if (!hasAds) {
                        gridLayoutManager = new GridLayoutManager(MyCreationActivity.this, 2);
                    } else {
                        gridLayoutManager = new GridLayoutManager(MyCreationActivity.this, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                if ((i + 1) % adInterval == 0) {
                                    return 2;
                                }
                                return 1;
                            }
                        });
                    }
                    // This runs in a click listener on the main thread, so views are changed
                    // directly without runOnUiThread.
                    gridView.setLayoutManager(gridLayoutManager);
                    // Empties the list the adapter held, points the adapter at the rebuilt one,
                    // then redraws every cell.
                    galleryAdapter.items.clear();
                    galleryAdapter.items = items;
                    galleryAdapter.notifyDataSetChanged();

                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows items: entries of type j_2 as native ad cells (view type 0) and everything else as
     * file thumbnails (type 1). Its click handlers read the activity's hasAds, adInterval and
     * mediaFileList when tapped, so they use the values current at that moment.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ResultCallback<ArrayList<String>, Integer, String, Context> itemClickListener;
        public ArrayList<Object> items;
        public LayoutInflater inflater;

        public GalleryAdapter(Context context, ArrayList<Object> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof j_2 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType != 0) {
                return new ImageViewHolder(inflater.inflate(R.layout.grid_itemthumb, viewGroup, false));
            }
            return new AdViewHolder(inflater.inflate(R.layout.nativelayout2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (getItemViewType(position) == 0) {
                try {
                    // A failed cast or fill only prints a trace; the cell stays as it was
                    // inflated.
                    NativeAdLoader.populateNativeAdView((UnifiedNativeAd) items.get(position), ((AdViewHolder) viewHolder).adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                imageViewHolder.imageView.setId(position);
                imageViewHolder.imageDelete.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load((File) this.items.get(position));
                requestBuilder.thumbnail(0.1f);
                // centerCrop fills the cell, and a missing or unreadable file shows no_image both
                // while loading and on error.
                requestBuilder.apply(new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(imageViewHolder.imageView);
                imageViewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // position in the file list, not counting the ads before it
                        int fileIndex = position;
                        // Counts the ads before this cell by stepping i from 1 to position and
                        // subtracting at each multiple of adInterval. With adInterval 5, position
                        // 7 passes i = 5, so fileIndex is 6. Position 10 passes 5 and 10, so
                        // fileIndex is 8.
                        if (hasAds) {
                            int i = 0;
                            while (i < position) {
                                i++;
                                if (i % adInterval == 0) {
                                    fileIndex--;
                                }
                            }
                        }
                        Log.e("sel_pos", fileIndex + "");
                        // The index goes in the second argument, which the activity's callback
                        // casts to Integer for showDeleteDialog.
                        itemClickListener.onResult(null, fileIndex, "", context);
                    }
                });
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        int fileIndex = position;

                        if (hasAds) {
                            int i = 0;
                            while (i < position) {
                                i++;
                                if (i % adInterval == 0) {
                                    fileIndex--;
                                }
                            }
                        }
                        Log.e("sel_pos", fileIndex + "");
                        // Stored on the activity, and the share intent below reads it from there.
                        selectedPosition = fileIndex;
                        // When interstitialAd is set and its a() returns true, the tap calls
                        // a_5.b() and returns without opening the share screen.
                        if (interstitialAd != null && interstitialAd.a()) {
                            interstitialAd.a_5.b();
                            return;
                        }
                        // ShareImageActivity receives the file's absolute path under "uri" and the
                        // source "Gallery" under "way".
                        Intent intent = new Intent(MyCreationActivity.this, ShareImageActivity.class);
                        intent.putExtra("uri", mediaFileList.get(selectedPosition).getAbsolutePath());
                        intent.putExtra("way", "Gallery");
                        startActivity(intent);
                    }
                });

            }
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView, imageDelete;

            public ImageViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.image);
                this.imageDelete = view.findViewById(R.id.imgDeletePoster);
            }

            @Override
            public void onClick(View view) {
                // Repeats the ad-skipping index calculation from getAdapterPosition and only logs
                // the result.
                int fileIndex = getAdapterPosition();
                if (hasAds) {
                    int i = 0;
                    while (i < getAdapterPosition()) {
                        i++;
                        if (i % adInterval == 0) {
                            fileIndex--;
                        }
                    }
                }
                Log.e("sel_pos", fileIndex + "");

            }
        }

        /**
         * Each child of the ad layout is registered with the UnifiedNativeAdView, so the ads SDK
         * can fill those views and track clicks on them.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public UnifiedNativeAdView adView;

            public AdViewHolder(View view) {
                super(view);
                adView = view.findViewById(R.id.ad_view);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
