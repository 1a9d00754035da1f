/*
 * Shows the user's messages as a paged list that loads one page per request. currentPage is the
 * shared cursor: pull-to-refresh resets it to 1, and load-more reuses whatever value the last
 * successful page left. loadMessages reads the cursor to choose the request and advances it on
 * success. The JoeyListView's footer, empty and error states depend on whether the current page is
 * the first and whether more pages remain.
 */
package com.valtedor.krifation.ui.activities.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Message;
import com.valtedor.krifation.model.personal.MessageList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.message.MessageAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.lv_message)
    JoeyListView mMessageLv;
    private MessageAdapter adapter;
    /**
     * Backing list given to the adapter. loadMessages clears it on a non-empty first-page result
     * and appends later pages, then notifies the list view.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only when a full page arrives and more
     * pages remain.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mTitleTv.setText("消息中心");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        // Refresh sets the page back to 1 before loading, so the result replaces the list.
        // Load-more requests the page already advanced by the last success.
        mMessageLv.setEmptyInfo("暂无消息", R.mipmap.ic_message_empty);
        adapter = new MessageAdapter(this, messages);
        mMessageLv.setAdapter(adapter);
        mMessageLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                refreshList();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    protected void initEvents(Bundle bundle) {
        super.initEvents(bundle);
        mMessageLv.setInit(true);
        loadMessages();
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void refreshList() {
        loadMessages();
    }

    private void loadMore() {
        loadMessages();
    }

    private void loadMessages() {
        OkHttpClientManager.getInstance().getMessageList(currentPage, new WtNetWorkListener<MessageList>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode, msg);
                // A failed first page swaps the list for a network-error view. A failed later page
                // only removes the footer and keeps the loaded items and page number, so the next
                // load-more asks for the same page.
                if (currentPage == 1) {
                    mMessageLv.showNetworkError();
                } else if (mMessageLv.isHasAddFooterView()) {
                    mMessageLv.removeFooterView();
                }
            }

            @Override
            public void onSucess(RemoteReturnData<MessageList> result) {
                if (result != null && result.data != null) {
                    MessageList messageList=result.data;
                    int totalPages = messageList.total_page;
                    if (messageList.list != null && messageList.list.size() > 0) {
                        int count = messageList.list.size();
                        if (currentPage == 1) {
                            messages.clear();
                        }
                        // Example with total_page 3 and rows 10: page 1 with 10 items adds the
                        // footer and moves to page 2, and page 2 moves to 3. Page 3 removes the
                        // footer and stays at 3.
                        if (currentPage == totalPages && mMessageLv.isHasAddFooterView()) {
                            mMessageLv.removeFooterView();
                        }
                        // A page with fewer items than rows does not advance currentPage.
                        if (count == result.data.rows && currentPage < totalPages) {
                            if (currentPage == 1 && !mMessageLv.isHasAddFooterView()) {
                                mMessageLv.addFooterView();
                            }
                            currentPage = currentPage + 1;
                        }
                        mMessageLv.showContent();
                        messages.addAll(messageList.list);
                        mMessageLv.notifyAdapterChanged();
                    } else {
                        if (currentPage == 1) {
                            mMessageLv.showNoData();
                        } else if (mMessageLv.isHasAddFooterView()) {
                            mMessageLv.removeFooterView();
                        }
                    }
                } else {
                    // A missing result or body is handled the same way as an empty page.
                    if (currentPage == 1) {
                        mMessageLv.showNoData();
                    } else if (mMessageLv.isHasAddFooterView()) {
                        mMessageLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Resets the list view after either a success or an error.
                mMessageLv.reset();
            }
        });
    }

}
