/*
 * Drives the app under Robolectric through the place screens: the list with its filters, search
 * and paging, the map with markers and an info card, the offline shops, and the search tabs. Every
 * test launches a new AppDriver, taps and types by view id, and then reads results back through
 * the static helpers. Those helpers take data straight from the BGA adapters and from the latest
 * toast, not from the drawn rows. pullUp and getMode reach private PtrFrameLayout fields by
 * reflection, so they depend on that library's field names. The steps inside a test build on one
 * another: each filter stays in force until a later step changes it.
 */
package com.dl.hdfish.ui.place;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.map.FishMapListActivity;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.undershop.UnderShopActivity;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Places and shops as a visitor finds them: the list with its filters, the map, the shops, the search tabs. */
@RunWith(RobolectricTestRunner.class)
public class PlaceListTest {

    /** The items of a BGA list (places or shops) as the adapter holds them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(AppDriver app, String list) {
        // The cast to T is unchecked, so a wrong type argument fails only later, where an element
        // is used as T, not here.
        return ((BGARecyclerViewAdapter<T>) ((RecyclerView) app.view(list, 0)).getAdapter()).getData();
    }

    static List<String> names(AppDriver app) {
        List<String> l = new ArrayList<>();
        // Reads place_list as PlaceModel rows; the map's search results and the search tab also
        // use the place_list id, which is why this works on those screens too.
        for (PlaceModel p : PlaceListTest.<PlaceModel>items(app, "place_list")) l.add(p.getName());
        return l;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id, 0)).getText().toString();
    }

    static String toast() {
        // This is only the most recent toast, so a message from an earlier step still counts until
        // another toast or ShadowToast.reset replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pulls the list up past its end, as the user does to load the next page. */
    static void pullUp(AppDriver app) throws Exception {
        // Calls the load-more callback directly instead of simulating a drag, so it fires even
        // when the frame would not start loading by itself.
        PtrFrameLayout ptr = (PtrFrameLayout) app.view("pull_to_refresh", 0);
        // Depends on the private field name mPtrHandler; if the handler is not a PtrHandler2, the
        // cast below throws ClassCastException.
        Field f = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        f.setAccessible(true);
        ((PtrHandler2) f.get(ptr)).onLoadMoreBegin(ptr);
        // settle() runs before returning, so callers read the list only after this step.
        app.settle();
    }

    @Test
    public void placeListNearTheUserFiltersSortsSearchesAndPages() throws Exception {
        AppDriver app = new AppDriver().launch().item("class_grid", 0);
        List<PlaceModel> l = items(app, "place_list");
        // At least five rows, so the ordering loop below checks several adjacent pairs.
        assertTrue(l.size() >= 5);
        for (int i = 1; i < l.size(); i++) {
            // sqrt is parsed as a number and must not decrease from row to row, so the nearest
            // place comes first; equal distances pass.
            assertTrue(Double.parseDouble(l.get(i - 1).getSqrt()) <= Double.parseDouble(l.get(i).getSqrt()));
        }
        // 区域: the city's districts
        app.tap("ll_near").tap("tv_area").item("near_list", 1);
        // Choosing a district shows its name in tv_near and cuts the list to that district's
        // single place.
        assertEquals("拱墅区", text(app, "tv_near"));
        assertEquals("[大运河拱宸桥钓场]", names(app).toString());
        // 10公里 drops the reservoir 15 km away
        app.tap("ll_near").item("near_list", 1);
        assertTrue(names(app).contains("白马湖垂钓中心"));
        assertFalse(names(app).contains("湘湖水库钓点"));
        // The 10 km bound is inclusive, and every remaining row is checked, not just the named
        // ones.
        for (PlaceModel p : PlaceListTest.<PlaceModel>items(app, "place_list")) assertTrue(Double.parseDouble(p.getSqrt()) <= 10);
        // 全城, sorted by time added: the older seed places come in the order they were added
        app.tap("ll_near").item("near_list", 0).tap("ll_nearest").item("nearest_list", 2);
        List<String> n = names(app);
        assertEquals("添加时间", text(app, "tv_nearest"));
        // Only the relative order of two pairs is checked, so places added elsewhere may sit
        // anywhere in the list.
        assertTrue(n.indexOf("西溪湿地垂钓园") < n.indexOf("钱塘江南星桥野钓点") && n.indexOf("大运河拱宸桥钓场") < n.indexOf("湘湖水库钓点"));
        // type 野钓, then 不限 again
        app.tap("ll_screen").item("screen_list", 2);
        assertTrue(names(app).contains("钱塘江南星桥野钓点"));
        assertFalse(names(app).contains("大运河拱宸桥钓场"));
        app.tap("ll_screen").item("screen_list", 0);
        assertTrue(names(app).contains("大运河拱宸桥钓场"));
        // keyword, then an empty one is refused
        app.type("et_search", "白马").ime("et_search");
        assertEquals("[白马湖垂钓中心]", names(app).toString());
        app.type("et_search", "").ime("et_search");
        assertEquals("搜素内容不能为空", toast());
        // A refused empty keyword leaves the previous results in place.
        assertEquals("[白马湖垂钓中心]", names(app).toString());
        // the next page is past the end
        pullUp(app);
        assertEquals("没有更多数据了", toast());
        // After the last page, the frame's mode drops to REFRESH alone, so load-more is switched
        // off.
        assertEquals(PtrFrameLayout.Mode.REFRESH, getMode(app));
        // after paging past the end, each new search or filter starts again at page 1
        app.type("et_search", "湖").ime("et_search");
        assertTrue(names(app).contains("湘湖水库钓点"));
        pullUp(app);
        app.tap("ll_near").tap("tv_area").item("near_list", 4);
        // Had the page number stayed past the end, this filter would come back empty; one row
        // proves it restarted at page 1.
        assertEquals("[湘湖水库钓点]", names(app).toString());
        pullUp(app);
        app.tap("ll_near").item("near_list", 0);
        // With 全城 again, the keyword 湖 alone decides the list, giving three places.
        assertEquals(3, names(app).size());
        pullUp(app);
        app.tap("ll_screen").item("screen_list", 1);
        assertEquals("[白马湖垂钓中心]", names(app).toString());
        pullUp(app);
        // The reset makes the count below show that changing the sort after paging past the end
        // raises no new toast.
        ShadowToast.reset();
        app.tap("ll_nearest").item("nearest_list", 0);
        assertEquals(0, ShadowToast.shownToastCount());
        // Restores 不限 and the keyword 白马, so the list holds a single place for the steps below.
        app.tap("ll_screen").item("screen_list", 0).type("et_search", "白马").ime("et_search");
        // adding needs a login
        app.tap("ll_add");
        assertEquals("请先登录", toast());
        app.item("place_list", 0);
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        assertEquals("白马湖垂钓中心", text(app, "tv_place_name"));
    }

    private static PtrFrameLayout.Mode getMode(AppDriver app) throws Exception {
        // Reads the private mMode field by reflection, because the test needs the current load
        // mode.
        Field f = PtrFrameLayout.class.getDeclaredField("mMode");
        f.setAccessible(true);
        return (PtrFrameLayout.Mode) f.get(app.view("pull_to_refresh", 0));
    }

    @Test
    public void mapShowsNearbyPlacesWithInfoCardSearchAndBackToList() throws Exception {
        AppDriver app = new AppDriver().launch().item("class_grid", 0).tap("tv_map");
        assertEquals(FishMapListActivity.class, app.activity().getClass());
        BaiduMap map = ((MapView) app.view("mapView", 0)).getMap();
        Marker canal = null;
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // Each marker carries its place id in its extra-info bundle; id 3 is the canal place
            // opened below.
            String id = m.getExtraInfo().getString("id");
            ids.add(id);
            if ("3".equals(id)) canal = m;
        }
        // The id list is the failure message, so a failing run shows which markers were drawn.
        assertTrue(ids.toString(), ids.contains("1") && ids.contains("4") && !ids.contains("5"));
        map.performMarkerClick(canal);
        app.settle();
        assertEquals(View.VISIBLE, app.activity().findViewById(com.dl.hdfish.R.id.ll_info).getVisibility());
        assertEquals("大运河拱宸桥钓场", text(app, "tv_place_name"));
        assertEquals("0571-88880003", text(app, "tv_place_phone"));
        // no navigation app here: the app says so
        app.tap("tv_gps");
        assertEquals("请先安装本机地图", toast());
        // The first back only hides the info card; the map stays open.
        app.back();
        assertEquals(View.GONE, app.activity().findViewById(com.dl.hdfish.R.id.ll_info).getVisibility());
        app.ime("et_search");
        assertEquals("搜索内容不能为空", toast());
        app.type("et_search", "钓场").ime("et_search");
        assertEquals("[大运河拱宸桥钓场]", names(app).toString());
        app.item("place_list", 0);
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        app.back().type("et_search", "没有这个").ime("et_search");
        // A keyword with no match shows the ll_no_place view, not an empty list.
        assertEquals(View.VISIBLE, app.activity().findViewById(com.dl.hdfish.R.id.ll_no_place).getVisibility());
        // back closes the results, the next back leaves the map
        app.back().back();
        assertEquals(FishPlaceActivity.class, app.activity().getClass());
        app.tap("tv_map").tap("tv_list");
        assertEquals(FishPlaceActivity.class, app.activity().getClass());
        // with a map app installed, the map offers to navigate in it
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registers the package with Robolectric's package manager, so the app's check for an
        // installed map app now finds it.
        shadowOf(app.activity().getPackageManager()).installPackage(baidu);
        app.tap("tv_map");
        // The map is fetched again because tv_map opened a new activity with its own MapView.
        map = ((MapView) app.view("mapView", 0)).getMap();
        for (Marker m : map.getMarkers()) if ("3".equals(m.getExtraInfo().getString("id"))) map.performMarkerClick(m);
        app.settle();
        assertTrue(app.tap("tv_gps").screen().contains("使用百度地图进行导航"));
    }

    @Test
    public void offlineShopsNearTheUserDialAndNavigate() throws Exception {
        AppDriver app = new AppDriver().launch().item("class_grid", 1);
        assertEquals(UnderShopActivity.class, app.activity().getClass());
        List<String> shops = new ArrayList<>();
        for (UnderShopModel s : PlaceListTest.<UnderShopModel>items(app, "shop_list")) shops.add(s.getName());
        assertEquals("[运河渔具批发, 西湖渔具店, 钱江钓具行]", shops.toString());
        app.tap("tv_shop_phone", 1);
        // app.outside is printed on failure; only its last entry must be a DIAL intent.
        assertTrue(app.outside.toString(), app.outside.get(app.outside.size() - 1).contains("act=android.intent.action.DIAL"));
        app.tap("tv_gps", 2);
        // No map app is installed in this test, so navigating from a shop gives the same refusal
        // as on the map.
        assertEquals("请先安装本机地图", toast());
        pullUp(app);
        // Pulling up must neither add nor duplicate shops, so the count stays three.
        assertEquals(3, items(app, "shop_list").size());
    }

    @Test
    public void searchResultTabsListPlacesAndShops() throws Exception {
        AppDriver app = new AppDriver().launch().tap("tv_search").type("et_search", "湖").ime("et_search");
        List<String> n = names(app);
        assertTrue(n.toString(), n.contains("白马湖垂钓中心") && n.contains("湘湖水库钓点") && !n.contains("钱塘江南星桥野钓点"));
        // The row is found by name, so this does not depend on the order of the results.
        app.item("place_list", n.indexOf("湘湖水库钓点"));
        assertEquals("湘湖水库钓点", text(app, "tv_place_name"));
        app.back();
        ((ViewPager) app.view("view_pager", 0)).setCurrentItem(2);
        app.settle();
        List<String> shops = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ShopListFragment)) continue;
            // The shop fragment's list also uses the place_list id; rows from every attached
            // ShopListFragment are collected together.
            RecyclerView rv = (RecyclerView) f.getView().findViewById(com.dl.hdfish.R.id.place_list);
            for (Object s : ((BGARecyclerViewAdapter<?>) rv.getAdapter()).getData()) shops.add(((UnderShopModel) s).getName());
        }
        assertEquals("[运河渔具批发, 西湖渔具店]", shops.toString());
    }
}
