package app.util;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileMd5Util {

    /**
     * Hashes the file in 4096-byte chunks, so memory use does not grow with the file size, and
     * returns the MD5 digest as a hex string. Any failure, such as a missing file, prints the
     * stack trace and returns null.
     */
    public static String md5(String filePath) {
        BufferedInputStream bis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(filePath);

            // 分段读取
            bis = new BufferedInputStream(fis);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = bis.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            bis.close();

            byte[] md5Bytes = digest.digest();
            return ConvertUtils.bytes2HexString(md5Bytes);// 转化成16进制字符串
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on the exception path as well.
            if (null != bis) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
