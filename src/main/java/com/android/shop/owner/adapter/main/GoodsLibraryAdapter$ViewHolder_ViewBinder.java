/*
 * Lets ButterKnife bind a GoodsLibraryAdapter.ViewHolder. Each bind call creates a new
 * GoodsLibraryViewHolderUnbinder, so every binding gets its own Unbinder to release later.
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes row-holder binding to GoodsLibraryViewHolderUnbinder with target, finder and source
 * unchanged.
 */
public final class GoodsLibraryAdapter$ViewHolder_ViewBinder implements ViewBinder<GoodsLibraryAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, GoodsLibraryAdapter.ViewHolder target, Object source) {

		return new GoodsLibraryViewHolderUnbinder<GoodsLibraryAdapter.ViewHolder>(target, finder,source);

	}
}
