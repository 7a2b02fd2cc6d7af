/*
 * Builds a product discount for a chosen customer group. The product and the discount type are
 * picked through DiscountPresenter.showSelector. Submit reads the visible text of tvGood and
 * tvType for the empty checks and their tags for the values sent. Saving is handed to
 * DiscountPresenter.saveDiscount, so this screen has no handler or reply handling of its own. The
 * group list comes from the "listGroup" intent extra and is shown by SelectGroupAdapter as in the
 * other add screens.
 */
package com.android.shop.owner.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.SelectGroupAdapter;
import com.android.shop.owner.controller.DiscountPresenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.ClickTextView;
import com.ixlevan.utils.library.view.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class AddDiscountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_group)
    MeasureListView listGroup;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_submit)
    ClickTextView tvSubmit;
    /**
     * Created in initData with this activity; it serves the two selectors and the final save.
     */
    private DiscountPresenter discountPresenter;
    private SelectGroupAdapter groupAdapter;
    private List<Group.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_discount);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("添加商品折扣");
        discountPresenter = new DiscountPresenter(this);
        // Unchecked cast of the "listGroup" extra; the caller must supply a serializable
        // List<Group.GroupBean>.
        groups = (List<Group.GroupBean>) getIntent().getSerializableExtra("listGroup");
        groupAdapter = new SelectGroupAdapter(this, groups);
        listGroup.setAdapter(groupAdapter);
    }

    /**
     * One handler serves submit, back and the two selector views, branching on view id.
     */
    @OnClick({R.id.tv_submit, R.id.lin_back, R.id.tv_type,R.id.tv_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String good = tvGood.getText().toString().trim();
                String type = tvType.getText().toString().trim();
                String discount = etDiscount.getText().toString().trim();
                String priceAfter = etMoney.getText().toString().trim();
                // Checks run in order (product, type, ratio, discounted price, groups), and the
                // first failure is the only one reported.
                if (TextUtils.isEmpty(good)) {
                    ToastUtils.show2("请选择商品");
                }
                else if (TextUtils.isEmpty(type)) {
                    ToastUtils.show2("请选择折扣类型");
                }
                else if (TextUtils.isEmpty(discount)) {
                    ToastUtils.show2("请输入折扣比例");
                }
                else if (TextUtils.isEmpty(priceAfter)) {
                    ToastUtils.show2("请输入折后价");
                }
                else if (groups.size() == 0) {
                    ToastUtils.show2("请先去添加客户组");
                }
                else {
                    // The group count was checked above, so the list holds at least one entry when
                    // selectedPosition is read.
                    String groupId = String.valueOf(groups.get(groupAdapter.selectedPosition).getGroup());
                    // tvGood's tag goes through toString and tvType's tag is cast to int, so
                    // before submit the selectors must have left a non-null tag on tvGood and an
                    // Integer tag on tvType; the text alone only passes the empty checks.
                    discountPresenter.saveDiscount(groupId,tvGood.getTag().toString(), discount, priceAfter, (int) tvType.getTag());
                }
                break;
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_type:
                // The second argument chooses which selector the presenter shows: 2 here for the
                // type view, 1 below for the product view.
                discountPresenter.showSelector(tvType, 2);
                break;
            case R.id.tv_good:
                discountPresenter.showSelector(tvGood, 1);
                break;
        }
    }
}
