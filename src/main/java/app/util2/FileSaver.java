package app.util2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded response body to a file.
 */
public final class FileSaver {

    private FileSaver() {
    }

    /** Writes the body to dir/fileName, replacing an older file. False when writing fails. */
    public static boolean downloadToFile(ResponseBody body, File dir, String fileName) {
        if (body == null || dir == null || fileName == null) return false;
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, fileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.d("FileSaver", "Error saving file: " + e.getMessage());
            return false;
        }
    }

    /** Writes the body to the public Downloads folder under fileName. */
    public static boolean saveToDownloads(Context context, String fileName, ResponseBody body) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return downloadToFile(body, dir, fileName);
    }
}
