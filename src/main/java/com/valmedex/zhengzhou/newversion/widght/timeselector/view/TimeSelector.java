/*
 * Shows a dialog that picks a date, and optionally a time, within a range, then formats the choice
 * and hands the string to the ResultHandler. show opens the dialog at the current time clamped
 * into the range. The static pick builds the pickers, bounds only the date picker, and reports a
 * Calendar through Picked on confirm. In the default mode the picked time is clamped again before
 * formatting, because the date bounds do not constrain the hour and minute on a boundary day.
 */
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

    /**
     * 选中的时刻
     */
    public interface Picked {
        void picked(Calendar time);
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
        // Both bounds are parsed with the minute format; a null result leaves that side unbounded
        // in clamp.
        this.startDate = DateUtil.parse(startDate, FORMAT_STR);
        this.endDate = DateUtil.parse(endDate, FORMAT_STR);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        // 从当前时间开始，限制在可选区间内
        Calendar calendar = Calendar.getInstance();
        // Clamping the initial time keeps the pickers from opening outside the range; for example,
        // if now is after endDate, the dialog opens at endDate.
        calendar.setTime(clamp(new Date()));
        pick(context, calendar, startDate, endDate, mode != MODE.YMD, new Picked() {
            @Override
            public void picked(Calendar time) {
                if (mode == MODE.YMD) {
                    handler.handle(DateUtil.format(time.getTime(), FORMAT_YMD));
                } else {
                    // For example, if startDate is 09:30 on the first allowed day and the user
                    // picks 08:00 that day, the handler receives the startDate string.
                    handler.handle(DateUtil.format(clamp(time.getTime()), FORMAT_STR));
                }
            }
        });
    }

    /**
     * 日期(和时间)选择框：从 initial 开始，日期限在 [min, max] 内(null 为不限)；点"确定"把选中时刻(秒为0)交给 picked
     */
    public static void pick(Context context, Calendar initial, Date min, Date max, boolean withTime,
                            final Picked picked) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        // The date-change listener is null; the values are read only when the positive button is
        // pressed.
        datePicker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH), null);
        if (min != null) {
            datePicker.setMinDate(min.getTime());
        }
        if (max != null) {
            datePicker.setMaxDate(max.getTime());
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
        // The time picker is hidden but still read on confirm; in YMD mode the formatter drops the
        // time part.
        timePicker.setVisibility(withTime ? View.VISIBLE : View.GONE);
        layout.addView(datePicker);
        layout.addView(timePicker);

        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getInstance carries the current seconds and milliseconds, so both are
                        // zeroed to make the result exact to the minute.
                        Calendar time = Calendar.getInstance();
                        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        time.set(Calendar.MILLISECOND, 0);
                        picked.picked(time);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private Date clamp(Date date) {
        // A null bound means no limit on that side; the bound Date itself is returned.
        if (startDate != null && date.before(startDate)) {
            return startDate;
        }
        if (endDate != null && date.after(endDate)) {
            return endDate;
        }
        return date;
    }
}
