package app.collage.cell;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One photo cell. Template frames place it at (x, y) in frame-bitmap pixels and take its size and
 * shape from the mask at maskPath; grid collages place it by bounds (fractions 0..1 of the
 * collage) and clip it by points (a polygon in unit cell coordinates). imagePath is the photo.
 */
public class CollageCell {
    public int index;
    public RectF bounds = new RectF();
    public ArrayList<PointF> points = new ArrayList<>();
    public float x;
    public float y;
    public String imagePath;
    public String maskPath;
}
