/*
 * Turns an image-picker result Intent into image files ready to send. handlePickerResult reads the
 * original-image flag and the selected GLImage list, then starts one ImageProcessTask per image.
 * Each task copies or compresses its image off the main thread and reports the resulting File and
 * the final original flag through ImageResultCallback in onPostExecute. Failures never reach the
 * callback; some of them show an error toast.
 */
package app.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.media.model.GLImage;
import com.dalbebex.im.uikit.common.util.storage.StorageType;

import java.io.File;
import java.util.ArrayList;

import app.util.FileMd5Util;
import imageutil.ImageFileUtils;
import storage.StoragePathHelper;
import ui.common.ToastUtils2;

public class PickerResultHandler {
    public interface ImageResultCallback {
        void onResult(File file, boolean isOriginal);
    }


    public static void handlePickerResult(Context context, Intent data, final ImageResultCallback callback) {
        boolean isOriginalImage = data.getBooleanExtra("is_original", false);

        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        // A missing list shows the error toast and starts no tasks; an empty list simply starts
        // none.
        if (images == null) {
            ToastUtils2.INSTANCE.show(context.getString(R.string.picker_image_error));
            return;
        }
        for (GLImage image : images) {
            // The wrapper tolerates a null callback: each task still runs, but its result is
            // dropped.
            ImageProcessTask task = new ImageProcessTask(context, isOriginalImage, image,
                    new ImageResultCallback() {
                        @Override
                        public void onResult(File file, boolean isOriginal) {
                            if (callback != null) {
                                callback.onResult(file, isOriginal);
                            }
                        }
                    }
            );
            // execute() uses AsyncTask's default serial executor, so the images are processed one
            // after another and the callback fires once per successful image.
            task.execute();
        }
    }

    public static class ImageProcessTask extends AsyncTask<Void, Void, File> {
        public Context context;
        public boolean original;
        public GLImage image;
        public ImageResultCallback callback;

        public ImageProcessTask(Context context,
                                boolean original,
                                GLImage image,
                                ImageResultCallback callback) {
            this.context = context;
            this.original = original;
            this.image = image;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public File doInBackground(Void... params) {
            String source = this.image.getPath();
            // A missing path yields null, and onPostExecute then skips the callback without
            // showing any toast.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String type = FileUtils.getFileExtension(source);
            boolean isGif = ImageFileUtils.isGif(type);
            // A GIF always takes the original branch; e.g. "a.gif" picked with original off
            // becomes original true, is copied unprocessed, and is reported as original.
            this.original = this.original | isGif;
            File file;
            if (this.original) {
                // The copy goes into image storage, named by FileMd5Util.md5 of the source path
                // plus the original extension.
                String target = StoragePathHelper.getWritePath(new StringBuilder()
                        .append(FileMd5Util.md5(source)).append('.').append(type).toString(),
                        StorageType.TYPE_IMAGE);
                if (!FileUtils.copy(source, target)) {
                    return null;
                }
                if (!isGif) {
                    ImageFileUtils.processImage(new File(target));
                }
                return new File(target);
            }
            // Non-original images are compressed instead, and the compressed file is returned
            // after processImage.
            file = ImageFileUtils.compress(new File(source), FileUtils.getFileExtension(source));
            if (file == null) {
                // doInBackground runs on a worker thread, so the toast is posted to the context's
                // main looper.
                new Handler(this.context.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.INSTANCE.show(ImageProcessTask.this.context.getString(R.string.picker_image_error));
                            }
                        });
                return null;
            }
            ImageFileUtils.processImage(file);
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // Runs on the main thread and reports this.original, which may have been raised to
            // true for a GIF.
            if (file != null && callback != null) {
                callback.onResult(file, this.original);
            }

        }

    }
}
