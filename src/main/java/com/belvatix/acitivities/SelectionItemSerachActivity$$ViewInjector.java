/*
 * ButterKnife injector for SelectionItemSerachActivity: inject binds its single ListView by id,
 * and reset clears it.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class SelectionItemSerachActivity$$ViewInjector<T extends com.belvatix.acitivities.SelectionItemSerachActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Throws through the finder if lst_selection is missing or is not a ListView, instead of
    // leaving the field null.
    target.lst_selection = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.lst_selection, "field 'lst_selection'"), R.id.lst_selection, "field 'lst_selection'"));
  }

  @Override
  public void reset(T target)
  {
    target.lst_selection = null;
  }
}
