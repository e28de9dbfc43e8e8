/*
 * Builds an editable poster from one of three sources and saves it back as a PNG plus a design
 * that can be reopened. onCreate wires the tools and picks the source, then posts
 * sizePosterAndLoad, which sizes mainLayout to the ratio and feeds pictures and texts into
 * addImage and addText. Both end in addLayer, which places a view on canvas at fractions of
 * posterWidth and posterHeight and makes it draggable; each layer's tag holds the Text_info or
 * Sticker_info it came from. The tools act on currentView, and savePoster turns the layer margins
 * back into fractions before storing the design with Gson.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.model.Sticker_info;
import com.lanritor.postermaker.story.editor.model.Text_info;
import com.lanritor.postermaker.story.editor.model.ThumbnailCo;
import com.woxthebox.draglistview.DragItemAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.listener.ItemClickCallback;
import app.background.fragment.BackgroundFragment;
import app.background.fragment.LayersFragment;
import app.background.fragment.StickerCategoryFragment;
import app.callback.ResultCallback;
import app.editor.listener.BackgroundImageLoader;
import app.editor.listener.BackgroundImageTarget;
import app.editor.listener.IdleClickListener;
import app.editor.listener.InertClickListener;
import app.editor.listener.PassiveClickListener;
import app.editor.listener.TemplateImageTarget;
import app.editor.listener.TemplateMakerColorListener;
import app.editor.listener.TemplateMakerDialogCancelListener;
import app.editor.listener.TemplateMakerDialogOkListener;
import app.editor.listener.TemplateMakerNoopClickListener;
import app.editor.listener.TemplateMakerShapeListener;
import app.editor.listener.TemplateMakerStickerScrollRunnable;
import app.editor.listener.TemplateMakerStyleListener;
import app.editor.listener.TemplateMakerTabListener;
import app.editor.listener.TemplateMakerTextScrollRunnable;
import app.editor.listener.TemplatePermissionErrorListener;
import app.editor.listener.TemplatePermissionListener;
import app.editor.listener.TemplateResultListener;
import app.editor.listener.TemplateStickerSelectListener;
import app.editor.listener.TemplateTextClickListener;
import app.editor.listener.TemplateToggleClickListener;
import app.listener.BackgroundSelectListener;
import app.util.AdHelper;
import app.util.IdGenerator;
import poster.editor.app.core.main.adapter.BackgroundAdapter;
import poster.maker.app.core.shared.db.DesignDatabase;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The poster editor. It opens on a picture from Create ("loadUserFrame", "profile", "ratio"), on a
 * downloaded template ("template", "text", "sticker") or on a saved design ("position" with
 * Temp_Type MY_TEMP). Layers are text and image views on the canvas; Save writes the poster to
 * DCIM/FlyerPosterMaker, records the design and opens the share screen.
 */
public class TemplateMakerActivity extends BaseActivity implements BackgroundSelectListener {
    /**
     * Static, so the fragments and listeners reach the views of the editor on screen.
     */
    public static RelativeLayout mainLayout;
    public static RelativeLayout canvas;
    public static View layersPanel;
    public static View layersToggle;
    public static View downloadLayout;
    public static TextView downloadProgressText;
    public static LinearLayout nativeAdContainer;
    public static View progressLayout;
    public static TextView progressText;
    public static Dialog progressDialog;
    public static Bitmap backgroundBitmap;

    public ImageView backgroundView;
    /**
     * The layer last touched or added. The font and colour tools change it only when it is a
     * TextView, and they update the Text_info in its tag along with the view.
     */
    public View currentView;
    /**
     * Name for the next layer made by addSticker. applyTextItem sets it to the drawable name,
     * which then labels the row in the layers list.
     */
    public String stickerName;
    /**
     * showOptions runs the panel toggle only while this is 0.
     */
    public int toggleState = 0;
    public View firstPanel;
    public View secondPanel;
    public HorizontalScrollView toolsScroll;
    public RecyclerView optionList;
    /**
     * Kept so the font list that is showing can be reached again, for example to highlight a row
     * through select.
     */
    public ItemSelector itemSelector;
    public LayersFragment layersFragment;
    /**
     * Set only by setPermissionGranted; once it is true, Save goes straight to savePoster without
     * the Dexter check.
     */
    public boolean permissionGranted = false;
    /**
     * Width and height as two numbers joined by a colon, for example "9:16"; sizePosterAndLoad
     * parses both halves as floats.
     */
    public String ratio = "1:1";
    /**
     * Pixel size of the poster, set in sizePosterAndLoad. Layer positions and sizes are stored as
     * fractions of these two values, and both are 0 until that method has run.
     */
    public int posterWidth;
    public int posterHeight;
    /**
     * The poster being opened, whose sticker_info places the stickers as their images arrive.
     */
    public ThumbnailCo template;
    public Dialog textDialog;
    public EditText textInput;
    /**
     * The text layer being edited in the dialog, or null when the dialog adds a new text.
     */
    public TextView editingText;
    public BroadcastReceiver backgroundReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_maker);
        mainLayout = findViewById(R.id.main_layout);
        canvas = findViewById(R.id.canvas);
        backgroundView = findViewById(R.id.img_background);
        layersPanel = findViewById(R.id.layers_panel);
        layersToggle = findViewById(R.id.btn_layers);
        downloadLayout = findViewById(R.id.download_layout);
        downloadProgressText = findViewById(R.id.txt_download_progress);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        progressLayout = findViewById(R.id.progress_layout);
        progressText = findViewById(R.id.txt_progress_text);
        progressDialog = new Dialog(this);
        firstPanel = findViewById(R.id.first_panel);
        secondPanel = findViewById(R.id.second_panel);
        toolsScroll = findViewById(R.id.first_panel);
        optionList = findViewById(R.id.option_list);
        // One horizontal list serves every tool; each tool swaps in its own adapter through
        // showOptions.
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Taps on the overlays and panels stop there instead of reaching the poster below.
        downloadLayout.setOnClickListener(new IdleClickListener(this));
        progressLayout.setOnClickListener(new InertClickListener(this));
        secondPanel.setOnClickListener(new PassiveClickListener(this));
        firstPanel.setOnClickListener(new TemplateMakerNoopClickListener(this));
        findViewById(R.id.top_bar).setOnClickListener(new TemplateMakerNoopClickListener(this));
        findViewById(R.id.option_fragment).setOnClickListener(new TemplateMakerNoopClickListener(this));
        findViewById(R.id.tools).setOnClickListener(new TemplateMakerNoopClickListener(this));
        nativeAdContainer.setOnClickListener(new TemplateMakerNoopClickListener(this));
        downloadProgressText.setOnClickListener(new TemplateMakerNoopClickListener(this));
        progressText.setOnClickListener(new TemplateMakerNoopClickListener(this));
        layersPanel.setOnClickListener(new TemplateMakerNoopClickListener(this));
        findViewById(R.id.poster_frame).setOnClickListener(new TemplateMakerNoopClickListener(this));

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            MyApplication.onViewClicked(v);
            if (permissionGranted) {
                savePoster();
            } else {
                // Asks for both storage permissions. onSameThread delivers the result listeners on
                // this thread. permissionGranted becomes true only through setPermissionGranted.
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new TemplatePermissionListener(this))
                        .withErrorListener(new TemplatePermissionErrorListener(this))
                        .onSameThread()
                        .check();
            }
        });
        layersToggle.setOnClickListener(v -> showLayers());
        findViewById(R.id.btn_close_panel).setOnClickListener(new TemplateToggleClickListener(this));
        findViewById(R.id.tool_background).setOnClickListener(v -> showCategories(MyApplication.backgrounds, false));
        findViewById(R.id.tool_stickers).setOnClickListener(v -> showCategories(MyApplication.stickers, true));
        // Shapes are the drawables o1, o2, and so on; text art starts at btxt0. DrawableAdapter
        // stops at the first missing number.
        findViewById(R.id.tool_shapes).setOnClickListener(v -> showOptions(new DrawableAdapter("o", 1, new TemplateStickerSelectListener(this))));
        findViewById(R.id.tool_text_art).setOnClickListener(v -> showOptions(new DrawableAdapter("btxt", 0, new TemplateTextClickListener(this))));
        findViewById(R.id.tool_add_text).setOnClickListener(v -> showTextDialog(null));
        findViewById(R.id.tool_font).setOnClickListener(v -> {
            // A fresh selector on every tap, so no row is highlighted when the list opens.
            itemSelector = new ItemSelector(fontNames(), new TemplateResultListener(this));
            showOptions(itemSelector);
        });
        // Each colour picker opens on a fixed starting colour without an alpha slider, and its
        // listener class receives the picked colour.
        findViewById(R.id.tool_text_color).setOnClickListener(v -> new AmbilWarnaDialog(this, Color.BLACK, false, new TemplateMakerColorListener(this)).show());
        findViewById(R.id.tool_text_bg).setOnClickListener(v -> new AmbilWarnaDialog(this, Color.WHITE, false, new TemplateMakerShapeListener(this)).show());
        findViewById(R.id.tool_shadow).setOnClickListener(v -> new AmbilWarnaDialog(this, Color.GRAY, false, new TemplateMakerStyleListener(this)).show());
        findViewById(R.id.tool_poster_color).setOnClickListener(v -> new AmbilWarnaDialog(this, Color.WHITE, false, new TemplateMakerTabListener(this)).show());

        layersFragment = new LayersFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layers_panel, layersFragment).commit();

        // BackgroundFragment hands its pick over as a broadcast carrying AdHelper.selectedBitmap.
        backgroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBackground(AdHelper.selectedBitmap);
            }
        };
        // The action is the package name plus ".USER_ACTION", so the sender must build the same
        // string.
        IntentFilter filter = new IntentFilter(getPackageName() + ".USER_ACTION");
        // From API 33 on, the receiver needs an export flag; RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(backgroundReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(backgroundReceiver, filter);
        }

        // The first matching source wins. With none of the three, template stays null, ratio stays
        // "1:1", and the poster opens blank.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("loadUserFrame", false)) {
            ratio = intent.getStringExtra("ratio");
        } else if (intent.hasExtra("template")) {
            // Only the first template in the list is used, and the "text" and "sticker" extras
            // replace whatever lists it carried.
            ArrayList<ThumbnailCo> templates = intent.getParcelableArrayListExtra("template");
            template = templates.get(0);
            template.text_info = intent.getParcelableArrayListExtra("text");
            template.sticker_info = intent.getParcelableArrayListExtra("sticker");
            ratio = template.getRatio();
        } else if ("MY_TEMP".equals(intent.getStringExtra("Temp_Type"))) {
            DesignDatabase database = new DesignDatabase(this);
            // savePoster stores designs as Gson JSON under "USER". The "position" extra indexes
            // the list that getDesigns returns and defaults to 0.
            template = new Gson().fromJson(database.getDesigns("USER").get(intent.getIntExtra("position", 0)).data, ThumbnailCo.class);
            database.close();
            ratio = template.getRatio();
        }
        // The poster is sized to its ratio once the frame around it has its size.
        findViewById(R.id.poster_frame).post(this::sizePosterAndLoad);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; without it the destroyed activity
        // would stay registered.
        unregisterReceiver(backgroundReceiver);
        super.onDestroy();
    }

    public void sizePosterAndLoad() {
        View frame = findViewById(R.id.poster_frame);
        // A ratio of "9:16" gives w = 9 and h = 16.
        String[] parts = ratio.split(":");
        float w = Float.parseFloat(parts[0]);
        float h = Float.parseFloat(parts[1]);
        int frameWidth = frame.getWidth() - frame.getPaddingLeft() - frame.getPaddingRight();
        int frameHeight = frame.getHeight() - frame.getPaddingTop() - frame.getPaddingBottom();
        posterWidth = frameWidth;
        // First try the full frame width. For 9:16 in a 1080 × 1500 frame, the height would be
        // 1080 × 16 / 9 = 1920.
        posterHeight = (int) (frameWidth * h / w);
        // If the height is too tall, fit the height instead. For the same frame, the height
        // becomes 1500 and the width 1500 × 9 / 16 = 843.75, truncated to 843.
        if (posterHeight > frameHeight) {
            posterHeight = frameHeight;
            posterWidth = (int) (frameHeight * w / h);
        }
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        params.width = posterWidth;
        params.height = posterHeight;
        mainLayout.setLayoutParams(params);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("loadUserFrame", false)) {
            String profile = intent.getStringExtra("profile");
            // The "profile" extra is a URI string, so it is parsed and not opened as a file.
            Glide.with(this).asBitmap().load(Uri.parse(profile)).into(new BackgroundImageLoader(this, "profile", profile));
        } else if (template != null) {
            // Template images are file paths. The background loads into its own target, tagged
            // "background" with its path.
            Glide.with(this).asBitmap().load(new File(template.getBack_image())).into(new BackgroundImageTarget(this, "background", template.getBack_image()));
            // Each sticker loads separately. Its target receives the file name as the layer name,
            // the folder "Sticker" and the full path, so addImage can find the matching
            // Sticker_info.
            for (Sticker_info sticker : template.getSticker_info()) {
                Glide.with(this).asBitmap().load(new File(sticker.getSt_image()))
                        .into(new TemplateImageTarget(this, new File(sticker.getSt_image()).getName(), "Sticker", sticker.getSt_image()));
            }
            // Texts need no loading and are added at once, using posterWidth and posterHeight set
            // above.
            for (Text_info text : template.getText_info()) {
                addText(text);
            }
        }
    }

    /**
     * Folder "Background" puts the bitmap behind the layers; any other adds it as an image layer,
     * placed as the opened poster's sticker_info for that path says, else in the middle.
     */
    public void addImage(String name, String folder, Bitmap bitmap, String path) {
        if ("Background".equals(folder)) {
            setBackground(bitmap);
            return;
        }
        // The loop has no break, so when two entries share a path the last one supplies the
        // placement.
        Sticker_info info = null;
        if (template != null && path != null) {
            for (Sticker_info sticker : template.getSticker_info()) {
                if (path.equals(sticker.getSt_image())) {
                    info = sticker;
                }
            }
        }
        if (info == null) {
            info = new Sticker_info();
            info.width = 0.33f;
            // The height fraction keeps the bitmap's shape on screen. On a 1000 × 1000 poster with
            // a 200 × 100 bitmap, the height is 0.33 × 1000 × 100 / 200 / 1000 = 0.165. That puts
            // the layer at x = 0.335 and y = 0.4175.
            info.height = info.width * posterWidth * bitmap.getHeight() / bitmap.getWidth() / posterHeight;
            info.x = (1 - info.width) / 2;
            info.y = (1 - info.height) / 2;
        }
        // Built-in drawables arrive with a null path, which is stored as is.
        info.st_image = path;
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setContentDescription(name);
        // The tag is the only record of the layer's model; savePoster reads it back from here.
        image.setTag(info);
        // Fractions become pixels. For example, a width of 0.33 on a 1000 px poster gives 330 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (info.width * posterWidth), (int) (info.height * posterHeight));
        addLayer(image, params, info.x, info.y);
    }

    public void setBackground(Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
    }

    public void addSticker(int resId) {
        // If decoding returns null, nothing is added.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            addImage(stickerName, "Sticker", bitmap, null);
        }
    }

    /**
     * A text art is a drawable added as an image layer.
     */
    public void applyTextItem(String drawableName) {
        stickerName = drawableName;
        // getIdentifier returns 0 for an unknown name, and that id is then handed to addSticker.
        addSticker(getResources().getIdentifier(drawableName, "drawable", getPackageName()));
    }

    /**
     * A sticker picked in StickerCategoryFragment (its category arrives as 33 + category).
     */
    @Override
    public void onBackgroundSelected(int position, int category, String path) {
        // An unreadable file decodes to null and adds no layer. The file name becomes the layer's
        // label.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            addImage(new File(path).getName(), "Sticker", bitmap, path);
        }
    }

    public void addText(Text_info info) {
        TextView text = new TextView(this);
        text.setText(info.text);
        // Size is a fraction of the poster width, in pixels. The default 0.08 on a 1000 px poster
        // gives 80 px text.
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, info.size * posterWidth);
        // font_family is either a path on disk or a path inside assets; loadTypeface tries both.
        text.setTypeface(loadTypeface(info.font_family));
        text.setTag(info);
        applyTextColors(text, info);
        // The text view wraps its content, so only its position comes from info.
        addLayer(text, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), info.x, info.y);
    }

    public void applyTextColors(TextView text, Text_info info) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else. text_color must therefore be set before a text is added.
        text.setTextColor(Color.parseColor(info.text_color));
        // A null or empty value leaves the view's current background unchanged rather than
        // clearing it.
        if (info.bg_color != null && !info.bg_color.isEmpty()) {
            text.setBackgroundColor(Color.parseColor(info.bg_color));
        }
        if (info.shadow_color != null && !info.shadow_color.isEmpty()) {
            // The shadow has a 4 px blur radius and is offset 2 px right and 2 px down.
            text.setShadowLayer(4, 2, 2, Color.parseColor(info.shadow_color));
        }
    }

    public Typeface loadTypeface(String font) {
        try {
            // A file on disk takes precedence. For example, "font/font_medium.TTF" loads from
            // assets unless a file exists at that relative path, and any failure falls back to the
            // default typeface.
            return new File(font).exists() ? Typeface.createFromFile(font) : Typeface.createFromAsset(getAssets(), font);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * Puts the layer on top of the canvas at (x, y), fractions of the poster; a touch selects it
     * and drags it, a second tap on a selected text edits it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addLayer(View layer, RelativeLayout.LayoutParams params, float x, float y) {
        // Fractions of the poster become margins in pixels. For example, x = 0.1 on a 1000 px
        // poster gives a 100 px left margin.
        params.leftMargin = (int) (x * posterWidth);
        params.topMargin = (int) (y * posterHeight);
        // A fresh id per layer, which the layers list uses as the stable row id.
        layer.setId(IdGenerator.nextViewId());
        layer.setOnTouchListener(new View.OnTouchListener() {
            // Drag state kept separately for each layer, across the events of one gesture.
            float lastX, lastY;
            boolean moved, wasSelected;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                switch (event.getActionMasked()) {
                    // wasSelected is read before selectLayer changes currentView. Returning true
                    // claims the gesture, so MOVE and UP reach this listener.
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        moved = false;
                        wasSelected = currentView == view;
                        selectLayer(view);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the view itself moves under the
                        // finger, which would skew coordinates relative to it.
                        lp.leftMargin += (int) (event.getRawX() - lastX);
                        lp.topMargin += (int) (event.getRawY() - lastY);
                        // Any change of position counts as a drag, which turns the gesture into a
                        // move rather than a tap.
                        moved |= event.getRawX() != lastX || event.getRawY() != lastY;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        view.setLayoutParams(lp);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // The first tap only selects a text; a still tap on a text that was
                        // already selected opens the edit dialog.
                        if (!moved && wasSelected && view instanceof TextView) {
                            showTextDialog((TextView) view);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Added as the last child, so the new layer draws above all the others.
        canvas.addView(layer, params);
        selectLayer(layer);
    }

    public void selectLayer(View layer) {
        currentView = layer;
        // Posts a runnable chosen by the layer's type. It runs on the UI thread after the current
        // work, once the newly added view is attached.
        layer.post(layer instanceof TextView ? new TemplateMakerTextScrollRunnable(this) : new TemplateMakerStickerScrollRunnable(this));
    }

    /**
     * Brings the sticker tools into view for the selected image layer.
     */
    public void stickerScrollView(View view) {
        // Scrolls the tools row so the sticker tool starts at its left edge.
        toolsScroll.smoothScrollTo(findViewById(R.id.tool_stickers).getLeft(), 0);
    }

    /**
     * Brings the text tools into view for the selected text layer.
     */
    public void textScrollView(View view) {
        toolsScroll.smoothScrollTo(findViewById(R.id.tool_add_text).getLeft(), 0);
    }

    public void showTextDialog(TextView layer) {
        // A null layer means the dialog will create a new text instead of editing one.
        editingText = layer;
        textDialog = new Dialog(this, R.style.ThemeWithCorners);
        textDialog.setContentView(R.layout.add_text_dialog);
        textInput = textDialog.findViewById(R.id.edit_text);
        textInput.setText(layer == null ? "" : layer.getText());
        textDialog.findViewById(R.id.btn_ok).setOnClickListener(new TemplateMakerDialogOkListener(this, textDialog));
        textDialog.findViewById(R.id.btn_cancel).setOnClickListener(new TemplateMakerDialogCancelListener(this, textDialog));
        textDialog.show();
    }

    /**
     * The typed text updates the layer being edited, or becomes a new text layer; an empty text
     * changes nothing.
     */
    public void onDialogOk() {
        // Surrounding spaces are dropped, so a text of only spaces counts as empty.
        String typed = textInput.getText().toString().trim();
        if (typed.isEmpty()) {
            // This returns before editingText is cleared; showTextDialog sets it again on the next
            // open.
            return;
        }
        if (editingText != null) {
            editingText.setText(typed);
            ((Text_info) editingText.getTag()).text = typed;
        } else {
            Text_info info = new Text_info();
            info.text = typed;
            // A new text uses the bundled medium font and black, starts 10% from the left and 40%
            // from the top, and is 8% of the poster width in size.
            info.font_family = "font/font_medium.TTF";
            info.text_color = "#000000";
            info.x = 0.1f;
            info.y = 0.4f;
            info.size = 0.08f;
            addText(info);
        }
        // Cleared so the next dialog opened without a layer adds a new text.
        editingText = null;
    }

    public void onDialogCancel() {
        editingText = null;
    }

    public void applySelectedItem(String fontName) {
        if (currentView instanceof TextView) {
            Text_info info = (Text_info) currentView.getTag();
            // fontNames lists file names inside the assets "font" folder, so the prefix turns a
            // name into its asset path.
            info.font_family = "font/" + fontName;
            ((TextView) currentView).setTypeface(loadTypeface(info.font_family));
        }
    }

    /**
     * The text colour of the selected text layer.
     */
    public void onColorChanged(int color) {
        if (currentView instanceof TextView) {
            ((Text_info) currentView.getTag()).text_color = hex(color);
            applyTextColors((TextView) currentView, (Text_info) currentView.getTag());
        }
    }

    /**
     * The background colour of the selected text layer.
     */
    public void onShapeChanged(int color) {
        if (currentView instanceof TextView) {
            ((Text_info) currentView.getTag()).bg_color = hex(color);
            applyTextColors((TextView) currentView, (Text_info) currentView.getTag());
        }
    }

    /**
     * The shadow colour of the selected text layer.
     */
    public void onStyleChanged(int color) {
        if (currentView instanceof TextView) {
            ((Text_info) currentView.getTag()).shadow_color = hex(color);
            applyTextColors((TextView) currentView, (Text_info) currentView.getTag());
        }
    }

    /**
     * A solid poster background of the colour.
     */
    public void onTabChanged(int color) {
        // Math.max keeps both sides at least 1 px, since createBitmap rejects a size of 0 before
        // the poster has been sized.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(posterWidth, 1), Math.max(posterHeight, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        setBackground(bitmap);
    }

    public static String hex(int color) {
        // Alpha is dropped. For example, 0xFF336699 becomes "#336699", which parseColor reads back
        // as opaque.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public void showCategories(List<?> categories, boolean stickers) {
        BackgroundAdapter adapter = new BackgroundAdapter(this, categories, AdHelper.backgroundArray, AdHelper.backgroundArray);
        // The position arrives untyped and is cast to Integer, so the callback must supply one.
        adapter.resultCallback = (list, position, name, source) -> {
            // Sticker categories open StickerCategoryFragment and background categories open
            // BackgroundFragment. Both are told the category and an orientation of 1, and they
            // replace whatever is in option_fragment.
            Fragment fragment = stickers ? new StickerCategoryFragment() : new BackgroundFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", (Integer) position);
            bundle.putInt("orientation", 1);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.option_fragment, fragment).commit();
        };
        showOptions(adapter);
    }

    public void showOptions(RecyclerView.Adapter<?> adapter) {
        optionList.setAdapter(adapter);
        // When toggleState is 0, this runs the same toggle listener as the close button, with
        // secondPanel as the clicked view.
        if (toggleState == 0) {
            new TemplateToggleClickListener(this).onClick(secondPanel);
        }
    }

    public ArrayList<String> fontNames() {
        ArrayList<String> names = new ArrayList<>();
        try {
            // On an IOException the names gathered so far are returned, possibly none.
            for (String name : getAssets().list("font")) {
                names.add(name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Fills the layers list, top layer first, and slides the panel in.
     */
    public void showLayers() {
        layersFragment.layerEntries.clear();
        // Children are walked from last to first, so the topmost layer, the one added last, heads
        // the list.
        for (int i = canvas.getChildCount() - 1; i >= 0; i--) {
            View layer = canvas.getChildAt(i);
            // Each row pairs the layer's generated view id with the view itself.
            layersFragment.layerEntries.add(new Pair<>((long) layer.getId(), layer));
        }
        // The adapter is created once around the shared layerEntries list; later calls refill that
        // list and only notify.
        if (layersFragment.dragListView.getAdapter() == null) {
            layersFragment.dragListView.setLayoutManager(new LinearLayoutManager(this));
            layersFragment.dragListView.setAdapter(new LayerAdapter(layersFragment.layerEntries), true);
        } else {
            layersFragment.dragListView.getAdapter().notifyDataSetChanged();
        }
        // Resets any sideways offset so the panel opens fully on screen.
        layersPanel.setTranslationX(0);
        layersPanel.setVisibility(View.VISIBLE);
        layersToggle.setVisibility(View.GONE);
    }

    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
        // A grant goes straight on to the save that asked for it.
        if (granted) {
            savePoster();
        }
    }

    /**
     * Renders the poster to DCIM/FlyerPosterMaker, records it in the designs with its layers'
     * images copied beside it, and opens the share screen.
     */
    public void savePoster() {
        try {
            // The poster is rendered at its on-screen size, background and layers together.
            Bitmap poster = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
            mainLayout.draw(new Canvas(poster));
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/FlyerPosterMaker");
            folder.mkdirs();
            // One timestamp names both the PNG and the design folder, which ties the two together.
            long time = System.currentTimeMillis();
            File file = new File(folder, "Poster_" + time + ".png");
            writePng(poster, file);

            File designFolder = new File(getFilesDir(), "designs/" + time);
            designFolder.mkdirs();
            ThumbnailCo design = new ThumbnailCo();
            design.ratio = ratio;
            // Only a bitmap background is copied. Otherwise back_image is left as the new design
            // has it.
            if (backgroundView.getDrawable() instanceof BitmapDrawable) {
                design.back_image = writePng(((BitmapDrawable) backgroundView.getDrawable()).getBitmap(), new File(designFolder, "background.png"));
            }
            // Layers are visited bottom to top, so they are stored and later re-added in the same
            // stacking order.
            for (int i = 0; i < canvas.getChildCount(); i++) {
                View layer = canvas.getChildAt(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getLayoutParams();
                if (layer instanceof TextView) {
                    Text_info text = (Text_info) layer.getTag();
                    // Margins go back to fractions. For example, a left margin of 250 on a 1000 px
                    // poster gives 0.25.
                    text.x = (float) params.leftMargin / posterWidth;
                    text.y = (float) params.topMargin / posterHeight;
                    design.text_info.add(text);
                } else {
                    Sticker_info sticker = (Sticker_info) layer.getTag();
                    sticker.x = (float) params.leftMargin / posterWidth;
                    sticker.y = (float) params.topMargin / posterHeight;
                    // Each image layer is copied into the design folder as sticker<i>.png, where i
                    // is its child index, and st_image is pointed at the copy so the design does
                    // not rely on the original file.
                    sticker.st_image = writePng(((BitmapDrawable) ((ImageView) layer).getDrawable()).getBitmap(), new File(designFolder, "sticker" + i + ".png"));
                    design.sticker_info.add(sticker);
                }
            }
            DesignDatabase database = new DesignDatabase(this);
            // The design is stored as JSON together with the poster's path.
            database.insertDesign("USER", new Gson().toJson(design), file.getAbsolutePath());
            database.close();

            Intent intent = new Intent(this, ShareImageActivity.class);
            // The share screen is given the absolute path of the new poster.
            intent.putExtra("uri", file.getAbsolutePath());
            intent.putExtra("way", "Editor");
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String writePng(Bitmap bitmap, File file) throws IOException {
        // The stream is closed even when compress fails. PNG is lossless, so the quality of 100
        // has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public void openAppSettings() {
        // Opens this app's details page in system settings, where permissions can be granted by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    public void showPermissionDialog() {
        // Offers the settings page after permission is refused.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Built-in drawables <prefix><first>, <prefix><first + 1>, ... as long as they exist; a tap goes
     * to the callback with the position.
     */
    public class DrawableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Integer> drawables = new ArrayList<>();
        public final ItemClickCallback callback;

        public DrawableAdapter(String prefix, int first, ItemClickCallback callback) {
            this.callback = callback;
            int id;
            // getIdentifier returns 0 for a missing name. With prefix "o" and first 1, the loop
            // keeps o1, o2 and o3 and stops if o4 does not exist.
            while ((id = getResources().getIdentifier(prefix + (first + drawables.size()), "drawable", getPackageName())) != 0) {
                drawables.add(id);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The drawable fills the whole row as its background.
            holder.itemView.setBackgroundResource(drawables.get(position));
            // The position is read when the row is tapped, so rows that have since moved still
            // report the right index.
            holder.itemView.setOnClickListener(v -> callback.onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return drawables.size();
        }
    }

    /**
     * A list of names, one of them selected; a tap goes to the callback with
     * (names, position, name, activity).
     */
    public class ItemSelector extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<String> names;
        public final ResultCallback callback;
        /**
         * -1 means no row is highlighted.
         */
        public int selected = -1;

        public ItemSelector(ArrayList<String> names, ResultCallback callback) {
            this.names = names;
            this.callback = callback;
        }

        /**
         * Redraws every row, so the old highlight is cleared and the new one is drawn.
         */
        public void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView;
            // The last dot and everything after it are removed, so "font_medium.TTF" shows as
            // "font_medium"; a name without a dot is unchanged.
            name.setText(names.get(position).replaceFirst("\\.[^.]*$", ""));
            // Each row is drawn in its own font, which loadTypeface reads from assets whenever the
            // row is bound.
            name.setTypeface(loadTypeface("font/" + names.get(position)));
            name.setBackgroundColor(position == selected ? getResources().getColor(R.color.panel) : Color.TRANSPARENT);
            // The callback receives the whole list, the tapped position, that font's file name and
            // this activity.
            name.setOnClickListener(v -> callback.onResult(names, holder.getAdapterPosition(), names.get(holder.getAdapterPosition()), TemplateMakerActivity.this));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    /**
     * The layers list of LayersFragment: dragging a row reorders layerEntries itself.
     */
    public static class LayerAdapter extends DragItemAdapter<Pair<Long, View>, LayerAdapter.LayerHolder> {
        public LayerAdapter(List<Pair<Long, View>> layers) {
            setItemList(layers);
        }

        @Override
        public long getUniqueItemId(int position) {
            // The layer's generated view id, which keeps rows stable while they are dragged.
            return mItemList.get(position).first;
        }

        @Override
        public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false));
        }

        @Override
        public void onBindViewHolder(LayerHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            View layer = mItemList.get(position).second;
            ((TextView) holder.itemView).setText(layer instanceof TextView ? ((TextView) layer).getText() : layer.getContentDescription());
        }

        public static class LayerHolder extends DragItemAdapter.ViewHolder {
            public LayerHolder(View view) {
                // layer_name is the drag handle, and the third argument makes a long press start
                // the drag.
                super(view, R.id.layer_name, true);
            }
        }
    }
}
