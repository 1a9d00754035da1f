/*
 * Tests address management against the test server. A buyer adds, edits and deletes a receiving
 * address. A designer meets each validation message of the sending-address form in turn before
 * saving. Both tests check the screens as well as the addresses rows in the store. In these rows,
 * type 1 marks a receiving address and type 2 a sending one.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

public class AddressTest extends PersonalAppTest {

    @Test
    public void buyerAddsEditsAndDeletesAReceivingAddress() {
        registerAndLogin("13712000001", "abc123", 3);
        app.tap("我的");
        app.tap("地址管理");
        assertShows("暂无收货地址，点击添加", "暂无发货地址，点击添加");
        app.tap("layout_receive_empty");
        assertShows("新增收货地址");
        app.type("et_name", "李四");
        app.type("et_phone", "13712000001");
        app.tap("tv_area");
        app.tap("广东省");
        app.tap("广州市");
        app.tap("天河区");
        app.type("et_address", "体育西路100号");
        app.tap("tv_save");
        assertEquals("添加成功", app.toast());
        assertShows("李四", "广东省广州市天河区体育西路100号", "暂无发货地址，点击添加");

        // an edit that leaves the area as it was keeps it
        app.tap("layout_receive_address/iv_edit");
        // The edit form opens with the saved area already filled, so only the street line is
        // retyped and the area is kept.
        assertShows("修改收货地址", "广东省广州市天河区");
        app.type("et_address", "体育西路200号");
        app.tap("tv_save");
        assertEquals("编辑成功", app.toast());
        assertShows("广东省广州市天河区体育西路200号");
        // Editing updates the existing row instead of adding one, so exactly one row matches the
        // name.
        List<JsonObject> addresses = server.store().where("addresses", "name", "李四");
        assertEquals(1, addresses.size());
        assertEquals("天河区", addresses.get(0).get("area").getAsString());
        assertEquals(1, addresses.get(0).get("type").getAsInt());

        app.tap("layout_receive_address/iv_delete");
        app.tap("确定");
        assertEquals("删除成功", app.toast());
        assertShows("暂无收货地址，点击添加");
        // Deleting removes the row from the store, and reopening the screen still shows it empty.
        assertTrue(server.store().where("addresses", "name", "李四").isEmpty());
        app.back();
        app.tap("地址管理");
        assertShows("暂无收货地址，点击添加");
    }

    @Test
    public void designerSendingAddressFormRefusesEachMissingOrWrongField() {
        registerAndLogin("13712000002", "abc123", 2);
        app.tap("我的");
        app.tap("发货地址");
        assertShows("暂无发货地址");
        app.tap("tv_add");
        // Each save tap reports only the first failing field, in the order name, phone, phone
        // format, area, then street detail.
        app.tap("tv_save");
        assertEquals("请输入姓名", app.toast());
        app.type("et_name", "赵六");
        app.tap("tv_save");
        assertEquals("请输入手机号或电话号码", app.toast());
        app.type("et_phone", "12345");
        app.tap("tv_save");
        assertEquals("请输入正确的手机或电话号码", app.toast());
        // A landline number with area code and hyphen passes the format check that 12345 fails.
        app.type("et_phone", "020-12345678");
        app.tap("tv_save");
        assertEquals("请输入地址", app.toast());
        app.tap("tv_area");
        app.tap("广东省");
        app.tap("佛山市");
        app.tap("南海区");
        app.tap("tv_save");
        assertEquals("请输入详细地址", app.toast());
        // No address row is written while any field still fails.
        assertTrue(server.store().list("addresses").isEmpty());
        app.type("et_address", "桂城街道1号");
        app.tap("tv_save");
        assertScreen("AddressListActivity");
        assertShows("赵六", "020-12345678", "广东省佛山市南海区桂城街道1号");
        assertEquals(2, server.store().where("addresses", "name", "赵六").get(0).get("type").getAsInt());
    }
}
