/*
 * Butter Knife binder that fills the four view fields of a LogoOnlineFragment from its inflated
 * layout and nulls them again. bind must run before the fragment touches those views, and unbind
 * releases them so the fragment stops holding the old view tree.
 */
package com.dravanex.nicecard.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravanex.nicecard.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LogoOnlineFragment$$ViewBinder<T extends LogoOnlineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout and names the quoted field
        // in its message; castView then converts the view to the field's declared type.
        target.loadingContent = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'loadingContent'"), R.id.progress, "field 'loadingContent'");
        target.emptyContentView = finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'emptyContentView'"), R.id.message, "field 'emptyContentView'");
        target.contentsContainer = finder.castView((View) finder.findRequiredView(source, R.id.contentsContainer, "field 'contentsContainer'"), R.id.contentsContainer, "field 'contentsContainer'");
        target.mGvStickerOnline = finder.castView((View) finder.findRequiredView(source, R.id.sticker_gv, "field 'mGvStickerOnline'"), R.id.sticker_gv, "field 'mGvStickerOnline'");
    }

    @Override
    public void unbind(T target) {
        target.loadingContent = null;
        target.emptyContentView = null;
        target.contentsContainer = null;
        target.mGvStickerOnline = null;
    }
}
