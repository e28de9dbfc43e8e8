/*
 * Shows one category of background images in a three-column grid and, when that category's pack is
 * not yet on storage, fetches it as a zip and unpacks it into the category folder. onCreateView
 * picks the folder named bg plus the category number under the stored storage path and lists its
 * files into the adapter, or shows the reward layout when a known category's folder is absent or
 * empty. A watch-now click leads to DownloadTask, either directly or through the rewarded object's
 * callback. DownloadTask's result goes to Unzipper on a pool thread, which deletes the zip and
 * posts refresh to the main thread to rebuild the adapter and reattach the item callback.
 */
package app.background.fragment;

import a.a.b.a.h.j_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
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
import com.lanritor.postermaker.story.editor.model.Background;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;

import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;

import app.adapter.BackgroundAdapter;
import app.callback.ResultCallback;
import app.listener.BackgroundSelectListener;
import poster.maker.app.core.shared.api.RetrofitClient;
import app.util.AdHelper;

import d.e.b.a.b.p.d_2;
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

public class BackgroundFragment extends Fragment {

    public static int[] resourceIds;

    /**
     * Static, so it is shared by every instance of this fragment; each listing of a category
     * folder overwrites it.
     */
    public static String[] fileNames;
    /**
     * Set by the reward callback and read when the callback's G method runs, to choose between
     * downloading and showing the reward layout again.
     */
    public Boolean rewardEarned = false;
    public int category;
    public File backgroundDir;
    /**
     * Filled from display metrics in onCreateView and overwritten with the editor layout's size on
     * each item tap.
     */
    public float screenHeight;
    public float screenWidth;
    public RecyclerView recyclerView;
    public BackgroundAdapter adapter;
    public PreferenceStore storageHelper;
    public String backgroundName;
    public LinearLayout rewardLayout;
    public LinearLayout watchNowLayout;

    /**
     * Attaches the tap handler to whatever adapter is current, so it has to run after every new
     * BackgroundAdapter is made. When the adapter is still null, as when the reward layout is
     * shown, it does nothing. The handler's arguments arrive as Objects and are cast to position,
     * path and activity. Any exception, including a failed decode or cast, is only printed.
     */
    public final void setupItemCallback() {
        if (this.adapter != null) {
            this.adapter.resultCallback = new ResultCallback() {
                @Override
                public void onResult(Object list, Object index, Object value, Object source) {

                    Integer position = (Integer) index;
                    String path = (String) value;
                    Activity activity = (Activity) source;
                    try {

                        Bitmap rawBitmap;

                        // A path of the literal text "null" picks the bundled resource at that
                        // position instead of a file.
                        if (path.equals("null")) {
                            rawBitmap = BitmapFactory.decodeResource(getResources(), resourceIds[position]);
                        } else {
                            File rawResourceFile = new File(path);
                            rawBitmap = BitmapFactory.decodeFile(rawResourceFile.getPath());
                        }


                        // The editor layout is measured at tap time, so the bitmap is sized for
                        // that layout rather than for the display metrics read in onCreateView;
                        // height is passed before width.
                        screenWidth = TemplateMakerActivity.mainLayout.getWidth();
                        screenHeight = TemplateMakerActivity.mainLayout.getHeight();

                        // The scaled bitmap is stored in the static AdHelper field; the broadcast
                        // itself carries only string and boolean extras, not the image.
                        AdHelper.selectedBitmap = d_2.b(rawBitmap, (int) screenHeight, (int) screenWidth);

                        String packageName = activity.getPackageName();
                        // The action is the package name plus ".USER_ACTION", e.g.
                        // "com.example.USER_ACTION" for a package "com.example".
                        Intent intent = new Intent(packageName + ".USER_ACTION");
                        intent.putExtra("profile ", "no");
                        intent.putExtra("value", "image");
                        intent.putExtra("loadUserFrame", true);
                        activity.sendBroadcast(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    /**
     * Builds the view and chooses one of three states from the category number in the arguments. A
     * category with no Background entry is treated as "General" and always gets a grid, even an
     * empty one. A known category with files gets a grid. A known category whose folder is missing
     * or empty shows the reward layout and leaves the adapter null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        this.recyclerView = view.findViewById(R.id.overlay_artwork);
        this.rewardLayout = view.findViewById(R.id.lnr_reward);
        this.watchNowLayout = view.findViewById(R.id.lnr_watchnow);
        BackgroundSelectListener listener = (BackgroundSelectListener) getActivity();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.screenWidth = displaymetrics.widthPixels;
        this.screenHeight = displaymetrics.heightPixels;
        this.storageHelper = new PreferenceStore(getActivity());
        this.category = getArguments().getInt("category");
        getArguments().getInt("orientation");
        this.rewardLayout.setVisibility(View.GONE);
        Background background = MyApplication.backgrounds.get(this.category);
        if (background == null) {
            this.backgroundName = "General";
            // The folder is created up front so that list() runs on a directory that exists.
            File f2 = new File(this.storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + this.category + "/");
            if (!f2.exists()) {
                f2.mkdirs();
            }
            fileNames = f2.list();
            this.adapter = new BackgroundAdapter(getActivity(), fileNames, null, this.backgroundName, this.category);
            setupGrid();
        } else {
            this.backgroundName = background.getBackgroundName();
            this.backgroundDir = new File(this.storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + this.category + "/");
            // exists() is checked first, so list() is only called on a folder that exists; e.g.
            // category 3 with an empty bg3 folder shows the reward layout.
            if (!this.backgroundDir.exists() || this.backgroundDir.list().length <= 0) {
                this.rewardLayout.setVisibility(View.VISIBLE);
            } else {
                fileNames = this.backgroundDir.list();
                this.adapter = new BackgroundAdapter(getActivity(), fileNames, null, this.backgroundName, this.category);
                setupGrid();
            }
        }
        // The click creates the category folder and hides the reward layout before any download
        // starts; the zip is saved next to that folder, at its path plus ".zip".
        this.watchNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.onViewClicked(view);
                BackgroundFragment.this.backgroundDir.mkdirs();
                BackgroundFragment.this.rewardLayout.setVisibility(View.GONE);

                // Three routes lead to a download: no rewarded object at all, one whose a()
                // returns false, or one whose a() returns true and whose callback later finds
                // rewardEarned set. Only the last route waits on the callback.
                if (MyApplication.rewardedVideoAd != null) {

                    if (MyApplication.rewardedVideoAd.a()) {

                        // The pack is downloaded only after the rewarded video was watched to the end
                        MyApplication.rewardedVideoAd.a(new d.e.b.a.a.q.a_2() {
                            @Override
                            public void c() {
                            }

                            @Override
                            public void a(t5 reward) {
                                BackgroundFragment.this.rewardEarned = true;
                            }

                            @Override
                            public void x() {
                            }

                            @Override
                            public void b() {
                            }

                            @Override
                            public void r() {
                            }

                            @Override
                            public void b(int i) {
                            }

                            @Override
                            public void G() {
                                // If rewardEarned is set, this starts the same download as the
                                // other routes; otherwise the reward layout comes back with a
                                // toast asking for the full video.
                                if (BackgroundFragment.this.rewardEarned) {
                                    BackgroundFragment.this.rewardLayout.setVisibility(View.GONE);
                                    new DownloadTask().execute(new String[]{RetrofitClient.baseUrl + "backgrounds/" + background.getBackgroundZip(), BackgroundFragment.this.backgroundDir.getAbsolutePath() + ".zip"});
                                } else {
                                    BackgroundFragment.this.rewardLayout.setVisibility(View.VISIBLE);
                                    Toast.makeText(BackgroundFragment.this.getContext(), "Please show full video to download Backgrouond Pack", Toast.LENGTH_SHORT).show();
                                }
                                // On either outcome the shared rewardedVideoAd field is replaced
                                // by a new object, which is given the unit id before any later
                                // click uses it.
                                MyApplication.rewardedVideoAd = j_2.a(BackgroundFragment.this.getActivity());
                                MyApplication.rewardedVideoAd.a(MyApplication.rewardedAdUnitId, new d.e.b.a.a.c_2.a_2().a());
                            }

                            @Override
                            public void K() {
                            }
                        });
                        // Called only after the callback has been set, so the callback is in place
                        // before b() runs.
                        MyApplication.rewardedVideoAd.b();
                    } else {
                        new DownloadTask().execute(new String[]{"" + (RetrofitClient.baseUrl + "backgrounds/" + background.getBackgroundZip()), BackgroundFragment.this.backgroundDir.getAbsolutePath() + ".zip"});
                    }
                } else {
                    new DownloadTask().execute(new String[]{"" + (RetrofitClient.baseUrl + "backgrounds/" + background.getBackgroundZip()), BackgroundFragment.this.backgroundDir.getAbsolutePath() + ".zip"});
                }
            }
        });
        setupItemCallback();
        return view;
    }

    /**
     * Static entry point used by Unzipper's posted runnable to rebuild the grid on the main
     * thread.
     */
    public static void refresh(BackgroundFragment backgroundFragment) {
        backgroundFragment.refreshGrid();
    }

    /**
     * Rebuilds the grid after unpacking. It hides the download overlay, lists the category folder
     * afresh into a new adapter, and reattaches the tap handler, which a new adapter lacks. It
     * needs the category to have a Background entry in MyApplication.backgrounds.
     */
    public final void refreshGrid() {
        if (TemplateMakerActivity.downloadLayout != null) {
            TemplateMakerActivity.downloadLayout.setVisibility(View.GONE);
        }
        this.backgroundName = MyApplication.backgrounds.get(this.category).getBackgroundName();
        fileNames = new File(this.storageHelper.getString(AdHelper.KEY_STORAGE_PATH) + File.separator + "bg" + this.category + "/").list();
        this.adapter = new BackgroundAdapter(getActivity(), fileNames, null, this.backgroundName, this.category);
        setupGrid();
        setupItemCallback();
    }

    /**
     * Each call sets a fresh three-column GridLayoutManager and the current adapter.
     */
    public final void setupGrid() {
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Takes the zip URL and the destination file path, and publishes whole-percent progress as
     * strings. It returns either the saved file's absolute path or an error text; onPostExecute
     * tells the two apart by checking whether the result names a file.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The overlay shown here is hidden by refreshGrid on success, or by the failure
            // handler in onPostExecute.
            TemplateMakerActivity.downloadLayout.setVisibility(View.VISIBLE);
            if (ConnectivityReceiver.isConnected()) {
                NativeAdLoader.showNativeAdInLinearLayout(BackgroundFragment.this.getActivity(), TemplateMakerActivity.nativeAdContainer);
            }
        }

        @Override
        public String doInBackground(String... params) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection httpURLConnection = null;
            String destinationPath;
            try {
                URL url = new URL(params[0]);
                destinationPath = params[1];
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                // Any status other than 200 ends the task early with a message such as "Server
                // returned HTTP 404 Not Found", which later fails the isFile check.
                if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    String message = "Server returned HTTP " + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
                    httpURLConnection.disconnect();
                    return message;
                }
                inputStream = httpURLConnection.getInputStream();
                // This is -1 when the server sends no length; then no progress is published, but
                // the file is still written.
                int contentLength = httpURLConnection.getContentLength();
                Log.d("DownloadFragment ", "destinationFilePath=" + destinationPath);
                // FileOutputStream truncates any earlier partial zip at this path, so a retry
                // starts from an empty file.
                new File(destinationPath).createNewFile();
                outputStream = new FileOutputStream(destinationPath);
                long total = 0;
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Worked example: after 2048 of 8192 bytes, 100 * 2048 / 8192 gives "25".
                    // total is a long, so the multiplication does not overflow on large files.
                    if (contentLength > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append((int) ((100 * total) / contentLength));
                        publishProgress(new String[]{stringBuilder.toString()});
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // On any Exception the streams and connection are closed, and the exception text
                // becomes the result in place of a path.
                e.printStackTrace();
                String message = e.toString();
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return message;
            } catch (Throwable th) {
                // Throwables that are not Exceptions get the same cleanup and are then rethrown
                // instead of returned.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            // Reached only after the read loop ends normally, so both streams and the connection
            // are non-null here.
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException ignored) {
            }
            httpURLConnection.disconnect();
            File file = new File(destinationPath);
            Log.d("DownloadFragment ", "f.getParentFile().getPath()=" + file.getParentFile().getPath());
            Log.d("DownloadFragment ", "f.getName()=" + file.getName().replace(".zip", ""));
            // Example: "/storage/app/bg3.zip"; onPostExecute strips ".zip" from it to get the
            // unpack folder "/storage/app/bg3".
            String result = file.getAbsolutePath();
            return result;
        }

        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Downloading Backgrounds ");
            // The progress string is parsed back to an int, so only the digit strings published by
            // doInBackground are expected here.
            stringBuilder.append(Integer.parseInt(values[0]));
            stringBuilder.append("%");
            TemplateMakerActivity.downloadProgressText.setText(stringBuilder.toString());
        }

        @Override
        public void onPostExecute(String result) {
            // Being an inner class, Unzipper refers back to this fragment for the refresh it
            // posts.
            Unzipper unzipper = new Unzipper();
            // The archive is unpacked off the main thread. A failed download hands on its error
            // text in place of the path; that, like a failed unpacking, is told to the user.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    // An error text from doInBackground does not name an existing file, so it is
                    // thrown as an IOException carrying that text and takes the same failure path
                    // as a bad archive.
                    if (!new File(result).isFile()) throw new IOException(result);
                    unzipper.unzip(result, result.replace(".zip", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Views may only be changed on the main thread, so the failure UI is posted
                    // there; it hides the overlay and shows the reward layout again so the user
                    // can retry.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        TemplateMakerActivity.downloadLayout.setVisibility(View.GONE);
                        rewardLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(recyclerView.getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }
    }

    public class Unzipper {
        /**
         * Unpacks every entry of the zip into outFileName, creating that folder if needed, then
         * deletes the zip and posts a grid refresh to the main thread. An IOException while
         * reading or writing leaves the zip in place and propagates to onPostExecute's failure
         * handler.
         */
        public void unzip(String zipFilePath, String outFileName) throws IOException {
            int size;
            File file = new File(outFileName);
            if (!file.exists()) {
                // mkdir creates only the last folder level; its parent is the folder the zip was
                // saved in.
                file.mkdir();
            }
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
                while (true) {
                    ZipEntry ze = zis.getNextEntry();
                    if (ze != null) {
                        String entryFileName = outFileName + File.separator + ze.getName();
                        // Entries that would end up outside the target folder are skipped
                        if (!new File(entryFileName).getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                            // Worked example: with the target "/s/bg3", an entry "../x.png"
                            // resolves to "/s/x.png", which lacks the "/s/bg3/" prefix, so the
                            // entry is closed without being written.
                            zis.closeEntry();
                            continue;
                        }
                        if (!ze.isDirectory()) {
                            // Each file entry is written through its own buffered stream, which is
                            // closed before the next entry; an existing file of the same name is
                            // overwritten.
                            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(entryFileName))) {
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    size = zis.read(buffer);
                                    if (size == -1) {
                                        break;
                                    }
                                    bos.write(buffer, 0, size);
                                }
                            }
                        } else {
                            // Only the last level of a directory entry's path is created.
                            new File(entryFileName).mkdir();
                        }
                        zis.closeEntry();
                    } else {
                        // A null from getNextEntry means the archive is exhausted. Only then is
                        // the zip deleted and the refresh posted, so an unpack that fails partway
                        // never triggers a refresh.
                        zis.close();
                        if (new File(zipFilePath).exists()) {
                            new File(zipFilePath).delete();
                        }
                        new Handler(Looper.getMainLooper()).post(() -> BackgroundFragment.refresh(BackgroundFragment.this));
                        return;
                    }
                }
            }
        }
    }
}
