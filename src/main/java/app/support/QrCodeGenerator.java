/*
 * Renders text as a QR code bitmap, one pixel per matrix cell, black for set cells and white
 * otherwise; encode throws WriterException when content cannot be encoded.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
    public static Bitmap generateQrBitmap(String content, int width, int height) throws WriterException {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height);
        int W = bitMatrix.getWidth();
        int H = bitMatrix.getHeight();
        int[] pixels = new int[W * H];

        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Row-major index: with W = 200, cell x=3, y=2 lands at 2*200+3 = 403, the layout
                // setPixels expects with stride W.
                pixels[y * W + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, W, 0, 0, W, H);
        return bitmap;
    }
}
