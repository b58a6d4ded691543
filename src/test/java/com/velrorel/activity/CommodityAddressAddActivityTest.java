/*
 * Tests CommodityAddressAddActivity, which adds an address for a user without one and edits it for
 * a user who has one. open starts the form and keeps it in the form field. offered and pick drive
 * the city and zone pickers, which appear as an AlertDialog holding a ListView. address reads the
 * server's userAddrs to check what was saved.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommodityAddressAddActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private CommodityAddressAddActivity form;

    /** The address form as the mine tab's address row opens it. */
    private Intent open(String userId) {
        Intent intent = screens.fromMine(userId, R.id.tv_address, CommodityAddressAddActivity.class);
        form = screens.start(CommodityAddressAddActivity.class, intent);
        return intent;
    }

    /** Opens a picker row; the list it offers. */
    private ListView offered(int row) {
        click(form, row);
        // Picker options arrive asynchronously, so the test waits until the showing dialog
        // contains its list.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewcity_Vilage) != null);
        return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewcity_Vilage);
    }

    /** Opens a picker row and chooses the item with this text; returns how many items it offered. */
    private int pick(int row, String item) {
        ListView list = offered(row);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView view = (TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.select_address_popwindow_textview_address);
            if (item.equals(view.getText().toString())) {
                list.performItemClick(view, i, 0);
            }
        }
        assertFalse(popup.isShowing());
        return list.getAdapter().getCount();
    }

    private JsonObject address(int index) {
        JsonArray addresses = TestServer.SERVER.data().getAsJsonArray("userAddrs");
        return addresses.get(index).getAsJsonObject();
    }

    @Test
    public void userWithoutAnAddressAddsOne() {
        // An intent without isEdit opens the form in add mode.
        assertFalse(open("U2001").getBooleanExtra("isEdit", false));
        type(form, R.id.editTextName, "李小店");
        type(form, R.id.editTextTelphone, "13900000002");
        type(form, R.id.editTextAddressDetail, "8号楼101");
        // Two cities are offered, and the chosen city offers one zone.
        assertEquals(2, pick(R.id.locationcityRelativeLayout, "深圳市"));
        assertEquals(1, pick(R.id.locationvilageRelativeLayout, "科技园小区"));
        assertTrue(form.findViewById(R.id.addressAddButton).isClickable());
        click(form, R.id.addressAddButton);
        awaitDialog("地址添加成功");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        // Index 1 holds the new address because index 0 is U1001's existing address.
        JsonObject added = address(1);
        assertEquals("U2001", added.get("userId").getAsString());
        assertEquals("Z0201", added.get("zoneId").getAsString());
        assertEquals("8号楼101", added.get("userAddr").getAsString());
        // The user's first address is saved as the default.
        assertEquals("Y", added.get("isDefaultAddr").getAsString());
    }

    @Test
    public void userWithAnAddressEditsIt() {
        // Edit mode carries the address key, and the form fills in from the server.
        assertEquals("A0001", open("U1001").getStringExtra("userAddrSeq"));
        TestServer.await(() -> text(form, R.id.editTextName).equals("张食堂"));
        assertEquals("修改收货地址", text(form, R.id.TextViewTop));
        assertEquals("广州市", text(form, R.id.textViewcity));
        assertEquals("学府花园", text(form, R.id.textViewvilage));
        // Only the zones goods are delivered to (supGoodsFlag "Y") are offered.
        assertEquals(2, pick(R.id.locationvilageRelativeLayout, "大学城南区"));
        type(form, R.id.editTextAddressDetail, "5栋302");
        click(form, R.id.addressAddButton);
        awaitDialog("地址修改成功");
        assertEquals("Z0102", address(0).get("zoneId").getAsString());
        assertEquals("5栋302", address(0).get("userAddr").getAsString());
    }

    @Test
    public void aCityWithoutZonesOffersNoneOfTheCityBefore() {
        JsonObject city = new JsonObject();
        city.addProperty("regionId", "R03");
        city.addProperty("regionDesc", "佛山市");
        city.add("zones", new JsonArray());
        TestServer.SERVER.data().getAsJsonArray("regions").add(city);
        open("U2001");
        pick(R.id.locationcityRelativeLayout, "深圳市");
        assertEquals(1, pick(R.id.locationvilageRelativeLayout, "科技园小区"));
        // The new city brings the city count to 3.
        assertEquals(3, pick(R.id.locationcityRelativeLayout, "佛山市"));
        // After switching cities, the zone picker offers nothing rather than the previous city's
        // zones.
        assertEquals(0, offered(R.id.locationvilageRelativeLayout).getAdapter().getCount());
    }

    @Test
    public void wrongPhoneNumberIsRefused() {
        open("U1001");
        TestServer.await(() -> text(form, R.id.editTextName).equals("张食堂"));
        // A seven-digit number is refused before any modifyuserAddr request is sent, so the stored
        // number is unchanged.
        type(form, R.id.editTextTelphone, "1380000");
        click(form, R.id.addressAddButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(TestServer.SERVER.received.stream().anyMatch(r -> "modifyuserAddr".equals(r.get("transName"))));
        assertEquals("13800000001", address(0).get("receiverMp").getAsString());
    }
}
