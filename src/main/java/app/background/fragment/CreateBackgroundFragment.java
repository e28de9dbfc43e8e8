/*
 * Shows one background category as a three-column grid of the files in <storage
 * root>/bg<category>/ and hands taps to the hosting activity. For a downloadable category whose
 * folder is missing or empty it shows a reward panel instead. Watch now downloads the category's
 * zip with DownloadTask, possibly after a rewarded ad. onPostExecute passes the file to
 * ZipExtractor on the thread pool, which unpacks it into the folder, deletes the zip and posts
 * refreshBackgrounds to the main thread. Progress is shown through CreateActivity's static
 * progressLayout and progressText.
 */
package app.background.fragment;

import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;
import app.adapter.BackgroundAdapter;
import app.listener.BackgroundSelectListener;
import app.util.AdHelper;
import poster.maker.app.core.shared.api.RetrofitClient;
import a.a.b.a.h.j_2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;
import com.lanritor.postermaker.story.editor.model.Background;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;

import d.e.b.a.a.c_2;
import d.e.b.a.a.q.a_2;
import d.e.b.a.e.a.t5;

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

public class CreateBackgroundFragment extends Fragment {
    public BackgroundAdapter adapter;
    public String backgroundName;
    public int categoryId;
    public File backgroundDir;
    /**
     * Static, so every instance shares it and the latest onCreateView or refresh overwrites it; it
     * is null when the folder cannot be listed.
     */
    public static String[] fileNames;
    public BackgroundSelectListener callback;
    public LinearLayout rewardLayout;
    public LinearLayout watchNowLayout;
    /**
     * Set to true only by the a(t5) override below; G() reads it to choose between starting the
     * download and showing the retry toast.
     */
    public Boolean rewardEarned = false;
    public RecyclerView recyclerView;
    public PreferenceStore storageHelper;

    /**
     * Turns the adapter's raw ResultCallback arguments into onBackgroundSelected(position,
     * categoryId, path); the value BackgroundAdapter passes is the full file path, not a bare
     * name. It needs both callback and adapter, so it runs at the end of onCreateView and again
     * after each refresh, because every refresh builds a new adapter that has no callback.
     */
    public final void attachAdapterListener() {
        if (adapter != null) {
            adapter.resultCallback = (list, index, name, activity) ->
                callback.onBackgroundSelected((Integer) index, categoryId, (String) name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        recyclerView = view.findViewById(R.id.overlay_artwork);
        rewardLayout = view.findViewById(R.id.lnr_reward);
        watchNowLayout = view.findViewById(R.id.lnr_watchnow);
        // The hosting activity must implement BackgroundSelectListener, or this cast throws.
        callback = (BackgroundSelectListener) getActivity();

        // Get screen dimensions
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        storageHelper = new PreferenceStore(getActivity());
        // category indexes MyApplication.backgrounds, so it must be below that list's size; 0
        // reaches the null entry and takes the General branch.
        categoryId = getArguments().getInt("category");
        int orientation = getArguments().getInt("orientation");
        rewardLayout.setVisibility(View.GONE);

        Background background = MyApplication.backgrounds.get(categoryId);
        if (background == null) {
            backgroundName = "General";
            // Created here if missing so that list() returns an array, possibly empty, rather than
            // null.
            File dir = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + categoryId + "/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileNames = dir.list();
            adapter = new BackgroundAdapter(getActivity(), fileNames, null, backgroundName, categoryId);
            setupGrid();
        } else {
            backgroundName = background.getBackgroundName();
            backgroundDir = new File(storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + categoryId + "/");
            // A downloadable category shows its grid only when the folder holds files; a missing
            // or empty folder shows the reward panel so the pack can be fetched.
            if (backgroundDir.exists()) {
                if (backgroundDir.list().length > 0) {
                    fileNames = backgroundDir.list();
                    adapter = new BackgroundAdapter(getActivity(), fileNames, null, backgroundName, categoryId);
                    setupGrid();
                } else {
                    rewardLayout.setVisibility(View.VISIBLE);
                }
            } else {
                rewardLayout.setVisibility(View.VISIBLE);
            }
        }

        // Downloads the background pack, after a rewarded video when one is loaded
        watchNowLayout.setOnClickListener(view1 -> {
            MyApplication.onViewClicked(view1);
            // The zip is written beside this folder as bg<category>.zip, so creating the folder
            // also creates the parent the download needs.
            backgroundDir.mkdirs();
            rewardLayout.setVisibility(View.GONE);

            if (MyApplication.rewardedAd != null) {
                if (MyApplication.rewardedAd.a()) {
                    MyApplication.rewardedAd.a(new a_2() {
                        @Override
                        public void G() {
                            if (rewardEarned) {
                                rewardLayout.setVisibility(View.GONE);
                                // First element is the server URL of the category's zip, second
                                // the local target, e.g. <root>/bg3.zip for category 3.
                                new DownloadTask().execute(new String[]{RetrofitClient.baseUrl + "downloads/" + background.getBackgroundZip(), backgroundDir.getAbsolutePath() + ".zip"});
                            } else {
                                rewardLayout.setVisibility(View.VISIBLE);
                                Toast.makeText(CreateBackgroundFragment.this.getContext(), "Please show full video to download Backgrouond Pack", Toast.LENGTH_SHORT).show();
                            }
                            // Runs whether or not the reward was earned, so the shared
                            // MyApplication.rewardedAd is replaced before the next tap.
                            MyApplication.rewardedAd = j_2.a(CreateBackgroundFragment.this.getActivity());
                            MyApplication.rewardedAd.a(MyApplication.ADS_UNIT_ID, new c_2.a_2().a());
                        }

                        @Override
                        public void a(t5 reward) {
                            rewardEarned = true;
                        }

                        @Override
                        public void r() { }

                        @Override
                        public void K() { }

                        @Override
                        public void x() { }

                        @Override
                        public void b(int i) { }

                        @Override
                        public void c() { }

                        @Override
                        public void b() { }
                    });
                    MyApplication.rewardedAd.b();
                } else {
                    // When rewardedAd.a() is false the download starts at once, with the same
                    // arguments as after a reward.
                    new DownloadTask().execute(new String[]{RetrofitClient.baseUrl + "downloads/" + background.getBackgroundZip(), backgroundDir.getAbsolutePath() + ".zip"});
                }
            } else {
                new DownloadTask().execute(new String[]{RetrofitClient.baseUrl + "downloads/" + background.getBackgroundZip(), backgroundDir.getAbsolutePath() + ".zip"});
            }
        });

        attachAdapterListener();
        return view;
    }

    /**
     * Raw AsyncTask: the parameters are a String[] of URL and target file, each progress value is
     * a one-element String[] holding a percentage, and the result is either the saved file's
     * absolute path or an error text.
     */
    public class DownloadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // These static views belong to CreateActivity, so that screen must have set them
            // before a download starts.
            CreateActivity.progressLayout.setVisibility(View.VISIBLE);
            if (ConnectivityReceiver.isConnected()) {
                NativeAdLoader.showBannerAd(getActivity(), CreateActivity.downloadLayout);
            }
        }

        @Override
        public Object doInBackground(Object[] args) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(((String[]) args)[0]);
                String filePath = ((String[]) args)[1];
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // A non-200 status throws nothing: its text, e.g. "Server returned HTTP 404 Not
                // Found", is returned as the result and later fails the isFile check.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    String message = "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                    connection.disconnect();
                    return message;
                }
                input = connection.getInputStream();
                // This is -1 when the server sends no length, and then the loop publishes no
                // progress.
                int fileLength = connection.getContentLength();
                Log.d("DownloadFragment ", "destinationFilePath=" + filePath);
                new File(filePath).createNewFile();
                output = new FileOutputStream(filePath);
                byte[] buffer = new byte[4096];
                long total = 0L;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        // The long multiplication keeps large files from overflowing int; e.g.
                        // 2048 of 8192 bytes gives "25".
                        String progress = "" + (int) (100L * total / fileLength);
                        publishProgress((Object[]) new String[]{progress});
                    }
                    output.write(buffer, 0, count);
                }
                // With no finally block, each exit path closes the streams and disconnects on its
                // own; errors while closing are ignored.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
                File result = new File(filePath);
                Log.d("DownloadFragment ", "f.getParentFile().getPath()=" + result.getParentFile().getPath());
                Log.d("DownloadFragment ", "f.getName()=" + result.getName().replace(".zip", ""));
                return result.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                String error = e.toString();
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
                return error;
            } catch (Throwable t) {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
                throw t;
            }
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
            String[] progressArray = (String[]) progress;
            Log.d("ANDRO_ASYNC", progressArray[0]);
            // The percentage travels as a string and is parsed back here, e.g. "25" shows as
            // Downloading Backgrounds 25%.
            CreateActivity.progressText.setText("Downloading Backgrounds " + Integer.parseInt(progressArray[0]) + "%");
        }

        @Override
        public void onPostExecute(Object filePath) {
            String path = (String) filePath;
            ZipExtractor extractor = new ZipExtractor();
            // The archive is unpacked off the main thread. A failed download hands on its error
            // text in place of the path; that, like a failed unpacking, is told to the user.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    if (!new File(path).isFile()) throw new IOException(path);
                    // Unpacks beside the archive into the category folder, e.g. <root>/bg3.zip
                    // into <root>/bg3, the folder the grid lists.
                    extractor.extractZip(path, path.replace(".zip", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs on the pool thread, so the view changes are posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        CreateActivity.progressLayout.setVisibility(View.GONE);
                        rewardLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(recyclerView.getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }
    }

    /**
     * Blocks while unzipping, so it is called from the thread pool; on success it deletes the
     * archive and posts a refresh, and any IOException propagates to the caller's catch.
     */
    public class ZipExtractor {
        public void extractZip(String zipFilePath, String destinationPath) throws IOException {
            File destinationDir = new File(destinationPath);
            if (!destinationDir.exists()) {
                destinationDir.mkdir();
            }
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
                int bufferSize = 4096;
                // The trailing separator stops a sibling such as bg30 from passing a prefix check
                // against bg3.
                String destinationCanonicalPath = destinationDir.getCanonicalPath() + File.separator;

                ZipEntry entry;
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    String entryPath = destinationPath + File.separator + entry.getName();
                    // Entries whose resolved path falls outside the destination, such as ../x.png,
                    // are skipped without being written.
                    if (!new File(entryPath).getCanonicalPath().startsWith(destinationCanonicalPath)) {
                        zipInputStream.closeEntry();
                        continue;
                    }
                    if (!entry.isDirectory()) {
                        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryPath))) {
                            byte[] buffer = new byte[bufferSize];

                            int bytesRead;
                            while ((bytesRead = zipInputStream.read(buffer)) != -1) {
                                bufferedOutputStream.write(buffer, 0, bytesRead);
                            }

                        }
                    } else {
                        File dir = new File(entryPath);
                        dir.mkdir();
                    }

                    zipInputStream.closeEntry();
                }

            }
            // Reached only when the whole archive was read without an exception, so a failure
            // leaves the zip in place.
            File zipFile = new File(zipFilePath);
            if (zipFile.exists()) {
                zipFile.delete();
            }

            // refreshBackgrounds changes views, so it is posted to the main looper from this
            // worker thread.
            new Handler(Looper.getMainLooper()).post(() -> refreshFragment(CreateBackgroundFragment.this));
        }
    }

    public static void refreshFragment(CreateBackgroundFragment fragment) {
        fragment.refreshBackgrounds();
    }

    /**
     * Hides the shared progress overlay, lists the category folder again, swaps in a new adapter
     * and reattaches the tap listener; the backgrounds entry for categoryId must be non-null here.
     */
    public final void refreshBackgrounds() {
        FrameLayout progressLayout = CreateActivity.progressLayout;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        backgroundName = MyApplication.backgrounds.get(categoryId).getBackgroundName();

        String path = storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + categoryId + "/";
        File dir = new File(path);
        fileNames = dir.list();
        adapter = new BackgroundAdapter(getActivity(), fileNames, null, backgroundName, categoryId);
        setupGrid();
        attachAdapterListener();
    }

    public final void setupGrid() {
        // Three columns; each call replaces the layout manager and the adapter, so refresh can
        // call it repeatedly.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
