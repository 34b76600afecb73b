/*
 * Loads the home banner. It posts the shared base parameters to the banner endpoint, and on
 * success appends the returned items to the caller's list and gives their image urls to the
 * FlyBanner. A request error, a false success flag or null data each fall back to one local banner
 * image.
 */
package com.valmedex.zhengzhou.newversion.utils;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.HomeUrlBean;
import com.valmedex.zhengzhou.newversion.widght.FlyBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 描述：          首页的网络请求
 * 包含如下功能：
 * * 1.获取首页轮播图
 */

public class HomeHttpUtils {
    //    请求网络获取轮播图
    public static void getHttpImageUrl(final FlyBanner mBannner, final List<HomeUrlBean.DataBean> mDatas) {
//        最终加载本地图片
        final List<Integer> urls = new ArrayList<Integer>();
        // This local image is the fallback shown when the request or its result fails.
        urls.add(R.mipmap.home_banner);

        HttpHelper.postJson("/mobileAPI/bannerDetailsAction/bannerListForXyWork",
                JsonUtil.toJsonString(HttpHelper.getParamMap()),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //http请求错误
                        mBannner.setImages(urls);
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
//                        轮播图数据
                        HomeUrlBean bean = new Gson().fromJson(response, HomeUrlBean.class);
//                        处理后台返回来的图片
                        if (bean.success) {
                            if (bean.data != null) {
                                List<HomeUrlBean.DataBean> data = bean.data;
                                // Appends to the caller's list, so the caller holds the items the
                                // banner shows. The urls come from the whole list, including
                                // anything it already held.
                                mDatas.addAll(data);
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < mDatas.size(); i++) {
                                    list.add(mDatas.get(i).imageUrl);
                                }
                                mBannner.setImagesUrl(list);
                                //轮播图监听
                                mBannner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                    }
                                });
                                // Returning here skips the local fallback below.
                                return;
                            }
                        }
                        // Reached when success is false or data is null.
                        mBannner.setImages(urls);
                    }
                });
    }
}
