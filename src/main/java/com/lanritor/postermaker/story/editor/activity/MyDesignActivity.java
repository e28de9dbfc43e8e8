/*
 * Shows the user's saved designs in a two-column grid and opens the template editor for a tapped
 * one, sometimes after an interstitial ad. onCreate sets up the full-screen layout and loads an ad
 * only when online with ads not switched off in preferences. It also sizes grid items from the
 * screen width and asks for storage read and write permission through listener objects that
 * receive this activity. DesignLoaderTask fills the shared designs list off the main thread, then
 * builds the adapter and sets the hint text. The tapped position is kept in selectedPosition so
 * the ad callback can later open the editor for the same item.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;

import d.e.b.a.a.AdListener;
import d.e.b.a.a.AdRequest;
import d.e.b.a.a.InterstitialAd;
import d.e.b.a.b.p.d_2;

import poster.maker.app.core.shared.adapter.DesignGridAdapter;
import app.util.AdHelper;
import poster.maker.app.core.shared.db.DesignDatabase;
import poster.maker.app.core.shared.db.DesignModel;
import app.editor.listener.MyDesignPermissionErrorListener;
import app.editor.listener.MyDesignPermissionListener;
import ads.nativead.IntPreferenceWriter;
import ads.nativead.PreferenceStore;

import java.io.File;
import java.util.ArrayList;

public class MyDesignActivity extends BaseActivity {
    public InterstitialAd interstitialAd;
    public GridView gridView;
    public DesignGridAdapter designAdapter;
    public ArrayList<DesignModel> designs;
    /**
     * Set to "MY_TEMP" in the constructor; the loader reads the database and sets hint text only
     * for that value, and it is passed on to the adapter and the editor.
     */
    public String tempType;
    public TextView dialogText;
    public DesignLoaderTask loaderTask = null;
    /**
     * The default of 50 holds only until onCreate replaces it with half the usable screen width.
     */
    public int gridItemWidth = 50;
    public ImageView backButton;
    public TextView titleText;
    public ProgressBar progressBar;
    public int selectedPosition;
    public PreferenceStore preferenceStore;

    public MyDesignActivity() {

        tempType = "MY_TEMP";
        designs = new ArrayList<>();
    }

    /**
     * Builds a fresh request and hands it to interstitialAd, so initAds must have created the ad
     * first; it runs once there and again each time the ad listener opens the editor, so a new ad
     * is requested after each one is used.
     */
    public void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.a.a("9260A9235D983489F9BC558E713C6737");
        AdRequest request = builder.a();
        interstitialAd.a_5.a(request.a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_design);


        IntPreferenceWriter.saveIntPreference("flow", 1, MyDesignActivity.this);
        preferenceStore = new PreferenceStore(MyDesignActivity.this);
        // When offline or with ads switched off, interstitialAd stays null and every grid tap goes
        // straight to the editor.
        if (ConnectivityReceiver.isConnected() && !preferenceStore.preferences.getBoolean("isAdsDisabled", false)) {
            initAds();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels
                - d_2.a(this,
                10);
        int height = displayMetrics.heightPixels
                - d_2.a(this,
                10);
        // Each of the two columns gets half the reduced width; for example, a reduced width of
        // 1070 pixels gives items 535 pixels wide.
        gridItemWidth = width / 2;
        int realGridHeight = height / 2;
        titleText = findViewById(R.id.txtTitle);
        titleText.setTypeface(getSemiboldTypeface());
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                onBackPressed();

            }
        });

        this.gridView = findViewById(R.id.gridview);
        this.progressBar = findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.GONE);
        this.dialogText = findViewById(R.id.txt_dialog);
        AdHelper.initialize(this);
        AdHelper.prepare(this);

        // The outcome of a grant or a denial is decided by the two listener classes, which get
        // this activity; onSameThread delivers their callbacks on the calling thread.
        Dexter.withActivity(MyDesignActivity.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MyDesignPermissionListener(MyDesignActivity.this))
                .withErrorListener(new MyDesignPermissionErrorListener(MyDesignActivity.this))
                .onSameThread()
                .check();


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stored before the ad check because the ad listener runs later and reads this
                // field to know which item to open.
                selectedPosition = position;
                // A loaded interstitial is shown first; its close callback opens the editor
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.a_5.b();
                } else {
                    // Without a ready ad the editor opens at once with the same extras the ad
                    // listener sends, so both routes open the same item.
                    Intent intent = new Intent(MyDesignActivity.this, TemplateMakerActivity.class)
                            .putExtra("position", position)
                            .putExtra("loadUserFrame", false)
                            .putExtra("Temp_Type", tempType);
                    startActivity(intent);
                }


            }
        });

    }

    /**
     * Creates the interstitial with the application's unit id and attaches a listener whose a()
     * override opens the editor for selectedPosition and then requests the next ad; the other
     * overrides do nothing.
     */
    public void initAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.a(MyApplication.interstitialAdUnitId);
        interstitialAd.a((new AdListener() {
            public void a() {
                Intent intent = new Intent(MyDesignActivity.this, TemplateMakerActivity.class)
                        .putExtra("position", selectedPosition)
                        .putExtra("loadUserFrame", false)
                        .putExtra("Temp_Type", tempType);
                startActivity(intent);
                loadAd();

            }

            public void a(int n) {
            }

            public void c() {
            }

            public void d() {
            }

            public void e() {
            }
        }));
        loadAd();
    }


    /**
     * Runs in three steps: onPreExecute shows the progress bar on the main thread, doInBackground
     * swaps in the database result, and onPostExecute hides the bar and updates the grid and the
     * hint text.
     */
    public class DesignLoaderTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public String doInBackground(String... data) {
            try {

                // The list is cleared first, so when tempType is not "MY_TEMP" it stays empty and
                // the grid gets no new adapter.
                designs.clear();

                DesignDatabase designDatabase = new DesignDatabase(MyDesignActivity.this);

                if (tempType.equals("MY_TEMP")) {
                    // Replaces the field with a new list holding the designs stored under "USER";
                    // the adapter built later wraps this new list.
                    designs = designDatabase.getDesigns("USER");
                }

                designDatabase.close();

            } catch (NullPointerException ignored) {

            }
            // A NullPointerException during the read is swallowed, so the result is "yes" either
            // way and onPostExecute works with whatever list designs then holds.
            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            try {
                progressBar.setVisibility(View.GONE);

                // An empty list sets no adapter, so the grid keeps whatever adapter it already
                // had.
                if (designs.size() != 0) {
                    designAdapter = new DesignGridAdapter(MyDesignActivity.this, designs, tempType, gridItemWidth);
                    gridView.setAdapter(designAdapter);
                }

                if (tempType.equals("MY_TEMP")) {
                    // Hint by count: 0 gives the no-designs message, 1 to 4 the options
                    // instruction, and more than 4 returns with the text unchanged; for example, 3
                    // designs show the instruction and 7 show nothing new.
                    if (designs.size() == 0) {
                        dialogText.setText(getResources().getString(R.string.NoDesigns));
                    } else if (designs.size() > 4) {
                        return;
                    } else {
                        dialogText.setText(getResources().getString(R.string.DesignOptionsInstruction));
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds a dot-prefixed folder tree under the public DCIM directory, a sticker folder holding
     * bg, font and numbered cat and art folders, then saves the sticker folder path under
     * AdHelper.KEY_STORAGE_PATH. Each folder is checked before mkdirs, so a repeat run creates
     * only the missing ones.
     */
    public void createStickerFolders() {
        preferenceStore = new PreferenceStore(MyDesignActivity.this);

        File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker");
        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }

        File bgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/bg");
        if (!bgDir.exists()) {
            bgDir.mkdirs();
        }

        File fontDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/font");
        if (!fontDir.exists()) {
            fontDir.mkdirs();
        }

        // i runs from 0 to 28 for 29 cat folders; the next loop makes 11 art folders, art0 to
        // art10.
        for (int i = 0; i < 29; i++) {
            File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/cat" + i);
            if (!subDir.exists()) {
                subDir.mkdirs();
            }
        }
        for (int i = 0; i < 11; i++) {
            File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/art" + i);
            if (!subDir.exists()) {
                subDir.mkdirs();
            }
        }
        preferenceStore.putString(AdHelper.KEY_STORAGE_PATH, stickerDir.getPath());

    }

    /**
     * Opens this app's system details screen, where permissions can be granted, using a package
     * URI built from the package name; request code 101 tags the result.
     */
    public void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);

    }

    /**
     * The positive button closes the dialog and then opens the app's settings screen, while Cancel
     * only closes it.
     */
    public void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }
}
