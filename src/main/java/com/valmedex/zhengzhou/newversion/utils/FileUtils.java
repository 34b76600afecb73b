/*
 * File and path helpers for picked media, cache cleanup and bitmap saving. getFileByUri turns a
 * picker Uri into a filesystem path. On KitKat and later, the three isXxxDocument authority checks
 * sort document Uris into external-storage, downloads or media cases, which become either a direct
 * path or a content Uri with an _id filter. After that, content Uris are resolved by querying
 * their DATA column, and file Uris give their own path. The SD-card helpers show a toast and
 * return null when no card is mounted.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**文件工具类*/
public class FileUtils {

    /**
     * 根据Uri获取绝对路径, 解决Android4.4以上版本标准的选择的格式
     */
    public static String getFileByUri(Context context, Uri uri) {
        // selection and selectionArgs stay null unless the media branch fills them, so other
        // content Uris are queried with no filter.
        String path = null;
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract
                .isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The part before the first colon is dropped. split[1], the text between the first
                // and second colon, is appended to the external storage root.
                String[] split = docId.split(":");
                path = Environment.getExternalStorageDirectory() + "/"
                        + split[1];
                return path;
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                long downloadId;
                try {
                    // A download id that is not a plain number makes the method return null
                    // without running a query.
                    downloadId = Long.valueOf(id);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        downloadId);
                // Rewriting uri lets the shared content query below resolve the download.
                uri=contentUri;
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The media id reads type:rowId. The type picks the image, video or audio table,
                // and any other type keeps the document Uri itself as the query target.
                String[] divide = docId.split(":");
                String type = divide[0];
                Uri contentUri = uri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                }
                // This filters to the row whose _id is the text after the colon. For example,
                // image:42 queries the images table for _id 42.
                selection = "_id=?";
                selectionArgs = new String[]{divide[1]};
                uri=contentUri;
            }
        }
        // Reached by rewritten document Uris and also by plain content or file Uris on any
        // version.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                // getColumnIndexOrThrow throws when the provider has no DATA column, and a null
                // cursor also throws. The catch below turns both into a null result.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                    return path;
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including the early return inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return path=uri.getPath();
        }
        // Reached when the query found no row, when it threw, or when the scheme was neither
        // content nor file.
        return null;
    }


    /**
     * @param uri The Uri to check.
     * @return   The外部存储文件
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return从媒体文件读取
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri
                .getAuthority());
    }

    /**
     * 删除文件夹中修改时间早于指定时间的文件，返回删除的数量
     */
    public static int clearCacheFolder(File filePath, long time) {
        // Counts deletions across all nesting levels by adding in each subdirectory's count.
        int videoNum=0;
        try {
            if (filePath != null && filePath.isDirectory()) {
                File[] files = filePath.listFiles();
                for (File file : files) {
                    // A subdirectory is emptied first and can then be deleted itself if it is old
                    // enough. If it still holds newer files, its delete fails and it is not
                    // counted.
                    if (file.isDirectory()) {
                        videoNum =videoNum+ clearCacheFolder(file, time);
                    }
                    // time is epoch milliseconds. With time = now minus 7 days, anything last
                    // modified more than a week ago is removed.
                    if (file.lastModified() < time) {
                        if (file.delete()) {
                            videoNum++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends this level's loop, but the count gathered so far is still
            // returned.
            e.printStackTrace();
        }
        return videoNum;
    }

    /**
     * 保存图片文件
     *
     * @param filePath 全路径
     */
    public static File saveFile(Bitmap bitmap, String filePath, String fileNmae) throws IOException {
        File root = new File(filePath);
        if (!root.exists()) {
            // mkdir creates only the last folder. If a parent is missing, root stays absent and
            // opening the stream below throws an IOException.
            root.mkdir();
        }
        File file = new File(filePath, fileNmae);// 将要保存图片的路径
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // Writes JPEG at quality 80, whatever extension fileNmae carries.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file;
    }

    /**
     * 获取SD根目录
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        } else {
            ToastUtil.showToast("SD卡不存在");
        }
        // null means no card is mounted; the toast has already been shown.
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 根据你传的路径， 如果SDk下没有该文件则创建 并返回绝对路径
     */
    public static String getAppointPath(String appointPath) {
        File file = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appointPath;
            file = new File(path);
            // An existing path is returned at once. Otherwise mkdirs creates the path with any
            // missing parents, and the path is returned whether or not creation succeeded.
            if (file.exists()) {
                // 目录存在
                return file.getAbsolutePath();
            } else {
                // 目录不存在
                file.mkdirs();
            }
        } else {
            ToastUtil.showToast("SD卡不存在");
        }

        // This is null only when no card is mounted.
        return file == null ? null : file.getAbsolutePath();
    }
}
