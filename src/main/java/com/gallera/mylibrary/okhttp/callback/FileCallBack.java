/*
 * Streams an HTTP response body into a file under a given folder and file name, reporting progress
 * along the way. parseNetworkResponse passes the response to saveFile, which creates the folder if
 * it is missing, copies the body in 2048-byte chunks, and after each chunk posts an inProgress
 * call through the delivery executor from OkHttpUtils. The saved File is the callback's result,
 * and read or write errors propagate as IOException.
 */
package com.gallera.mylibrary.okhttp.callback;

import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    /**
     * Both paths stay fixed for the callback's lifetime, so each response it parses writes to the
     * same file.
     */
    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response,final int id) throws Exception {
        return saveFile(response,id);
    }

    public File saveFile(Response response,final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // OkHttp gives -1 when the length is unknown, and the progress fraction is then
            // reported as 0.
            final long total = response.body().contentLength();

            File dir = new File(destFileDir);
            // The result of mkdirs is not checked; if the folder still does not exist, the
            // FileOutputStream constructor throws and the download fails with an IOException.
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // Opening the stream truncates any existing file with this name.
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1)
            {
                sum += len;
                fos.write(buf, 0, len);
                // The anonymous Runnable can only capture effectively final locals, so each chunk
                // gets its own copy of the running sum.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with total 10000 and the first chunk of 2048 bytes, the
                        // reported fraction is 2048 / 10000 = 0.2048.
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total,id);
                    }
                });
            }
            fos.flush();
            return file;
        } finally {
            // Close failures are swallowed so they cannot replace the returned file or the
            // original exception.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {

            }
            try { if (fos != null) fos.close(); } catch (IOException e) { }
        }
    }
}
