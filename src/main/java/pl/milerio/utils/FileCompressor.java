/*
 * Re-encodes an image file as a JPEG copy next to the source and leaves the original untouched.
 */
package pl.milerio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileCompressor {

    private FileCompressor() {
    }

    /**
     * Writes the image as a JPEG of quality 80 beside it; null when it cannot be decoded.
     */
    public static File compress(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // photo.png becomes photo_compressed.jpg. For .hidden the dot is at 0, so the whole name
        // is kept: .hidden_compressed.jpg. An existing file of that name is overwritten.
        File compressed = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        // try-with-resources closes the stream even when compress throws.
        try (OutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return compressed;
    }
}
