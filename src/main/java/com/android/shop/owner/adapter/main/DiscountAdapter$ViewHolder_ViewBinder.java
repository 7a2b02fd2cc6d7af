/*
 * Gives ButterKnife its entry point for a DiscountAdapter row holder: bind returns a new Unbinder
 * built from the target, finder and source it receives.
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes row-holder binding to DiscountViewHolderUnbinder with target, finder and source unchanged.
 */
public final class DiscountAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscountAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, DiscountAdapter.ViewHolder target, Object source) {

		return new DiscountViewHolderUnbinder<DiscountAdapter.ViewHolder>(target, finder,source);

	}
}
