/*
 * Creates a new product from a name, an image, a category, a specification and a price. The
 * category comes from GoodTypePresenter.showTypeSelector, and save reads tvType's tag as the
 * category id. The image goes through several steps. First the storage and camera permissions are
 * checked. Then a popup lets the user choose ImagePicker's gallery or camera source. Either result
 * is sent to ImagePicker.cropImage, and the finished crop becomes imageFile and the preview. Save
 * hands a one-element file list and the text fields to GoodTypePresenter.addGood.
 */
package com.android.shop.owner.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.controller.GoodTypePresenter;
import com.android.shop.owner.utils.ImagePicker;
import com.android.shop.owner.utils.PermissionCallback;
import com.android.shop.owner.utils.PermissionHelper;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddGoodActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_specifications)
    EditText etSpecifications;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.img_good)
    OvalImageViews imgGood;
    private GoodTypePresenter goodPresenter;
    /**
     * Stays null until a crop finishes; save refuses to proceed while it is null.
     */
    private File imageFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("创建商品");
        goodPresenter = new GoodTypePresenter(this);
    }

    @OnClick({R.id.tv_save, R.id.tv_type, R.id.tv_upload, R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // The presenter fills tvType's text and the tag that save reads as the category
                // id.
                goodPresenter.showTypeSelector(tvType);
                break;
            case R.id.tv_upload:
                pickImage();
                break;
            case R.id.tv_save:
                String name = etName.getText().toString().trim();
                String type = tvType.getText().toString().trim();
                String specification = etSpecifications.getText().toString().trim();
                String price = etMoney.getText().toString().trim();
                // Checks run in order (name, image, category, specification, price), and only the
                // first failure is reported.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show2("请输入商品名称");
                } else if (imageFile == null) {
                    ToastUtils.show2("请选择商品图标");
                } else if (TextUtils.isEmpty(type)) {
                    ToastUtils.show2("请选择商品分类");
                } else if (TextUtils.isEmpty(specification)) {
                    ToastUtils.show2("请输入商品规格");
                } else if (TextUtils.isEmpty(price)) {
                    ToastUtils.show2("请输入商品价格");
                } else {
                    // addGood takes a list, but this screen only ever sends the one cropped image.
                    List<File> files = new ArrayList<File>();
                    files.add(imageFile);
                    goodPresenter.addGood(tvType.getTag().toString(), files, name, price, specification);
                }
                break;
            case R.id.lin_back:
                finish();
                break;
        }
    }

    private void pickImage() {
        // The source popup is built only in onGranted; onDenied is empty, so without the
        // permissions nothing appears.
        PermissionHelper.checkPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_photo, null);
                final PopupWindow popupWindow = DialogUtils.createPopupWindow(contentView);
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                contentView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // ImagePicker decides which source 1 and 2 open; its result comes back to
                        // onActivityResult under one of its request codes.
                        ImagePicker.pickImage(activity, 1);
                    }
                });
                contentView.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ImagePicker.pickImage(activity, 2);
                    }
                });
                contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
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
        switch (requestCode) {
            case ImagePicker.REQUEST_GALLERY:
                // The gallery branch checks only that data is non-null, not resultCode, and sends
                // the picked URI to be cropped.
                if (data != null) {
                    Uri uri = data.getData();
                    ImagePicker.cropImage(uri, this);
                }
                break;
            case ImagePicker.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no URI here; the photo is read from the path
                    // ImagePicker stored when it launched the camera.
                    File file = new File(ImagePicker.photoPath);
                    // The camera result is used only if a regular file exists at
                    // ImagePicker.photoPath.
                    if (file.isFile()) {
                        Uri uri = Uri.fromFile(file);
                        // The crop's result returns to this method as REQUEST_CROP, which sets the
                        // final image.
                        ImagePicker.cropImage(uri, this);
                    }
                }
                break;
            case ImagePicker.REQUEST_CROP:
                // A finished crop points imageFile at ImagePicker.cropPath, and the preview loads
                // from that same file. A cancelled one keeps the earlier picture.
                if (resultCode != Activity.RESULT_OK) break;
                imageFile = new File(ImagePicker.cropPath);
                Glide.with(activity).load(Uri.fromFile(imageFile)).into(imgGood);
                break;
        }
    }
}
