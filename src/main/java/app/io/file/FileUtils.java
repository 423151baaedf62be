/*
 * Static file helpers that report failure through a return value or a printed stack trace instead
 * of throwing. truncateToTail trims a file to its last bytes by way of a temporary copy.
 */
package app.io.file;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Returns true only when both arguments are non-empty and the text was appended and flushed;
     * any exception yields false.
     */
    public static boolean appendText(String msg, String filePath) {
        boolean result = false;
        if (TextUtils.isEmpty(msg)) {
            return result;
        }
        if (TextUtils.isEmpty(filePath)) {
            return result;
        }

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filePath, true));
            bw.write(msg);
            bw.flush();
            bw.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory, with mkdir when its parent exists and mkdirs otherwise, but not the
     * file; the result just joins both parts with the separator.
     */
    public static String getOrCreatePath(String path, String fileName) {
        File file = new File(path);
        if (!file.exists()) {
            if (file.getParentFile().exists()) {
                file.mkdir();
            } else {
                file.mkdirs();
            }
        }
        return path + File.separator + fileName;
    }

    public static synchronized void truncateToTail(String file, int fileLimitBytes, int resizeBytes){
        File inputFile = new File(file);
        FileInputStream ins = null;
        FileOutputStream outs = null;
        if (inputFile.length() < fileLimitBytes) {
            return;
        }

        // A file longer than Integer.MAX_VALUE bytes is deleted outright rather than trimmed.
        if(inputFile.length() > Integer.MAX_VALUE) {
            inputFile.delete();
            return;
        }

        String outputPath = file + "_tmp";
        File outputFile = new File(outputPath);
        try {
            ins = new FileInputStream(inputFile);
            outs = new FileOutputStream(outputFile);

            FileChannel fcin = ins.getChannel();
            FileChannel fcout = outs.getChannel();
            long size = inputFile.length();
            fcin.position(size - resizeBytes);

            fcout.transferFrom(fcin, 0, resizeBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy leaves the original as it was.
            outputFile.delete();
        } finally {
            closeQuietly(ins);
            closeQuietly(outs);
        }
        // The temp file is swapped in only after the original is deleted; if that delete fails,
        // the temp file stays beside it.
        if (outputFile.exists()) {
            if(inputFile.delete()){
                outputFile.renameTo(inputFile);
            }
        }
    }

}
