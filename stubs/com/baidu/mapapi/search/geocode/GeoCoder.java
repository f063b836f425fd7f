// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), as the geocoding service:
// there is no address database here, so the address of any point is the address of the location
// setting (province, city, district, street; see com.baidu.location.BDLocation). The answer is
// posted on the main looper; a point-less request is answered with null.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (point == null) {
                    listener.onGetReverseGeoCodeResult(null);
                    return;
                }
                BDLocation here = new BDLocation();
                String address = here.getProvince() + here.getCity() + here.getDistrict() + here.getStreet();
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, point));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
