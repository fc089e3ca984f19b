// Stand-in for net.posprinter.utils.DataForSendToPrinterTSC (POS printer SDK, a vendor jar not served here):
// the TSPL label printer commands that the app sends.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class DataForSendToPrinterTSC {

    private static byte[] command(String text) {
        return (text + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** SIZE: the label's width and height in millimetres. */
    public static byte[] sizeBymm(double width, double height) {
        return command("SIZE " + number(width) + " mm," + number(height) + " mm");
    }

    /** GAP: the gap between labels and its offset, in millimetres. */
    public static byte[] gapBymm(double gap, double offset) {
        return command("GAP " + number(gap) + " mm," + number(offset) + " mm");
    }

    /** CLS: clears the image buffer. */
    public static byte[] cls() {
        return command("CLS");
    }

    /** PRINT: prints the buffer the given number of times. */
    public static byte[] print(int copies) {
        return command(String.format(Locale.US, "PRINT %d", copies));
    }

    /** BITMAP: the picture at x, y in dots, one bit a dot, a set bit white. */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] bits = new byte[rowBytes * height];
        float[] gray = new float[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = bitmap.getPixel(col, row);
                float level = (Color.red(c) * 0.299f + Color.green(c) * 0.587f + Color.blue(c) * 0.114f);
                float alpha = Color.alpha(c) / 255f;
                gray[row * width + col] = level * alpha + 255f * (1f - alpha);
            }
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                float old = gray[row * width + col];
                boolean white = old >= 128f;
                if (white) {
                    bits[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
                if (type == BitmapToByteData.BmpType.Dithering) {
                    float error = old - (white ? 255f : 0f);
                    spread(gray, width, height, col + 1, row, error * 7f / 16f);
                    spread(gray, width, height, col - 1, row + 1, error * 3f / 16f);
                    spread(gray, width, height, col, row + 1, error * 5f / 16f);
                    spread(gray, width, height, col + 1, row + 1, error / 16f);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = String.format(Locale.US, "BITMAP %d,%d,%d,%d,%d,", x, y, rowBytes, height, mode)
                .getBytes(StandardCharsets.US_ASCII);
        out.write(head, 0, head.length);
        out.write(bits, 0, bits.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    private static void spread(float[] gray, int width, int height, int col, int row, float amount) {
        if (col >= 0 && col < width && row < height) {
            gray[row * width + col] += amount;
        }
    }
}
