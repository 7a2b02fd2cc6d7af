/*
 * Binds SetShipActivity's title, switch image, three rows and three value texts. It sends nine
 * click sources to one onViewClicked handler. The view refs it keeps are there only so unbind can
 * detach their listeners. unbind nulls every bound field, clears every listener, and cannot run
 * twice.
 */
package com.android.shop.owner.activity.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

/**
 * The switch, the six +/- buttons, back and submit all go to onViewClicked, which switches on the
 * view id.
 */
public class SetShipActivityUnbinder<T extends SetShipActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field below holds a clicked view only until unbind. None of them is read anywhere
   * else.
   */
  private View imgOpenView;

  private View linBackView;

  private View imgDestanceRemoveView;

  private View imgDestanceAddView;

  private View imgSendRemoveView;

  private View imgSendAddView;

  private View imgPeiRemoveView;

  private View imgPeiAddView;

  private View tvSubmitView;

  public SetShipActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // img_open is both a field and a click source, so it is looked up once and then cast.
    view = finder.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    // castView checks that the view found above is an ImageView, so imgOpen is the same view that
    // takes clicks.
    target.imgOpen = finder.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rows and three texts are fields only, with no click handling bound here.
    target.rel1 = finder.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.rel2 = finder.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", RelativeLayout.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rel3 = finder.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.tvSend = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvPei = finder.findRequiredViewAsType(source, R.id.tv_pei, "field 'tvPei'", TextView.class);
    // Back and submit share the same handler as the +/- buttons. onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Distance, send and pei each have a remove and an add button. All six are bound the same way
    // and share onViewClicked.
    view = finder.findRequiredView(source, R.id.img_destance_remove, "method 'onViewClicked'");
    imgDestanceRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_destance_add, "method 'onViewClicked'");
    imgDestanceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_send_remove, "method 'onViewClicked'");
    imgSendRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_send_add, "method 'onViewClicked'");
    imgSendAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pei_remove, "method 'onViewClicked'");
    imgPeiRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pei_add, "method 'onViewClicked'");
    imgPeiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is bound last. DebouncingOnClickListener drops taps that come in quick succession, so
    // a fast double tap sends only one.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second call fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field goes back to null, so the activity holds no views after unbind.
    target.tvTitle = null;
    target.imgOpen = null;
    target.rel1 = null;
    target.rel2 = null;
    target.tvDistance = null;
    target.rel3 = null;
    target.tvSend = null;
    target.tvPei = null;

    // imgOpen was nulled above as a field, but its click listener still has to be removed through
    // the stored view.
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    imgDestanceRemoveView.setOnClickListener(null);
    imgDestanceRemoveView = null;
    imgDestanceAddView.setOnClickListener(null);
    imgDestanceAddView = null;
    imgSendRemoveView.setOnClickListener(null);
    imgSendRemoveView = null;
    imgSendAddView.setOnClickListener(null);
    imgSendAddView = null;
    imgPeiRemoveView.setOnClickListener(null);
    imgPeiRemoveView = null;
    imgPeiAddView.setOnClickListener(null);
    imgPeiAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing the target last marks this binder as used up.
    this.target = null;
  }
}
