/*
 * Provides a shared base activity that loads two asset fonts and a preference store in onCreate,
 * and offers helpers to open links, open the app's store page and share a logo image with a text.
 * Two inner background tasks copy bundled asset folders into subfolders of a directory whose path
 * is read from the preference store. Because the tasks and subclasses use the typefaces and
 * storageHelper, they depend on onCreate having run first. Each task returns "existe" when its
 * target folder already holds any entry, and otherwise copies every asset not yet present and
 * returns "Executed".
 */
package com.lanritor.postermaker.story.editor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lanritor.postermaker.story.editor.R;

import app.util.AdHelper;
import ads.nativead.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseActivity extends AppCompatActivity {

    public Typeface mediumTypeface;
    public Typeface semiboldTypeface;

    public PreferenceStore storageHelper;

    /**
     * Tries to open the given URL with a VIEW intent. If no installed activity can handle it, the
     * ActivityNotFoundException is caught and a store search URL built from the app_name string is
     * opened instead. That second startActivity is outside the try.
     */
    public void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return;
        } catch (ActivityNotFoundException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://play.google.com/store/search?q=pub:");
            stringBuilder.append(getResources().getString(R.string.app_name));
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asset paths are case sensitive, so the ".TTF" extension here must match the bundled file
        // names exactly.
        this.mediumTypeface = Typeface.createFromAsset(getAssets(), "font/font_medium.TTF");
        this.semiboldTypeface = Typeface.createFromAsset(getAssets(), "font/font_semibold.TTF");
        // The copy tasks read the storage path through this field, so they must be started only
        // after onCreate has set it.
        this.storageHelper = new PreferenceStore(this);
    }

    public Typeface getSemiboldTypeface() {
        return this.semiboldTypeface;
    }

    public Typeface getMediumTypeface() {
        return this.mediumTypeface;
    }


    public void openPlayStoreListing() {
        Intent appStoreIntent = new Intent("android.intent.action.VIEW");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("market://details?id=");
        stringBuilder.append(getPackageName());
        appStoreIntent.setData(Uri.parse(stringBuilder.toString()));
        // If no activity handles the market link, nothing happens.
        if (getPackageManager().queryIntentActivities(appStoreIntent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            startActivity(appStoreIntent);
        }
    }

    /**
     * Shares the logo as a PNG through a content URI, together with the share_text string followed
     * by a store link to this package. Any failure, including a FileProvider error, is wrapped in
     * a RuntimeException and thrown to the caller.
     */
    public void shareImage() {


        try {
            String dirPath = String.valueOf(getExternalCacheDir());
            File shareFile = new File(dirPath + "/shareimg.png");

            // The PNG is written only on the first call and reused afterwards, so a changed logo
            // drawable is not picked up while the cached file exists.
            if (!shareFile.exists()) {
                Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                FileOutputStream fos = new FileOutputStream(shareFile);
                img.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }

            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app whose paths include the external cache directory. Otherwise
            // getUriForFile throws and the catch below rethrows it.
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", shareFile);


            Intent share = new Intent(Intent.ACTION_SEND);

            // A wildcard MIME type lets the chooser offer targets for both the image stream and
            // the text extra.
            share.setType("*/*");

            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Copies every file from the "bg_general" asset folder into "bg0" under the stored path. The
     * empty callbacks mean the result string is not used.
     */
    public class BackgroundCopyTask extends AsyncTask<String, Void, String> {


        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onProgressUpdate(Void[] values) {
        }

        @Override
        public String doInBackground(String[] params) {

            String external = storageHelper.getString(AdHelper.KEY_STORAGE_PATH);
            File myDir = new File(external + File.separator + "bg0/");

            /* Se non esiste la creo*/
            if (!myDir.exists()) {
                myDir.mkdirs();
            } else {
                // Any existing entry, even one file left by an interrupted run, makes the whole
                // copy count as done.
                if (myDir.list().length > 0) return "existe";
            }


            try {
                AssetManager assetManager = getAssets();
                String[] files;

                files = assetManager.list("bg_general");

                // If the earlier mkdirs failed, this retries with mkdir and only logs a second
                // failure. The loop still runs, and each file that cannot be written fails and is
                // logged on its own.
                if (!myDir.exists() && !myDir.mkdir()) {
                    Log.e("BaseActivity", "No create external directory: " + myDir);
                }
                for (String filename : files) {
                    // Each asset has its own try block, so one failed file is logged and the loop
                    // moves on to the next.
                    try (InputStream in = getAssets().open("bg_general/" + filename)) {
                        File outFile = new File(myDir.getPath() + "/" + filename);

                        // Files already present are left unchanged and only logged.
                        if (!outFile.exists()) {

                            try (FileOutputStream out = new FileOutputStream(outFile)) {
                                Log.e("BaseActivity", "copyFile: " + filename);
                                // Streams in 1024-byte chunks until read returns -1.
                                // Try-with-resources closes both streams even if a write throws.
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        } else {

                            Log.e("BaseActivity", "copyAssets: bg exist   " + outFile);
                        }
                    } catch (Exception e) {
                        Log.e("BaseActivity", e.getMessage());
                    }
                }
            } catch (IOException e) {
                Log.e("BaseActivity", "I/O Exception", e);
            }

            // "Executed" is returned whether or not any individual copy succeeded.
            return "Executed";
        }
    }

    /**
     * Follows the same steps as BackgroundCopyTask, but copies from the "sticker_general" asset
     * folder into "cat0". It logs under the same tag and with the same messages.
     */
    public class StickerCopyTask extends AsyncTask<String, Void, String> {


        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onProgressUpdate(Void[] values) {
        }

        @Override
        public String doInBackground(String[] params) {

            String external = storageHelper.getString(AdHelper.KEY_STORAGE_PATH);
            File myDir = new File(external + File.separator + "cat0/");

            /* Se non esiste la creo*/
            if (!myDir.exists()) {
                myDir.mkdirs();
            } else {
                // Any existing entry in "cat0" skips the sticker copy entirely.
                if (myDir.list().length > 0) return "existe";
            }


            try {
                AssetManager assetManager = getAssets();
                String[] files;

                files = assetManager.list("sticker_general");

                if (!myDir.exists() && !myDir.mkdir()) {
                    Log.e("BaseActivity", "No create external directory: " + myDir);
                }
                for (String filename : files) {
                    try (InputStream in = getAssets().open("sticker_general/" + filename)) {
                        File outFile = new File(myDir.getPath() + "/" + filename);

                        if (!outFile.exists()) {

                            try (FileOutputStream out = new FileOutputStream(outFile)) {
                                Log.e("BaseActivity", "copyFile: " + filename);
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        } else {

                            Log.e("BaseActivity", "copyAssets: bg exist   " + outFile);
                        }
                    } catch (Exception e) {
                        Log.e("BaseActivity", e.getMessage());
                    }
                }
            } catch (IOException e) {
                Log.e("BaseActivity", "I/O Exception", e);
            }

            // As in the background task, this result does not report failed copies.
            return "Executed";
        }
    }

}
