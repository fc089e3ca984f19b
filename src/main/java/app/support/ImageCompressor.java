/*
 * Makes a JPEG or PNG copy of an image file in a folder under the app's internal files directory.
 * It decodes the image downsampled so both sides stay at least 100 px, applies the EXIF rotation
 * and writes the copy at quality 80. When asked, it then re-encodes at falling quality until the
 * file fits a size limit. Any exception, or failure to create the folder, gives null; a name not
 * recognised as an image gives back the input file.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import androidx.exifinterface.media.ExifInterface;
import app.util2.AppUtils;

public class ImageCompressor {


    /**
     * maxFileSizeToCompress is compared against fileSizeKb, so it is in kilobytes; the size loop
     * runs only when shouldBeCompressed is true and both limits are non-null.
     */
    public static File compressImage(File file,
            Context context,
            Integer maxFileSizeToCompress,
            Integer minimumQualityOfImage,
            boolean shouldBeCompressed) {

        try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // Read only the image bounds first
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the
            // size is known before the real decode.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 10;
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            int newWidth = 100;
            int newHeight = 100;
            int scale = 1;

            // Double the sample size while both halved dimensions stay at least 100px
            while (true) {
                // Worked example: bounds of 1000x800 step scale to 2, 4 and then 8, since at 8 the
                // halves are 62x50 and fail; the decode then uses inSampleSize 8. An image under
                // 200 px on either side keeps scale 1.
                if (options.outWidth / scale / 2 >= newWidth &&
                        options.outHeight / scale / 2 >= newHeight) {
                    scale *= 2;
                } else {
                    break;
                }
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            // The first stream was consumed and closed by the bounds pass, so a fresh one is
            // opened for the pixel decode.
            fis = new FileInputStream(file);
            Bitmap originalBitmap;
            try {
                originalBitmap = BitmapFactory.decodeStream(fis, null, o2);
            } finally {
                fis.close();
            }
            Bitmap scaledBitmap = originalBitmap;


            ExifInterface exif=new ExifInterface(file.getAbsolutePath());
            // A missing orientation tag gives 0, which matches no case and leaves the bitmap
            // unrotated.
            int orientation = exif.getAttributeInt(
                    "Orientation",
                    0);

            // Apply the EXIF rotation
            switch (orientation) {
                // EXIF orientation values 6, 8 and 3 map to clockwise turns of 90, 270 and 180
                // degrees.
                case 6:
                    scaledBitmap=rotate(scaledBitmap, 90);
                    break;
                case 8:
                    scaledBitmap=rotate(scaledBitmap, 270);
                    break;
                case 3:
                    scaledBitmap=rotate(scaledBitmap, 180);
                    break;
            }

            // The fixed subfolder is created on first use; if mkdir fails, the method returns
            // null.
            String root = context.getFilesDir()+"/FolderName";
            File folder = new File(root);
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success) {
                // The copy keeps the source file name, so an earlier copy with the same name is
                // deleted and replaced.
                File newFile = new File(new File(folder.getAbsolutePath()), file.getName());
                if (newFile.exists()) newFile.delete();
                FileOutputStream out = new FileOutputStream(newFile);

                if (!AppUtils.isImageUrl(file.getName())){
                    out.close();
                    return file;
                }
                else if (fileExtension(file.getName()).equals("png") || fileExtension(file.getName()).equals("PNG")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }

                int quality = 80;
                try {
                    scaledBitmap.compress(compressFormat, quality, out);
                } finally {
                    out.close();
                }
                Log.d("ImageFileSize", fileSizeLabel(newFile));
                if (shouldBeCompressed && maxFileSizeToCompress != null && minimumQualityOfImage != null) {

                    // Lower the quality step by step until the file is small enough
                    while (true) {
                        // Each pass lowers quality by 10 and rewrites the whole file. With a
                        // minimum of 50 the passes write 70, 60 and 50. With a minimum of 55 the
                        // last pass still writes 50, because the check comes before the step.
                        if (fileSizeKb(newFile) > maxFileSizeToCompress && quality > minimumQualityOfImage) {
                            quality = quality - 10;
                            FileOutputStream loopOut = new FileOutputStream(newFile);
                            try {
                                scaledBitmap.compress(compressFormat, quality, loopOut);
                            } finally {
                                loopOut.close();
                            }
                            Log.d("CompressedFileSize", fileSizeLabel(newFile));
                        } else {
                            break;
                        }

                    }
                }

                // The new file is returned even if the lowest quality tried still exceeds the size
                // limit.
                return newFile;
            } else
                return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the text after the last dot, or the whole name when there is no dot: "photo.jpg"
     * gives "jpg" and "README" gives "README". Null gives an empty string.
     */
    public static String fileExtension(String fileName) {
        if (fileName == null) return "";
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }


    private static double fileSizeKb(File file) {
        if (file == null) return 0;
        // Bytes divided by 1024.0, so 2048 bytes gives 2.0; a file that does not exist reports
        // length 0.
        return file.length() / 1024.0;
    }

    private static String fileSizeLabel(File file) {
        return fileSizeKb(file) + "  kb";
    }


    /**
     * Returns a new bitmap turned by the given degrees with filtering on; for 90 or 270 the width
     * and height swap.
     */
    public static Bitmap rotate(Bitmap b, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

}
