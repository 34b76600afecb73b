package com.valmedex.zhengzhou.newversion.widght.timeselector.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择对话框：在 [startDate, endDate](格式 yyyy-MM-dd HH:mm)内选日期和时间，
 * 点"确定"把结果交给 ResultHandler。默认模式结果为 "yyyy-MM-dd HH:mm"，YMD 模式只选日期，结果为 "yyyy-MM-dd"。
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD,
        YMDHM
    }

    private static final String FORMAT_STR = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_YMD = "yyyy-MM-dd";

    private final Context context;
    private final ResultHandler handler;
    private final Date startDate;
    private final Date endDate;
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = DateUtil.parse(startDate, FORMAT_STR);
        this.endDate = DateUtil.parse(endDate, FORMAT_STR);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        // 从当前时间开始，限制在可选区间内
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(clamp(new Date()));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTime());
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setVisibility(mode == MODE.YMD ? View.GONE : View.VISIBLE);
        layout.addView(datePicker);
        layout.addView(timePicker);

        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        if (mode == MODE.YMD) {
                            handler.handle(DateUtil.format(picked.getTime(), FORMAT_YMD));
                        } else {
                            handler.handle(DateUtil.format(clamp(picked.getTime()), FORMAT_STR));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private Date clamp(Date date) {
        if (startDate != null && date.before(startDate)) {
            return startDate;
        }
        if (endDate != null && date.after(endDate)) {
            return endDate;
        }
        return date;
    }
}
