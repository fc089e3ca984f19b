/*
 * Opens the in-app image viewer for either a URL or a local file path, passing the location in the
 * IMAGE_PATH_KEY extra.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.ui.imageViewer.ImageViewerActivity;

public class ImageViewerLauncher {
    public static void openImageViewer(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", imageUrl);
        context.startActivity(intent);
    }

    public static void openImageFile(Context context, String imagePath) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // The file: prefix turns a plain filesystem path into a file URI string, so both methods
        // hand the viewer the same kind of value.
        intent.putExtra("IMAGE_PATH_KEY", "file:" + imagePath);
        context.startActivity(intent);
    }
}
