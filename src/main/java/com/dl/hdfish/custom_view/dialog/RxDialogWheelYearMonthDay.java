/*
 * Bottom-anchored, full-width, fully opaque dialog with three WheelViews. Each wheel maps an item
 * index to a value by an offset: year = startYear + index, month = index + 1, day = index + 1.
 * Changing the year or month wheel calls updateDays, which resizes the day adapter. The adapter
 * then notifies the day wheel, which clamps its current item if it now lies past the end.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.dialog.dialogWheel.OnWheelChangedListener;
import com.dl.hdfish.custom_view.dialog.dialogWheel.WheelView;
import com.dl.hdfish.custom_view.dialog.dialogWheel.WheelViewAdapter;

import java.util.Calendar;

/**
 * 从底部弹出的年、月、日选择对话框。年份从 startYear 到今年，默认选中今天；
 * 日的个数随年、月变化（如闰年二月 29 天）。确定/取消按钮的点击由调用处设置。
 */
public class RxDialogWheelYearMonthDay extends BaseDialog {

    private final int startYear;
    private TextView tvSure, tvCancel;
    private WheelView wvYear, wvMonth, wvDay;
    /**
     * Kept so updateDays can change the day count; its min stays 1.
     */
    private NumericAdapter dayAdapter;

    public RxDialogWheelYearMonthDay(Context context, int startYear) {
        // Alpha 1 with BOTTOM makes BaseDialog stretch the window across the full screen width.
        super(context, 1f, Gravity.BOTTOM);
        this.startYear = startYear;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cv_dialog_wheel_date, null);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        wvYear = (WheelView) view.findViewById(R.id.wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_day);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Math.max keeps at least one year in the list when startYear lies after the current year.
        wvYear.setViewAdapter(new NumericAdapter(getContext(), startYear, Math.max(startYear, year), "年"));
        wvMonth.setViewAdapter(new NumericAdapter(getContext(), 1, 12, "月"));
        dayAdapter = new NumericAdapter(getContext(), 1, 31, "日");
        wvDay.setViewAdapter(dayAdapter);

        // If startYear is after the current year this index is negative, and WheelView clamps it
        // to 0.
        wvYear.setCurrentItem(year - startYear);
        // Calendar.MONTH is already 0-based, so it is used directly as the index.
        wvMonth.setCurrentItem(today.get(Calendar.MONTH));
        // The listeners are not attached yet, so this direct call sets the day count for the
        // selected month.
        updateDays();
        wvDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Only year and month changes recompute the days; changing the day needs no reaction.
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
        setContentView(view);
    }

    /**
     * 按选中的年、月设置当月天数
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so only the year, the month and day 1 are set before asking
        // for the month's length.
        calendar.clear();
        calendar.set(getSelectorYear(), getSelectorMonth() - 1, 1);
        // Example: for February of a leap year this is 29; if day 31 was selected, the day wheel
        // clamps it to index 28, which is day 29.
        dayAdapter.setMax(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public TextView getTv_sure() {
        return tvSure;
    }

    public TextView getTv_cancle() {
        return tvCancel;
    }

    public int getSelectorYear() {
        // Index 0 is startYear.
        return startYear + wvYear.getCurrentItem();
    }

    /**
     * 1~12，不补零
     */
    public int getSelectorMonth() {
        return wvMonth.getCurrentItem() + 1;
    }

    /**
     * 1~31，不补零
     */
    public int getSelectorDay() {
        return wvDay.getCurrentItem() + 1;
    }

    /**
     * min~max 的数字条目，如 "1990年"
     */
    private static class NumericAdapter implements WheelViewAdapter {
        private final Context context;
        private final int min;
        private int max;
        private final String label;
        private final DataSetObservable observable = new DataSetObservable();

        NumericAdapter(Context context, int min, int max, String label) {
            this.context = context;
            this.min = min;
            this.max = max;
            this.label = label;
        }

        /**
         * Notifies only when the count really changes, so the day wheel is not refreshed when the
         * new month has the same length.
         */
        void setMax(int max) {
            if (this.max != max) {
                this.max = max;
                observable.notifyChanged();
            }
        }

        @Override
        public int getItemsCount() {
            // The day adapter, with min 1 and max 31, gives 31 items.
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Reuses a cached TextView when one is given; otherwise getEmptyItem builds a new one.
            TextView tv = (TextView) getEmptyItem(cachedView, parent);
            tv.setText((min + index) + label);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            if (convertView instanceof TextView) {
                return convertView;
            }
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            // 40 dp in pixels, for example 120 px at density 3.
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
