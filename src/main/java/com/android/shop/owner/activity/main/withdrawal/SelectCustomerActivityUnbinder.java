/*
 * Binds SelectCustomerActivity's title and list views into its fields and sends taps on the back
 * and confirm views to its onViewClicked(View) through debounced listeners. unbind clears those
 * fields, detaches both listeners and nulls the target, so a second call throws.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class SelectCustomerActivityUnbinder<T extends SelectCustomerActivity>
  implements Unbinder
{
  /**
   * Held only so unbind can detach their listeners, because the activity keeps no field for either
   * view.
   */
  private View backView;
  private View confirmView;
  protected T target;
  
  public SelectCustomerActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Both listeners pass the tapped view along, so the activity must switch on its id to separate
    // back from confirm.
    this.backView = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    this.backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    this.confirmView = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    this.confirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // The target is nulled as the last step of unbind, which is what makes this check catch a
    // repeat call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitle = null;
    target.listView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
    this.target = null;
  }
}
