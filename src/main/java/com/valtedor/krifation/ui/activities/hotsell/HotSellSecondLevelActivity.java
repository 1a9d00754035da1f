/*
 * Shows the children of one hot-sell category as scrollable tabs, with a
 * HotSellSecondLevelListFragment behind each tab in a ViewPager. readIntent takes the parent id
 * from the intent, initEvents requests the child categories, and a non-empty reply builds the tab
 * adapter. The adapter reads categories, pageCount and inflater, which setCategories fills before
 * attaching it. The back view and certain application events close the screen.
 */
package com.valtedor.krifation.ui.activities.hotsell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.hotsell.Category;
import com.valtedor.krifation.model.hotsell.CategoryList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsSearchActivity;
import com.valtedor.krifation.ui.fragments.hotsell.HotSellSecondLevelListFragment;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotSellSecondLevelActivity
extends BaseActivity {

  @Bind(R.id.rl_search_view)
  RelativeLayout mSearchRl;
  @Bind(R.id.indicv_top_tab)
  ScrollIndicatorView mTopTabIndicv;
  @Bind(R.id.vp_content)
  ViewPager mContentVp;

  private int pageCount = 0;
  private String levelId;

  private IndicatorViewPager indicatorHelper;
  private LayoutInflater inflater;

  private List<Category> categories = new ArrayList<>();

  /**
   * Each call replaces the list and builds a fresh IndicatorViewPager and adapter. The offscreen
   * limit equals the tab count, so every fragment stays alive once created: 5 categories keep 5
   * pages. inflater must be set before setAdapter because tab views are inflated from it.
   */
  private void setCategories(List<Category> l) {
    categories.clear();
    categories.addAll(l);
    pageCount = categories.size();
    mContentVp.setOffscreenPageLimit(pageCount);
    indicatorHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
    inflater = LayoutInflater.from(getApplicationContext());
    indicatorHelper.setAdapter(new TopTabPagerAdapter(getSupportFragmentManager()));
  }

  private void loadLevelCategories() {
    // Uses levelId from readIntent. An empty or missing list leaves no tabs, and an error shows a
    // toast.
    OkHttpClientManager.getInstance().getBuyerHotThirdLevelCategoryList(levelId, new WtNetWorkListener<CategoryList>() {
      @Override
      public void onSucess(RemoteReturnData<CategoryList> result) {
        if(result != null && result.data != null) {
          CategoryList data = result.data;
          if(data.list != null && data.list.size() > 0) {
            setCategories(data.list);
          }
        }
      }

      @Override
      public void onError(String errorId, String errorMsg) {
        showToast(errorId, errorMsg);
      }

      @Override
      public void onFinished() {

      }
    });
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hot_sell_second_level;
  }

  @Override
  protected void readIntent() {
    super.readIntent();
    Intent intent = getIntent();
    levelId = intent.getStringExtra("hot_sell_level_id_key");
  }

  @Override
  protected void initListeners(Bundle savedInstanceState) {
    super.initListeners(savedInstanceState);
    mSearchRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SessionHelper.openActivity(HotSellSecondLevelActivity.this, BuyerGoodsSearchActivity.class);
      }
    });
    mTopTabIndicv.setSplitAuto(true);
    mTopTabIndicv.setCurrentItem(0);
    // The bar under the selected tab is black and 2 dp tall, converted to pixels for this screen.
    com.tabbar.TabScrollBar scrollBar = new com.tabbar.TabScrollBar(getApplicationContext(),
        mTopTabIndicv, getResources().getColor(R.color.black), ExtendUtils.getInstance().dip2px(this, 2.0F));
    mTopTabIndicv.setScrollBar(scrollBar);
    // Both colours come from the same resource, so tab text stays black throughout the transition.
    int unSelectedColor = getResources().getColor(R.color.black);
    int selectedColor = getResources().getColor(R.color.black);
    com.tabbar.TabTransitionListener transitionAnim = new com.tabbar.TabTransitionListener().setColor(selectedColor, unSelectedColor).setTransitionEnabled(true);
    mTopTabIndicv.setOnTransitionListener(transitionAnim);
  }

  @OnClick({R.id.layout_back})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.layout_back:this.finish();
        break;
    }
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
    super.initEvents(savedInstanceState);
    // Paired with the unregister in onDestroy, so onEvent receives events only while the screen
    // exists.
    EventBus.getDefault().register(this);
    loadLevelCategories();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Closes the screen for event ids 13, 14 and 15, and ignores other ids and null events.
   */
  @Subscribe
  public void onEvent(ApplicationEvent event) {
    if (event != null) {
      switch (event.getEventId()) {
        case 13:
          finish();
          break;
        case 14:
          this.finish();
          break;
        case 15:
          this.finish();
          break;
      }
    }
  }

  private class TopTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public TopTabPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    /**
     * Stays zero until setCategories runs, so no tabs or pages exist before the reply.
     */
    @Override
    public int getCount() {
      return pageCount;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed when notified, so pages are
     * recreated rather than reused.
     */
    @Override
    public int getItemPosition(Object object) {
      return PagerAdapter.POSITION_NONE;
    }

    /**
     * Each fragment receives its category id under hot_sell_level_id_key. position is below
     * pageCount, so the modulo leaves it unchanged: with 4 tabs, position 2 maps to category 2.
     */
    @Override
    public Fragment getFragmentForPage(int position) {
      HotSellSecondLevelListFragment f = new HotSellSecondLevelListFragment();
      Bundle b = new Bundle();
      b.putString("hot_sell_level_id_key", categories.get(position % pageCount).id);
      f.setArguments(b);
      return f;
    }

    /**
     * Reuses a recycled tab view when given one, and casts the view to TextView directly, so the
     * tab layout's root must be a TextView. The padding of 20 is in pixels.
     */
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
      View view;
      if(convertView == null) {
        view = inflater.inflate(R.layout.layout_top_tab_content, container, false);
      } else {
        view = convertView;
      }
      TextView textView = (TextView) view;
      textView.setText(categories.get(position % pageCount).name);
      textView.setPadding(20, 0, 20, 0);
      return view;
    }
  }

}
