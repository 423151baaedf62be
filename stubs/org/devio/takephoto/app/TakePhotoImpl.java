// Stand-in for TakePhoto (not served): picks through the system's intents. The gallery
// (ACTION_GET_CONTENT, several images when a limit above 1 is given) is copied into the app's
// cache; the camera (ACTION_IMAGE_CAPTURE) returns its preview bitmap, saved to the given uri's
// file. With compression on, each image is re-encoded as JPEG until it fits the size limit. Crop
// options are not applied. The files reach the listener as TImage paths.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_GALLERY = 0x7A01;
    private static final int RC_CAPTURE = 0x7A02;
    private static final String KEY_CAPTURE_URI = "takephoto.captureUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri captureUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pickFromGallery(limit);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pickFromGallery(limit);
    }

    @Override
    public void onPickFromGallery() {
        pickFromGallery(1);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pickFromGallery(1);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        // The camera intent carries no EXTRA_OUTPUT, so only the small preview bitmap comes back,
        // unlike the library, which has the camera write the full-size photo to outPutUri.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromCapture(outPutUri);
    }

    private void pickFromGallery(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, RC_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored and no waiting dialog appears, while the library shows one
        // during compression when it is true.
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GALLERY && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (File file : requestCode == RC_CAPTURE ? saveCapture(data) : copyPicked(data)) {
                images.add(new TImage(file.getPath(), compress(file)));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.toString());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private List<File> saveCapture(Intent data) throws IOException {
        Bundle extras = data.getExtras();
        Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
        if (bitmap == null || captureUri == null || captureUri.getPath() == null) {
            throw new IOException("no photo taken");
        }
        File file = new File(captureUri.getPath());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    private List<File> copyPicked(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        List<File> files = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(limit, uris.size()))) {
            File file = new File(dir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            files.add(file);
        }
        return files;
    }

    /** The path to upload: the image itself, or a JPEG copy re-encoded down to the size limit. */
    private String compress(File file) throws IOException {
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) {
            return file.getPath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file.getPath();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only JPEG quality is lowered, 90, 80 and so on down to 10; the image is never scaled
        // down in pixels as the library also does, so the result can stay above getMaxSize().
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
        File out = new File(file.getParentFile(), "compressed_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        if (!compressConfig.isEnableReserveRaw()) {
            file.delete();
        }
        return out.getPath();
    }
}
