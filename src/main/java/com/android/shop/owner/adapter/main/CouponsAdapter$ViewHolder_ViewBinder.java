/*
 * Lets ButterKnife bind a CouponsAdapter row holder. bind is the single entry point and returns
 * the Unbinder that undoes the binding later.
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes row-holder binding to CouponsViewHolderUnbinder with target, finder and source unchanged.
 */
public final class CouponsAdapter$ViewHolder_ViewBinder implements ViewBinder<CouponsAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, CouponsAdapter.ViewHolder target, Object source) {

		return new CouponsViewHolderUnbinder<CouponsAdapter.ViewHolder>(target, finder,source);

	}
}
