/*
 * Text helpers that substitute "-" or "" for null or empty strings, and colour every
 * case-insensitive occurrence of a phrase inside a TextView's text.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 控件判断数据是否有效而设置(在控件没有值时显示默认值)
 */
public class TextMatterUtils {
    public static String isTextBar(String string){
        // Both null and "" become "-".
        if(TextUtils.isEmpty(string)){
            string="-";
        }
        return string;
    }
    public static String isTextIsEmpty(String string){
        if(TextUtils.isEmpty(string)){
            string="";
        }
        return string;
    }

    /**
     * @param tv            设置文字的控件
     * @param textrichlight 需要变色的文字
     */
    public static void richText(TextView tv, String str, String textrichlight) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // textrichlight is matched as literal text, and matching
        // ignores case.
        Pattern p = Pattern.compile(Pattern.quote(textrichlight), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        // Each non-overlapping match gets its own span; for "Ab ab" with "ab", both words are
        // coloured.
        while (m.find()) {
            int start = m.start(0);int end = m.end(0);
            // Exclusive span edges keep text inserted at either end uncoloured.
            ssb.setSpan(new ForegroundColorSpan(0xFF6C45AF), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ssb);
    }

}
