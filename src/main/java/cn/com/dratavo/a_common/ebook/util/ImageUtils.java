package cn.com.dratavo.a_common.ebook.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 将Bitmap以JPEG格式压缩写入一个文件中,必要时创建文件夹和文件
     *
     * @param bitmap        源Bitmap
     * @param filePath      将要写入的文件
     * @param quality       压缩后输出图片的质量
     */
    public static void writeToFile(Bitmap bitmap, String filePath, int quality) {
        // Any failure, including a missing folder or a failed compress, is only printed. The
        // caller learns nothing of it.
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            // Parent folders are created first. Otherwise opening the stream throws for a path
            // whose folder does not exist.
            ImageUtils.createFolder(filePath);
            // The return value is ignored. The stream below creates or truncates the file anyway.
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even after a failure, so the file handle is not leaked.
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件.
     *
     * @param fileName   文件名称
     * @return whether the file is delete or not
     */
    public static boolean deleteFile(String fileName){
        File file = new File(fileName);
        // Returns false when the file is absent. It also returns false for a non-empty directory.
        return file.delete();
    }

    /**
     * 根据文件路径创建文件夹(当文件夹为文件夹且存在的情况,直接返回true)
     *
     * @param fileNamePath fileName
     * @return whether create or not
     */
    public static boolean createFolder(String fileNamePath){
        return createFolder(fileNamePath, false);
    }

    /**
     * 根据文件路径创建文件夹(当文件夹为文件夹且存在的情况,直接返回true)
     *
     * @param fileNamePath fileName
     * @param cover        is cover or not
     * @return whether create or not
     */
    public static boolean createFolder(String fileNamePath, boolean cover){
        String folderName = getFolderName(fileNamePath);
        // A path with no separator yields "", and null or blank input also ends here, so the
        // method returns false without creating anything.
        if (folderName == null || folderName.length() == 0 || folderName.trim().length() == 0){
            return false;
        }
        File file = new File(folderName);
        // The existing path is accepted whether it is a file or a folder, so a plain file at that
        // path still returns true.
        if (file.exists()){
            if (!cover){
                return true;
            }
            // When cover is true, the path is deleted and recreated. A non-empty folder cannot be
            // deleted, and mkdirs then returns false because the folder still exists.
            deleteFile(folderName);
            return file.mkdirs();
        }
        return file.mkdirs();
    }

    /**
     * 通过文件路径获取文件的文件夹
     *
     * @param filePath filePath
     * @return folder path
     */
    public static String getFolderName(String filePath){
        if (filePath == null || filePath.length() == 0 || filePath.trim().length() == 0){
            // null, empty and blank input come back unchanged. For example, "  " returns "  ".
            return filePath;
        }
        int filePos = filePath.lastIndexOf(File.separator);
        // "a/b/c.jpg" gives "a/b". "c.jpg" gives "", and "/c.jpg" also gives "".
        return (filePos == -1) ? "" : filePath.substring(0, filePos);
    }

}
