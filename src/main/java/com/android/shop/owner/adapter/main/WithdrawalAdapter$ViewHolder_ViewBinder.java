/*
 * returns a WithdrawalViewHolderUnbinder for the given withdrawal record holder; its constructor
 * does the view lookups and its unbind undoes them
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawalAdapter$ViewHolder_ViewBinder implements ViewBinder<WithdrawalAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, WithdrawalAdapter.ViewHolder target, Object source) {

		return new WithdrawalViewHolderUnbinder<WithdrawalAdapter.ViewHolder>(target, finder,source);

	}
}
