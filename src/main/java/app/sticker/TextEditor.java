package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A text sticker: the text is drawn into the sticker's bitmap (fill in the font colour, outline
 * in the stroke colour, optional shadow, on the background drawable when one is set), so it is
 * moved, scaled, rotated and deleted like any sticker. A new text makes a new bitmap; a colour
 * change redraws the same bitmap in place, so the text keeps its place.
 */
public class TextEditor extends StickerView {

    private static final float TEXT_SIZE = 96f;
    private static final int PADDING = 24;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStr = "";
    private int fontColor = Color.WHITE;
    private int strokeColor = Color.BLACK;
    private int shadowColor = Color.TRANSPARENT;
    private int backgroundColor = Color.TRANSPARENT;
    private Drawable background;
    private Bitmap textBitmap;

    public TextEditor(Context context) {
        super(context);
        textPaint.setTextSize(TEXT_SIZE);
    }

    public String getmStr() {
        return mStr;
    }

    public void setText(String text) {
        mStr = text;
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textBitmap = Bitmap.createBitmap(Math.max(1, bounds.width()) + 2 * PADDING,
                Math.max(1, bounds.height()) + 2 * PADDING, Bitmap.Config.ARGB_8888);
        render();
        setBitmap(textBitmap);
    }

    public void setFontColor(int color) {
        fontColor = color;
        render();
    }

    public void setStrokColor(int color) {
        strokeColor = color;
        render();
    }

    public void setmShadowColor(int color) {
        shadowColor = color;
        render();
    }

    public void setmBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Background opacity, 0 to 255. */
    public int getmTextBackgroundOpacity() {
        return 200;
    }

    /** Corner radius of the background, in pixels. */
    public float getmTextBackgroundRoundness() {
        return PADDING;
    }

    /** The background drawn behind the text. */
    public void setImageBitmapRes(Drawable drawable) {
        background = drawable;
        render();
    }

    private void render() {
        if (textBitmap == null) {
            return;
        }
        textBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(textBitmap);
        if (background != null) {
            background.setBounds(0, 0, textBitmap.getWidth(), textBitmap.getHeight());
            background.draw(canvas);
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(mStr, 0, mStr.length(), bounds);
        float x = PADDING - bounds.left;
        float y = PADDING - bounds.top;
        textPaint.setShadowLayer(shadowColor == Color.TRANSPARENT ? 0 : 6, 4, 4, shadowColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(6);
        textPaint.setColor(strokeColor);
        canvas.drawText(mStr, x, y, textPaint);
        textPaint.clearShadowLayer();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(fontColor);
        canvas.drawText(mStr, x, y, textPaint);
        invalidate();
    }
}
