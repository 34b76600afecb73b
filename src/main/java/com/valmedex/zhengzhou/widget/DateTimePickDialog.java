package com.valmedex.zhengzhou.widget;

import android.app.Activity;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期+时间选择对话框。初始值为构造时传入的时间串；点"确定"后按给定格式把选中时间写进 TextView。
 */
public class DateTimePickDialog {

    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialog(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void dateTimePicKDialog(final String format, final TextView inputDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date init = new SimpleDateFormat(format).parse(initDateTime);
            calendar.setTime(init);
        } catch (Exception e) {
            // 解析不了就从当前时间开始
        }

        TimeSelector.pick(activity, calendar, null, null, true, new TimeSelector.Picked() {
            @Override
            public void picked(Calendar time) {
                inputDate.setText(new SimpleDateFormat(format).format(time.getTime()));
            }
        });
    }
}
