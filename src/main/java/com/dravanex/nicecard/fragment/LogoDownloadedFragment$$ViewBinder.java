/*
 * Binds the four views that LogoDownloadedFragment switches between and fills: the loading
 * indicator, the empty message, the content container and the sticker grid. bind finds each one by
 * id in the source, fails if any is absent, and casts it into the matching field. unbind sets all
 * four fields back to null.
 */
package com.dravanex.nicecard.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravanex.nicecard.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LogoDownloadedFragment$$ViewBinder<T extends LogoDownloadedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'loadingContent'");
    target.loadingContent = finder.castView(view, R.id.progress, "field 'loadingContent'");
    view = finder.findRequiredView(source, R.id.message, "field 'emptyContentView'");
    target.emptyContentView = finder.castView(view, R.id.message, "field 'emptyContentView'");
    view = finder.findRequiredView(source, R.id.contentsContainer, "field 'contentsContainer'");
    target.contentsContainer = finder.castView(view, R.id.contentsContainer, "field 'contentsContainer'");
    view = finder.findRequiredView(source, R.id.sticker_gv, "field 'mGvStickerDownload'");
    target.mGvStickerDownload = finder.castView(view, R.id.sticker_gv, "field 'mGvStickerDownload'");
  }

  /**
   * Clears exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.loadingContent = null;
    target.emptyContentView = null;
    target.contentsContainer = null;
    target.mGvStickerDownload = null;
  }
}
