/*
 * Plain mutable holder of display attributes such as sizes, color, gravity, text, font, offsets,
 * scale, alpha, an image Uri and a bitmap. It has public fields and no behavior beyond a height
 * getter. The no-argument constructor leaves the numeric fields at zero, text, iconText and the
 * image fields at null, and caption, subtitle, brandName, fontFamily and buttonText at empty
 * strings. The full constructor overwrites every field from its arguments, so nulls passed there
 * replace even the empty defaults.
 */
package ads.nativead;

import android.graphics.Bitmap;
import android.net.Uri;

public class NativeAdData {


    public Uri imageUri;
    public Bitmap bitmap;
    /**
     * These empty-string defaults keep the fields non-null after the no-argument constructor,
     * unlike text and iconText, which start as null.
     */
    public String caption = "" ;

    public int width;
    public int color;
    public  int gravity;
    public String iconText;
    public String subtitle = "";
    public int height;
    public int textSize;
    public int padding;
    public int viewType;
    public int maxWidth;
    public int yPosition;
    public int radius;
    public String brandName = "";
    public String text;
    public int opacity;
    public int duration = 0;
    public String fontFamily = "";
    public String buttonText = "";
    /**
     * scale, offsetX, offsetY and alpha default to 0f, so an object made with the no-argument
     * constructor has zero scale and zero alpha until they are set.
     */
    public float scale;
    public float offsetX;
    public float offsetY;
    public float alpha;


    public NativeAdData() {
    }

    /**
     * Each parameter goes to the field of its name. Null string arguments replace the empty
     * defaults.
     */
    public NativeAdData(int m_width, float offsetX,float offsetY, int m_color, int m_gravity,float scale,
                        float alpha, String m_iconText, String m_subtitle, int m_height,
                        int m_textSize, int m_padding, int m_viewtype, int m_maxWidth, final int m_yPos,
                        int m_radius, String m_brand, String m_text, int m_opacity, int m_duration
            , String m_font, String m_buttonText, String m_caption, Uri m_imageUri, Bitmap m_bitmap) {
        this.width = m_width;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.color = m_color;
        this.gravity = m_gravity;
        this.scale = scale;
        this.alpha = alpha;
        this.iconText = m_iconText;
        this.imageUri = m_imageUri;
        this.bitmap = m_bitmap;
        this.subtitle = m_subtitle;
        this.height = m_height;
        this.textSize = m_textSize;
        this.padding = m_padding;
        this.viewType = m_viewtype;
        this.maxWidth = m_maxWidth;
        this.yPosition = m_yPos;
        this.radius = m_radius;
        this.brandName = m_brand;
        this.text = m_text;
        this.opacity = m_opacity;
        this.duration = m_duration;
        this.fontFamily = m_font;
        this.buttonText = m_buttonText;
        this.caption = m_caption;

    }

    public int getHeight() {
        return
                this.height;
    }


}
