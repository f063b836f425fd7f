/*
 * A Robolectric test adds a place from the place list and steps through the add form's checks one
 * at a time: each submit is refused with the next missing item's toast until all are filled. It
 * reads the map picker's markers and moves its point, uses the multi-select type pickers and the
 * fee picker with a custom amount, then finds the new place in the searched list and opens its
 * detail. It ends by checking that the server refuses the same place at almost the same point.
 * Toasts, view text and list items are read with helpers imported from PlaceListTest.
 */
package com.dl.hdfish.ui.place;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.place.add.AddFishPlaceActivity;
import com.dl.hdfish.ui.place.add.select.SelectFeeTypeActivity;
import com.dl.hdfish.ui.place.map.SelectMapActivity;
import com.dl.hdfish.ui.place.model.PlaceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dl.hdfish.ui.place.PlaceListTest.names;
import static com.dl.hdfish.ui.place.PlaceListTest.text;
import static com.dl.hdfish.ui.place.PlaceListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a place: the form and its checks, the fee picker with a custom amount, the map point. */
@RunWith(RobolectricTestRunner.class)
public class AddPlaceTest {

    /**
     * Checks both the toast and that the form is still open, so a refusal is not mistaken for a
     * submit that left the screen.
     */
    private static void submitRefused(AppDriver app, String message) throws Exception {
        app.tap("title_right");
        assertEquals(message, toast());
        assertEquals(AddFishPlaceActivity.class, app.activity().getClass());
    }

    @Test
    public void addPlaceWithPhotoMapPointTypesCustomFeeAndDescriptions() throws Exception {
        // The first class_grid cell opens the place list, whose ll_add opens the add form.
        AppDriver app = new AppDriver().launch().signUp("13777000011").item("class_grid", 0).tap("ll_add");
        assertEquals(AddFishPlaceActivity.class, app.activity().getClass());
        submitRefused(app, "钓场图片不能为空");
        // btn_2 of the upload dialog adds the photo, so the name check comes next.
        app.tap("ll_upload").tap("btn_2");
        submitRefused(app, "钓场名称不能为空");
        app.type("et_name", "九溪野钓点").type("et_address", "西湖区九溪路");
        submitRefused(app, "请先定位");

        // the map opens on the user's point with the places around it; the user drags it elsewhere
        app.tap("ll_location");
        assertEquals(SelectMapActivity.class, app.activity().getClass());
        BaiduMap map = ((MapView) app.view("mapView", 0)).getMap();
        List<String> ids = new ArrayList<>();
        // Markers without extra info are listed as empty ids, so the loop reads every marker
        // without failing on them.
        for (Marker m : map.getMarkers()) ids.add(m.getExtraInfo() == null ? "" : m.getExtraInfo().getString("id"));
        // The ids list is the assertion message, so a failure shows which markers were present.
        assertTrue(ids.toString(), ids.contains("3") && !ids.contains("5"));
        // Setting the map centre stands in for the drag; settle lets the address for the new
        // centre reach tv_address.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.2, 120.12)).build()));
        app.settle();
        String addr = text(app, "tv_address");
        // The address shown on submit becomes the form's location text.
        app.tap("tv_submit");
        assertEquals(addr, text(app, "tv_location"));

        submitRefused(app, "钓场类型不能为空");
        // The type picker keeps several choices: items 1 and 2 are joined with a comma in list
        // order.
        app.tap("ll_place_type").item("select_list", 1).item("select_list", 2).tap("title_right");
        assertEquals("野钓,农家乐", text(app, "tv_place_type"));
        submitRefused(app, "收费类型不能为空");

        // nothing picked, an empty and a zero amount are refused; 12.5 per jin is added and picked
        app.tap("ll_fee_type");
        assertEquals(SelectFeeTypeActivity.class, app.activity().getClass());
        app.tap("title_right");
        assertEquals("请选择类型", toast());
        // Item 2 of the fee list asks for an amount, and its sure button checks for an empty
        // amount before a zero one.
        app.item("select_list_3", 2).tap("tv_sure");
        assertEquals("金额不能为空", toast());
        app.type("et_input", "0").tap("tv_sure");
        assertEquals("请输入正确的金额", toast());
        app.type("et_input", "12.5").tap("tv_sure");
        assertEquals("添加成功", toast());
        // The new amount is then picked from the list, and the form shows it with two decimals and
        // the unit: 12.5 becomes 12.50元/斤.
        app.item("select_list_3", 2).tap("title_right");
        assertEquals("12.50元/斤", text(app, "tv_fee_type"));

        submitRefused(app, "鱼种类型不能为空");
        // Fish types work like place types: items 0 and 6 give 鲫鱼,黑鱼.
        app.tap("ll_fish_type").item("select_list", 0).item("select_list", 6).tap("title_right");
        assertEquals("鲫鱼,黑鱼", text(app, "tv_fish_type"));
        submitRefused(app, "钓场电话不能为空");
        app.type("et_phone", "13812345678").type("et_content", "溪水清，适合溪流钓");
        submitRefused(app, "鱼情介绍不能为空");
        // et_content_2 and et_content_3 fill the other descriptions and radio_boss picks an
        // option; none of these is checked on its own here.
        app.type("et_content_2", "马口、溪石斑").type("et_content_3", "雨后涨水勿近").tap("radio_boss");
        // a second tap while the photo is encoded sends nothing more
        app.tapThen("title_right", "title_right");

        // back on the list, reloaded with the new place at the dragged point
        assertEquals(FishPlaceActivity.class, app.activity().getClass());
        assertEquals("添加成功", toast());
        // ime sends the keyboard action on the search box, which runs the search.
        app.type("et_search", "九溪").ime("et_search");
        assertEquals("[九溪野钓点]", names(app).toString());
        PlaceModel p = PlaceListTest.<PlaceModel>items(app, "place_list").get(0);
        // The stored point is the map centre set above, compared within 1e-6.
        assertEquals(30.2, Double.parseDouble(p.getLatitude()), 1e-6);
        assertEquals(120.12, Double.parseDouble(p.getLongitude()), 1e-6);
        assertEquals("12.50元/斤", p.getFree_type());
        // its detail; the one who added it may not rate it
        app.item("place_list", 0);
        assertEquals(addr, text(app, "tv_place_location"));
        assertTrue(app.screen().contains("马口、溪石斑"));
        app.tap("ll_comment");
        assertEquals("无法点评本人发布的钓场", toast());
        // the same place again at the same point is refused by the server
        app.back().tap("ll_add").tap("ll_upload").tap("btn_2").type("et_name", "九溪野钓点").type("et_address", "西湖区九溪路");
        app.tap("ll_location");
        map = ((MapView) app.view("mapView", 0)).getMap();
        // This point is 0.0005 degrees off the first in each direction, and the server still
        // reports the place as existing.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.2005, 120.1205)).build()));
        app.settle();
        app.tap("tv_submit").tap("ll_place_type").item("select_list", 1).tap("title_right");
        // This time a fixed fee is picked from select_list_1 instead of a custom amount.
        app.tap("ll_fee_type").item("select_list_1", 0).tap("title_right");
        app.tap("ll_fish_type").item("select_list", 0).tap("title_right");
        // Each remaining text field gets a one-character value, so only the server's check can
        // refuse the submit.
        for (String id : new String[]{"et_phone", "et_content", "et_content_2", "et_content_3"}) app.type(id, "有");
        submitRefused(app, "该地点已存在");
    }
}
