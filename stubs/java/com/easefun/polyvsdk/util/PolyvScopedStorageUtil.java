// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): copies a file into MediaStore (API 29+).
package com.easefun.polyvsdk.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import com.easefun.polyvsdk.PolyvSDKClient;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class PolyvScopedStorageUtil {
    private static ContentResolver resolver() { return PolyvSDKClient.getInstance().getContext().getContentResolver(); }

    public static Uri createUriInMediaStore(String relativePath, String displayName, Uri collection) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        return resolver().insert(collection, values);
    }

    public static boolean saveFileToMediaStore(File file, Uri uri) {
        if (uri == null) return false;
        try (OutputStream out = resolver().openOutputStream(uri)) {
            if (out == null) return false;
            Files.copy(file.toPath(), out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
