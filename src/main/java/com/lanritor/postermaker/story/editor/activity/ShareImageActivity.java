/*
 * Previews the poster file whose absolute path arrives as the "uri" extra and lets the user share
 * it, save it or go home. The preview is loaded from the file with Glide. Share sends the file
 * through a FileProvider content URI. The Save and Home buttons and both buttons of the rate
 * dialog are handled by separate listener classes that receive this activity. The rate dialog
 * opens on every visit until the preference under AdHelper.dialogShownKey reads 1.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;

import java.io.File;

import ads.nativead.PreferenceStore;
import app.editor.listener.ShareImageDismissListener;
import app.editor.listener.ShareImageDismissSaveListener;
import app.editor.listener.ShareImageHomeClickListener;
import app.editor.listener.ShareImageSaveClickListener;
import app.util.AdHelper;

/**
 * Shows a saved poster ("uri" is its path) with Share, Save and Home, and asks once for a rating.
 */
public class ShareImageActivity extends BaseActivity {
    public File savedFile;
    public PreferenceStore preferenceStore;
    /**
     * Which screen opened this one; the editor passes "Editor".
     */
    public String way;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        preferenceStore = new PreferenceStore(this);
        savedFile = new File(getIntent().getStringExtra("uri"));
        way = getIntent().getStringExtra("way");
        Glide.with(this).load(savedFile).into((ImageView) findViewById(R.id.img_preview));
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            shareFile();
        });
        findViewById(R.id.btn_save).setOnClickListener(new ShareImageSaveClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new ShareImageHomeClickListener(this));
        // A missing key reads as 0, so the dialog shows until something stores exactly 1.
        if (preferenceStore.preferences.getInt(AdHelper.dialogShownKey, 0) != 1) {
            showRateDialog();
        }
    }

    public void shareFile() {
        // The authority is the package name plus ".provider", so it must match the provider
        // declared for this app. The file is handed out as a content URI rather than a file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", savedFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the chosen app read access to that one URI, so it can open the image without
        // storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void showRateDialog() {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.findViewById(R.id.btn_rate_now).setOnClickListener(new ShareImageDismissSaveListener(this, dialog));
        dialog.findViewById(R.id.btn_later).setOnClickListener(new ShareImageDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the app's store listing, for the rate dialog's positive answer.
     */
    public void onDialogPositiveClick() {
        openPlayStoreListing();
    }
}
