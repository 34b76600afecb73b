// Stand-in for the XRecyclerView library's ProgressStyle: the style constants the app passes.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
