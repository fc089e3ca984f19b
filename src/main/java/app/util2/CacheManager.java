/*
 * Manages files in the app's cache directory. A download response body is saved under a key after
 * a free-space check that clears the directory's top-level files when space runs short. Saved
 * files are looked up by the same key through getCachedPdf or isCachedFile.
 */
package app.util2;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

import okhttp3.ResponseBody;

public class CacheManager {

    /**
     * Deletes only regular files directly inside the cache directory and leaves subdirectories and
     * their contents untouched. Each deletion outcome is logged.
     */
    public static void clearCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        boolean deleted = file.delete();
                        if (deleted) {
                            Log.d("CacheManager", "Deleted cache file: " + file.getName());
                        } else {
                            Log.w("CacheManager", "Failed to delete cache file: " + file.getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the file for the key whenever anything exists at that path, or null otherwise.
     * Unlike isCachedFile, it does not check that the path is a regular file.
     */
    public static File getCachedPdf(Context context, String cacheKey) {
        File cacheDir = context.getCacheDir();
        File cachedFile = new File(cacheDir, cacheKey);

        if (cachedFile.exists()) {
            Log.d("PdfDownloadUtil", "PDF found in cache: " + cachedFile.getAbsolutePath());
            return cachedFile;
        } else {
            Log.d("PdfDownloadUtil", "PDF not found in cache.");
            return null;
        }
    }

    public static boolean hasFreeSpace(Context context, long requiredSpaceInBytes) {
        File cacheDir = context.getCacheDir();
        StatFs stat = new StatFs(cacheDir.getPath());
        long availableSpace = stat.getAvailableBytes();
        // The comparison is strict, so having exactly the required number of bytes counts as
        // insufficient.
        return availableSpace > requiredSpaceInBytes;
    }

    public static boolean isCachedFile(Context context, String fileName) {
        return fileName != null && !fileName.isEmpty() && new File(context.getCacheDir(), fileName).exists() && new File(context.getCacheDir(), fileName).isFile();
    }

    public static boolean savePdfToCache(Context context, ResponseBody source, String cacheKey) {
        try {
            File cacheDir = context.getCacheDir();
            // The space needed is the body length plus 5 MB of headroom. OkHttp reports -1 for an
            // unknown length, which lowers the need to just under 5 MB.
            long bufferSpaceInBytes = 5242880L; // 5MB
            if (!hasFreeSpace(context, source.contentLength() + bufferSpaceInBytes)) {
                Log.d("CacheManager", "Cache space insufficient, clearing old files...");
                clearCache(context);
            }
            // Any exception, including one from the space check, is logged and reported as false.
            return FileSaver.downloadToFile(source, cacheDir, cacheKey);
        } catch (Exception e) {
            Log.d("PdfDownloadUtil", "Error saving file: " + e.getMessage());
            return false;
        }
    }
}
