package imageutil;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dalbebex.im.uikit.common.util.storage.StorageType;

import java.io.File;

import storage.StoragePathHelper;

/** Image files of chat messages: where thumbnails go, how big they show, and preparing picks to send. */
public class ImageFileUtils {
    /** Longest side of a compressed image. */
    private static final int MAX_SIDE = 1280;

    public static class LayoutSize {
        public final int width;
        public final int height;

        LayoutSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The size an image of width x height shows at: scaled down, keeping its shape, to fit. */
    public static LayoutSize calculateLayoutSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new LayoutSize(maxWidth, maxHeight);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        return new LayoutSize(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    public static String getUrlKey(String url) {
        return EncryptUtils.encryptMD5ToString(url);
    }

    /** Where the image of this uuid and image type is kept once downloaded. */
    public static String getImagePath(String uuid, int imageType) {
        return StoragePathHelper.getWritePath(imageType + "_" + uuid, StorageType.TYPE_IMAGE);
    }

    public static boolean isGif(String extension) {
        return "gif".equalsIgnoreCase(extension);
    }

    /** Turns the picture in the file upright, as its camera orientation says. */
    public static void processImage(File file) {
        int degree = ImageUtils.getRotateDegree(file.getPath());
        if (degree != 0) {
            Bitmap bitmap = ImageUtils.getBitmap(file);
            ImageUtils.save(ImageUtils.rotate(bitmap, degree, 0, 0, true), file, Bitmap.CompressFormat.JPEG);
        }
    }

    /** A JPEG copy of the image, at most MAX_SIDE pixels on its longest side; null if it can't be read. */
    public static File compress(File source, String extension) {
        Bitmap bitmap = ImageUtils.getBitmap(source, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        File target = new File(StoragePathHelper.getWritePath(System.currentTimeMillis() + ".jpg", StorageType.TYPE_IMAGE));
        return ImageUtils.save(bitmap, target, Bitmap.CompressFormat.JPEG, 80, true) ? target : null;
    }
}
