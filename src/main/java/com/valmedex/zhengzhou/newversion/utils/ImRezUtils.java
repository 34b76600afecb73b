/*
 * Compresses a list of images with Luban into a target directory, then hands every result to a
 * listener once each input has either succeeded or failed. Compressed files go into a map that the
 * success and error callbacks share. Failures are only counted. The listener must be set before
 * setLuBan runs, because both callbacks call it directly.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valmedex.zhengzhou.newversion.interf.OnImRezListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩工具类
 */

public class ImRezUtils {
    Map<String, File> fileMap;
    private int errorCount;
    private OnImRezListener mListener;

    public void setImRezListener(OnImRezListener<Map<String, File>> mListener) {
        this.mListener = mListener;
    }

    /**
     * 使用鲁班压缩图片,压缩完成后返回压缩文件的File
     *
     * @param context
     * @param imgList 传入需要压缩文件的list
     */
    public void setLuBan(Context context, final List<?> imgList, String dir) {
        Luban.with(context).load(imgList).ignoreBy(100).setTargetDir(dir).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and GIFs (matched case-insensitively, e.g. "A.GIF") are passed over
                // by the compressor.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                if (fileMap == null) {
                    // The map is created lazily in whichever callback fires first.
                    fileMap = new ArrayMap<>();
                }
                String key = fileMap.containsKey(file.getName()) ? file.getAbsolutePath() : file.getName();
                fileMap.put(key, file);
                // The listener fires only when the map has one entry per input. Results are keyed
                // by file name, or by full path when that name is already taken.
                if (fileMap.size() + errorCount == imgList.size())
                    mListener.getImageMap(fileMap);
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                errorCount++;
                if (fileMap == null) {
                    // It is also created here, so that when every input fails the listener
                    // receives an empty map rather than null.
                    fileMap = new ArrayMap<>();
                }
                // The completion check repeats on the error path so that a failing last image
                // still triggers delivery. For example, with 3 images, 2 successes plus 1 error
                // gives 2 + 1 == 3 and the listener fires.
                if (fileMap.size() + errorCount == imgList.size())
                    mListener.getImageMap(fileMap);
            }
        }).launch();
    }
}
