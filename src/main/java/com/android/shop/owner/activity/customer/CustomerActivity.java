/*
 * The customers tab. Every time it resumes, the presenter reloads the store's customers.
 * setCustomers then gives each customer a pinyin initial and applies the current search text. The
 * result is sorted by pinyin and handed to the adapter. The side bar jumps to the first customer
 * under a letter. Typing filters the list as the text changes. The group button asks the presenter
 * for groups, and showGroupPicker lists them. The add button asks for camera permission and then
 * opens the scanner.
 */
package com.android.shop.owner.activity.customer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.order.ScanActivity;
import com.android.shop.owner.adapter.customer.CustomerAdapter;
import com.android.shop.owner.controller.customer.CustomerGroupPresenter;
import com.android.shop.owner.utils.PermissionCallback;
import com.android.shop.owner.utils.PermissionHelper;
import com.android.shop.owner.utils.pinyin.PinyinComparator;
import com.android.shop.owner.utils.pinyin.PinyinHelper;
import com.android.shop.owner.utils.pinyin.SideBar;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 类名CustomerActivity
 * 创建描述: 客户 (tab)
 */
public class CustomerActivity extends BaseActivity {
    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;

    private CustomerGroupPresenter presenter; // 加载控制类
    private PinyinHelper pinyinHelper; // 拼音转化对象
    private PinyinComparator pinyinComparator; // 拼音排序对象
    private CustomerAdapter adapter; // 客户适配器
    /**
     * Every customer of the store; filterCustomers works from this list.
     */
    private List<Customer.CustomerBean> customers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The presenter gets this activity, so it can reach the public methods below.
        presenter = new CustomerGroupPresenter(this);
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        // The adapter starts with the empty list. Later data reaches it only through
        // updateCustomers in filterCustomers.
        adapter = new CustomerAdapter(this, customers);
        listView.setAdapter(adapter);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) { // 跳到该字母的第一个客户
                // Searches the adapter's current filtered and sorted items, so the first match is
                // the top of that letter's block. If no customer has that letter, nothing happens.
                // For example, touching "C" with no "C" customers leaves the list where it is.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (letter.equals(((Customer.CustomerBean) adapter.getItem(i)).getSortLetters())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
        etKeys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The list is filtered and sorted again on every edit of the search box.
                filterCustomers(editable.toString());
            }
        });
    }

    /**
     * Public: the presenter calls it to reload after a group is added.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen shows the server's current
        // customers.
        presenter.loadCustomers();
    }

    @OnClick({R.id.img_group, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_group:
                presenter.loadGroups();
                break;
            case R.id.img_add: // 扫描用户二维码添加客户
                // The scanner needs the camera. If permission is denied, the callback does nothing
                // and no screen opens.
                PermissionHelper.checkPermissions(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(activity, ScanActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * 分组弹框: a group opens its customers, the last entry adds a group
     */
    public void showGroupPicker(final List<Group.GroupBean> groups) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_customer_group, null);
        final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Names are added in the same order as groups, so a tapped row's position indexes groups
        // directly.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            names.add(groups.get(i).getName());
        }
        ListView groupList = (ListView) view.findViewById(R.id.listView);
        groupList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                popupWindow.dismiss();
                Intent intent = new Intent(activity, SearchCustomerActivity.class);
                // The whole GroupBean goes in as an extra, so SearchCustomerActivity gets the
                // group itself, not an index.
                intent.putExtra("groupBean", groups.get(position));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup closes first, then the presenter takes over adding the group.
                presenter.showAddGroupDialog();
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 更新客户
     */
    public void setCustomers(List<Customer.CustomerBean> customerList) {
        // The new list replaces the field, so later searches filter this list.
        this.customers = customerList;
        // Letters must be set before filtering, because the sort and the side-bar jump both read
        // getSortLetters.
        assignSortLetters(customers);
        // Applies the search text already typed, so a reload keeps the user's filter.
        filterCustomers(etKeys.getText().toString());
    }

    /**
     * 为数据做拼音标注
     */
    private void assignSortLetters(List<Customer.CustomerBean> customerList) {
        for (int i = 0; i < customerList.size(); i++) {
            Customer.CustomerBean customer = customerList.get(i);
            // Takes the first character of the remark's pinyin, in upper case. For example, if
            // toPinyin returns "zhangsan", the letter is "Z". A result that starts with "3"
            // becomes "#" in the next line.
            String sortString = pinyinHelper.toPinyin(customer.getRemark()).substring(0, 1).toUpperCase();
            customer.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
        }
    }

    /**
     * 为ListView填充数据
     */
    private void filterCustomers(String filterStr) {
        List<Customer.CustomerBean> filterList = new ArrayList<>();
        // With no search text, filterList is the customers list itself, not a copy, so the sort
        // below reorders customers too.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = customers;
        } else {
            for (int i = 0; i < customers.size(); i++) {
                String remark = customers.get(i).getRemark();
                // A customer matches if the remark contains the text or if the remark's pinyin
                // starts with it, ignoring case both ways. For example, "zh" matches a remark
                // whose pinyin is "zhangsan". Customers with a null remark never match a search.
                if (remark != null && (remark.toUpperCase().indexOf(filterStr.toUpperCase()) != -1
                        || pinyinHelper.toPinyin(remark).toUpperCase().startsWith(filterStr.toUpperCase()))) {
                    filterList.add(customers.get(i));
                }
            }
        }
        // Every result is sorted by pinyin before display, so the side-bar jump above finds each
        // letter's first entry.
        Collections.sort(filterList, pinyinComparator);
        adapter.updateCustomers(filterList);
    }
}
