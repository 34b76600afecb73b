/*
 * Downloads a file over HTTP into a fixed folder on external storage, unpacks a zip archive into a
 * folder, and empties a folder of its direct children. downLoad builds its target path with
 * createDir, which makes the base folder and joins a name onto it. downLoad and unZipFile both
 * stream through fixed-size buffers and call closeQuietly in finally blocks to close what a
 * failure left open. No state is shared except BASE_PATH.
 */
package com.valmedex.zhengzhou.isv.print;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonFileUtil {


    /**
     * Public and not final, so any caller can change where downLoad saves files; it is read again
     * on each downLoad call.
     */
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/sys/.temp";

    /**
     * 文件下载
     * @param downloadUrl 文件网络地址
     * @return 保存成功之后的文件路径，失败时返回null
     * @throws Exception
     */
    public static String downLoad(String downloadUrl) throws Exception {
        String filePath = null;
        if (downloadUrl != null && !"".equals(downloadUrl)) {
            // Each pair of backslashes becomes one slash first, then each single backslash left
            // becomes a slash, so a path written with Windows separators parses as a URL path.
            if (downloadUrl.contains("\\\\")) {
                downloadUrl = downloadUrl.replaceAll("\\\\\\\\", "/");
            }
            if (downloadUrl.contains("\\")) {
                downloadUrl = downloadUrl.replaceAll("\\\\", "/");
            }
            // A malformed URL throws here, outside the try, so it reaches the caller instead of
            // giving null.
            URL url = new URL(downloadUrl);
            // The file name is the current millis plus everything from the last '.' in the last
            // path segment, e.g. "<millis>.pdf". With no '.' there, the millis alone are used.
            String urlPath = url.getPath();
            String urlName = urlPath.substring(urlPath.lastIndexOf('/') + 1);
            int dot = urlName.lastIndexOf('.');
            String savePath = createDir(BASE_PATH, System.currentTimeMillis() + (dot >= 0 ? urlName.substring(dot) : ""));
            int byteread = 0;
            byte[] buf = new byte[8 * 1024];
            try {
                //HttpURLConnection --- HTTP specific features
                //URLConnection  --- base class for all connections
                HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                try {
                    // Any IOException from connecting, reading or writing is caught below and the
                    // method returns null; bytes already written stay in the file at savePath.
                    urlconn.connect();
                    in = new BufferedInputStream(urlconn.getInputStream());
                    out = new BufferedOutputStream(new FileOutputStream(savePath));
                    while ((byteread = in.read(buf)) > -1) {
                        out.write(buf, 0, byteread);
                    }
                    // Closing here lets a failure to flush or close surface as an IOException,
                    // which gives null; setting out to null keeps the finally block from closing
                    // it again.
                    out.flush();
                    out.close();
                    out = null;
                    return savePath;
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    urlconn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * @param root 输入一个路径到root；例如 ：/sdcard或data/data
     * @param dirName 输入想要的添加的文件夹的名字
     * @return 返回一个带有root路径与dirName路径的路径 例如:/sdcard/a或data/data/a
     *           createDir("/sdcard","a");
     */
    public static String createDir(String root, String dirName) {
        // Only root is created; the returned path names a file or folder that is not made here,
        // and the result of mkdirs is not checked.
        File file = new File(root);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = root + "/" + dirName;
        return path;
    }
    /**
     * @param root 输入文件目录；
     * @return 始终返回true
     */
    public static boolean removeFiles(File root) {
        // 删除目录下的文件
        if (root.exists() && root.isDirectory()) {
            // Only direct children are handled: each is renamed to its parent folder plus the
            // current millis, then deleted under that new name, and the loop does not descend into
            // subfolders.
            String[] filePath = root.list();
            for (int i = 0; i < filePath.length; i++) {
                File f = new File(root, filePath[i]);
                //重命名
                String tmpName = f.getParent() + File.separator + System.currentTimeMillis();
                File to = new File(tmpName);
                f.renameTo(to);
                to.delete();   //删除
            }
        }
        return true;
    }
    /**
     * @param outPutPath 输入一个路径到要解压到
     * @param zipFilePath 输入一个ZIP文件路径到zipFilePath
     * @throws IOException
     */
    public static void unZipFile(String outPutPath, File zipFilePath) throws Exception {
        FileOutputStream m_out = null;
        ZipInputStream m_zipInput = null;
        ZipEntry m_zipEnt;
        try {
            m_zipInput = new ZipInputStream(new FileInputStream(zipFilePath));
            m_zipEnt = m_zipInput.getNextEntry();
            File fileOut = new File(outPutPath);
            if (!fileOut.exists()) {
                if (!fileOut.mkdirs())
                    throw new Exception("创建解压目录 \"" + fileOut.getAbsolutePath() + "\" 失败");
            }
            // The trailing separator makes the check below reject a sibling such as /out2 when the
            // target is /out; an entry name like ../x resolves outside outRoot and stops the whole
            // extraction with an exception.
            String outRoot = fileOut.getCanonicalPath() + File.separator;
            while (m_zipEnt != null) {
                String entryName = m_zipEnt.getName();
                File outFile = new File(fileOut, entryName);
                // 防止条目名称跳出解压目录
                if (!outFile.getCanonicalPath().startsWith(outRoot)) {
                    m_zipInput.close();
                    throw new Exception("Invalid zip entry: " + entryName);
                }

                // Folder entries only create their folder; file entries make their parent folders
                // first, since an archive may list a file before its folder or without it.
                if (m_zipEnt.isDirectory()) {
                    outFile.mkdirs();
                    m_zipEnt = m_zipInput.getNextEntry();
                    continue;
                }
                outFile.getParentFile().mkdirs();
                m_out = new FileOutputStream(outFile);
                byte[] bytes = new byte[1024 * 10];
                int count;
                // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                // ends that entry only.
                while ((count = m_zipInput.read(bytes)) > 0) {
                    m_out.write(bytes, 0, count);
                }
                m_out.flush();
                m_out.close();
                m_out = null;
                m_zipEnt = m_zipInput.getNextEntry();
            }
            m_zipInput.close();
        } catch (IOException e) {
            throw e;
        } finally {
            closeQuietly(m_out);
            closeQuietly(m_zipInput);
        }
    }

    /** Closes a stream left open by a failure; null, or a failure to close, is passed over. */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try { closeable.close(); } catch (IOException ignored) { }
        }
    }
}
