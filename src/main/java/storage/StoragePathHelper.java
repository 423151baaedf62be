package storage;

import com.dalbebex.im.uikit.common.util.storage.StorageType;

import java.io.File;

import options.AppForegroundState;

/** Where the chat kit keeps its files: one folder per kind, under the kit's cache directory. */
public class StoragePathHelper {

    /** The folder of this kind of file, made if missing, ending with a separator. */
    public static String getDirectory(StorageType type) {
        File directory = new File(AppForegroundState.getConfig().cacheDir, type.getDirectoryName());
        directory.mkdirs();
        return directory.getPath() + File.separator;
    }

    public static String getWritePath(String fileName, StorageType type) {
        return getDirectory(type) + fileName;
    }
}
