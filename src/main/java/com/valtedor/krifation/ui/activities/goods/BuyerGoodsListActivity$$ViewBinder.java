/*
 * Connects BuyerGoodsListActivity to its layout. bind looks up the title, back-text and goods-list
 * views by id and stores them in the activity's fields. It also wires layout_back to the
 * activity's click method. unbind later clears those three fields.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtedor.krifation.R;

public class BuyerGoodsListActivity$$ViewBinder<T extends BuyerGoodsListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
        view = finder.findRequiredView(source, R.id.xrcv_goods, "field 'mGoodsLv'");
        target.mGoodsLv = finder.castView(view, R.id.xrcv_goods, "field 'mGoodsLv'");
        // layout_back is looked up only for its click. The debouncing listener drops a repeated
        // tap that arrives before the previous one has been dispatched, then forwards the tap to
        // target.click.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the layout_back
        // view.
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mGoodsLv = null;
    }
}
