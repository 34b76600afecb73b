/*
 * Base for older fragments: onCreate stores the host activity as mContext, along with the shared
 * ImageLoader, so subclasses can use both from onCreate onward.
 */
package com.valmedex.zhengzhou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 旧版 Fragment 基类
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        imageLoader = ImageLoader.getInstance();
    }
}
