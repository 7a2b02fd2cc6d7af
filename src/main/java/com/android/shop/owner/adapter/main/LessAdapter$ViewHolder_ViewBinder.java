/*
 * returns a LessViewHolderUnbinder built for the given LessAdapter row holder; building it is what
 * binds the holder's views
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LessAdapter$ViewHolder_ViewBinder implements ViewBinder<LessAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, LessAdapter.ViewHolder target, Object source) {

		return new LessViewHolderUnbinder<LessAdapter.ViewHolder>(target, finder,source);

	}
}
