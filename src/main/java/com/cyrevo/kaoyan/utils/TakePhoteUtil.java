/*
 * Starts the camera or the album picker for a result, then in onActivityResult turns the answer
 * into one JPEG file, decodes it scaled down and shows it. Each request first records the target
 * file, the compress flag and the ImageView, which the result step reads back. The host activity
 * must therefore forward its onActivityResult here. After onDestroy the activity is null and every
 * result is ignored.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the album into getExternalCacheDir()/name.jpg and shows it.
 * The camera writes through the FileProvider "<package>.fileprovider" when the manifest has one,
 * else its thumbnail is used.
 */
public class TakePhoteUtil {
    public interface OnImageLoadSuccessListener {
        void onSuccess();
    }

    /**
     * onActivityResult acts only on these codes; any other request code returns before the file is
     * touched.
     */
    private static final int REQUEST_CAMERA = 0x3101, REQUEST_ALBUM = 0x3102;
    private Activity activity;
    private OnImageLoadSuccessListener listener;
    private File target;
    private ImageView imageView;
    /**
     * loadPhoto becomes true after an image is shown and stays true until resetIsLoadPhoto is
     * called.
     */
    private boolean compress, loadPhoto;

    public TakePhoteUtil(Activity activity) {
        this.activity = activity;
    }

    public void setOnImageLoadSuccessListener(OnImageLoadSuccessListener listener) {
        this.listener = listener;
    }

    public boolean isLoadPhoto() {
        return loadPhoto;
    }

    public void resetIsLoadPhoto() {
        loadPhoto = false;
    }

    private void prepare(String name, boolean compress, ImageView imageView) {
        // A new request replaces the target, so a result always lands in the file of the latest
        // call.
        this.target = new File(activity.getExternalCacheDir(), name + ".jpg");
        this.compress = compress;
        this.imageView = imageView;
    }

    public void takePhoto(String name, boolean compress, ImageView imageView) {
        prepare(name, compress, imageView);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", target);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (RuntimeException ignored) {
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void loadFromLocalAlbum(String name, boolean compress, ImageView imageView) {
        prepare(name, compress, imageView);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity == null || resultCode != Activity.RESULT_OK || target == null) return;
        try {
            if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // Only the thumbnail case carries a Bitmap here. When EXTRA_OUTPUT was used, the
                // camera has already written the file and nothing is saved at this step.
                if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    save((Bitmap) data.getExtras().get("data"), 95);
                }
            } else {
                return;
            }
            // If nothing was written, for example a camera result with neither a thumbnail nor a
            // file, the method ends quietly without calling the listener.
            if (!target.exists()) return;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(target.getPath(), o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.outWidth / o.inSampleSize > 1600 || o.outHeight / o.inSampleSize > 1600) o.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(target.getPath(), o);
            if (bitmap == null) return;
            // Overwrites the file with the scaled bitmap at quality 80. Without compress, the file
            // keeps its full original size.
            if (compress) save(bitmap, 80);
            if (imageView != null) imageView.setImageBitmap(bitmap);
            loadPhoto = true;
            if (listener != null) listener.onSuccess();
        } catch (Exception e) {
            // Failures are only printed; loadPhoto and the listener are left untouched.
            e.printStackTrace();
        }
    }

    private void save(Bitmap bitmap, int quality) throws Exception {
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    public void onDestroy() {
        activity = null;
        listener = null;
        imageView = null;
    }
}
