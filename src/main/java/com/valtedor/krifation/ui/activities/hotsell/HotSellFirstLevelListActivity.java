/*
 * Shows hot-sell categories in two panes: a list of first-level categories and a two-column,
 * pull-to-refresh grid of second-level categories for the selected one. Startup fetches the
 * first-level list, selects its first entry and chains a request for that entry's second-level
 * page. Tapping another first-level entry, pulling to refresh or scrolling for more sends the
 * second-level request again. That request reads the shared page counter and selectedCategoryId
 * when it is sent. Tapping a grid item opens HotSellSecondLevelActivity for that category.
 */
package com.valtedor.krifation.ui.activities.hotsell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.hotsell.Category;
import com.valtedor.krifation.model.hotsell.CategoryList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsSearchActivity;
import com.valtedor.krifation.ui.adapters.hotsell.FirstLevelCategoryAdapter;
import com.valtedor.krifation.ui.adapters.hotsell.HotSellSecondLevelRecyclerAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotSellFirstLevelListActivity
extends BaseActivity{

  @Bind(R.id.rl_search_view)
  RelativeLayout mSearchRl;
  @Bind(R.id.lv_first_level)
  JoeyListView mFirstLevelLv;
  @Bind(R.id.xrcv_second_level)
  XRecyclerView mSecondLevelLv;

  /**
   * The adapters are built from these two list objects, so the lists are filled in place and never
   * reassigned, and each change is followed by an adapter redraw.
   */
  private List<Category> firstLevelCategories = new ArrayList<>();
  private List<Category> secondLevelCategories = new ArrayList<>();

  /**
   * One page counter serves both requests. The first-level callback can advance it, so it resets
   * it before the chained second-level request reads it.
   */
  private int page = 1;
  private int pageSize = 10;

  private String selectedCategoryId;

  private FirstLevelCategoryAdapter firstLevelAdapter;
  private HotSellSecondLevelRecyclerAdapter secondLevelAdapter;

  /**
   * Appends first-level categories and removes the list footer if one was added. It always moves
   * the selection back to index 0, so selectedCategoryId names the first category of the whole
   * list. The caller only passes a non-empty list, which keeps get(0) in range.
   */
  private void appendFirstLevel(List<Category> l) {
    firstLevelCategories.addAll(l);
    if(mFirstLevelLv.isHasAddFooterView()) {
      mFirstLevelLv.removeFooterView();
    }
    mFirstLevelLv.showContent();
    firstLevelAdapter.notifyDataSetChanged();
    firstLevelAdapter.selectPosition(0);
    selectedCategoryId = firstLevelCategories.get(0).id;
  }

  private void appendSecondLevel(List<Category> l) {
    secondLevelCategories.addAll(l);
    secondLevelAdapter.notifyDataSetChanged();
  }

  /**
   * Sends no page number. A non-empty reply clears the grid's data when page is 1, shows the
   * categories and then requests the selected category's second-level page. An empty or missing
   * reply changes nothing, and an error only shows a toast.
   */
  private void loadFirstLevelCategories() {
    OkHttpClientManager.getInstance().getBuyerHotFirstLevelCategoryList(new WtNetWorkListener<CategoryList>() {
      @Override
      public void onSucess(RemoteReturnData<CategoryList> result) {
        if(result != null && result.data != null) {
          CategoryList data = result.data;
          int total_page = data.total_page;
          if(data.list != null && data.list.size() > 0) {
            int rows = data.list.size();
            if(page == 1) {
              secondLevelCategories.clear();
            }
            if(rows == result.data.rows) {
              if(page < total_page) {
                ++page;
              }
            }
            appendFirstLevel(data.list);
            page = 1;
            // appendFirstLevel has already set selectedCategoryId, so this request is for the
            // first category.
            loadSecondLevelCategories();
          } else {
            if (page == 1) {
            }
          }
        } else {
          if (page == 1) {
          }
        }
      }

      @Override
      public void onError(String errorId, String errorMsg) {
        showToast(errorId, errorMsg);
        if(page == 1) {
        }
      }

      @Override
      public void onFinished() {
      }
    });
  }

  /**
   * Page 1 replaces the grid contents and turns load-more back on, while later pages append.
   */
  private void loadSecondLevelCategories() {
    OkHttpClientManager.getInstance().getBuyerHotSecondLevelCategoryList(page, pageSize, selectedCategoryId, new WtNetWorkListener<CategoryList>() {
      @Override
      public void onSucess(RemoteReturnData<CategoryList> result) {
        if(result != null && result.data != null) {
          CategoryList data = result.data;
          int total_page = data.total_page;
          if(page == 1) {
            secondLevelCategories.clear();
            mSecondLevelLv.setLoadingMoreEnabled(true);
          }
          if(data.list != null && data.list.size() > 0) {
            int rows = data.list.size();
            // A full page (list size equal to the reported rows) with more pages left advances
            // page for the next load-more, and a full last page or a short page turns load-more
            // off. Example: with total_page 3, 10 of 10 rows on page 1 moves page to 2. On page 3
            // with 10 of 10 rows, or on any page with 6 of 10 rows, loading stops.
            if(rows == result.data.rows) {
              if(page < total_page) {
                ++page;
              } else {
                mSecondLevelLv.setLoadingMoreEnabled(false);
              }
            } else {
              mSecondLevelLv.setLoadingMoreEnabled(false);
            }
            appendSecondLevel(data.list);
          }
        }
      }

      @Override
      public void onError(String errorId, String errorMsg) {
        showToast(errorId, errorMsg);
      }

      // Stops both the refresh and load-more indicators, whichever gesture started the request,
      // and redraws so a grid cleared on page 1 with no new items shows as empty.
      @Override
      public void onFinished() {
        mSecondLevelLv.refreshComplete();
        mSecondLevelLv.loadMoreComplete();
        secondLevelAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hot_sell_first_level_list;
  }

  @Override
  protected void initListeners(Bundle savedInstanceState) {
    super.initListeners(savedInstanceState);
    mSearchRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SessionHelper.openActivity(HotSellFirstLevelListActivity.this, BuyerGoodsSearchActivity.class);
      }
    });
    firstLevelAdapter = new FirstLevelCategoryAdapter(HotSellFirstLevelListActivity.this, firstLevelCategories);
    mFirstLevelLv.setAdapter(firstLevelAdapter);
    mFirstLevelLv.setEmptyInfo(this.getString(R.string.no_data), R.mipmap.ic_list_empty);
    mFirstLevelLv.setOnItemClickListener(new JoeyListView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions above zero are shifted down by one before indexing the data, and 0 stays 0, so
        // a tap reported at 3 selects category 2.
        if (pos > 0) {
          pos--;
        }
        firstLevelAdapter.selectPosition(pos);
        firstLevelAdapter.notifyDataSetChanged();
        selectedCategoryId = firstLevelCategories.get(pos).id;
        // a new category starts again from the first page
        page = 1;
        loadSecondLevelCategories();
      }
    });
    secondLevelAdapter = new HotSellSecondLevelRecyclerAdapter(HotSellFirstLevelListActivity.this, secondLevelCategories);
    secondLevelAdapter.setOnItemClickListener(new HotSellSecondLevelRecyclerAdapter.CategoryItemClickListener() {
      @Override
      public void onItemClick(int pos) {
        Intent intent = new Intent(HotSellFirstLevelListActivity.this, HotSellSecondLevelActivity.class);
        // HotSellSecondLevelActivity reads the id under this key in readIntent.
        intent.putExtra("hot_sell_level_id_key", secondLevelCategories.get(pos).id);
        startActivity(intent);
      }
    });
    GridLayoutManager manager = new GridLayoutManager(HotSellFirstLevelListActivity.this, 2);
    mSecondLevelLv.setLayoutManager(manager);
    mSecondLevelLv.setAdapter(secondLevelAdapter);
    mSecondLevelLv.setArrowImageView(R.drawable.ic_pull_refresh);
    mSecondLevelLv.setRefreshProgressStyle(13);
    mSecondLevelLv.setLoadingMoreProgressStyle(2);
    mSecondLevelLv.setPullRefreshEnabled(true);
    mSecondLevelLv.setLoadingMoreEnabled(true);
    mSecondLevelLv.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Starting again from page 1 makes the success handler clear the grid and turn load-more
        // back on.
        page = 1;
        loadSecondLevelCategories();
      }

      @Override
      public void onLoadMore() {
        // Keeps the current page, which the last full reply has already advanced.
        loadSecondLevelCategories();
      }
    });
  }

  @OnClick({R.id.layout_back})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.layout_back:finish();break;
    }
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
    super.initEvents(savedInstanceState);
    mFirstLevelLv.setInit(true);
    // Paired with the unregister in onDestroy, so onEvent receives events only while the screen
    // exists.
    EventBus.getDefault().register(this);
    loadFirstLevelCategories();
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

}
