/*
 * openGallery and openCamera start this activity for a result. onCreate opens the system gallery
 * or camera once. onActivityResult copies each returned image into a new file in the chat image
 * folder, then finishes. The caller gets RESULT_OK with the list when at least one image was
 * saved. Otherwise it gets RESULT_CANCELED with an empty list.
 */
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dalbebex.im.uikit.common.media.model.GLImage;
import com.dalbebex.im.uikit.common.util.storage.StorageType;

import java.io.InputStream;
import java.util.ArrayList;

import storage.StoragePathHelper;

/**
 * Picks images for a chat through the system's gallery or camera, copies them into the chat's image
 * folder and returns them to the caller as "extra_result_items" (a list of GLImage), the form the
 * chat's picker results take.
 */
public class ImagePicker extends Activity {
    /**
     * Set by openCamera; missing means the gallery.
     */
    private static final String EXTRA_CAMERA = "camera";

    public static void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePicker.class), requestCode);
    }

    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePicker.class).putExtra(EXTRA_CAMERA, true), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the system picker is already open and will deliver its result, so it is
        // not started again.
        if (savedInstanceState == null) {
            // The camera intent gives no output file, so the camera returns only a small bitmap in
            // the "data" extra. The gallery intent allows several picks at once.
            Intent intent = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Only this one request is ever started, so onActivityResult does not check the code.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<GLImage> images = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // The camera path: its bitmap is saved as a JPEG.
            Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (photo != null) {
                String path = newPath();
                if (ImageUtils.save(photo, path, Bitmap.CompressFormat.JPEG)) {
                    images.add(new GLImage(path));
                }
            }
            ClipData clips = data.getClipData();
            // Several gallery picks arrive as clip data, one URI per item.
            for (int i = 0; clips != null && i < clips.getItemCount(); i++) {
                copy(clips.getItemAt(i).getUri(), images);
            }
            // data.getData() is used only when there is no clip data, so a single pick that comes
            // in both forms is copied once.
            if (clips == null && data.getData() != null) {
                copy(data.getData(), images);
            }
        }
        // The extra is always set, even when empty, so callers can read it for either result code.
        setResult(images.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("extra_result_items", images));
        finish();
    }

    private void copy(Uri uri, ArrayList<GLImage> images) {
        String path = newPath();
        // The stream is closed on every path. A URI that cannot be opened or written is skipped
        // silently, leaving that image out.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (FileIOUtils.writeFileFromIS(path, in)) {
                images.add(new GLImage(path));
            }
        } catch (Exception ignored) {
        }
    }

    private String newPath() {
        // Each copy gets a new name from the nano clock, so the images of one result do not
        // overwrite each other.
        return StoragePathHelper.getWritePath("pick_" + System.nanoTime() + ".jpg", StorageType.TYPE_IMAGE);
    }
}
