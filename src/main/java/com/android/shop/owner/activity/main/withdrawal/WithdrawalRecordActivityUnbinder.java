/*
 * Binds WithdrawalRecordActivity's title, list, refresh layout and a text view into its fields.
 * Debounced taps on the back view go to the activity's no-argument onViewClicked. unbind reverses
 * this once, and a second call throws.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.view.MyRefreshLayout;

public class WithdrawalRecordActivityUnbinder<T extends WithdrawalRecordActivity>
  implements Unbinder
{
  private View backView;
  protected T target;
  
  public WithdrawalRecordActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Asking for MyRefreshLayout as the type makes the lookup fail at bind time if the view at
    // re_list is of another class.
    target.reList = finder.findRequiredViewAsType(source, R.id.re_list, "field 'reList'", MyRefreshLayout.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    this.backView = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    this.backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // Unlike the other screens here, the clicked view is not passed on, because back is the
        // only click bound for this activity.
        target.onViewClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitle = null;
    target.listView = null;
    target.reList = null;
    target.tvNo = null;
    // The listener is detached before the reference is dropped, because it captures the activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.target = null;
  }
}
