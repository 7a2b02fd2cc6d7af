/*
 * Exercises the store form against the stub server, with location, storage and camera permissions
 * granted in setUp. The form runs in apply mode with no storeBean extra and in edit mode with one.
 * The tests fill it through popups, the region picker and the gallery and crop results, then check
 * the store object the server saved. Sub-screens are not started by Robolectric, so results are
 * handed back with receiveResult on the recorded intents.
 */
package com.android.shop.owner.activity.main;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.utils.ImagePicker;
import com.android.shop.owner.view.CycleWheelView;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** EditStoreActivity: applying for a store, editing it, and picking its address. */
@RunWith(RobolectricTestRunner.class)
public class EditStoreTest {
    /**
     * Bytes written to the crop output path, so the form has an image to upload.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEklEQVR4nGNgYGD4z8DAwMDAAAAQAAH/7u7PAAAAAElFTkSuQmCC");
    private ShopServer server;
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // Granted up front so none of the form's pickers stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void applyingSendsTheFormToStoreApplyAndOpensTheTabs() throws Exception {
        // Only the token of the mobile without a store is stored; LAT and LONG give the address
        // pick a location without locating.
        preferences.put("TOKEN", server.session(ShopServer.NO_STORE_MOBILE)[0]);
        preferences.put("LAT", "31.2");
        preferences.put("LONG", "121.5");
        Activity a = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        assertEquals("申请开店", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        click(a.findViewById(R.id.tv_save));
        // With every field empty, the name is the first one checked.
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());

        // the type: store/types on the wheel
        TextView type = a.findViewById(R.id.tv_type);
        click(type);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CycleWheelView) popup.findViewById(R.id.wheel)).setSelection(1);
        // The label follows the wheel before confirm; index 1 is the second type, which the server
        // stores as type 2.
        waitUntil(() -> "水果店".equals(type.getText().toString()));
        click(popup.findViewById(R.id.tv_confirm));

        // the address: the stored fix, then the place tapped in SelectRegionActivity
        pickAddress(a);

        // the icon: gallery, then crop
        click(a.findViewById(R.id.tv_upload));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_picture).performClick();
        // The upload popup's picture entry starts a gallery pick for a result; returning a content
        // URI makes the form start a crop for a result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        ((EditText) a.findViewById(R.id.et_name)).setText("新开小店");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900139000");
        ((EditText) a.findViewById(R.id.et_united)).setText("8号");
        // The crop intent is kept so the same request can be answered twice: cancelled first, then
        // successful.
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        click(a.findViewById(R.id.tv_save));
        assertEquals("请选择店铺图标", ShadowToast.getTextOfLatestToast()); // a cancelled crop gives no icon
        // The form reads the cropped image from ImagePicker.cropPath, so the file must exist
        // before the OK result.
        Files.write(new File(ImagePicker.cropPath).toPath(), PNG);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        click(a.findViewById(R.id.tv_save));
        waitUntil(a::isFinishing);
        assertEquals(TabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        JsonObject store = server.store(ShopServer.NO_STORE_MOBILE);
        assertEquals("新开小店", store.get("name").getAsString());
        assertEquals(2, store.get("type").getAsInt());
        assertEquals("8号", store.get("street").getAsString());
        // The address is built from the stored coordinates with six decimals, 31.2 and 121.5 here.
        assertEquals("lat 31.200000, lng 121.500000", store.get("address").getAsString());
        // A non-empty icon means the cropped file was uploaded and its URL saved.
        assertNotEquals("", store.get("icon").getAsString());
    }

    @Test
    public void anEmptyStoreTypeListIsLoadedOnceAndLeavesNoLoading() {
        // Replacing store_types with an empty array, under the server's lock, makes store/types
        // return nothing.
        synchronized (server) {
            server.state().add("store_types", new JsonArray());
        }
        preferences.put("TOKEN", server.session(ShopServer.NO_STORE_MOBILE)[0]);
        Activity a = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        click(a.findViewById(R.id.tv_type));
        // Passes only if the loading dialog closes even though there is no type to show.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editingSavesTheChangedNameThroughStoreEdit() {
        ShopTestHelper.loginAsOwner();
        // The bean is parsed from the server's own store JSON, so the form starts from what the
        // server holds.
        Store.StoreBean bean = new Gson().fromJson(server.store(ShopServer.OWNER_MOBILE), Store.StoreBean.class);
        Activity a = Robolectric.buildActivity(EditStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditStoreActivity.class).putExtra("storeBean", bean)).setup().get();
        assertEquals("店铺编辑", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // In edit mode the type row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rel_type).getVisibility());
        EditText name = a.findViewById(R.id.et_name);
        assertEquals(bean.getName(), name.getText().toString());

        name.setText("便民小店二店");
        click(a.findViewById(R.id.tv_save));
        waitUntil(a::isFinishing);
        assertEquals("便民小店二店", server.store(ShopServer.OWNER_MOBILE).get("name").getAsString());
    }

    @Test
    public void withNoFixStoredTheAddressPickLocatesFirst() {
        ShopTestHelper.loginAsOwner();
        // Without LAT, the pick has to locate first; the last known GPS location set below is what
        // it finds.
        preferences.remove("LAT");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.5);
        location.setLongitude(114.25);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Activity a = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        pickAddress(a);
        // The located coordinates are saved as strings, 30.5 and 114.25, and the address text is
        // built from them.
        assertEquals("30.5", preferences.getString("LAT"));
        assertEquals("114.25", preferences.getString("LONG"));
        assertEquals("lat 30.500000, lng 114.250000", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
    }

    /** A tap; idling lets ButterKnife's debounced listeners take the next one. */

    /** Taps tv_address, then the one place SelectRegionActivity lists, and hands its result back. */
    private void pickAddress(Activity a) {
        click(a.findViewById(R.id.tv_address));
        // The address tap starts SelectRegionActivity for a result; the test builds it from that
        // intent by hand.
        Intent region = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectRegionActivity.class.getName(), region.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(SelectRegionActivity.class, region).setup().get();
        ListView list = select.findViewById(R.id.listView);
        // Robolectric does not lay out the list, so populateItems creates its child views before
        // getChildAt(0) is used.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(select.isFinishing());
        // The picked result is delivered on the same request intent, so the form handles it as the
        // answer to its own request.
        shadowOf(a).receiveResult(region, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}
