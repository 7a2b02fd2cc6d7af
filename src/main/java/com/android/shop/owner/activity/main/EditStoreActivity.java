/*
 * Lets a store owner either apply for a new store or edit an existing one, chosen by whether the
 * launching intent carries a "storeBean" extra. initData fills the form from that bean, and the
 * click handler gathers the rest: a type from StoreTypePresenter, an icon through ImagePicker
 * (gallery or camera, then crop), and an address through location and SelectRegionActivity.
 * onActivityResult writes those picks into latitude, longitude and photoFile. Save checks the
 * fields and sends them to ShopApi2.applyStore or editStore. The reply arrives on handler, which
 * closes the loading dialog and then shows an error or finishes.
 */
package com.android.shop.owner.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.controller.StoreTypePresenter;
import com.android.shop.owner.utils.ImagePicker;
import com.android.shop.owner.utils.LocationHelper;
import com.android.shop.owner.utils.PermissionCallback;
import com.android.shop.owner.utils.PermissionHelper;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditStoreActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rel_type)
    RelativeLayout relType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_united)
    EditText etUnited;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_store)
    OvalImageViews imgStore;
    /**
     * Writes the chosen type into tvType. Save checks tvType's text to see whether a type was
     * picked, and sends tvType's tag on apply, so the tag must be set whenever the text is
     * non-empty.
     */
    private StoreTypePresenter typeSelector;
    /**
     * Both coordinates stay 0.0 until edit mode copies them from the bean or the region picker
     * returns a PoiInfo. They are sent unchanged on save.
     */
    private double latitude;
    private double longitude;
    /**
     * Set only by a successful crop. When null, no new icon has been picked, which blocks an apply
     * but lets an edit send an empty file list.
     */
    private File photoFile;
    /**
     * When non-null, the screen is in edit mode. This changes the title, hides the type row, drops
     * the type and icon checks, calls editStore, and skips TabActivity after success.
     */
    private Store.StoreBean storeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_store);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("申请开店");
        typeSelector = new StoreTypePresenter(this);
        // A missing extra yields null, which keeps the apply-mode title set above.
        storeBean = (Store.StoreBean) getIntent().getSerializableExtra("storeBean");
        if (storeBean != null) {
            tvTitle.setText("店铺编辑");
            etName.setText(storeBean.getName());
            // The type row is hidden because editStore takes no type argument, so a type picked
            // here would never be sent.
            relType.setVisibility(View.GONE);
            tvAddress.setText(storeBean.getAddress());
            etUnited.setText(storeBean.getStreet());
            etPhone.setText(storeBean.getPhone());
            // The stored coordinates are kept so that saving without re-picking the address still
            // sends the store's current location.
            latitude = storeBean.getLatitude();
            longitude = storeBean.getLongitude();

            // The current icon is only shown, not stored: photoFile stays null, so an edit uploads
            // no icon unless a new one is cropped.
            Glide.with(this).load(storeBean.getIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imgStore.setImageBitmap(resource);
                }
            });
        }
    }

    @OnClick({R.id.lin_back, R.id.tv_type, R.id.tv_upload, R.id.tv_address, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_type:
                typeSelector.showTypeSelector(tvType);
                break;
            case R.id.tv_upload:
                showPhotoDialog();
                break;
            case R.id.tv_address:
                // The null callback makes this a plain check. The else branch asks for the
                // permissions when they are missing.
                if (PermissionHelper.checkPermissions(this, null,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    // An empty "LAT" preference is taken as "no location yet", so locating runs
                    // first and the region picker opens from onLocated. Otherwise the picker opens
                    // at once.
                    if (TextUtils.isEmpty(PreferenceHelper.getInstance(EditStoreActivity.this).getString("LAT"))) {
                        DialogUtils.showLoading(activity, "定位中");
                        LocationHelper.getInstance().start(EditStoreActivity.this, new LocationHelper.LocationCallback() {
                            @Override
                            public void onLocated() {
                                Intent intent = new Intent(EditStoreActivity.this, SelectRegionActivity.class);
                                startActivityForResult(intent, 100);
                            }
                        });
                        // The return keeps the picker from also opening directly below while
                        // locating is still running.
                        return;
                    }
                    startActivityForResult(new Intent(this, SelectRegionActivity.class), 100);
                } else {
                    // After a fresh grant, the code always locates before opening the picker and
                    // does not consult the "LAT" preference.
                    PermissionHelper.requestPermissions(this,
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    DialogUtils.showLoading(activity, "定位中");
                                    LocationHelper.getInstance().start(EditStoreActivity.this, new LocationHelper.LocationCallback() {
                                        @Override
                                        public void onLocated() {
                                            Intent intent = new Intent(EditStoreActivity.this, SelectRegionActivity.class);
                                            startActivityForResult(intent, 100);
                                        }
                                    });
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.show2("权限申请失败");
                                }
                            },
                            Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION
                    );
                }
                break;
            case R.id.tv_save:
                // Inputs are trimmed, so text made only of spaces counts as empty in the checks
                // below.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String type = tvType.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String united = etUnited.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure. For example, with
                // both name and phone empty, only the name message appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show2("请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show2("请输入联系方式");
                    return;
                }
                // The type and icon checks apply only when applying for a new store. In edit mode
                // they are skipped.
                if (storeBean == null && TextUtils.isEmpty(type)) {
                    ToastUtils.show2("请选择店铺类型");
                    return;
                }
                if (storeBean == null && photoFile == null) {
                    ToastUtils.show2("请选择店铺图标");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show2("请选择店铺地址");
                    return;
                }
                if (TextUtils.isEmpty(united)) {
                    ToastUtils.show2("请输入门牌号");
                    return;
                }

                // Every reply handled by handler dismisses this dialog first.
                DialogUtils.showLoading(this, "数据上传中");
                List<File> files = new ArrayList<>();
                // In edit mode with no new icon, the list stays empty.
                if (photoFile != null) {
                    files.add(photoFile);
                }
                if (storeBean == null) {
                    // The type value sent is the tag on tvType, not its displayed text.
                    ShopApi2.applyStore(name, phone, tvType.getTag().toString(), address, united, latitude, longitude, files, handler);
                } else {
                    ShopApi2.editStore(name, phone, address, united, latitude, longitude, files, handler);
                }

                break;
        }
    }

    /**
     * Needs storage and camera permissions. Once granted, a popup at the bottom of the window
     * offers two picker choices and a cancel. Codes 1 and 2 go to ImagePicker.pickImage, and the
     * results come back in onActivityResult as ImagePicker's request codes.
     */
    private void showPhotoDialog() {
        PermissionHelper.checkPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                View view = LayoutInflater.from(EditStoreActivity.this).inflate(R.layout.dialog_photo, null);
                final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
                // The popup is anchored to the decor view, so Gravity.BOTTOM places it at the
                // bottom of the whole window.
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                view.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Each option dismisses the popup before starting the picker, so the popup
                        // does not stay open behind it.
                        ImagePicker.pickImage(activity, 1);
                    }
                });
                view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ImagePicker.pickImage(activity, 2);
                    }
                });
                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the region picker started from the address click. The ImagePicker codes
        // chain gallery or camera into a crop, and only the crop result sets photoFile.
        switch (requestCode) {
            case 100:
                // A result without data leaves the address and coordinates as they were.
                if (data != null) {
                    PoiInfo poiInfo = data.getParcelableExtra("PoiInfo");
                    tvAddress.setText(poiInfo.address);
                    latitude = poiInfo.location.latitude;
                    longitude = poiInfo.location.longitude;
                }
                break;
            case ImagePicker.REQUEST_GALLERY:
                if (data != null) {
                    // A gallery pick is not used directly. It goes through cropImage, and the crop
                    // result is handled under REQUEST_CROP.
                    ImagePicker.cropImage(data.getData(), this);
                }
                break;
            case ImagePicker.REQUEST_CAMERA:
                // The camera writes to ImagePicker.photoPath. The result code and isFile check
                // make a cancelled or failed capture do nothing.
                if (resultCode == Activity.RESULT_OK) {
                    File tempFile = new File(ImagePicker.photoPath);
                    if (tempFile.isFile()) {
                        ImagePicker.cropImage(Uri.fromFile(tempFile), this);
                    }
                }
                break;
            case ImagePicker.REQUEST_CROP:
                // The cropped image at ImagePicker.cropPath becomes the icon uploaded on the next
                // save. A cancelled crop keeps the earlier one.
                if (resultCode != Activity.RESULT_OK) break;
                photoFile = new File(ImagePicker.cropPath);
                // The preview is loaded from the cropped file, which replaces the icon shown in
                // edit mode.
                Glide.with(activity).load(Uri.fromFile(photoFile)).into(imgStore);
                break;
        }
    }

    /**
     * Receives ShopApi2 replies. Code 10004 carries an error text, and code 10008 carries a Store
     * result.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed before the switch, so the dialog closes for every message code, including
            // ones not listed.
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10004:
                    // A null payload falls back to a fixed error text.
                    ToastUtils.show2(msg.obj == null ? "异常错误信息" : msg.obj.toString());
                    break;
                case 10008:
                    Store bean = (Store) msg.obj;
                    if (bean != null) {
                        if (bean.isSussess()) {
                            // Only a new application goes on to TabActivity. An edit just finishes
                            // back to the previous screen.
                            if (storeBean == null) {
                                gotoActivity(TabActivity.class);
                            }
                            finish();
                        } else {
                            ToastUtils.show2(bean.getDesc());
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
