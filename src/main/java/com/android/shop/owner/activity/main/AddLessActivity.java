/*
 * Submits a spend-threshold reduction rule (a threshold amount and an amount taken off) for a
 * chosen customer group with ShopApi2.addReduceRule. The caller passes the groups as the
 * "listGroup" extra, and SelectGroupAdapter's selectedPosition picks the group sent. The reply
 * comes back to the handler, which closes the loading dialog. Then it either finishes the screen
 * or toasts the server's description.
 */
package com.android.shop.owner.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.SelectGroupAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddLessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_group)
    ListView listGroup;
    @BindView(R.id.et_full)
    EditText etFull;
    @BindView(R.id.et_remove)
    EditText etRemove;
    private SelectGroupAdapter groupAdapter;
    private List<Group.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_less);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("添加满减优惠");
        // Unchecked cast: the caller must put a serializable List<Group.GroupBean> under
        // "listGroup".
        groups = (List<Group.GroupBean>) getIntent().getSerializableExtra("listGroup");
        groupAdapter = new SelectGroupAdapter(this, groups);
        listGroup.setAdapter(groupAdapter);
    }

    @OnClick({R.id.tv_submit, R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String full = etFull.getText().toString().trim();
                String remove = etRemove.getText().toString().trim();

                // Both amounts share one prompt, so either field being empty, after trimming,
                // triggers it.
                if (TextUtils.isEmpty(full)||TextUtils.isEmpty(remove)) {
                    ToastUtils.show2("请输入满减的费用");
                } else if(groups.size() ==0){
					ToastUtils.show2("请先去添加客户组");
				}else {
                    // Amounts are sent as typed text; the group id is the selected bean's
                    // getGroup() as a string.
                    submitLess(String.valueOf(groups.get(groupAdapter.selectedPosition).getGroup()), full, remove);
                }
                break;
            case R.id.lin_back:
                finish();
                break;

        }
    }

    private void submitLess(String groupId, String fullMoney, String removeMoney) {
        // The dialog stays up until handleMessage dismisses it on the reply.
        DialogUtils.showLoading(this,"提交中");
        ShopApi2.addReduceRule(groupId, fullMoney, removeMoney, handler);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                // Only what 10018 is handled; on success the screen closes, and a null obj leaves
                // it open with no message.
                case 10018:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            finish();
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }
                    break;
            }
            return false;
        }
    });
}
