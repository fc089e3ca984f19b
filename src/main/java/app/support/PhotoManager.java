/*
 * Obtains a photo from a camera app or the gallery and turns it into a downscaled, upright bitmap
 * plus a Base64 JPEG delivered to a PhotoCallback. Capture and pick start an activity for result
 * with request code 901 or 902. They use the fragment if one was given, otherwise the context as
 * an Activity. The owner must route results back: loadStoredImage after a capture,
 * handleGalleryResult with the returned Intent after a pick. The capture target path is kept in
 * AppPrefs across the camera round trip. Both result paths share one decode, resize, rotate and
 * encode pipeline and leave the outcome in the bitmap field.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.cache.ActivityLogCache;
import app.util2.DateUtils;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import logging.DebugLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoManager{
    /**
     * On Android 11 and later each of these package names is queried separately and its capture
     * activities are added to the general ACTION_IMAGE_CAPTURE results.
     */
    static final String[] cameraPackages = new String[]{
            "best.camera",
            "net.sourceforge.opencamera",
            "com.google.android.GoogleCamera",
            "tools.photo.hd.camera"
    };
    private static String logTag = "d2.s0";
    private final AppDatabase database;
    private final ActivityLogCache logger;
    private Context context;
    /**
     * Null when built with the two-argument constructor, in which case activities are started from
     * the context cast to Activity.
     */
    private Fragment fragment;
    /**
     * May be null; the WithCallback methods replace it, and with no callback results are kept only
     * in bitmap.
     */
    private PhotoCallback callback;
    /**
     * Overwritten by every load, and set to null when decoding fails.
     */
    private Bitmap bitmap;
    /**
     * Read only when the capture intent is built, so it must be set before takePhoto.
     */
    private boolean useFrontCamera;

    public PhotoManager(Context context, Fragment fragment, PhotoCallback callback) {
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
        // The application object must be DalveNoApplication, or this cast throws
        // ClassCastException.
        this.database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        this.logger = ActivityLogCache.getInstance(database);
    }

    /**
     * Leaves fragment null, so the context passed here must be an Activity or starting the camera
     * or gallery throws ClassCastException.
     */
    public PhotoManager(Context context, PhotoCallback callback) {
        this.context = context;
        this.callback = callback;
        this.database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        this.logger = ActivityLogCache.getInstance(database);
    }

    /**
     * <p>This method will check if external storage is mounted or not</p>
     *
     * @return boolean value
     */
    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = DateUtils.formatNowFileStamp();
        // createTempFile inserts a random part between this prefix and the .jpg suffix, so two
        // captures with the same stamp still get distinct files.
        String imageFileName = "Acme_" + timeStamp;
        // Falls back to internal app storage when external storage is not mounted.
        File dir = isExternalStorageMounted() ? context.getExternalFilesDir(null) : context.getFilesDir();
        File image = File.createTempFile(imageFileName, ".jpg", dir);
        String mCurrentPhotoPath = image.getAbsolutePath();
        // getStoredImagePath and loadStoredImage later read back the path saved here.
        AppPrefs.setImagePath(context, mCurrentPhotoPath);
        return image;
    }

    private void dispatchTakePicture() {
        final String methodName = "dispatchTakePictureIntent";
        Intent capturePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both extras ask the camera app to open the front camera; an app that ignores them opens
        // its default camera.
        capturePhotoIntent.putExtra("android.intent.extras.CAMERA_FACING", useFrontCamera ? 1 : 0);
        capturePhotoIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", useFrontCamera);
        logger.addLog("PhotoManager: " + methodName + " method called");
        getCameraAppsResolveInfo();
        // With no activity able to take the capture, nothing is started and only a log entry is
        // written, so no callback ever fires.
        if (capturePhotoIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // On IOException photoFile stays null and the capture is skipped without telling
                // the callback.
                ex.printStackTrace();
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(context, "com.dalveno.robiSfa.provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                // EXTRA_OUTPUT makes the camera write the full-size image to this file instead of
                // returning a small thumbnail in the result Intent.
                capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (fragment != null) {
                    // Request code 901 marks a capture; the result handler answers it with
                    // loadStoredImage.
                    fragment.startActivityForResult(capturePhotoIntent, 901);
                } else {
                    ((Activity) context).startActivityForResult(capturePhotoIntent, 901);
                }
            }
        } else {
            logger.addLog("PhotoManager: capturePhotoIntent.resolveActivity(context.getPackageManager()) null");
        }
    }

    /**
     * Any failure, including a null or malformed string, returns null; BitmapFactory also returns
     * null for bytes that are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String encodedImage) {
        try {
            byte[] b = Base64.decode(encodedImage.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception ignore) {
            return null;
        }
    }

    private List<ResolveInfo> getCameraAppsResolveInfo() {
        final String methodName = "getCameraAppsResolveInfo";
        List<ResolveInfo> resolveInfo = new ArrayList<>();
        if (context == null) {
            String msg = "PhotoManager: " + methodName + " method called but context null";
            logger.addLog(msg);
            return resolveInfo;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = context.getPackageManager();
        // On Android 11 and later, package visibility rules can hide camera apps from this query,
        // which is why named packages are also queried below.
        resolveInfo = packageManager.queryIntentActivities(captureIntent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String msg = "PhotoManager: getCameraSpecificAppsInfo added at resolveInfo for android above 10";
            logger.addLog(msg);
            resolveInfo.addAll(getCameraSpecificAppsInfo());
        }
        String msg = "PhotoManager: ACTION_IMAGE_CAPTURE intent initialization";
        logger.addLog(msg);
        return resolveInfo;
    }

    private List<ResolveInfo> getCameraSpecificAppsInfo() {
        List<ResolveInfo> resolveInfo = new ArrayList<>();
        if (context == null)
            return resolveInfo;
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : cameraPackages) {
            resolveInfo.addAll(queryCameraAppsForPackage(packageName, packageManager));
        }
        return resolveInfo;
    }

    private static List<ResolveInfo> queryCameraAppsForPackage(String packageName, PackageManager packageManager) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Restricting the intent to one package returns only that app's capture activities, or an
        // empty list when it is absent or not visible.
        captureIntent.setPackage(packageName);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(captureIntent, 0);
        DebugLogger.log("package: " + packageName + ", " + resolveInfo.size());
        return resolveInfo;
    }

    private Bitmap rotateBitmap(Bitmap bmOrg, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the result; a 90 or 270 degree turn swaps the dimensions, so 800x600
        // becomes 600x800.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmOrg, 0, 0, bmOrg.getWidth(), bmOrg.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    public void pickImage() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (fragment != null) {
            // Request code 902 marks a gallery pick, answered by handleGalleryResult.
            fragment.startActivityForResult(i, 902);
        } else {
            ((Activity) context).startActivityForResult(i, 902);
        }
    }

    public void pickImageWithCallback(PhotoCallback callback) {
        // The new callback replaces the earlier one for this and all later results.
        setCallback(callback);
        pickImage();
    }

    public void takePhoto() {
        dispatchTakePicture();
    }

    public void takePhotoWithCallback(PhotoCallback callback) {
        setCallback(callback);
        dispatchTakePicture();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getStoredImagePath() {
        String imagePathString = AppPrefs.getImagePath(context);
        return imagePathString;
    }

    public void handleGalleryResult(Intent data) {
        try {
            // A null data Intent throws NullPointerException here, which the outer catch swallows,
            // so no callback is made.
            Uri selectedImage = data.getData();

            if (selectedImage == null) {
                // A missing URI is thrown into the outer catch, which only prints the stack trace
                // and returns without calling back.
                throw new Exception();
            }
            final String filePathColumn = MediaStore.Images.Media.DATA;
            String[] projection = {filePathColumn};
            // Looks up the file path in MediaStore's DATA column; with no cursor the path stays
            // empty and the decode below returns null.
            Cursor cursor = context.getContentResolver().query(selectedImage, projection, null, null, null);
            String imgDecodableString = "";

            if (cursor != null) {
                // Move to first row
                cursor.moveToFirst();

                // where we are interested to get data columns data  MediaStore.Images.Media.DATA == _data
                int columnIndex = cursor.getColumnIndex(projection[0]);
                // If the cursor has no rows or lacks the column, getString throws and control
                // lands in the outer catch.
                imgDecodableString = cursor.getString(columnIndex);
                cursor.close();
            }
            Log.d(logTag, "Image selected: " + imgDecodableString);

            // The path is stored before decoding, so it changes even when the image then fails to
            // load.
            AppPrefs.setImagePath(context, imgDecodableString);

            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A sample size of 4 decodes at a quarter of each dimension, e.g. 4000x3000 becomes
            // 1000x750, using a sixteenth of the memory before resizing.
            bfo.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(imgDecodableString, bfo);

            if (bitmap == null) {
                return;
            }

            //Resize
            int width = 800;
            // Keeps the aspect ratio at a fixed width of 800: for a 1000x750 decode, h =
            // 800/1000*750 = 600; images narrower than 800 are scaled up.
            int h = (int) ((width / ((double) bitmap.getWidth())) * bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, h, true);
            try {
                // EXIF orientation: 6 = 90°, 3 = 180°, 8 = 270°
                int orientation = new androidx.exifinterface.media.ExifInterface(imgDecodableString).getAttributeInt("Orientation", 1);
                switch (orientation) {
                    case 6:
                        bitmap = rotateBitmap(bitmap, 90);
                        break;
                    case 3:
                        bitmap = rotateBitmap(bitmap, 180);
                        break;
                    case 8:
                        bitmap = rotateBitmap(bitmap, 270);
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes the resized, rotated bitmap as quality-90 JPEG; Base64.DEFAULT output below
            // includes line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            if (callback != null) {
                // onBitmapReady always comes before onImageEncoded, and the type argument is the
                // plain string JPEG, not a MIME type such as image/jpeg.
                callback.onBitmapReady(bitmap);
                callback.onImageEncoded(
                        Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT),
                        "JPEG", imgDecodableString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadStoredImage() {
        if (context == null)
            return;
        // Reads the path saved by createImageFile or handleGalleryResult, so after a capture it
        // points at the file the camera just wrote.
        String imagePathString = AppPrefs.getImagePath(context);
        loadImage(imagePathString);
    }

    /**
     * Same pipeline as handleGalleryResult but from a known path; a null or unreadable path leaves
     * bitmap null and returns without calling back.
     */
    public void loadImage(String mCurrentPhotoPath) {
        Log.d(logTag, "ImagePath:  " + mCurrentPhotoPath);
        String imagePathString = mCurrentPhotoPath;

        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bfo.inSampleSize = 4;
        bitmap = BitmapFactory.decodeFile(imagePathString, bfo);

        if (bitmap == null) {
            return;
        }

        //Resize
         int width = 800;
         int h = (int) ((width / ((double) bitmap.getWidth())) * bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, h, true);
            try {
                // EXIF orientation: 6 = 90°, 3 = 180°, 8 = 270°
                final androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(imagePathString);
                // Rotation happens after resizing, so a 90-degree turn of an 800x600 bitmap yields
                // 600x800.
                int orientation = exifReader.getAttributeInt("Orientation", 1);
                switch (orientation) {
                    case 6:
                        bitmap = rotateBitmap(bitmap, 90);
                        break;
                    case 3:
                        bitmap = rotateBitmap(bitmap, 180);
                        break;
                    case 8:
                        bitmap = rotateBitmap(bitmap, 270);
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        // With no callback set, the result is reachable only through getBitmap.
        if (callback != null) {
            callback.onBitmapReady(bitmap);
            callback.onImageEncoded(
                    Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT),
                    "JPEG", imagePathString);
        }
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect at the next takePhoto call.
     */
    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }
}
