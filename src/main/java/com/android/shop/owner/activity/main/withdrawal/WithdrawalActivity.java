/*
 * Lets the user pick a withdrawal method from three rows that behave like a radio group of check
 * images, then opens the matching screen. A row click goes through check, which stores the chosen
 * ImageView in checked and redraws all three images. The next click branches on that stored
 * reference, and the record link opens without needing a choice.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.ToastUtils;

/**
 * Chooses how to withdraw: Alipay (type 1) and bank card (type 0, 平台 in the records) go to
 * PayActivity with that type, WeChat to WxActivity. No server call of its own.
 */
public class WithdrawalActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.img_zfb)
  ImageView imgZfb;
  @BindView(R.id.img_wx)
  ImageView imgWx;
  @BindView(R.id.img_yhk)
  ImageView imgYhk;

  // The chosen row: its ImageView, or null while none is chosen.
  private ImageView checked;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdrawal);
    ButterKnife.bind(this);
    this.tvTitle.setText("提现");
    this.tvRight.setText("提现记录");
  }

  /**
   * Compares references so that exactly one image shows check_yes and the other two show check_no.
   * Clicking lin_wx and then lin_zfb leaves only imgZfb marked, and checked ends up as imgZfb.
   */
  private void check(ImageView image)
  {
    this.checked = image;
    this.imgZfb.setImageResource(image == this.imgZfb ? R.mipmap.check_yes : R.mipmap.check_no);
    this.imgWx.setImageResource(image == this.imgWx ? R.mipmap.check_yes : R.mipmap.check_no);
    this.imgYhk.setImageResource(image == this.imgYhk ? R.mipmap.check_yes : R.mipmap.check_no);
  }

  @OnClick({R.id.tv_right, R.id.lin_back, R.id.lin_zfb, R.id.lin_wx, R.id.lin_yhk, R.id.tv_next})
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_right:
      gotoActivity(WithdrawalRecordActivity.class);
      break;
    case R.id.lin_back:
      finish();
      break;
    case R.id.lin_zfb:
      check(this.imgZfb);
      break;
    case R.id.lin_wx:
      check(this.imgWx);
      break;
    case R.id.lin_yhk:
      check(this.imgYhk);
      break;
    case R.id.tv_next:
      // With nothing chosen, only a toast appears. Otherwise the target depends only on which
      // ImageView checked points to: imgWx opens WxActivity, imgZfb opens PayActivity with type 1,
      // and imgYhk opens it with type 0.
      if (this.checked == null)
      {
        ToastUtils.show2("请选择提现方式");
      }
      else if (this.checked == this.imgWx)
      {
        gotoActivity(WxActivity.class);
      }
      else
      {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("type", this.checked == this.imgZfb ? 1 : 0);
        startActivity(intent);
      }
      break;
    }
  }
}
