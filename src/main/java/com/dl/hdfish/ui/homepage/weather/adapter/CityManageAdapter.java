/*
 * Feeds a grid of saved cities, turning each data entry into a square tile with city name,
 * temperature, weather text and an icon chosen from a numeric image code. One extra tile after the
 * cities shows an add-city background instead of weather. The list is set through setData and is
 * only read here, so the caller must call notifyDataSetChanged after changing it. Entry 0 is
 * treated as the located city and is the only tile that shows the location marker.
 */
package com.dl.hdfish.ui.homepage.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.utils.DisplayUtil;

import java.util.List;

public class CityManageAdapter extends BaseAdapter {

    /**
     * Cities shown as tiles; null gives an empty grid, otherwise the grid has one tile more than
     * the list size.
     */
    private List<CityManageModel> data;

    /**
     * Keeps the caller's list object itself, so later changes to that list show on the next
     * refresh.
     */
    public void setData(List<CityManageModel> data) {
        this.data = data;
    }

    private Context context;

    /**
     * These hold the views of the tile most recently built by getView and are overwritten on every
     * call.
     */
    private TextView tvLocation, tvTemperature, tvCurrentWeather;
    private ImageView weatherImg, iv_location;
    private RelativeLayout rl_bg;
    private LinearLayout ll_content;

    public CityManageAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        // The extra slot is the add tile, so three cities give a count of 4, with position 3 as
        // the add tile.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the passed-in view is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_city_manage, null);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        weatherImg = (ImageView) view.findViewById(R.id.weather_img);
        tvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        tvCurrentWeather = (TextView) view.findViewById(R.id.tv_current_weather);
        iv_location = (ImageView) view.findViewById(R.id.iv_location);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ViewGroup.LayoutParams prm = rl_bg.getLayoutParams();
        // The context must be an Activity, because it is cast to one to read the screen width.
        int width = DisplayUtil.getScreenWidth((Activity) context);
        // The tile side is the screen width less the dimen_50 margin, split three ways: 1080 px
        // less 150 px gives 930, and 930 / 3 gives 310 px square tiles.
        prm.width = (int) (width - context.getResources().getDimension(R.dimen.dimen_50)) / 3;
        prm.height = (int) (width - context.getResources().getDimension(R.dimen.dimen_50)) / 3;
        rl_bg.setLayoutParams(prm);
        //设置最后一个为添加view
        if (i == data.size()) {
            rl_bg.setBackgroundResource(R.mipmap.icon_add_city);
            ll_content.setVisibility(View.GONE);
        } else {
            rl_bg.setBackgroundColor(context.getResources().getColor(R.color.blueMain));
            ll_content.setVisibility(View.VISIBLE);
        }
        // Text and icon are filled only for real cities, so the add tile keeps the layout's
        // defaults.
        if (i < data.size()) {
            tvLocation.setText(data.get(i).getCity());
            tvTemperature.setText(data.get(i).getTemp());
            tvCurrentWeather.setText(data.get(i).getWeather());
            if (i == 0) { //如果是定位city
                iv_location.setVisibility(View.VISIBLE);
            } else {
                iv_location.setVisibility(View.GONE);
            }
            // getImg must hold a decimal integer, or parseInt throws; any code not listed below
            // leaves the layout's default image.
            int type = Integer.parseInt(data.get(i).getImg());
            switch (type) {
                case 0:
                    weatherImg.setImageResource(R.mipmap.icon_weather_sun);
                    break;
                case 1:
                    weatherImg.setImageResource(R.mipmap.icon_weather_cloudy_2);
                    break;
                case 2:
                    weatherImg.setImageResource(R.mipmap.icon_weather_cloudy);
                    break;
                case 20:
                case 29:
                case 30:
                case 31:
                case 32:
                case 18:
                case 49:
                case 53:
                case 57:
                case 58:
                case 54:
                case 55:
                case 56:
                    weatherImg.setImageResource(R.mipmap.icon_weather_fog);
                    break;
                case 5:
                case 4:
                    weatherImg.setImageResource(R.mipmap.icon_weather_thunder);
                    break;
                //雨
                case 3:
                case 7:
                case 8:
                case 21:
                case 301:
                    weatherImg.setImageResource(R.mipmap.icon_weather_rain);
                    break;
                // This second group maps to the same rain icon as the group above.
                case 19:
                case 9:
                case 10:
                case 11:
                case 12:
                case 6:
                case 22:
                case 23:
                case 24:
                case 25:
                    weatherImg.setImageResource(R.mipmap.icon_weather_rain);
                    break;
                // 雪
                case 26:
                case 27:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 28:
                case 302:
                    weatherImg.setImageResource(R.mipmap.icon_weather_snow);
                    break;
            }
        }

        return view;
    }
}
