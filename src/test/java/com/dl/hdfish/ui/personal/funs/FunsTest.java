/*
 * Robolectric tests drive the app through AppDriver from sign-up to the fans welfare flow. They
 * read results from views by id and from the text dump that screen() returns. Each test starts a
 * fresh user with Fixture.mobile(), so server-side state from other tests cannot leak in. The
 * first test walks the full path from the verify form through the store picker and the Wangwang
 * binding to the welfare card. The second submits the form with one more field filled each time,
 * then opens the card for the refused order, and resubmits after Fixture.loginElsewhere has made
 * the token stale.
 */
package com.dl.hdfish.ui.personal.funs;

import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.personal.funs.welfare.FunsStoreActivity;
import com.dl.hdfish.ui.personal.funs.welfare.FunsVerifyActivity;
import com.dl.hdfish.ui.personal.funs.welfare.FunsWelfareActivity;
import com.dl.hdfish.ui.personal.model.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fans verification, the store picker, the fans welfare card (reached from the "Me" tab's 粉丝福利). */
@RunWith(RobolectricTestRunner.class)
public class FunsTest {

    /**
     * Reads the first view with this id as text; a view that is not a TextView makes the cast
     * throw.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id, 0)).getText().toString();
    }

    @Test
    public void verifiedFanGetsTheWelfareCard() throws Exception {
        String mobile = Fixture.mobile();
        // Every driver call returns the same driver, so the path from launch through sign-up, the
        // Me tab and the welfare entry reads in order.
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("ll_welfare");
        assertEquals(FunsVerifyActivity.class, app.activity().getClass());

        app.tap("tv_shop");
        assertEquals(FunsStoreActivity.class, app.activity().getClass());
        String s = app.screen();
        // The whole screen dump is the assertion message, so a failure shows what the store list
        // really held.
        assertTrue(s, s.contains("官方旗舰店") && s.contains("渔具专营店") && s.contains("钓具折扣店"));
        // Index 1 is the second store; picking it returns to the form with its name in tv_shop.
        app.item("store_list", 1);
        assertEquals("渔具专营店", text(app, "tv_shop"));

        // Binding echoes the typed id into tv_ww_id; building the id from the mobile keeps it
        // distinct for this run's user.
        app.tap("tv_bind_ww").type("et_id", "fan_" + mobile).tap("tv_bind");
        assertEquals("fan_" + mobile, text(app, "tv_ww_id"));
        // A photo is attached through the grid's first cell and the dialog's btn_1 before
        // title_right submits the form.
        app.type("et_product_name", "碳素鱼竿").type("et_product_id", "88" + mobile).item("photo_grid", 0).tap("btn_1");
        s = app.tap("title_right").screen();
        assertTrue(s, s.contains("提交成功"));

        app.tap("ll_welfare");
        assertEquals(FunsWelfareActivity.class, app.activity().getClass());
        // Only the prefix of the fan number is fixed, so the rest is not compared.
        assertTrue(text(app, "tv_funs_num").startsWith("HD"));
        // The card's date is compared with today's date in the default time zone, written as
        // yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(app, "tv_time"));
    }

    /** Each field is checked in turn; an order number the shop does not know fails the verification and leads back to the form; a stale token shows the server's message. */
    @Test
    public void missingFieldsRefusedOrderAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("ll_welfare");
        // With nothing filled, the store comes first; each later step fills one field, so the
        // messages come in the order store, Wangwang id, product name, order number.
        assertTrue(app.tap("title_right").screen().contains("请先选择店铺"));
        app.tap("tv_shop").item("store_list", 0);
        assertTrue(app.tap("title_right").screen().contains("旺旺ID不能为空"));
        app.tap("tv_bind_ww").type("et_id", "ww" + mobile).tap("tv_bind");
        assertTrue(app.tap("title_right").screen().contains("产品名称不能为空"));
        app.type("et_product_name", "鱼线");
        assertTrue(app.tap("title_right").screen().contains("订单编号不能为空"));
        app.type("et_product_id", "123");
        // The submit itself succeeds with order number 123; the refusal only appears when the
        // welfare card is opened afterwards.
        assertTrue(app.tap("title_right").screen().contains("提交成功"));

        String s = app.tap("ll_welfare").screen();
        assertTrue(s, s.contains("认证失败，请重新认证"));
        assertEquals(FunsVerifyActivity.class, app.activity().getClass());

        // The Wangwang id is not bound again, so the refill covers only the store, the product
        // name and the order number before the submit meets the stale token.
        Fixture.loginElsewhere(mobile);
        app.tap("tv_shop").item("store_list", 0).type("et_product_name", "鱼线").type("et_product_id", "99" + mobile);
        assertTrue(app.tap("title_right").screen().contains("请重新登录"));
    }
}
