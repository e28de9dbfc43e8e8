/*
 * Shows one sticker category as a three-column grid of the files in a per-category folder under
 * the storage path saved in preferences, and fetches the category's zip when that folder is
 * missing or empty. Tapping the download button may first play a rewarded ad. StickerDownloadTask
 * then writes the zip beside the folder, and a pool thread unpacks it into the folder, deletes the
 * zip and posts loadCategory back to the main thread to rebuild the adapter. Progress and failure
 * go through the static progress views of TemplateMakerActivity, and grid taps go through
 * StickerClickListener to the host activity.
 */
package app.background.fragment;

import a.a.b.a.h.j_2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;
import com.lanritor.postermaker.story.editor.model.Sticker;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;

import d.e.b.a.e.a.t5;
import d.e.b.a.e.a.y5;
import app.poster.editor.common.base.adapter.StickerAdapter;
import app.listener.BackgroundSelectListener;
import poster.maker.app.core.shared.api.RetrofitClient;
import app.util.AdHelper;
import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StickerCategoryFragment extends Fragment {


    /**
     * Display name handed to the adapter; it is "General" when the category has no Sticker entry.
     */
    public String stickerName;
    public StickerAdapter adapter;
    /**
     * Being static, this is one listing shared by every instance, set by whichever onCreateView or
     * loadCategory ran last.
     */
    public static String[] fileNames;
    /**
     * Read from the "category" argument; it picks the Sticker entry, the "cat<n>" folder name and
     * the selection code used by StickerClickListener.
     */
    public int category;
    public RecyclerView recyclerView;
    /**
     * Folder "<storage path>/cat<category>"; the zip is saved at its absolute path plus ".zip" and
     * unpacked back into it, e.g. category 4 gives ".../cat4.zip" unpacked into ".../cat4".
     */
    public File categoryDir;
    public PreferenceStore storageHelper;
    /**
     * Set true only in the ad listener's a(t5) override and read in its G() override; nothing here
     * sets it back to false.
     */
    public Boolean videoWatched=false;
    public LinearLayout rewardLayout, watchNowLayout;
    /**
     * Cast from the host activity, so onCreateView throws ClassCastException if the activity does
     * not implement BackgroundSelectListener.
     */
    public BackgroundSelectListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.mainart_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.overlay_artwork);
        rewardLayout = rootView.findViewById(R.id.lnr_reward);
        watchNowLayout = rootView.findViewById(R.id.lnr_watchnow);

        callback=(BackgroundSelectListener) getActivity();

        // Bundle.getInt returns 0 for a missing key, so a fragment created without "category"
        // shows category 0.
        category= getArguments().getInt("category");

        getArguments().getInt("orientation");

        storageHelper = new PreferenceStore(getContext());

        Sticker sticker=MyApplication.stickers.get(category);

        if (sticker != null) {
            stickerName=sticker.getStickerName();
            categoryDir = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator+"cat"+category+"/");
            // The grid is built only when the folder has at least one entry; otherwise the reward
            // prompt is shown so the pack can be fetched.
            if (categoryDir.exists() && categoryDir.list().length>0) {

                fileNames = categoryDir.list();
                if(fileNames.length > 0) {
                    adapter = new StickerAdapter(getActivity(), fileNames,null,stickerName,category);
                    setupGrid();
                }else{
                    rewardLayout.setVisibility(View.VISIBLE);
                }

            } else {
                rewardLayout.setVisibility(View.VISIBLE);
            }
        }else{
            stickerName="General";
            // With no Sticker entry the folder is created if absent and the grid is built even
            // when it is empty, so the reward prompt is never shown in this branch.
            File file = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator+"cat"+category+"/");
            if(!file.exists()){
                file.mkdirs();
            }
            fileNames = file.list();
            adapter = new StickerAdapter(getActivity(), fileNames,null,stickerName,category);
            setupGrid();
        }

        watchNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.onViewClicked(v);
                categoryDir.mkdirs();
                rewardLayout.setVisibility(View.GONE);

            }
        });

        // The folder is created before any download, because the zip path and the unpack target
        // are both derived from it. Three routes lead to a download: no ad object, an ad object
        // whose a() check is false, or the ad listener's G() override once videoWatched is true.
        watchNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.onViewClicked(v);


                categoryDir.mkdirs();
                rewardLayout.setVisibility(View.GONE);

                y5 rewardedAd = MyApplication.rewardedAd;
                if(rewardedAd!=null) {
                    if (rewardedAd.a()) {
                        MyApplication.rewardedAd.a(new d.e.b.a.a.q.a_2() {
                            @Override
                            public void K() {

                            }

                            @Override
                            public void b() {

                            }

                            @Override
                            public void b(int i) {

                            }

                            @Override
                            public void c() {

                            }

                            @Override
                            public void r() {

                            }

                            @Override
                            public void G() {
                                // Download only when the reward was earned
                                if(videoWatched){
                                    rewardLayout.setVisibility(View.GONE);
                                    // The URL is RetrofitClient.baseUrl plus "assets/" plus the
                                    // Sticker's zip name.
                                    new StickerDownloadTask().execute(new String[]{RetrofitClient.baseUrl + "assets/" +sticker.getStickerZip(), categoryDir.getAbsolutePath()+".zip"});
                                }
                                else{
                                    // Showing the prompt again lets the user retry the download.
                                    rewardLayout.setVisibility(View.VISIBLE);

                                    Toast.makeText(getContext(),"Please show full video to download Backgrouond Pack",Toast.LENGTH_SHORT).show();
                                }
                                // Whatever the outcome, MyApplication.rewardedAd is replaced with
                                // a new object and a() is called on it with
                                // MyApplication.adUnitId, so the next tap does not reuse the ad
                                // just shown.
                                MyApplication.rewardedAd = j_2.a(getActivity());
                                MyApplication.rewardedAd.a(MyApplication.adUnitId, new d.e.b.a.a.c_2.a_2().a());
                            }

                            @Override
                            public void a(t5 item) {
                                videoWatched=true;
                            }

                            @Override
                            public void x() {

                            }
                        });
                        // On this route the download starts only from the listener's G() override,
                        // never directly after b().
                        MyApplication.rewardedAd.b();
                    } else {
                        new StickerDownloadTask().execute(new String[]{RetrofitClient.baseUrl + "assets/" +sticker.getStickerZip(), categoryDir.getAbsolutePath()+".zip"});
                    }
                }
                else {
                    // No rewarded ad available, download right away
                    new StickerDownloadTask().execute(new String[]{RetrofitClient.baseUrl + "assets/" +sticker.getStickerZip(), categoryDir.getAbsolutePath()+".zip"});
                }
            }
        });




        // adapter is still null when the folder was empty, so tap handling is attached only once a
        // grid exists; loadCategory attaches it after a download.
        if(adapter!=null){
            adapter.clickListener = new StickerClickListener(StickerCategoryFragment.this);
        }



        return rootView;
    }


    /**
     * Runs on the main thread after unpacking: it hides the progress overlay, re-lists the folder
     * and replaces the adapter. getStickerName is called without a null check, so the Sticker
     * entry for this category must exist.
     */
    public final void loadCategory() {
        if(TemplateMakerActivity.progressLayout!=null)
            TemplateMakerActivity.progressLayout.setVisibility(View.GONE);
        stickerName=MyApplication.stickers.get(category).getStickerName();
        categoryDir = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator+"cat"+category+"/");
           fileNames = categoryDir.list();

            adapter = new StickerAdapter(getActivity(), fileNames,null,stickerName,category);
            setupGrid();
        if(adapter!=null){
            adapter.clickListener = new StickerClickListener(StickerCategoryFragment.this);
        }

    }

    /**
     * Static entry point that ZipExtractor posts to the main thread once an archive is unpacked.
     */
    public static void refreshCategory(StickerCategoryFragment sticker){
        sticker.loadCategory();
    }

    /**
     * adapter must be assigned before this runs, since it is installed as is.
     */
    public final void setupGrid() {

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes String[]{url, destination} and returns either the destination's absolute path or error
     * text such as "Server returned HTTP 404 Not Found"; onPostExecute tells them apart by
     * checking whether the result names an existing file.
     */
    public class StickerDownloadTask extends AsyncTask {
        public String downloadedPath;
        @Override
        public Object doInBackground(Object[] objects) {
            String[] objs = (String[]) objects;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(objs[0]);
                String destinationFilePath = objs[1];
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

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
                File backgroundFile=new File(destinationFilePath);
                // The destination file is created up front; FileOutputStream then truncates and
                // rewrites it.
                backgroundFile.createNewFile();

                output = new FileOutputStream(destinationFilePath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress(new String[]{"" + (int) (total * 100 / fileLength)});
                    output.write(data, 0, count);

                }



            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Streams are closed and the connection dropped on both the success and error
                // paths; close failures are ignored.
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
            // Reached only when the copy loop finished without an exception.
            File f=new File(objs[1]);

            Log.d("DownloadFragment ", "f.getParentFile().getPath()="+f.getParentFile().getPath());
            Log.d("DownloadFragment ", "f.getName()="+f.getName().replace(".zip", ""));
             downloadedPath =f.getAbsolutePath();
            return downloadedPath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; progressLayout is used without a null
            // check here, unlike in loadCategory.
            TemplateMakerActivity.progressLayout.setVisibility(View.VISIBLE);
            if(ConnectivityReceiver.isConnected()){
                NativeAdLoader.loadInterstitialAd(getActivity(), TemplateMakerActivity.progressDialog);

            }
        }

        @Override
        public void onPostExecute(Object result) {
            String path = (String) result;

            ZipExtractor zipExtractor = new ZipExtractor();
            // The archive is unpacked off the main thread. A failed download hands on its error
            // text in place of the path; that, like a failed unpacking, is told to the user.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    // Error text such as "Server returned HTTP 404 Not Found" names no file, so it
                    // becomes an IOException and takes the failure path.
                    if (!new File(path).isFile()) throw new IOException(path);
                    // String.replace removes ".zip", so the archive is unpacked into the category
                    // folder itself.
                    zipExtractor.extractZip(path, path.replace(".zip", ""));

                }catch(Exception e){
                    e.printStackTrace();
                    // The catch runs on a pool thread, so the view changes are posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        TemplateMakerActivity.progressLayout.setVisibility(View.GONE);
                        rewardLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(recyclerView.getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] strs = (String[]) values;
            Log.d("ANDRO_ASYNC", strs[0]);
            // Runs on the main thread; the percentage arrives as a string and is parsed back to an
            // int for display.
            TemplateMakerActivity.progressText.setText("Downloading Stickers "+Integer.parseInt(strs[0])+"%");


        }
    }

    public class ZipExtractor {

        /**
         * Runs on a pool thread. mkdir creates only the last folder level, which holds here
         * because the click handler already ran mkdirs on the category folder. An exception
         * propagates before the zip is deleted or the refresh is posted, so the zip stays on disk
         * and the grid is not rebuilt.
         */
        public void extractZip(String zipPath, String fileName) throws IOException {

            ZipEntry zipEntry = null;
            File fileDirectory = new File(fileName);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdir();
            }
            // The trailing separator keeps a sibling such as ".../cat40" from passing the prefix
            // check against ".../cat4/".
            String basePath = fileDirectory.getCanonicalPath() + File.separator;
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath))) {
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String entryName = fileName + File.separator + zipEntry.getName();
                    // Entries whose canonical path leaves the target folder, such as "../x.png",
                    // are skipped and not written.
                    if (!new File(entryName).getCanonicalPath().startsWith(basePath)) {
                        zipInputStream.closeEntry();
                        continue;
                    }
                    if (!zipEntry.isDirectory()) {
                        // FileOutputStream fails if the entry's parent folder has not been created
                        // yet, which aborts the whole extraction.
                        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryName))) {
                            byte b[] = new byte[4096];
                            int n;
                            while ((n = zipInputStream.read(b)) != -1) {
                                bufferedOutputStream.write(b, 0, n);
                            }
                        }
                    } else {
                        File folder = new File(entryName);
                        folder.mkdir();
                    }
                    zipInputStream.closeEntry();
                }
            }

            if (new File(zipPath).exists()) {
                new File(zipPath).delete();
            }
            // Posted to the main looper because loadCategory updates views and this method runs on
            // a pool thread.
            new Handler(Looper.getMainLooper()).post(() -> refreshCategory(StickerCategoryFragment.this));

        }
    }




}
