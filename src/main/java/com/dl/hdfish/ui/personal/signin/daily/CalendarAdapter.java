/*
 * Builds one month as a seven-column grid for an AdapterView. The constructor turns today's date
 * plus the year and month offsets into a target month, then works out its first weekday, its
 * length and the position of today. getCount and getView only read these values.
 */
package com.dl.hdfish.ui.personal.signin.daily;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;

import java.util.Calendar;

/**
 * 签到日历的一个月（7 列网格）：第一行是星期（周日起），之后是当月日期，1 号前用空格补齐；
 * 显示的月份 = 今天所在的年月加上 jumpYear 年、jumpMonth 月（可为负或超过 12），今天高亮。
 */
public class CalendarAdapter extends BaseAdapter {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Context context;
    private Resources res;
    private int showYear;
    private int showMonth;
    /** 1 号之前的空格数（1 号是星期几，周日为 0） */
    private int firstDayOffset;
    private int daysOfMonth;
    /** 今天在本月中的日期；显示的不是本月时为 -1 */
    private int today = -1;

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear,
                           int year_c, int month_c, int day_c) {
        this.context = context;
        this.res = res;
        // 按“年*12+月”换算，jumpMonth 越过年底或年初时年份随之进退
        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        // This is floor division. For months = -1, (-1 - 11) / 12 = -1, so showYear is -1 and
        // showMonth is -1 + 12 + 1 = 12; plain -1 / 12 would give 0 and a wrong month.
        showYear = months >= 0 ? months / 12 : (months - 11) / 12;
        showMonth = months - showYear * 12 + 1;

        Calendar calendar = Calendar.getInstance();
        // clear resets every field first, so only the year, month and day set next decide the
        // date.
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a 1st on Sunday gives 0 blanks and
        // a 1st on Saturday gives 6.
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (showYear == year_c && showMonth == month_c) {
            today = day_c;
        }
    }

    public int getShowYear() {
        return showYear;
    }

    public int getShowMonth() {
        return showMonth;
    }

    @Override
    public int getCount() {
        // 星期行 + 补齐到整周的日期格
        int cells = firstDayOffset + daysOfMonth;
        // Example: an offset of 3 and 31 days give 34 cells, rounded up to 35, plus 7 headings,
        // for 42 positions.
        return WEEK.length + (cells + 6) / 7 * 7;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        }
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
        // Recycled views may still carry today's blue oval, so the background is reset before each
        // branch.
        tvDay.setBackgroundResource(0);
        if (position < WEEK.length) {
            tvDay.setText(WEEK[position]);
            tvDay.setTextColor(res.getColor(R.color.black_little));
            return convertView;
        }
        // With an offset of 3, position 10 is day 1 and positions 7 to 9 are blank. today stays -1
        // when another month is shown, so it never matches a real day.
        int day = position - WEEK.length - firstDayOffset + 1;
        if (day < 1 || day > daysOfMonth) {
            tvDay.setText("");
        } else if (day == today) {
            tvDay.setText(String.valueOf(day));
            tvDay.setTextColor(res.getColor(R.color.white));
            tvDay.setBackgroundResource(R.drawable.oval_blue);
        } else {
            tvDay.setText(String.valueOf(day));
            tvDay.setTextColor(res.getColor(R.color.black_dark));
        }
        return convertView;
    }
}
