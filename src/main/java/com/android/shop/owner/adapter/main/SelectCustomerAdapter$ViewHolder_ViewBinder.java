/*
 * returns a SelectCustomerViewHolderUnbinder for the given customer row holder; its constructor
 * does the binding and the returned object releases it
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCustomerAdapter$ViewHolder_ViewBinder implements ViewBinder<SelectCustomerAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, SelectCustomerAdapter.ViewHolder target, Object source) {

		return new SelectCustomerViewHolderUnbinder<SelectCustomerAdapter.ViewHolder>(target, finder,source);

	}
}
