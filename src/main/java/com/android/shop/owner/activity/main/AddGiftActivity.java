/*
 * Creates a buy-and-gift rule from three parts: a product chosen from the shop's goods, a gift
 * typed as text, and a customer group. onCreate first sets up the group list from the "listGroup"
 * extra, then requests the goods list with ShopApi2.getGoodsList. The reply fills goodList, which
 * the wheel picker reads when it opens. The picker writes the product name into tvGood's text and
 * the goods id into its tag, and submit sends that tag. The goods load and the gift submission
 * both reply to the same handler, and msg.what tells them apart.
 */
package com.android.shop.owner.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.SelectGroupAdapter;
import com.android.shop.owner.view.CycleWheelView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGiftActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_group)
    ListView listGroup;
    @BindView(R.id.tv_good)
    TextView tvGood;
    /**
     * Despite its name, this EditText holds the gift text the user types.
     */
    @BindView(R.id.tv_type)
    EditText tvType;
    private SelectGroupAdapter groupAdapter;
    private List<Group.GroupBean> groups = new ArrayList<>();
    /**
     * Gathers the goods of every category from the load reply; wheel positions index straight into
     * this list.
     */
    private List<Goods.GoodList> goodList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gift);
        ButterKnife.bind(this);
        initView();
        // Runs after initView; until its reply arrives goodList is empty, so opening the picker
        // shows no labels.
        loadGoods();
    }

    private void initView() {
        tvTitle.setText("添加买赠");
        groups = (List<Group.GroupBean>) getIntent().getSerializableExtra("listGroup");
        groupAdapter = new SelectGroupAdapter(this, groups);
        listGroup.setAdapter(groupAdapter);
    }

    @OnClick({R.id.tv_submit, R.id.tv_good, R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Unlike the gift text, the name is not trimmed; it is only ever set by the
                // picker.
                String goodName = tvGood.getText().toString();
                String gift = tvType.getText().toString().trim();
                if (TextUtils.isEmpty(goodName))
                    ToastUtils.show2("请选择商品");
                else if (TextUtils.isEmpty(gift))
                    ToastUtils.show2("请输入赠送物品");
                else if (groups.size() == 0) {
                    ToastUtils.show2("请先去添加客户组");
                } else {
                    // Reached only when the group list is non-empty, so selectedPosition reads an
                    // existing entry.
                    String groupId = String.valueOf(groups.get(groupAdapter.selectedPosition).getGroup());
                    // The tag is the goods id the picker stored with the chosen name.
                    submitGift(groupId, tvGood.getTag().toString(), gift);
                }
                break;
            case R.id.tv_good:
                showGoodPicker(tvGood);
                break;
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * The popup is shown before the wheel is set up, so if setup throws, the popup is already
     * visible and the exception is only printed.
     */
    public void showGoodPicker(final TextView targetView) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.select_good_type, null);
        final PopupWindow popupWindow = DialogUtils.createPopupWindow(contentView);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        try {
            CycleWheelView wheel = (CycleWheelView) contentView.findViewById(R.id.wheel);
            List<String> labels = new ArrayList<>();
            // Labels keep goodList order so that a wheel position maps to the same goodList index;
            // with three goods, position 2 picks goodList.get(2).
            for (int i = 0; i < goodList.size(); i++) {
                labels.add(goodList.get(i).getName());
            }
            wheel.setLabels(labels);
            wheel.setSelection(0);
            wheel.setWheelSize(5);
            wheel.setCycleEnable(false);
            wheel.setAlphaGradual(0.5f);
            wheel.setDivider(Color.parseColor("#abcdef"), 1);
            wheel.setSolid(-1, -1);
            wheel.setLabelColor(Color.GRAY);
            wheel.setLabelSelectColor(Color.BLACK);
            wheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelected(int position, String label) {
                    // Each selection overwrites both the text and the tag, so the last item the
                    // wheel stopped on is what submit sends.
                    targetView.setText(label);
                    targetView.setTag(goodList.get(position).getId());
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Cancel clears only the shown name, which makes submit ask for a product
                    // again; the tag keeps its earlier value.
                    targetView.setText(null);
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only closes the popup, since the selection listener has already
                    // written the value.
                    popupWindow.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading dialog is dismissed by the handler when the goods reply arrives.
     */
    public void loadGoods() {
        DialogUtils.showLoading(this,"数据加载中");
        ShopApi2.getGoodsList(handler);
    }

    private void submitGift(String groupId, String goods_id, String gift_goods) {
        DialogUtils.showLoading(this,"提交中");
        ShopApi2.addGiftRule(groupId, goods_id, gift_goods, handler);
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10014:
                    Goods goods = (Goods) msg.obj;
                    if (goods != null) {
                        if (goods.isSussess()) {
                            // Appends each category's goods list in turn; two categories with 2
                            // and 3 goods give goodList 5 entries. loadGoods is called only from
                            // onCreate here, so the list is filled once per activity.
                            for (int i = 0; i < goods.getData().size(); i++) {
                                goodList.addAll(goods.getData().get(i).getGoods_list());
                            }

                        } else {
                            ToastUtils.show2(goods.getDesc());
                        }
                    }
                    break;
                // Reply to submitGift: success closes the screen, failure toasts the server's
                // description, and a null obj is ignored.
                case 10023:
                    BaseBean giftBean = (BaseBean) msg.obj;
                    if (giftBean != null) {
                        if (giftBean.isSussess()) {
                            finish();
                        } else {
                            ToastUtils.show2(giftBean.getDesc());
                        }
                    }
                    break;
            }
            return false;
        }
    });
}
