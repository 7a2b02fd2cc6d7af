/*
 * Lists goods that are off the shelf, grouped by category. onCreate binds the views, builds the
 * GoodsController in initViews and asks it for off-shelf goods. showGoods fills the left list with
 * categories and the right list with the first category's goods. Tapping a category refills the
 * right list through the same data adapter.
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

public class DownGoodsActivity extends BaseActivity {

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
    @BindView(R.id.img_right)
    ImageView imgRight;

    private GoodsController goodsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_library);
        ButterKnife.bind(this);

        initViews();

        // Must stay after initViews, which is where goodsPresenter is created; this screen loads
        // the goods off the shelf, not the categories.
        goodsPresenter.loadGoodsOffShelf();
    }

    private void initViews() {
        tvTitle.setText("已下架");
        goodsPresenter = new GoodsController(this);
        // Back is wired by hand rather than through @OnClick; findViewById finds lin_back only
        // because onCreate calls setContentView before initViews.
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void showGoods(final List<Goods.GoodsBean> goods) {
        // Null or empty data only reveals the empty-state text and leaves earlier adapters
        // untouched.
        if (goods == null || goods.size() == 0) {
            tvNo.setVisibility(View.VISIBLE);
            return;
        }
        tvNo.setVisibility(View.GONE);
        final GoodsLibraryAdapter goodsTypeAdapter = new GoodsLibraryAdapter(this, goods);
        listType.setAdapter(goodsTypeAdapter);
        listType.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));

        // Reached only with at least one category, so get(0) cannot fail; the controller and the
        // int 2 are handed to the adapter as they are.
        final GoodsLibraryDataAdapter goodsDataAdapter = new GoodsLibraryDataAdapter(this, goods.get(0).getGoods_list(), 2, goodsPresenter);
        listData.setAdapter(goodsDataAdapter);

        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping position 1 marks index 1 in the category adapter and redraws it. The
                // existing data adapter is then refilled from goods.get(1), the same list that
                // backs the category adapter.
                goodsTypeAdapter.selectedPosition = position;
                goodsTypeAdapter.notifyDataSetChanged();
                goodsDataAdapter.setGoods(goods.get(position).getGoods_list());
            }
        });
    }

}
