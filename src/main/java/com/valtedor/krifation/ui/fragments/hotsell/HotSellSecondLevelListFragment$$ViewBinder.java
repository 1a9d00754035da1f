/*
 * Binds and releases the goods XRecyclerView of HotSellSecondLevelListFragment: bind finds
 * xrcv_hot_sell_goods in the source and casts it into mGoodsRcv, and unbind sets that field back
 * to null.
 */
package com.valtedor.krifation.ui.fragments.hotsell;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class HotSellSecondLevelListFragment$$ViewBinder<T extends HotSellSecondLevelListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override public void bind(ButterKnife.Finder finder,T target,Object source)
    {
        target.mGoodsRcv = finder.castView(finder.findRequiredView(source,R.id.xrcv_hot_sell_goods,
            "field 'mGoodsRcv'"),R.id.xrcv_hot_sell_goods,"field 'mGoodsRcv'");
    }

    @Override public void unbind(T target)
    {
        target.mGoodsRcv = null;
    }
}
