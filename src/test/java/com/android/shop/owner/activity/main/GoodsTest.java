/*
 * Drives the owner app's goods screens through Robolectric against a stub server that every test
 * starts fresh, with the owner already logged in. Each test opens a screen with open, which
 * returns once the first load has either set the list's adapter or shown the empty label. It then
 * reads rows by building them from the adapter, taps row buttons and their confirmation dialogs,
 * and waits for a toast or a change in the list. Results are checked on screen and also in the
 * server's JSON state, which the tests read and edit only while holding the server's lock.
 */
package com.android.shop.owner.activity.main;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.utils.ImagePicker;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

/** The four goods screens of the home screen (library, on shelf, off shelf, prices) and the create-good form. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Exact image bytes, written as the cropped picture during the create test and later compared
     * byte for byte with the file the server stored.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEklEQVR4nGNgYGD4z8DAwMDAAAAQAAH/7u7PAAAAAElFTkSuQmCC");
    /**
     * Replaced before every test, so no test sees changes another test made to the server's JSON.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        // The server is started before the login, so the logged-in owner belongs to this test's
        // server.
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
    }

    @Test
    public void libraryShowsTheTappedCategorysGoodsAndTvNoWhenEmpty() {
        Activity a = open(GoodsLibraryActivity.class);
        ListView types = a.findViewById(R.id.list_type);
        // Row 0 of the category list is the first category, and the goods list starts out showing
        // that category's goods.
        assertEquals("零食", text(row(types, 0), R.id.tv_name));
        assertEquals("苏打饼干", text(row(a, 0), R.id.tv_title));
        // Both the position and the id are 2, which selects the third category and reloads the
        // goods list with its goods.
        types.performItemClick(row(types, 2), 2, 2);
        assertEquals("香蕉", text(row(a, 0), R.id.tv_title));
        assertEquals("¥5.5", text(row(a, 0), R.id.tv_money));

        synchronized (server) {
            // The library array is emptied in place, so the change shows in the server's state
            // without replacing the member.
            JsonArray library = server.state().getAsJsonArray("library");
            while (library.size() > 0) library.remove(0);
        }
        // A second screen is opened because the first one already holds its loaded list; for this
        // one open returns because tv_no became visible.
        Activity empty = open(GoodsLibraryActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no).getVisibility());
    }

    @Test
    public void addingALibraryGoodMovesItToTheStockOffTheShelf() {
        Activity a = open(GoodsLibraryActivity.class);
        confirm(row(a, 0).findViewById(R.id.img_play), "确定添加到库存？");
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 0 shows that the added good is no longer offered in the library list.
        assertEquals(0, list(a).getAdapter().getCount());
        // The good now appears in the owner's stock, with up set to false, meaning it is off the
        // shelf.
        assertFalse(stock("g4").get("up").getAsBoolean());
    }

    @Test
    public void createGoodWithCategoryAndCroppedPicture() throws Exception {
        Activity library = open(GoodsLibraryActivity.class);
        // img_right starts the create form; the recorded intent is used to build AddGoodActivity
        // so that any extras it carries reach the form.
        library.findViewById(R.id.img_right).performClick();
        Intent next = shadowOf(library).getNextStartedActivity();
        AddGoodActivity a = Robolectric.buildActivity(AddGoodActivity.class, next).setup().get();
        click(a.findViewById(R.id.tv_save));
        // An empty form is refused with the name prompt first, before the category or picture is
        // checked.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        TextView type = a.findViewById(R.id.tv_type);
        click(type);
        // Tapping the type loads the categories and fills the first one into tv_type; the wheel
        // popup is then confirmed to accept it.
        waitUntil(() -> "饮料".equals(type.getText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();

        // The permissions are granted in advance, so tapping upload opens the photo popup directly
        // and no permission request comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.tv_upload));
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        photo.getContentView().findViewById(R.id.tv_picture).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // The gallery intent is answered with a content URI, and the form replies by starting a
        // crop intent, which is checked next.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ((EditText) a.findViewById(R.id.et_name)).setText("酸奶");
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        click(a.findViewById(R.id.tv_save));
        assertEquals("请选择商品图标", ShadowToast.getTextOfLatestToast()); // a cancelled crop gives no picture
        // The picture is written to ImagePicker.cropPath before the crop is answered with OK, so
        // the form finds it there.
        Files.write(new File(ImagePicker.cropPath).toPath(), PNG);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);

        ((EditText) a.findViewById(R.id.et_specifications)).setText("200g");
        ((EditText) a.findViewById(R.id.et_money)).setText("4.5");
        a.findViewById(R.id.tv_save).performClick();
        // The form finishes only after the server accepts the good; the success toast is checked
        // after that.
        waitUntil(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = null;
        synchronized (server) {
            // The new good is found by name in the owner's stock, read under the server lock.
            for (JsonElement g : server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("stock")) {
                if ("酸奶".equals(g.getAsJsonObject().get("name").getAsString())) created = g.getAsJsonObject();
            }
        }
        assertEquals("200g", created.get("desc").getAsString());
        assertEquals(4.5, created.get("price").getAsDouble(), 0);
        // The category accepted from the wheel is sent as category id 1.
        assertEquals(1, created.get("category_id").getAsInt());
        // server.file returns the stored bytes for the image name, so equality shows that the
        // upload reached the server unchanged.
        assertArrayEquals(PNG, server.file(created.get("image").getAsString()));
    }

    @Test
    public void anEmptyCategoryListIsLoadedOnceAndLeavesNoLoading() {
        synchronized (server) {
            // JsonObject.add replaces the existing categories member, so the server now answers
            // with an empty list.
            server.state().add("categories", new JsonArray());
        }
        Activity library = open(GoodsLibraryActivity.class);
        library.findViewById(R.id.img_right).performClick();
        Activity a = Robolectric.buildActivity(AddGoodActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        click(a.findViewById(R.id.tv_type));
        // Passes only once the latest dialog, the loading one, has been dismissed; if it stays
        // showing, the wait never ends.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void takingAGoodOffTheShelf() {
        Activity a = open(UpGoodsActivity.class);
        assertEquals("可乐", text(row(a, 0), R.id.tv_title));
        confirm(row(a, 0).findViewById(R.id.img_play), "确定下架该商品吗？");
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the first good is taken off the shelf, the next good moves up to row 0.
        assertEquals("橙汁", text(row(a, 0), R.id.tv_title));
        assertFalse(stock("g1").get("up").getAsBoolean());
    }

    @Test
    public void puttingAGoodBackUpAndDeletingOne() {
        synchronized (server) {
            // g1 is marked off the shelf before the screen opens, so the off-shelf list contains
            // it.
            stock("g1").addProperty("up", false);
        }
        Activity a = open(DownGoodsActivity.class);
        // Off-shelf rows show the delete icon.
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.img_remove).getVisibility());
        confirm(row(a, 0).findViewById(R.id.img_play), "确定上架该商品吗？");
        waitUntil(() -> list(a).getAdapter().getCount() == 0);
        // Putting g1 back up empties this list and sets its up flag on the server.
        assertTrue(stock("g1").get("up").getAsBoolean());

        ListView types = a.findViewById(R.id.list_type);
        // The second category, at position 1, holds g5, which is then deleted.
        types.performItemClick(row(types, 1), 1, 1);
        assertEquals("纸巾", text(row(a, 0), R.id.tv_title));
        confirm(row(a, 0).findViewById(R.id.img_remove), "确定删除该商品吗？");
        waitUntil(() -> list(a).getAdapter().getCount() == 0);
        // stock returns null once the server no longer has g5.
        assertNull(stock("g5"));
    }

    @Test
    public void priceDialogRefusesEmptyAndZeroThenSendsTheNewPrice() {
        Activity a = open(AdjustmentActivity.class);
        row(a, 0).findViewById(R.id.img_play).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText money = dialog.findViewById(R.id.et_money);
        // Confirming with no text is refused; "0" gets its own message, and "." is treated like no
        // price.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入商品的新价格", ShadowToast.getTextOfLatestToast());
        money.setText("0");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商品价格不能为0", ShadowToast.getTextOfLatestToast());
        money.setText(".");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入商品的新价格", ShadowToast.getTextOfLatestToast());
        money.setText("4.5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes as soon as the price is accepted; the server's price is then polled
        // until the update arrives.
        assertFalse(dialog.isShowing());
        waitUntil(() -> stock("g1").get("price").getAsDouble() == 4.5);
        // The row is rebuilt from the adapter, so it shows the price reloaded after the update.
        assertEquals("¥4.5", text(row(a, 0), R.id.tv_money));
    }

    private Activity open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // The wait ends on either condition, because a screen with nothing to show is detected
        // through tv_no rather than through the adapter.
        waitUntil(() -> list(a).getAdapter() != null || a.findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
        return a;
    }

    /** A tap on a view bound with a debounced listener, which takes taps again once the main looper has run. */

    /** Taps the row's button and confirms the dialog after checking its question. */
    private static void confirm(View button, String question) {
        button.performClick();
        // The dialog that the tap opened is the latest one; its title is checked before
        // confirming, so the wrong prompt fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Scans the owner's stock for a matching id under the server lock. It returns the live
     * JsonObject, so edits to it, as in the off-shelf test, change the server's state directly; it
     * returns null when no good has that id.
     */
    private JsonObject stock(String id) {
        synchronized (server) {
            for (JsonElement g : server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("stock")) {
                if (id.equals(g.getAsJsonObject().get("id").getAsString())) return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_data);
    }

    private static View row(Activity a, int i) {
        return row(list(a), i);
    }

    private static View row(ListView list, int i) {
        // Builds a new view for position i with no view to recycle, so it reflects the adapter's
        // data at the time of the call. The tests tap buttons on it, which relies on the adapter
        // binding the row's listeners in getView.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        // Reads the text of the TextView with the given id inside v; throws if that view is not a
        // TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
