/*
 * Binds each WeekWeatherModel to one row built from item_weather, through the fillData callback
 * that the BGA adapter calls for every visible position. The week, fish value, weather text and
 * high and low temperatures are set as plain text. The ll_bg background is tinted one way for the
 * first row and another way for every other row. The numeric img field is then mapped to one of
 * several weather mipmap icons.
 */
package com.dl.hdfish.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.weather.model.WeekWeatherModel;

/**
 * WeatherAdapter
 */
public class WeatherAdapter extends BGARecyclerViewAdapter<WeekWeatherModel> {

    /**
     * Passing the layout id to the base class makes every row inflate item_weather, so the view
     * ids used in fillData must all exist in that layout.
     */
    public WeatherAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_weather);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WeekWeatherModel model) {
        helper.setText(R.id.tv_week, model.getWeek());
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_bg);
        // Both branches set a colour, so a row view reused at a different position never keeps the
        // wrong tint. For example, the view that showed position 0 with shaow10 gets shaow22 when
        // it is reused for position 5.
        if (position != 0) {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.shaow22));
        } else {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.shaow10));
        }
        helper.setText(R.id.tv_fish_state, model.getFish_val());
        helper.setText(R.id.tv_current_weather, model.getWeather());
        helper.setText(R.id.tv_high_tem, model.getTemphigh());
        helper.setText(R.id.tv_low_tem, model.getTemplow());
        // The img string must be a plain integer, or parseInt throws NumberFormatException and the
        // row is not filled. A code with no case below clears iv_weather, so a recycled
        // row does not keep its previous icon.
        int type = Integer.parseInt(model.getImg());
        // map the weather code to its icon
        switch (type) {
            case 0:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_qing);
                break;
            case 1:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_duoyun);
                break;
            case 2:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_yin);
                break;
            // These codes fall through to the shared body after case 301. Code 19, for instance,
            // skips every label until it reaches the setImageResource call for
            // icon_weather_xiaoyu.
            case 3:
            case 6:
            case 7:
            case 19:
            case 21:
            case 301:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_xiaoyu);
                break;
            case 4:
            case 5:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_leiyu);
                break;
            case 8:
            case 9:
            case 22:
            case 23:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_zhongyu);
                break;
            case 10:
            case 11:
            case 12:
            case 24:
            case 25:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_dayu);
                break;
            // This group and the two that follow all set icon_weather_xue, so codes 13 to 17, 26
            // to 28 and 302 share one icon.
            case 13:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_xue);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_xue);
                break;
            case 26:
            case 27:
            case 28:
            case 302:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_xue);
                break;
            // The labels are not in numeric order. Together they send 18, 20, 29 to 32, 49 and 53
            // to 58 to icon_weather_wu.
            case 30:
            case 31:
            case 32:
            case 49:
            case 53:
            case 54:
            case 18:
            case 20:
            case 29:
            case 55:
            case 56:
            case 57:
            case 58:
                helper.getImageView(R.id.iv_weather).setImageResource(R.mipmap.icon_weather_wu);
                break;
            // Code 33, for example, falls between the listed groups and ends up here.
            default:
                helper.getImageView(R.id.iv_weather).setImageDrawable(null);
                break;
        }
    }

}
