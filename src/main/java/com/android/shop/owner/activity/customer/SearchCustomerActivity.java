/*
 * Lists the customers of one group passed in the intent under "groupBean", sorted by the pinyin of
 * their remark and filtered as the user types. onCreate binds the views, sets up the adapter and
 * text watcher in initData, then asks CustomerSearchPresenter for that group's customers.
 * updateCustomers takes a new customer list, tags each customer with an index letter and sorts
 * them. Each keystroke then builds a filtered, sorted list from the stored customers and hands it
 * to the adapter.
 */
package com.android.shop.owner.activity.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.customer.CustomerAdapter;
import com.android.shop.owner.controller.customer.CustomerSearchPresenter;
import com.android.shop.owner.utils.pinyin.PinyinComparator;
import com.android.shop.owner.utils.pinyin.PinyinHelper;
import com.android.shop.owner.utils.pinyin.SideBar;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 类名SearchCustomerActivity
 * 创建描述: 客户分组查找
 */
public class SearchCustomerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;

    private CustomerSearchPresenter loader; // 加载控制类
    private Group.GroupBean group; // 分组对象
    private PinyinHelper pinyinHelper; // 拼音转化对象
    private PinyinComparator pinyinComparator; // 拼音排序对象
    private CustomerAdapter adapter; // 客户适配器
    /**
     * Replaced wholesale by updateCustomers, and filtering reads from it, so text typed before the
     * first update filters an empty list.
     */
    private List<Customer.CustomerBean> customers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);
        ButterKnife.bind(this);
        initData();
        // initData comes first because it creates loader and reads group from the intent.
        loader.searchCustomer(group.getGroup());
    }

    private void initData() {
        loader = new CustomerSearchPresenter(this);
        group = (Group.GroupBean) getIntent().getSerializableExtra("groupBean");
        tvTitle.setText(group.getName());
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        adapter = new CustomerAdapter(this, customers);
        listView.setAdapter(adapter);
        etKeys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterCustomers(editable.toString());
            }
        });
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * 更新客户
     */
    public void updateCustomers(List<Customer.CustomerBean> customerList) {
        this.customers = customerList;
        // Works on the given list in place: the letters are set and that same list is sorted, so
        // its order changes for every holder of it.
        assignSortLetters(customers);
        Collections.sort(customers, pinyinComparator);
        adapter.updateCustomers(customers);
    }

    /**
     * 为数据做拼音标注
     */
    private void assignSortLetters(List<Customer.CustomerBean> customerList) {
        for (int i = 0; i < customerList.size(); i++) {
            Customer.CustomerBean customer = customerList.get(i);
            String pinyin = pinyinHelper.toPinyin(customer.getRemark());
            // Only the first character of the pinyin counts. A remark whose pinyin begins with,
            // say, "zhang" files under Z, while one starting with a digit or symbol files under #.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                customer.setSortLetters(sortString.toUpperCase());
            } else {
                customer.setSortLetters("#");
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private void filterCustomers(String filterStr) {
        List<Customer.CustomerBean> filterList = new ArrayList<>();
        // An empty query shows the full list. Here filterList is the same object as customers, so
        // the sort below reorders customers itself.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = customers;
        } else {
            for (int i = 0; i < customers.size(); i++) {
                String remark = customers.get(i).getRemark();
                // A customer matches when the remark contains the query anywhere, ignoring case,
                // or when its pinyin starts with the query. Example: the query "li" matches a
                // remark holding "Li" anywhere, or one whose pinyin begins with "li".
                if (remark.toUpperCase().indexOf(filterStr.toUpperCase()) != -1
                        || pinyinHelper.toPinyin(remark).toUpperCase().startsWith(filterStr.toUpperCase())) {
                    filterList.add(customers.get(i));
                }
            }
        }
        // Sorting again keeps filtered results in the same pinyin order as the full list.
        Collections.sort(filterList, pinyinComparator);
        adapter.updateCustomers(filterList);
    }
}
