/*
 * Shows a goods library as two lists: categories in listType and the goods of the chosen category
 * in listData. onCreate binds views, creates the GoodsController and asks it to load the list. The
 * public showGoods takes the result and builds both adapters, starting on the first category. The
 * right-hand button opens AddGoodActivity.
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
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.GoodsLibraryAdapter;
import com.android.shop.owner.adapter.main.GoodsLibraryDataAdapter;
import com.android.shop.owner.controller.GoodsController;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Goods;

import java.util.List;

public class GoodsLibraryActivity extends BaseActivity {

    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_type)
    ListView listType;
    @BindView(R.id.list_data)
    ListView listData;
    /**
     * Created in initView, so it exists before loadGoodsList is called in onCreate.
     */
    private GoodsController goodsPresenter;
    @BindView(R.id.tv_no)
    TextView tvNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_library);
        ButterKnife.bind(this);
        initView();
        goodsPresenter.loadGoodsList();
    }

    private void initView() {
        tvTitle.setText("商品库");
        imgRight.setImageResource(R.mipmap.icon_add_commodity);
        goodsPresenter = new GoodsController(this);
    }

    @OnClick({R.id.lin_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.img_right:
                gotoActivity(AddGoodActivity.class);
                break;
        }
    }

    public void showGoods(final List<Goods.GoodsBean> goodsList) {
        // A null or empty list only shows tvNo and keeps whatever adapters were set before.
        if (goodsList == null || goodsList.size() == 0) {
            tvNo.setVisibility(View.VISIBLE);
            return;
        }
        tvNo.setVisibility(View.GONE);
        final GoodsLibraryAdapter adapter = new GoodsLibraryAdapter(this,goodsList);
        listType.setAdapter(adapter);
        listType.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        // The goods list opens on the first category. The data adapter also receives 1 and the
        // controller.
        final GoodsLibraryDataAdapter dataAdapter = new GoodsLibraryDataAdapter(this,goodsList.get(0).getGoods_list(),1,goodsPresenter);
        listData.setAdapter(dataAdapter);
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a category marks it in the category adapter and swaps the goods in the
                // existing data adapter, without building a new one.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                dataAdapter.setGoods(goodsList.get(position).getGoods_list());
            }
        });


    }
}
