/*
 * Receives a processed photo, first as a bitmap, then encoded with its type and path.
 */
package app.support;

import android.graphics.Bitmap;

public interface PhotoCallback {
    void onBitmapReady(Bitmap bitmap);
    void onImageEncoded(String base64, String mimeType, String localImagePath);
}
