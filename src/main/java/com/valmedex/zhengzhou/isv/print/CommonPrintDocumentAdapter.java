/*
 * Sends an existing file to the Android print framework unchanged: onLayout reports a document
 * with no page count, and onWrite then copies the file's bytes into the descriptor the framework
 * supplies. The framework calls onLayout before onWrite; the adapter keeps only the file and job
 * name given at construction.
 */
package com.valmedex.zhengzhou.isv.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通用文件打印适配器，只需要传入打印的File文件即可
 */
public class CommonPrintDocumentAdapter extends PrintDocumentAdapter {

    /**
     * Copied byte for byte on each onWrite, whatever pages were asked for.
     */
    private File mPrintFile;
    private String mJobName;


    public CommonPrintDocumentAdapter(File printFile, String jobName) {
        this.mPrintFile = printFile;
        this.mJobName = jobName;
    }


    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The job name becomes the document name; no page count is set, and passing true for
        // changed tells the framework the content may differ, so it asks for a new write.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(mJobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        callback.onLayoutFinished(info, true);

    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(mPrintFile);
            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buf)) > 0) {
                out.write(buf, 0, bytesRead);
            }
            // Cancellation is checked only once the whole file has been copied, and a finished
            // write always reports every page.
            if (cancellationSignal.isCanceled()){
                callback.onWriteCancelled();
            } else {
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (FileNotFoundException ee) {
            callback.onWriteFailed(ee.toString());
        } catch (Exception e) {
            callback.onWriteFailed(e.toString());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
            }
        }

    }
}
