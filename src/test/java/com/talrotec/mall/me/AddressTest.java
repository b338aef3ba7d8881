/*
 * Tests the delivery address screens for user 1: the list, adding with a three-step region
 * chooser, editing and setting the default, choosing an address for an order, deleting through the
 * swipe menu, and form validation. setUp clones the user's first address into a second,
 * non-default row, so every test has at least two. The tests then read results back from second
 * and mine. They rely on the store holding these same JSONObjects, so server-side edits show
 * through them. openList waits until the adapter holds as many rows as the store has for the user.
 */
package com.talrotec.mall.me;

import static com.talrotec.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallTestSupport;
import com.talrotec.mall.R;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.ui.me.ChooseAddressActivity;
import com.talrotec.mall.ui.shopping.AddAddressActivity;
import com.talrotec.mall.ui.shopping.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The delivery addresses: list, add with the region chooser, edit and make default, choose for an order, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MallTestSupport {
    private List<JSONObject> mine;
    /** An address of the user's that is not the default. */
    private JSONObject second;

    public AddressTest() {
        super("13800000001");
    }

    @Before
    public void setUp() {
        // Copying every field of the first address keeps its region, which is why the edit test
        // still expects the same area name. Only the street and the default flag differ.
        second = new JSONObject();
        second.putAll(server.store().findAll("addresses", "usrId", 1).get(0));
        second.put("address", "珠江路2号");
        second.put("isDefault", 0);
        server.store().insert("addresses", "id", second);
        mine = server.store().findAll("addresses", "usrId", 1);
    }

    /** The address list as the user opens it, once it shows the user's addresses. */
    private ListView openList(Intent intent) throws Exception {
        // A null intent opens the list as a plain manager. An intent with order_list_parent_index
        // makes a row tap return the address instead of opening the form.
        AddressListActivity activity = (intent == null ? Robolectric.buildActivity(AddressListActivity.class)
                : Robolectric.buildActivity(AddressListActivity.class, intent)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.order_address_listview);
        // The count is read from the store when the list opens, so after an add the wait holds
        // until the new row is listed too.
        int count = server.store().findAll("addresses", "usrId", 1).size();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Rows are located by address id rather than by position, since the tests do not fix the
     * adapter order. A missing id fails the test with the id in the message.
     */
    private static int rowOf(ListView list, long id) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((DeliveryAddressModel) adapter.getItem(i)).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no row for address " + id);
    }

    /** Submits the form and waits for it to close. */
    private static void save(ActivityController<AddAddressActivity> form) throws Exception {
        // The form finishes only after the save completes, so waiting on isFinishing also waits
        // for the store to change.
        click(form.get(), R.id.address_submit);
        waitFor(form.get()::isFinishing);
    }

    @Test
    public void addingAnAddressTakesTheRegionFromTheChooserAndCanMakeItTheDefault() throws Exception {
        ListView list = openList(null);
        Activity listActivity = (Activity) list.getContext();
        click(listActivity, R.id.order_address_add);
        ActivityController<AddAddressActivity> form = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(listActivity).getNextStartedActivity()).setup();
        type(form.get(), R.id.address_name, "李雷");
        type(form.get(), R.id.address_phone, "13900000001");
        type(form.get(), R.id.address_address, "夫子庙3号");
        click(form.get(), R.id.address_region);
        Intent next = shadowOf(form.get()).getNextStartedActivity();
        // The region is chosen in three chooser screens, each built from the intent the previous
        // one started. Each step linearly searches the adapter's string items for the name. The
        // intent started by the last step goes back to the form as a new intent carrying the
        // region.
        for (String name : new String[] {"江苏省", "南京市", "秦淮区"}) {
            ChooseAddressActivity step = Robolectric.buildActivity(ChooseAddressActivity.class, next).setup().get();
            ListView choices = (ListView) step.findViewById(R.id.list_view);
            int row = 0;
            while (!name.equals(choices.getAdapter().getItem(row))) {
                row++;
            }
            choices.performItemClick(null, row, row);
            next = shadowOf(step).getNextStartedActivity();
        }
        form.newIntent(next);
        // The form joins the three chosen names with single spaces.
        assertEquals("江苏省 南京市 秦淮区", ((TextView) form.get().findViewById(R.id.address_region)).getText().toString());
        ((CheckBox) form.get().findViewById(R.id.address_checkbox)).setChecked(true);
        save(form);
        JSONObject added = server.store().find("addresses", "address", "夫子庙3号");
        assertEquals("李雷", added.getString("deliveryName"));
        assertEquals(320104, added.getIntValue("locArea"));
        assertEquals("秦淮区", added.getString("areaName"));
        assertEquals(1, added.getIntValue("isDefault"));
        // Making the new address the default must clear isDefault on every address the user had
        // before.
        for (JSONObject other : mine) {
            assertEquals(0, other.getIntValue("isDefault"));
        }
        // Reopening the list must show one more row than before, the added address.
        openList(null);
    }

    @Test
    public void anAddressOpenedFromTheListIsEditedAndMadeTheDefault() throws Exception {
        ListView list = openList(null);
        // In the plain list, a row tap opens the edit form prefilled with that address.
        int row = rowOf(list, second.getLongValue("id"));
        list.performItemClick(null, row, row);
        ActivityController<AddAddressActivity> form = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup();
        assertEquals("珠江路2号", ((TextView) form.get().findViewById(R.id.address_address)).getText().toString());
        type(form.get(), R.id.address_address, "珠江路20号");
        ((CheckBox) form.get().findViewById(R.id.address_checkbox)).setChecked(true);
        save(form);
        // The edit reached the store row itself, and the area name copied in setUp is unchanged.
        assertEquals("珠江路20号", second.getString("address"));
        assertEquals("玄武区", second.getString("areaName"));
        for (JSONObject address : mine) {
            // Exactly one default remains: the edited address.
            assertEquals(address == second ? 1 : 0, address.getIntValue("isDefault"));
        }
    }

    @Test
    public void orderConfirmationGetsTheChosenAddressBack() throws Exception {
        // In chooser mode a tap sets RESULT_OK, with the address as the Serializable extra
        // address_info, for the order screen to read.
        ListView list = openList(new Intent().putExtra("order_list_parent_index", 0));
        int row = rowOf(list, second.getLongValue("id"));
        list.performItemClick(null, row, row);
        Activity activity = (Activity) list.getContext();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeliveryAddressModel chosen = (DeliveryAddressModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra("address_info");
        assertEquals("珠江路2号", chosen.getAddress());
    }

    @Test
    public void theSwipeMenuDeletesAnAddress() throws Exception {
        long id = second.getLongValue("id");
        ListView list = openList(null);
        int row = rowOf(list, id);
        // A row's child view must exist before its menu can be clicked. The menu's views exist
        // without any swipe.
        waitFor(() -> list.getChildCount() > row);
        // a row is the address with its swipe menu beside it; the menu's first item deletes
        ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getChildAt(0).performClick();
        // The list shrinks by exactly one row once the delete is saved.
        waitFor(() -> list.getAdapter().getCount() == mine.size() - 1);
        assertNull(server.store().find("addresses", "id", id));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(((DeliveryAddressModel) list.getAdapter().getItem(i)).getId() == id);
        }
    }

    @Test
    public void theFormRefusesEmptyFields() throws Exception {
        // A form opened without an intent is a new address. The checks run in order: with only a
        // name it asks for the phone, and with a phone it asks for the region. It never closes and
        // never saves.
        ActivityController<AddAddressActivity> form = Robolectric.buildActivity(AddAddressActivity.class).setup();
        type(form.get(), R.id.address_name, "李雷");
        click(form.get(), R.id.address_submit);
        assertEquals(form.get().getString(R.string.toast_login_phone), ShadowToast.getTextOfLatestToast());
        type(form.get(), R.id.address_phone, "13900000001");
        click(form.get(), R.id.address_submit);
        assertEquals(form.get().getString(R.string.toast_address_region), ShadowToast.getTextOfLatestToast());
        assertFalse(form.get().isFinishing());
        assertEquals(mine.size(), server.store().findAll("addresses", "usrId", 1).size());
    }
}
