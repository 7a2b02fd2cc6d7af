/*
 * Lists the goods that are on the shelf, in two panes. It reuses the goods-library layout with its
 * own title. onCreate sets the layout, binds the views, and builds the GoodsController in initView
 * before asking it to load. showGoods receives categories: the left list shows them, and the right
 * list shows the goods of the selected category. Tapping a category moves the highlight and swaps
 * the right list's data. If nothing comes back, only the empty-state text appears.
 */
package com.android.shop.owner.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.GoodsLibraryAdapter;
import com.android.shop.owner.adapter.main.GoodsLibraryDataAdapter;
import com.android.shop.owner.controller.GoodsController;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Goods;

import java.util.List;

/**
 * 上架商品
 */
public class UpGoodsActivity extends BaseActivity {

    @BindView(R.id.list_type)
    ListView listType;
    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.list_data)
    ListView listData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private GoodsController presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_library);
        ButterKnife.bind(this);
        initView();
        // Must follow initView, because the presenter is created there.
        presenter.loadGoodsOnShelf();
    }

    private void initView() {
        tvTitle.setText("已上架");
        presenter = new GoodsController(this);
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 展示
     *
     * @param list 数据
     */
    public void showGoods(List<Goods.GoodsBean> list) {
        // A null or empty list only reveals tvNo; any adapters set earlier stay in place.
        if (list != null && list.size() != 0) {
            tvNo.setVisibility(View.GONE);
            final GoodsLibraryAdapter adapter = new GoodsLibraryAdapter(UpGoodsActivity.this, list);
            listType.setAdapter(adapter);
            listType.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
            // The right pane starts with the first category's goods, matching the left list's
            // initial selection.
            final GoodsLibraryDataAdapter dataAdapter = new GoodsLibraryDataAdapter(UpGoodsActivity.this, list.get(0).getGoods_list(), 3, presenter);
            listData.setAdapter(dataAdapter);
            listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The highlight lives on the adapter, so notifyDataSetChanged is needed to
                    // redraw the rows.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    // Only the data adapter's contents change; the left adapter and this listener
                    // are reused.
                    dataAdapter.setGoods(list.get(position).getGoods_list());

                }
            });
        } else {
            tvNo.setVisibility(View.VISIBLE);
        }
    }
}
