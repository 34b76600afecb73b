// Stand-in for VideoCompress, the video codec: no codec runs here, so the "compressed" video is a
// copy of the source, made on a background thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {

    /**
     * Returns nothing, unlike the library, which returns its running task for cancelling.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean copied;
                try {
                    Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    copied = true;
                } catch (IOException e) {
                    copied = false;
                }
                final boolean success = copied;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // Progress comes once, at 100, not in steps as the library reports it.
                            listener.onProgress(100);
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "video-compress").start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
