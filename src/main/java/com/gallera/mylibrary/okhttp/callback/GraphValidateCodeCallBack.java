/*
 * Handles a response that may be either a GIF image or text. It compares the body's content type
 * and saves an image/gif body to a file under a fixed folder and name, posting progress as it
 * goes; any other body is returned as its text. Because the result type is Object, the receiver
 * must check whether it got a File or a String. Each branch closes the body in a finally block,
 * and I/O errors are rethrown as RuntimeException.
 */
package com.gallera.mylibrary.okhttp.callback;

import com.valmedex.zhengzhou.net.callback.Callback;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;
import com.gallera.mylibrary.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

//图形校验码
public abstract class GraphValidateCodeCallBack extends Callback<Object> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    /**
     * Both paths stay fixed, so every GIF response overwrites the same file.
     */
    public GraphValidateCodeCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parseNetworkResponse(Response response,final int id) throws Exception {
        return saveFile(response,id);
    }

    /**
     * Returns a File for an image/gif body and the body text as a String otherwise. A read or
     * write failure is rethrown as an unchecked exception.
     */
    public Object saveFile(Response response,final int id)  {
        final ResponseBody body = response.body();
        // The whole content type string must match exactly, so a value such as "image/gif;
        // charset=x" would go to the text branch.
        boolean isImg = StringUtils.isEquals("image/gif", body.contentType().toString());

        if(isImg) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            is = body.byteStream();
            // OkHttp gives -1 when the length is unknown, and the progress fraction is then
            // reported as 0.
            final long total = body.contentLength();

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            try {
                // Opening the stream truncates any file left by an earlier response.
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    sum += len;
                    fos.write(buf, 0, len);
                    // A fresh effectively final copy of the sum is needed for the anonymous
                    // Runnable to capture it.
                    final long finalSum = sum;
                    OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                        @Override
                        public void run() {
                            // For example, with total 4096 and 2048 bytes read so far, the
                            // reported fraction is 0.5.
                            inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total, id);
                        }
                    });
                }
                fos.flush();
                return file;
            } catch (IOException e) {
                // Read and write failures are logged and rethrown unchecked so the request fails.
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                // Each resource is closed in its own try, so a failure closing one still lets the
                // others close.
                try {
                    body.close();
                } catch (Exception e) {

                }
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                // string() reads the entire body into memory and decodes it with the charset named
                // in the content type, or UTF-8 when none is given.
                return body.string();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                try {
                    body.close();
                } catch (Exception e) {

                }
            }
        }
    }
}
