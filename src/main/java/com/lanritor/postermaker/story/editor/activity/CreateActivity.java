/*
 * Lets the user choose a poster background from a solid colour, a gallery image, a camera photo or
 * a listed background, crops it with uCrop to the chosen aspect ratio, and opens
 * TemplateMakerActivity with the result. Every image source ends by starting UCropActivity under
 * UCrop.REQUEST_CROP. onActivityResult then stores the crop's output Uri in imageUri, and
 * openTemplateMaker forwards it along with ratio. setRatio writes AdHelper.selectedRatio, and each
 * crop launch splits that string to get its aspect values. Dexter permission checks hand this
 * activity to listener classes, and the a() callbacks registered on h_2 objects can run the same
 * TemplateMakerActivity launch.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.model.Background;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;
import com.yalantis.ucrop.UCropActivity;

import com.bumptech.glide.Glide;
import d.e.b.a.a.c_2;
import d.e.b.a.a.h_2;
import com.yalantis.ucrop.UCrop;
import yuku.ambilwarna.AmbilWarnaDialog;

import poster.editor.app.core.main.adapter.BackgroundAdapter;
import app.listener.BackgroundSelectListener;
import poster.editor.app.core.main.callback.CropRequestListener;
import app.util.AdHelper;
import poster.editor.app.core.main.common.BackgroundOptionsFragment;
import app.callback.ResultCallback;
import app.background.fragment.CreateBackgroundFragment;
import app.editor.listener.CreateCallback;
import app.editor.listener.CreateCameraErrorListener;
import poster.editor.app.core.main.listener.CreateGalleryPermissionListener;
import app.editor.listener.CreatePermissionErrorListener;
import app.editor.listener.CreatePermissionListener;
import app.editor.listener.CreateStorageErrorListener;
import app.editor.listener.CropPermissionListener;
import ads.nativead.NativeAdLoader;
import ads.nativead.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CreateActivity extends BaseActivity implements View.OnClickListener, BackgroundSelectListener, CropRequestListener {
    /**
     * These four view fields are static, so they hold the views found by the most recently created
     * instance and can be reached without a reference to the activity.
     */
    public static CardView downloadCard;
    public static TextView progressText;
    public static LinearLayout downloadLayout;
    public static FrameLayout progressLayout;
    public ImageView backButton;
    public BackgroundAdapter backgroundAdapter;
    public LinearLayout colorPickerLayout;
    public LinearLayout galleryPickerLayout;
    /**
     * Assigned only in showInterstitialAd, which onCreate calls only when connected and
     * isAdsDisabled is false, so otherwise it stays null.
     */
    public h_2 interstitialAd;
    /**
     * Only cropSolidColor reads these options. The gallery and camera crop paths build their own
     * bundles with the same three colours.
     */
    public UCrop.Options cropOptions;
    public PreferenceStore preferenceHelper;
    public TextView ratioText;
    public TextView titleText;
    /**
     * Set to the planned crop output before a gallery crop starts, then replaced by uCrop's output
     * Uri. It is sent as the "profile" extra, and a null value produces a toast instead of a
     * launch.
     */
    public Uri imageUri;
    public LinearLayout takePictureLayout;
    public int imageHeight;
    public int imageWidth;
    public RelativeLayout fragmentContainer;
    public Animation hideAnimation;
    public Animation showAnimation;
    /**
     * Not assigned in this class. The 9062 result path reads it, so it has to be set before that
     * result comes back.
     */
    public File photoFile;
    /**
     * Starting colour offered by the colour picker dialog. Nothing in this class updates it after
     * a pick.
     */
    public int accentColor = Color.parseColor("#4149b6");
    /**
     * Becomes true on the first setRatio call. Until then, back closes the activity even while the
     * ratio overlay is showing.
     */
    public boolean ratioChosen = false;
    /**
     * The unreduced ratio string from setRatio, for example "1080:1920", forwarded as the "ratio"
     * extra.
     */
    public String ratio = "1:1";
    /**
     * Category index from the adapter callback, passed on to CreateBackgroundFragment. Starting at
     * 0 means category 0 is shown first.
     */
    public int selectedCategory = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // The toolbar, status bar and active widget colours match the ones the onActivityResult
        // crop bundles set by hand.
        cropOptions = new UCrop.Options();
        cropOptions.setToolbarColor(getResources().getColor(R.color.white));
        cropOptions.setStatusBarColor(getResources().getColor(R.color.white));
        cropOptions.setActiveWidgetColor(getResources().getColor(R.color.color_add_btn));
        PreferenceManager.getDefaultSharedPreferences(this);
        downloadCard = findViewById(R.id.card_download);
        progressText = findViewById(R.id.txt_progress);
        downloadLayout = findViewById(R.id.rv_lay);
        progressLayout = findViewById(R.id.frameLayout);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txtTitle);
        ImageView colorPicker = findViewById(R.id.btnColorPicker);
        colorPickerLayout = findViewById(R.id.lnr_btnColorPicker);
        ImageView galleryPicker = findViewById(R.id.btnGalleryPicker);
        galleryPickerLayout = findViewById(R.id.lnr_btnGalleryPicker);
        ImageView takePicture = findViewById(R.id.btnTakePicture);
        takePictureLayout = findViewById(R.id.lnr_btnTakePicture);
        titleText.setText("Background");
        colorPickerLayout.setVisibility(View.VISIBLE);
        titleText.setTypeface(getSemiboldTypeface());
        backButton.setOnClickListener(this);
        colorPickerLayout.setOnClickListener(CreateActivity.this);
        galleryPickerLayout.setOnClickListener(this);
        takePictureLayout.setOnClickListener(this);
        preferenceHelper = new PreferenceStore(this);
        // isAdsDisabled defaults to false, so ad setup runs unless that preference was stored as
        // true.
        if (ConnectivityReceiver.isConnected()) {
            if (!preferenceHelper.preferences.getBoolean("isAdsDisabled", false))
                showInterstitialAd();
        }
        ratioText = findViewById(R.id.textview_rat);
        ratioText.setOnClickListener(this);
        ratioText.setTypeface(getSemiboldTypeface());
        ratioText.setText(getResources().getString(R.string.ratio) + ": (1:1)");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The adapter is built before the first fragment is shown. The initial fragment gets
        // orientation 1 and category 0.
        setupRecyclerView();
        showBackgroundFragment(1, selectedCategory);
        showAnimation = AdHelper.getShowAnimation(this);
        hideAnimation = AdHelper.getHideAnimation(this);
        fragmentContainer = findViewById(R.id.fragmen_container);
        // swallow touches so they don't reach the views below the ratio picker
        fragmentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The ratio overlay uses the framework fragment manager with tag "fragment". The
        // background list uses the support manager in a different container, so the two never
        // replace each other.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmen_container, new BackgroundOptionsFragment(), "fragment")
                .commit();
        // Posting delays the visibility change until the container's message queue runs, so the
        // ratio picker shows once the screen is set up.
        fragmentContainer.post(new Runnable() {
            @Override
            public void run() {
                fragmentContainer.setVisibility(RelativeLayout.VISIBLE);
            }
        });
    }

    /**
     * MyApplication.backgrounds must be loaded before this runs, since the callback assignment
     * below dereferences the adapter.
     */
    public void setupRecyclerView() {
        List<Background> backgrounds = MyApplication.backgrounds;
        if (backgrounds != null) {
            backgroundAdapter = new BackgroundAdapter(this, backgrounds, AdHelper.backgroundArray, AdHelper.backgroundArray);
        }
        RecyclerView recyclerView = findViewById(R.id.background_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(backgroundAdapter);
        // Only the index argument is used, and it is cast to Integer, so any other type throws
        // ClassCastException. For example, index 3 sets selectedCategory to 3 and calls
        // showBackgroundFragment(1, 3).
        backgroundAdapter.resultCallback = new ResultCallback() {
            @Override
            public void onResult(Object list, Object index, Object value, Object source) {
                Integer category = (Integer) index;

                selectedCategory = category;
                showBackgroundFragment(1, selectedCategory);
            }
        };
    }

    public void loadAdRequest() {
        // Adds the string to the builder's a field, builds the c_2 request, and passes request.a
        // to interstitialAd.a_5.a. interstitialAd must already exist, which showInterstitialAd
        // ensures by creating it first.
        c_2.a_2 requestBuilder = new c_2.a_2();
        requestBuilder.a.a("YOUR_TEST_DEVICE_ID");
        c_2 request = requestBuilder.a();
        interstitialAd.a_5.a(request.a);
    }

    /**
     * When NativeAdLoader.interstitialAd exists and its a() returns true, the launch moves into
     * the registered callback and the method returns early. In every other case it launches
     * directly when imageUri is set, or shows a toast when it is null.
     */
    public void openTemplateMaker() {

        Intent intent;
        if (NativeAdLoader.interstitialAd != null) {
            if (NativeAdLoader.interstitialAd.a()) {
                NativeAdLoader.interstitialAd.a_5.b();
                // The callback is registered after a_5.b() is called. Only its a() method does
                // anything: it runs the same launch and null check, then asks NativeAdLoader to
                // load again.
                NativeAdLoader.interstitialAd.a(new d.e.b.a.a.a_2() {
                    @Override
                    public void P() {
                    }

                    @Override
                    public void a() {
                        if (imageUri != null) {
                            Intent intent = new Intent(CreateActivity.this, TemplateMakerActivity.class);
                            intent.putExtra("ratio", ratio);
                            intent.putExtra("loadUserFrame", true);
                            intent.putExtra("profile", imageUri.toString());
                            // "position" is always "0" and "hex" is always empty in all three
                            // places that build this intent.
                            intent.putExtra("position", "0");
                            intent.putExtra("hex", "");

                            startActivity(intent);
                        } else {
                            Toast.makeText(CreateActivity.this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                        }
                        // load the next ad
                        NativeAdLoader.loadInterstitialAd(CreateActivity.this, null);
                    }

                    @Override
                    public void a(int i2) {
                    }

                    @Override
                    public void c() {
                    }

                    @Override
                    public void d() {
                    }

                    @Override
                    public void e() {
                    }

                });
                return;
            } else {
                if (imageUri != null) {
                    intent = new Intent(this, TemplateMakerActivity.class);
                } else {
                    Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            if (imageUri != null) {
                intent = new Intent(this, TemplateMakerActivity.class);
            } else {
                Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Reached only with a non-null imageUri, because both else branches return before this
        // point.
        intent.putExtra("ratio", ratio);
        intent.putExtra("loadUserFrame", true);
        intent.putExtra("profile", imageUri.toString());
        intent.putExtra("position", "0");
        intent.putExtra("hex", "");
        startActivity(intent);
    }

    /**
     * replace keeps exactly one CreateBackgroundFragment in the container. Its arguments carry
     * "orientation" and "category".
     */
    public void showBackgroundFragment(int orientation, int category) {
        // Callers always pass orientation 1. Each call replaces the current fragment with a new
        // one for the given category.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment background = new CreateBackgroundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("category", category);
        background.setArguments(bundle);
        transaction.replace(R.id.frameContainerBackground, background, null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9072 is the gallery pick. The picked Uri comes from getData() and is cropped to the
        // current selectedRatio.
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                Uri fileUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + currentTimeMillis + ".png"));
                // After setRatio, selectedRatio holds four parts, and only the first two are used.
                // For example, "9:16:1080:1920" gives aspect values 9 and 16.
                String[] ratio = AdHelper.selectedRatio.split(":");

                // Set before the crop runs. The crop result replaces it with uCrop's output Uri.
                imageUri = fileUri;

                // These are read from the gallery result. The later crop result overwrites them.
                imageWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
                imageHeight = data.getIntExtra("com.yalantis.ucrop.ImageHeight", -1);

                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.white));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.white));
                bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.color_add_btn));
                // FreeStyleCrop lets the user resize the crop frame in UCropActivity.
                bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

                Uri inputUri = data.getData();

                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fileUri);
                // The colour keys are merged in after the Uris. No keys overlap, so the order does
                // not change the bundle.
                bundle2.putAll(bundle);
                // A non-numeric part throws NumberFormatException, which the catch below only
                // prints, so no crop starts.
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", Integer.parseInt(ratio[0]));
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", Integer.parseInt(ratio[1]));
                intent2.setClass(this, UCropActivity.class);
                intent2.putExtras(bundle2);
                // The cropped image comes back through the UCrop.REQUEST_CROP branch below.
                startActivityForResult(intent2, UCrop.REQUEST_CROP);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }


        // Request 9062 is the camera result. The returned intent is not read; the input comes from
        // photoFile instead.
        if (resultCode == RESULT_OK && requestCode == 9062) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                Uri fileUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + currentTimeMillis + ".png"));
                String[] ratio = AdHelper.selectedRatio.split(":");

                int w = Integer.parseInt(ratio[0]);
                int h = Integer.parseInt(ratio[1]);
                String packageName = getApplicationContext().getPackageName();

                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.white));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.white));
                bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.color_add_btn));
                bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

                // FileProvider resolves the file through the provider registered under the package
                // name plus ".provider". An unmatched authority or a path outside its roots
                // throws, and the catch below ends the attempt.
                Uri inputUri = FileProvider.getUriForFile(CreateActivity.this, packageName + ".provider", photoFile);

                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fileUri);
                bundle2.putAll(bundle);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", w);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", h);
                intent2.setClass(this, UCropActivity.class);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, UCrop.REQUEST_CROP);


            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        // A finished crop. Width and height fall back to -1 when the extras are absent.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The three result checks are independent ifs, but each one compares requestCode
            // against a different code. Only the crop result replaces imageUri with uCrop's
            // output.
            this.imageUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

            this.imageWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
            this.imageHeight = data.getIntExtra("com.yalantis.ucrop.ImageHeight", -1);

            gcd(this.imageWidth, this.imageHeight);
            try {
                // openTemplateMaker may hand the launch to an h_2 callback instead of starting the
                // activity right away.
                openTemplateMaker();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        // uCrop's error result. The cause arrives under the Error extra.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only hides the overlay when the overlay is visible and a ratio has been chosen.
        // Otherwise the default handling runs, which finishes the activity.
        if (fragmentContainer.getVisibility() != View.VISIBLE || !ratioChosen) {
            super.onBackPressed();
            return;
        }

        fragmentContainer.startAnimation(hideAnimation);
        fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnr_btnColorPicker:
                // CreateCallback receives this activity. launchColorCrop is the static entry that
                // leads to cropSolidColor.
                new AmbilWarnaDialog(this, this.accentColor, false, new CreateCallback(this)).show();
                return;

            case R.id.lnr_btnGalleryPicker:
                // Gallery and camera ask for the same two permissions and differ only in their
                // listener classes. onSameThread makes Dexter report back on the calling thread.
                Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new CreateGalleryPermissionListener(this)).withErrorListener(new CreateStorageErrorListener(this)).onSameThread().check();
                return;

            case R.id.lnr_btnTakePicture:
                Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new CreatePermissionListener(this)).withErrorListener(new CreateCameraErrorListener(this)).onSameThread().check();
                return;

            case R.id.btn_back:
                onBackPressed();
                return;

            // Shows the ratio overlay with the show animation. break and return have the same
            // effect here.
            case R.id.textview_rat:
                fragmentContainer.startAnimation(showAnimation);
                fragmentContainer.setVisibility(View.VISIBLE);
                break;

            default:
                return;
        }
    }

    @Override
    public void onBackgroundSelected(int position, int category, String path) {
        // The chosen background's category, position and path are handed to CropPermissionListener
        // along with this activity.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CropPermissionListener(CreateActivity.this, category, position, path))
                .withErrorListener(new CreatePermissionErrorListener(this))
                .onSameThread()
                .check();
    }

    /**
     * Static forwarder, so code holding only a CreateActivity reference can start the solid-colour
     * crop.
     */
    public static void launchColorCrop(CreateActivity createActivity, int accentColor) {
        createActivity.cropSolidColor(accentColor);
    }

    /**
     * Builds a 720x1280 bitmap in the picked colour and writes it to bg/tempcolor.png under the
     * stored sticker path, after createStickerFolders makes sure that path and its bg folder exist.
     * Each call overwrites the same temp file.
     */
    public final void cropSolidColor(int color) {
        // The bitmap is 720 x 1280 pixels at 4 bytes each, about 3.7 MB (3,686,400 bytes) before
        // compression.
        Bitmap newBitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        newBitmap.eraseColor(color);
        try {
            createStickerFolders();
            // KEY_STORAGE_PATH has just been written by createStickerFolders, so the path points
            // to the sticker folder, and "/bg/" is added to reach its bg folder.
            File tempFile = new File(new File(preferenceHelper.getString(AdHelper.KEY_STORAGE_PATH) + "/" + "bg/"), "tempcolor.png");
            FileOutputStream out = null;
            Uri tempUri = null;
            try {
                out = new FileOutputStream(tempFile);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                tempUri = Uri.fromFile(tempFile);
            } catch (IOException e) {
                // On a write failure the stream is closed here, because the close in the try block
                // was skipped.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
            }

            // tempUri stays null when writing fails, which skips the crop and leaves only the
            // toast.
            if (tempUri != null) {
                Uri outputUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));

                String[] ratio = AdHelper.selectedRatio.split(":");

                int w = Integer.parseInt(ratio[0]);
                int h = Integer.parseInt(ratio[1]);


                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("com.yalantis.ucrop.InputUri", tempUri);
                bundle2.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                // Unlike the onActivityResult paths, the colour settings here come from
                // cropOptions set up in onCreate.
                bundle2.putAll(cropOptions.getOptionBundle());
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", w);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", h);
                intent2.setClass(this, UCropActivity.class);
                intent2.putExtras(bundle2);

                startActivityForResult(intent2, UCrop.REQUEST_CROP);
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Glide's disk cache is cleared on a new thread, because Glide requires clearDiskCache off the
     * main thread. clearMemory runs on the calling main thread, as Glide requires.
     */
    public void clearMemory() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(CreateActivity.this).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            Glide.get(this).clearMemory();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // These calls only ask the runtime to finalize and collect. They do not force it.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the caches are cleared as the activity is torn down.
        clearMemory();
    }

    public void showInterstitialAd() {
        // Creates the h_2 object and gives it MyApplication.interstitialAdUnitId. Its a() callback
        // uses the same launch, null check and toast as openTemplateMaker, then calls
        // loadAdRequest again.
        interstitialAd = new h_2(this);
        interstitialAd.a(MyApplication.interstitialAdUnitId);
        interstitialAd.a(new d.e.b.a.a.a_2() {
            @Override
            public void a() {
                if (imageUri != null) {
                    Intent intent = new Intent(CreateActivity.this, TemplateMakerActivity.class);
                    intent.putExtra("ratio", ratio);
                    intent.putExtra("loadUserFrame", true);
                    intent.putExtra("profile", imageUri.toString());
                    intent.putExtra("position", "0");
                    intent.putExtra("hex", "");

                    startActivity(intent);
                } else {
                    Toast.makeText(CreateActivity.this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                }
                // request the next ad
                loadAdRequest();
            }

            @Override
            public void a(int i2) {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

        });
        // Must come after interstitialAd is assigned above, because loadAdRequest reads
        // interstitialAd.a_5.
        loadAdRequest();
    }

    @Override
    public void setRatio(String ratio) {
        // Both parts must be integers and must not both be zero, since gcd(0, 0) is 0 and the
        // divisions below would throw ArithmeticException. For example, "1080:1920" gives gcd 120,
        // reduced 9:16, selectedRatio "9:16:1080:1920", and a size label ending in ":1080 x 1920".
        String[] ratios = ratio.split(":");
        int w = Integer.parseInt(ratios[0]);
        int h = Integer.parseInt(ratios[1]);
        this.ratio = ratio;
        int gcd = gcd(w, h);
        int reducedW = w / gcd;
        int reducedH = h / gcd;

        AdHelper.selectedRatio = "" + reducedW + ":" + reducedH + ":" + w + ":" + h;

        this.ratioText.setText(getResources().getString(R.string.size) + ":" + w + " x " + h);

        fragmentContainer.startAnimation(hideAnimation);
        fragmentContainer.setVisibility(View.GONE);

        // Set last, so the back button can hide the overlay only after at least one ratio has been
        // applied.
        this.ratioChosen = true;
    }

    /**
     * Euclid's algorithm: it recurses with (h, w % h) until h is 0. For example, gcd(1080, 1920)
     * goes to (1920, 1080), (1080, 840), (840, 240), (240, 120), (120, 0) and returns 120.
     */
    public final int gcd(int w, int h) {
        if (h == 0) {
            return w;
        }
        return gcd(h, w % h);
    }

    /**
     * Creates DCIM/.Flyer Poster Stickers/sticker with bg and font folders, cat0 to cat28, and
     * art0 to art10. The sticker path is then saved under KEY_STORAGE_PATH for cropSolidColor to
     * read. Existing folders are left as they are.
     */
    public void createStickerFolders() {
        // Replaces the PreferenceStore created in onCreate with a new one for this activity.
        preferenceHelper = new PreferenceStore(CreateActivity.this);
        File appStickerDirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker");
        if (!appStickerDirFile.exists()) {
            appStickerDirFile.mkdirs();
        }
        File newbgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/bg");
        if (!newbgDir.exists()) {
            newbgDir.mkdirs();
        }
        File fontdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/font");
        if (!fontdir.exists()) {
            fontdir.mkdirs();
        }
        // Creates cat0 through cat28, 29 folders, each only if it does not exist yet.
        for (int iCat = 0; iCat < 29; iCat++) {
            File catdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/" + "cat" + iCat);
            if (!catdir.exists()) {
                catdir.mkdirs();
            }
        }
        // Creates art0 through art10, 11 folders in the same way.
        for (int iCat = 0; iCat < 11; iCat++) {
            File catdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Flyer Poster Stickers/sticker/" + "art" + iCat);
            if (!catdir.exists()) {
                catdir.mkdirs();
            }
        }

        // The stored path has no trailing slash, so cropSolidColor adds "/" before "bg/".
        preferenceHelper.putString(
                AdHelper.KEY_STORAGE_PATH,
                appStickerDirFile.getPath()
        );
    }

    public void openAppSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        // No branch in onActivityResult tests 101, so coming back from settings only runs the
        // superclass handling.
        startActivityForResult(i, 101);
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // The positive button dismisses the dialog and then opens this app's settings page. Cancel
        // only dismisses it.
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

}
