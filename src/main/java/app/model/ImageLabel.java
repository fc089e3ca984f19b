/*
 * Mutable description of a labelled image: the bitmap, the Paint to draw it with, a name, and an x
 * and y position.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class ImageLabel {
    private Bitmap image;
    private Paint paint;
    private String name;
    /**
     * The coordinates stay 0 until setX and setY are called; image, paint and name start out null.
     */
    private float x, y;

    public Bitmap getImage() {
        return image;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
