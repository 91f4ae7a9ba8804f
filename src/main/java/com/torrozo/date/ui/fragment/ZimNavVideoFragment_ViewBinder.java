/*
 * Lets ButterKnife bind ZimNavVideoFragment's annotated views by creating a
 * ZimNavVideoFragment_ViewBinding for the target, finder and source.
 */
package com.torrozo.date.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimNavVideoFragment_ViewBinder implements ViewBinder<ZimNavVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, ZimNavVideoFragment target, Object source) {
    return new ZimNavVideoFragment_ViewBinding<>(target, finder, source);
  }
}
