/*
 * Gives ButterKnife its binding for a GiftAdapter row holder: bind returns a fresh Unbinder made
 * from the target, finder and source it receives.
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes row-holder binding to GiftViewHolderUnbinder with target, finder and source unchanged.
 */
public final class GiftAdapter$ViewHolder_ViewBinder implements ViewBinder<GiftAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, GiftAdapter.ViewHolder target, Object source) {

		return new GiftViewHolderUnbinder<GiftAdapter.ViewHolder>(target, finder,source);

	}
}
