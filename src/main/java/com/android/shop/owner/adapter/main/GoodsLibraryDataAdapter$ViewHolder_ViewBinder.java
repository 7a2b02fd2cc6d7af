/*
 * hands binding of a GoodsLibraryDataAdapter row holder to GoodsLibraryDataViewHolderUnbinder,
 * whose constructor does the view lookups and which is returned so the caller can unbind later
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsLibraryDataAdapter$ViewHolder_ViewBinder implements ViewBinder<GoodsLibraryDataAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, GoodsLibraryDataAdapter.ViewHolder target, Object source) {

		return new GoodsLibraryDataViewHolderUnbinder<GoodsLibraryDataAdapter.ViewHolder>(target, finder,source);

	}
}
