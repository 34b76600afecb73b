/*
 * Callback contract that reports a finished download's file or a download failure.
 */
package com.gallera.mylibrary.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadSuccessful(File file);
    void downloadFailed();
}
