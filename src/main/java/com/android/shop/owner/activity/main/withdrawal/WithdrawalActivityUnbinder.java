/*
 * Connects WithdrawalActivity to its layout: the title, a right-hand text view and three image
 * views go into the activity's fields. Six views get debounced click listeners: the right text,
 * back, three row containers and next. Each listener hands the clicked view to onViewClicked, so
 * that one method handles every click bound here. unbind clears the five fields and the six
 * listeners, then nulls the target, and calling it again throws.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class WithdrawalActivityUnbinder<T extends WithdrawalActivity>
  implements Unbinder
{
  /**
   * Kept only so unbind can reach them; tvRightView is the same object as the activity's tvRight
   * field.
   */
  private View backView;
  private View nextView;
  protected T target;
  private View tvRightView;
  private View wxView;
  private View yhkView;
  private View zfbView;
  
  public WithdrawalActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click source, so it is found once as a plain View and then
    // cast with castView, which throws with the quoted message if the view is not a TextView.
    View view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    this.tvRightView = view;
    this.tvRightView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // These three image views are bound as fields only; no taps are bound on them, and the
    // clickable rows are the lin_ ids further down.
    target.imgZfb = finder.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    target.imgWx = finder.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    target.imgYhk = finder.findRequiredViewAsType(source, R.id.img_yhk, "field 'imgYhk'", ImageView.class);
    this.backView = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    this.backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The three row listeners are identical, so onViewClicked can tell which row was tapped only
    // from the view's id.
    this.zfbView = finder.findRequiredView(source, R.id.lin_zfb, "method 'onViewClicked'");
    this.zfbView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    this.wxView = finder.findRequiredView(source, R.id.lin_wx, "method 'onViewClicked'");
    this.wxView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    this.yhkView = finder.findRequiredView(source, R.id.lin_yhk, "method 'onViewClicked'");
    this.yhkView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    this.nextView = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    this.nextView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind has already run; throwing here stops a repeat call from
    // dereferencing the view references that were nulled below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitle = null;
    target.tvRight = null;
    target.imgZfb = null;
    target.imgWx = null;
    target.imgYhk = null;
    // Each listener is set to null before its reference is dropped, because the anonymous
    // listeners capture the target activity.
    this.tvRightView.setOnClickListener(null);
    this.tvRightView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.zfbView.setOnClickListener(null);
    this.zfbView = null;
    this.wxView.setOnClickListener(null);
    this.wxView = null;
    this.yhkView.setOnClickListener(null);
    this.yhkView = null;
    this.nextView.setOnClickListener(null);
    this.nextView = null;
    this.target = null;
  }
}
