/*
 * Blurs a mutable copy of the bitmap with a box filter run as two separable passes. The horizontal
 * pass reads pix into tmp, and the vertical pass reads tmp back into pix, so the final pixels end
 * in pix before they are written to the copy. Each pass keeps running channel sums over a sliding
 * window, so the cost per pixel does not depend on the radius.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.graphics.Bitmap;

/**
 * 图片模糊：对每个通道先横向、再纵向各做一次半径为 radius 的均值模糊，返回新位图，原图不变。
 */
public class FastBlur {

    public static Bitmap fastBlur(Bitmap sentBitmap, int radius) {
        // The copy is mutable so setPixels can write to it; a radius below 1 returns it unblurred.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, true);
        blurPass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向的均值模糊：每个像素取其前后 radius 个像素(越界的按边缘像素算)的平均值。
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // With radius 2, div is 5: each output averages five samples, and integer division
        // truncates, so a channel sum of 1274 gives 254.
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the window for position 0; indices below 0 clamp to the first pixel, so edges
            // are padded by repeating it.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // The unsigned shift keeps alpha in 0..255, where a signed shift would sign-extend
                // when alpha is 128 or more.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window by one: drops the sample at i - radius and adds the one at i +
                // radius + 1, both clamped.
                int pOut = in[index(line, clamp(i - radius, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, len), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // In a vertical pass, line is the column and i is the row.
        return horizontal ? line * w + i : i * w + line;
    }
}
