/*
 * Lists goods by category so their prices can be adjusted. onCreate inflates the shared
 * goods-library layout, binds the views, builds the GoodsController in initViews and asks it to
 * load categories. showGoods then receives the data and fills the left list with categories and
 * the right list with the first category's goods. Tapping a category swaps the goods shown in the
 * right list.
 */
package com.android.shop.owner.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.GoodsLibraryAdapter;
import com.android.shop.owner.adapter.main.GoodsLibraryDataAdapter;
import com.android.shop.owner.controller.GoodsController;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Goods;

import java.util.List;

public class AdjustmentActivity extends BaseActivity {

    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.list_type)
    ListView listType;
    @BindView(R.id.list_data)
    ListView listData;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no)
    TextView tvNo;

    /**
     * Created in initViews; onCreate calls loadCategories on it right afterwards, so initViews
     * must run first or that call hits null.
     */
    private GoodsController goodsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_library);
        ButterKnife.bind(this);

        initViews();

        goodsPresenter.loadCategories();
    }

    private void initViews() {
        tvTitle.setText("商品调价");
        goodsPresenter = new GoodsController(this);
    }

    @OnClick({R.id.lin_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    public void showGoods(final List<Goods.GoodsBean> goods) {
        // A null or empty result only reveals the empty-state text; any adapters set by an earlier
        // call stay in place.
        if (goods == null || goods.size() == 0) {
            tvNo.setVisibility(View.VISIBLE);
            return;
        }
        tvNo.setVisibility(View.GONE);
        final GoodsLibraryAdapter goodsTypeAdapter = new GoodsLibraryAdapter(this, goods);
        listType.setAdapter(goodsTypeAdapter);
        listType.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));

        // get(0) is reached only when there is at least one category, so the right list opens on
        // the first category's goods.
        final GoodsLibraryDataAdapter goodsDataAdapter = new GoodsLibraryDataAdapter(this, goods.get(0).getGoods_list(), 4, goodsPresenter);
        listData.setAdapter(goodsDataAdapter);

        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third category gives position 2: the category adapter redraws with
                // index 2 selected, and the same data adapter is refilled from goods.get(2). Both
                // lists index the one goods list, so positions line up.
                goodsTypeAdapter.selectedPosition = position;
                goodsTypeAdapter.notifyDataSetChanged();
                goodsDataAdapter.setGoods(goods.get(position).getGoods_list());
            }
        });
    }

}
