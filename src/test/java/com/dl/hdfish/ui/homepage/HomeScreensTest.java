/*
 * Robolectric tests that drive the home tab's child screens through AppDriver, which launches the
 * app, taps, types and picks list items by view id, and renders the current screen as "id: text"
 * lines. Each test starts from a fresh launch and checks both the rendered text and the values the
 * screens persist in preferences. City choices made in the picker or in the weather city list must
 * reach the home header through select_id. Expected cities, terms, weather and pages are asserted
 * as literal fixture values.
 */
package com.dl.hdfish.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.h5.WebActivity;
import com.dl.hdfish.ui.homepage.search.SearchActivity;
import com.dl.hdfish.ui.homepage.search.SearchResultActivity;
import com.dl.hdfish.ui.homepage.weather.WeatherActivity;
import com.dl.hdfish.ui.homepage.weather.city.CityManageActivity;
import com.dl.hdfish.ui.homepage.weather.city.area.SelectAreaActivity;
import com.dl.hdfish.ui.homepage.weather.city.city.SelectCityActivity;
import com.dl.hdfish.ui.homepage.weather.city.province.SelectProvinceActivity;
import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab opens: city picker, search and results, weather and its cities, web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Reads a string preference through the Robolectric application context, so assertions see
     * what the screens saved; the tests expect "" for select_id once the choice is cleared.
     */
    private static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * A plain substring match on the whole rendered screen, so "tv_city_name" with no value
     * matches any row of that id; callers append "\n" after a value such as "tv_location: 南京市\n"
     * so a longer text with the same start cannot match.
     */
    private static boolean shows(AppDriver app, String text) {
        return app.screen().contains(text);
    }

    @Test
    public void pickACityByListPinyinHotOrTheLocatedOne() throws Exception {
        // The picker's first screen must show the located city, a header city, a letter section
        // and list rows all at once.
        AppDriver app = new AppDriver().launch().tap("tv_location");
        String screen = app.screen();
        assertTrue(screen, screen.contains("tv_current_city: 杭州") && screen.contains("tv_city: 宁波市")
                && screen.contains("tv_letter: S") && screen.contains("tv_city_name: 苏州市"));
        // pinyin search narrows the list; no match leaves it empty; clearing brings all back
        app.type("et_clear", "su");
        assertTrue(shows(app, "tv_city_name: 苏州市"));
        assertFalse(shows(app, "tv_city_name: 南京市"));
        app.type("et_clear", "宁波");
        assertTrue(shows(app, "tv_city_name: 宁波市"));
        assertFalse(shows(app, "tv_city_name: 苏州市"));
        // "xyz" matches no city, so no tv_city_name line may appear; the empty query that follows
        // must bring the full list back.
        app.type("et_clear", "xyz");
        assertFalse(shows(app, "tv_city_name"));
        app.type("et_clear", "");
        assertTrue(shows(app, "tv_city_name: 南京市"));
        // 南京市 from the list (header, H 杭州, N 南京): the home header follows, with its weather and place
        app.item("lv_city", 2);
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertTrue(shows(app, "tv_location: 南京市\n"));
        assertTrue(shows(app, "tv_weather: 晴"));
        assertEquals("320100", pref("select_id"));
        assertEquals("32.0603", pref("latitude"));
        // a hot city, chosen twice, is still chosen
        app.tap("tv_location").item("hot_grid", 2).tap("tv_location").item("hot_grid", 2);
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertTrue(shows(app, "tv_location: 南京市\n"));
        // the located city clears the choice
        app.tap("tv_location").item("history_grid", 0);
        assertEquals("", pref("select_id"));
        assertTrue(shows(app, "tv_location: 杭州\n"));
    }

    @Test
    public void searchWithHotTermsAndHistoryShowsResultsInThreeTabs() throws Exception {
        HomeFeedTest.author();
        AppDriver app = new AppDriver().launch().tap("tv_search");
        String screen = app.screen();
        assertTrue(screen, screen.contains(": 西湖") && screen.contains("empty_view: 暂无搜索记录"));
        // The IME action on an empty field shows a toast and stays on SearchActivity; with text,
        // it opens SearchResultActivity.
        app.ime("et_search");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchActivity.class, app.activity().getClass());
        app.type("et_search", "鲫鱼").ime("et_search");
        assertEquals(SearchResultActivity.class, app.activity().getClass());
        screen = app.screen();
        assertTrue(screen, screen.contains("et_search: 鲫鱼") && screen.contains(": 帖子") && screen.contains(": 钓场")
                && screen.contains(": 渔具店") && screen.contains("鲫鱼钓法11"));
        // a hot term searches too; both terms are kept, newest first, and open their results again
        app.back().item("hot_search", 1);
        // Moves the result pager to page index 1, where a fishing-place name is expected.
        app.step("page view_pager 1");
        assertTrue(shows(app, "tv_place_name: 西溪湿地垂钓园"));
        screen = app.back().screen();
        // Comparing indexes checks order: 西湖, searched last, must sit above 鲫鱼.
        assertTrue(screen, screen.indexOf("tv_history: 西湖") < screen.indexOf("tv_history: 鲫鱼"));
        // By that order, history row 1 is 鲫鱼, so the results reopen with it in the field.
        app.item("history_list", 1);
        assertTrue(shows(app, "et_search: 鲫鱼"));
        // Clearing history needs confirmation with tv_sure before the empty view returns;
        // tv_cancel then leaves search for home.
        app.back().tap("iv_clear_history").tap("tv_sure");
        assertTrue(shows(app, "empty_view: 暂无搜索记录"));
        app.tap("tv_cancel");
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    /**
     * Returns the grid index of the city, or -1 when it is absent. The loop stops before the last
     * cell, the add cell, so only city cells are cast to CityManageModel.
     */
    private static int cell(AppDriver app, String city) {
        GridView grid = (GridView) app.view("city_grid", 0);
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            if (((CityManageModel) grid.getAdapter().getItem(i)).getCity().equals(city)) return i;
        }
        return -1;
    }

    @Test
    public void weatherWeekAndItsCitiesAddedByProvinceCityAreaSelectedAndDeleted() throws Exception {
        // The weather title shows "+" before the city name, here the located 杭州市.
        AppDriver app = new AppDriver().launch().tap("ll_weather");
        String screen = app.screen();
        assertTrue(screen, screen.contains("title_name: +杭州市") && screen.contains("tv_fish_score: 5")
                && screen.contains("tv_week: 今天") && screen.contains("tv_week: 明天") && screen.contains("tv_fish_state: 适宜"));
        app.tap("title_name");
        assertEquals(CityManageActivity.class, app.activity().getClass());
        // In this test the located city holds cell 0, which is also why holding cell 0 later gives
        // the cannot-delete toast.
        assertEquals(0, cell(app, "西湖区"));
        GridView grid = (GridView) app.view("city_grid", 0);
        // the last cell adds: province, city, area, each searchable by pinyin
        app.item("city_grid", grid.getAdapter().getCount() - 1);
        assertEquals(SelectProvinceActivity.class, app.activity().getClass());
        app.type("et_clear", "zz");
        assertFalse(shows(app, "tv_city_name"));
        app.type("et_clear", "江苏").item("lv_city", 0);
        assertEquals(SelectCityActivity.class, app.activity().getClass());
        // tv_cancel on the city level returns to the province list without leaving the add flow.
        app.tap("tv_cancel");
        assertEquals(SelectProvinceActivity.class, app.activity().getClass());
        app.item("lv_city", 0).type("et_clear", "苏州").item("lv_city", 0);
        assertEquals(SelectAreaActivity.class, app.activity().getClass());
        assertTrue(shows(app, "tv_city_name: 姑苏区"));
        app.type("et_clear", "玄武");
        assertFalse(shows(app, "tv_city_name"));
        app.type("et_clear", "姑苏");
        app.item("lv_city", 0);
        assertEquals(CityManageActivity.class, app.activity().getClass());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A result above 0 places the new city after the located one.
        assertTrue(cell(app, "姑苏区") > 0);
        // the located city stays; another city is deleted from its sheet
        app.hold("city_grid", 0);
        assertEquals("定位城市不可删除", ShadowToast.getTextOfLatestToast());
        // Holding a city cell opens a sheet that names the city; ll_delete confirms the delete.
        app.hold("city_grid", cell(app, "姑苏区"));
        assertTrue(shows(app, "tv_delete: 删除\"姑苏区\""));
        app.tap("ll_delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, cell(app, "姑苏区"));
        // add it again and choose it: the weather, then the home header, show it
        app.item("city_grid", ((GridView) app.view("city_grid", 0)).getAdapter().getCount() - 1)
                .item("lv_city", 0).item("lv_city", 1).item("lv_city", 0);
        // Tapping a city cell opens its weather and saves its select_id; back then shows it in the
        // home header.
        app.item("city_grid", cell(app, "姑苏区"));
        assertEquals(WeatherActivity.class, app.activity().getClass());
        assertTrue(shows(app, "title_name: +姑苏区"));
        assertEquals("320508", pref("select_id"));
        app.back();
        assertTrue(shows(app, "tv_location: 姑苏区\n"));
        // the located city's cell clears the choice
        app.tap("ll_weather").tap("title_name").item("city_grid", 0);
        assertTrue(shows(app, "title_name: +杭州市"));
        assertEquals("", pref("select_id"));
    }

    @Test
    public void webPagesShowHtmlTextOrOpenALink() throws Exception {
        // rl2 opens LoadH5Activity with a title, a text block and HTML that is loaded as data, not
        // as a URL.
        AppDriver app = new AppDriver().launch().tap("rl2");
        assertEquals(LoadH5Activity.class, app.activity().getClass());
        assertTrue(shows(app, "title_name: 广告详情\n  tv_content: 钓场文明公约"));
        assertTrue(shotData(app).contains("带走垃圾"));
        app.tap("back");
        Context c = RuntimeEnvironment.getApplication();
        // without text only the page is shown
        app.open(new Intent(c, LoadH5Activity.class).putExtra("title", "发帖规则").putExtra("url", "<p>规则</p>").putExtra("content", ""));
        // Reaches tv_content through the root of title_name's view and requires GONE, so empty
        // content must remove the text block from the layout, not just hide it.
        assertEquals(View.GONE, app.view("title_name", 0).getRootView().findViewById(com.dl.hdfish.R.id.tv_content).getVisibility());
        // Banner item 0 opens WebActivity, which loads its link by URL; the shadow records the
        // last URL loaded.
        app.back().item("banner", 0);
        assertEquals(WebActivity.class, app.activity().getClass());
        assertTrue(shows(app, "title_name: 春季钓鱼大赛报名中"));
        assertEquals("https://example.com/fishing-contest", shadowOf((WebView) app.view("webview", 0)).getLastLoadedUrl());
        app.tap("title_back");
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    /**
     * Returns the data argument of the webview's last loadDataWithBaseURL call, that is, the HTML
     * shown from a string.
     */
    private static String shotData(AppDriver app) {
        return shadowOf((WebView) app.view("webview", 0)).getLastLoadDataWithBaseURL().data;
    }
}
