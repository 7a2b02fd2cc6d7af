/*
 * returns a SelectGroupViewHolderUnbinder for the given group row holder, whose constructor looks
 * up the views and whose unbind releases them
 */
package com.android.shop.owner.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupAdapter$ViewHolder_ViewBinder implements ViewBinder<SelectGroupAdapter.ViewHolder>
{
	@Override
	public Unbinder bind(Finder finder, SelectGroupAdapter.ViewHolder target, Object source) {

		return new SelectGroupViewHolderUnbinder<SelectGroupAdapter.ViewHolder>(target, finder,source);

	}
}
