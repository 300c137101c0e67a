/*
 * Turns a picked Uri into a local File. It also guesses a file's MIME type from its name, and that
 * type decides whether the file counts as an image.
 */
package pl.milerio.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A file: Uri gives its file; any other is copied into the cache dir.
     */
    public static File getFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the Uri's last segment, so two Uris that end the same way
        // overwrite one cache file.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Read errors become an unchecked IllegalArgumentException, with the IOException as
            // its cause.
            throw new IllegalArgumentException("Cannot read " + uri, e);
        }
        return file;
    }

    public static String getMimeType(File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        // Unknown extensions fall back to the generic binary type, so isCompressible is false for
        // them.
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    public static boolean isCompressible(File file) {
        return getMimeType(file).startsWith("image/");
    }
}
