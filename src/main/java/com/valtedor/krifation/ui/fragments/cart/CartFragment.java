/*
 * Shows the user's cart as a paged list in which entries can be selected, recounted, resized,
 * deleted and turned into an order. fetchCartList fills the shared cartList and drives the list's
 * footer and empty state. pageIndex is reset to 1 on resume, pull-to-refresh and event 22, and
 * advances only after a full page. Count changes go into cartList first, then the total is
 * recomputed from the adapter's selection and the new count is sent to the server. A toggle
 * switches between buying and editing, saving the selection on entry and restoring it on exit.
 */
package com.valtedor.krifation.ui.fragments.cart;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.cart.Cart;
import com.valtedor.krifation.model.cart.CartList;
import com.valtedor.krifation.model.good.GoodParams;
import com.valtedor.krifation.model.order.CreateOrder;
import com.valtedor.krifation.ui.activities.order.CreateOrderActivity;
import com.valtedor.krifation.ui.adapters.cart.CartAdapter;
import com.valtedor.krifation.ui.customerviews.NormalNumberInputLayout;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomChangeSizeAndColorFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends BaseFragment {
    @Bind(R.id.utv_operation)
    UnderlineTextView mOperationUtv;
    @Bind(R.id.cb_choose)
    CheckBox mChooseCb;
    @Bind(R.id.tv_account)
    TextView mAccountTv;
    @Bind(R.id.layout_take_order)
    RelativeLayout mTakeOrderLayout;
    @Bind(R.id.utv_delete)
    UnderlineTextView mDeleteUtv;
    @Bind(R.id.lv_cart)
    JoeyListView mCartLv;
    @Bind(R.id.layout_operation)
    RelativeLayout mOperationLayout;
    /**
     * Entries shown in the list. The list is handed to the adapter at construction and is changed
     * in place by paging, count edits and the size dialog, and each of those notifies the adapter
     * afterwards.
     */
    private List<Cart> cartList = new ArrayList<>();
    private CartAdapter adapter;

    /**
     * Page number of the next request, starting at 1; fetchCartList clears the list when it is 1
     * and advances it only after a full page that is not the last.
     */
    private int pageIndex = 1;
    //是否处于编辑状态
    private boolean editing = false;

    /**
     * Kept in fields so each dialog's own buttons can dismiss it; either button sets the field
     * back to null.
     */
    private Dialog deleteDialog;
    private Dialog numberDialog;

    /**
     * Selection and select-all state stashed when editing starts and put back when it ends, so
     * entries picked for ordering survive a round of editing.
     */
    private List<Cart> savedSelection = new ArrayList<>();
    private boolean savedChecked = false;
    private List<Cart> pendingCarts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Entering edit mode stores the selection, clears it so deletion starts from nothing, and
        // swaps the total and order button for the delete button. Leaving it restores the stored
        // selection and recomputes the total from it.
        mOperationUtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editing = !editing;
                if (editing) {
                    //保存当前的选择状态
                    if (savedSelection == null) {
                        savedSelection = new ArrayList<>();
                    }
                    savedSelection.clear();
                    if(adapter.getSelectedCarts() != null && adapter.getSelectedCarts().size() > 0) {
                        savedSelection.addAll(adapter.getSelectedCarts());
                    }
                    savedChecked = mChooseCb.isChecked();

                    // savedSelection is a separate list filled by addAll, so clearing the
                    // adapter's selection here does not empty it.
                    adapter.setSelectedCarts(null);
                    mChooseCb.setChecked(false);

                    mOperationUtv.setText(getResources().getString(R.string.finish1));
                    adapter.setEditMode(true);
                    mAccountTv.setVisibility(View.GONE);
                    mTakeOrderLayout.setVisibility(View.GONE);
                    mDeleteUtv.setVisibility(View.VISIBLE);
                } else {
                    //设置选中的商品。
                    adapter.setSelectedCarts(savedSelection);
                    mChooseCb.setChecked(savedChecked);

                    mOperationUtv.setText(getResources().getString(R.string.edit1));
                    adapter.setEditMode(false);
                    mAccountTv.setVisibility(View.VISIBLE);
                    mTakeOrderLayout.setVisibility(View.VISIBLE);
                    mDeleteUtv.setVisibility(View.GONE);
                    updateTotalPrice();
                }
            }
        });
        mChooseCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox acts on the adapter's selection, chosen by the adapter's own
                // all-selected test rather than by the box's checked state.
                if (adapter.isAllSelected()) {
                    adapter.deselectAll();
                } else {
                    adapter.selectAll();
                }
            }
        });
        mDeleteUtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Cart> selectedList = adapter.getSelectedCarts();
                // With nothing selected only a toast appears; otherwise the count is captured for
                // the dialog title, and deletion happens only through its confirm button.
                if (selectedList != null && selectedList.size() != 0) {
                    final int size = selectedList.size();
                    PromptDialogBuilder builder = new PromptDialogBuilder(context);
                    builder.setConfirmButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                            if (adapter != null) {
                                adapter.deleteSelected();
                            }
                        }
                    });
                    builder.setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                    });
                    builder.setTitle("确认删除所选的" + size + "中商品？");
                    deleteDialog = builder.build();
                    deleteDialog.show();
                } else {
                    PromptUtils.getInstance().showShortPromptToast(context, "您还没有选择任何商品哦");
                }
            }
        });
        mTakeOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrderFromSelection();
            }
        });
        mCartLv.setEmptyInfo("去挑选点什么吧", R.mipmap.ic_cart_empty);
        // The adapter is created only here, so every other method that uses it depends on
        // initViews having run first.
        adapter = new CartAdapter(context, cartList);
        adapter.setListener(new CartAdapter.CartActionListener() {
            // An empty cart hides the operation bar and edit button and shows the empty view.
            @Override
            public void onCartEmpty() {
                //设置购物车空的内容。
                setOperationVisible(true);
            }

            @Override
            public void onAdd(int position) {
                // The bounds check ignores positions outside the list. The count changes locally,
                // the total is redone, then the new count is sent: num 2 becomes 3 and the server
                // receives 3.
                if (cartList != null && cartList.size() > position) {
                    if (cartList.get(position) != null) {
                        cartList.get(position).num += 1;
                        adapter.notifyDataSetChanged();
                        updateTotalPrice();
                        updateCartOnServer(cartList.get(position).num, cartList.get(position));
                    }
                }
            }

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                mChooseCb.setChecked(selectAll);
                // The total is hidden in edit mode, so it is only recomputed while buying.
                if (!editing) {
                    updateTotalPrice();
                }
            }

            @Override
            public void onMinus(int position) {
                // Same sequence as onAdd, with one subtracted from the count.
                if (cartList != null && cartList.size() > position) {
                    if (cartList.get(position) != null) {
                        cartList.get(position).num -= 1;
                        adapter.notifyDataSetChanged();
                        updateTotalPrice();
                        updateCartOnServer(cartList.get(position).num, cartList.get(position));
                    }
                }
            }

            @Override
            public void onSizeClick(int position) {
                showChangeSizeAndColorDialog(position);
            }

            @Override
            public void onNumberInput(int position) {
                showNumberInputDialog(position);
            }
        });
        mCartLv.setAdapter(adapter);
        mCartLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 so fetchCartList replaces the list instead
                // of appending.
                pageIndex = 1;
                refreshCartList();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses pageIndex, which the previous full page already advanced.
                loadMoreCarts();
            }
        });
    }

    /**
     * Opens a dialog whose number input is preset to the entry's count. The input's own callbacks
     * are empty, so nothing changes until confirm writes the typed number into the entry,
     * refreshes list and total, and sends it to the server.
     */
    private void showNumberInputDialog(final int position) {
        if(cartList != null && cartList.size() > position) {
            PromptDialogBuilder builder = new PromptDialogBuilder(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_input_cart_number, null);
            final NormalNumberInputLayout inputLayout = (NormalNumberInputLayout)contentView.findViewById(R.id.layout_normal_input);
            inputLayout.setContentEnable(true);
            inputLayout.setListener(new NormalNumberInputLayout.OnAddOrMinusListener() {
                @Override
                public void onAdd() {
                }

                @Override
                public void onMinus() {
                }

                @Override
                public void onContentClick() {

                }
            });
            builder.setTitle("修改数量");
            builder.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numberDialog.dismiss();
                    numberDialog = null;
                }
            });
            builder.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //改变商品数量
                    int num = inputLayout.getNumber();
                    // Uses the position captured when the dialog was opened.
                    cartList.get(position).num = num;
                    adapter.notifyDataSetChanged();
                    updateTotalPrice();
                    numberDialog.dismiss();
                    numberDialog = null;
                    updateCartOnServer(num, cartList.get(position));
                }
            });
            inputLayout.setNumber(cartList.get(position).num);
            builder.setCustomView(contentView);
            numberDialog = builder.build();
            numberDialog.show();
        }
    }

    /**
     * Sends one entry's new count to the server; entries with a null or empty id are not sent. The
     * parameter named position is the Cart itself. The local count is kept whatever the answer,
     * and an error only produces a toast.
     */
    private void updateCartOnServer(int number, Cart position) {
        if (position != null && !StringUtils.getInstance().isNullOrEmpty(position.id)) {
            OkHttpClientManager.getInstance().addToCartOrEditCart(position.id, position.commodityId, "", "",
                    position.money, number, "",
                    new WtNetWorkListener<Cart>() {
                        @Override
                        public void onError(String code, String msg) {
                            showToast(code, msg);
                        }

                        @Override
                        public void onSucess(RemoteReturnData<Cart> mData) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }



    /**
     * Asks the server to create an order for the comma-joined ids, showing a loading indicator
     * that onFinished dismisses; on success with data the order screen opens with the selected
     * entries and the returned order.
     */
    private void submitOrder(String cartIds, final List<Cart> selectedCarts) {
        showLoading("");
        OkHttpClientManager.getInstance().createOrder(cartIds, new WtNetWorkListener<CreateOrder>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<CreateOrder> mData) {
                if(mData != null && mData.data != null) {
                    CreateOrderActivity.start(context, selectedCarts, mData.data);
                }
            }
        });
    }

    /**
     * A true argument is the empty-cart case: it hides the operation bar and edit button and shows
     * the list's no-data view; false shows them with the list content.
     */
    private void setOperationVisible(boolean visible) {
        if (visible) {
            mOperationLayout.setVisibility(View.GONE);
            mOperationUtv.setVisibility(View.GONE);
            mCartLv.showNoData();
        } else {
            mOperationLayout.setVisibility(View.VISIBLE);
            mOperationUtv.setVisibility(View.VISIBLE);
            mCartLv.showContent();
        }
    }

    /**
     * Opens the bottom sheet prefilled from the entry; only the names of the current size and
     * colour are passed, each wrapped in a fresh GoodParams. A selection writes the new price,
     * count, size and colour into the entry.
     */
    private void showChangeSizeAndColorDialog(final int position) {
        if (cartList != null && cartList.size() > position) {
            BottomChangeSizeAndColorFragment mSizeFragment = new BottomChangeSizeAndColorFragment();
            mSizeFragment.setSelectionListener(new BottomChangeSizeAndColorFragment.OnSelectionChangeListener() {
                @Override
                public void onSelectionChanged(double price, GoodParams size, GoodParams color,int number) {
                    //改变某一项。
                    Cart selectedCart = cartList.get(position);
                    // The entry is changed in place. Removing it and adding it back at the same
                    // index keeps the list order. The total is recomputed afterwards.
                    selectedCart.money = price;
                    selectedCart.num = number;
                    selectedCart.size = size.name;
                    selectedCart.color = color.name;

                    //刷新界面。
                    cartList.remove(position);
                    cartList.add(position, selectedCart);
                    adapter.notifyDataSetChanged();
                    updateTotalPrice();
                }
            });
            Cart selectedCart = cartList.get(position);
            GoodParams size = new GoodParams();
            size.name = selectedCart.size;
            GoodParams color = new GoodParams();
            color.name = selectedCart.color;
            mSizeFragment.initialize(selectedCart.num, selectedCart.shopName, selectedCart.shopUrl, selectedCart.money, size, color);
            mSizeFragment.setGoodsId(selectedCart.commodityId);
            mSizeFragment.setEditCartId(selectedCart.id);
            // Shown with the activity's fragment manager.
            mSizeFragment.show(getActivity().getFragmentManager(), "BottomChangeSizeAndColorFragment");
        }
    }

    /**
     * Sums money times num over the selected entries found in cartList. Example: 12.5 × 2 plus 3 ×
     * 1 gives 28, shown as ¥28; 28.5 would show as ¥28.5, since the pattern has no grouping and
     * prints no trailing zeros.
     */
    private void updateTotalPrice() {
        List<Cart> selectedCarts = adapter.getSelectedCarts();
        if (selectedCarts == null || selectedCarts.size() == 0) {
            mAccountTv.setText("金额： ¥0");
        } else {
            //计算商品价格。
            double totalPrice = 0.0;
            int selectedSize = selectedCarts.size();
            for (int i = 0; i < selectedSize; i ++) {
                Cart temp = selectedCarts.get(i);
                // A selected entry not found in cartList adds nothing to the total.
                if (temp != null && cartList.contains(temp)) {
                    int tempIndex = cartList.indexOf(temp);
                    Cart cartTemp = cartList.get(tempIndex);
                    if(cartTemp != null) {
                        double price = cartTemp.money;
                        totalPrice += price * cartTemp.num;
                    }
                }
            }
            DecimalFormat format = new DecimalFormat("###################.###########");
            String priceStr = format.format(totalPrice);
            mAccountTv.setText("金额： ¥" + priceStr);
        }
    }

    /**
     * Refresh and load-more both fetch the page held in pageIndex; callers set it to 1 before a
     * refresh.
     */
    private void refreshCartList() {
        fetchCartList();
    }

    private void loadMoreCarts() {
        fetchCartList();
    }

    /**
     * Loads the page in pageIndex. With total_page 3 and rows 10: page 1 returns 10, so the list
     * is cleared, a footer added and pageIndex becomes 2; page 2 returns 10 and pageIndex becomes
     * 3; page 3 returns 4, the footer is removed and pageIndex stays 3.
     */
    private void fetchCartList() {
        OkHttpClientManager.getInstance().getCartList(pageIndex, new WtNetWorkListener<CartList>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
                // A failed first page shows the network error view; a failed later page only drops
                // the footer and keeps the loaded entries.
                if(pageIndex == 1) {
                    mCartLv.showNetworkError();
                } else {
                    if (mCartLv.isHasAddFooterView()) {
                        mCartLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onSucess(RemoteReturnData<CartList> mData) {
                if (mData != null && mData.data != null) {
                    CartList goods = mData.data;
                    int totalPage = goods.total_page;
                    if (goods.list != null && goods.list.size() > 0) {
                        int goodSize = goods.list.size();
                        if (pageIndex == 1) {
                            // Only page 1 replaces the list; later pages append.
                            cartList.clear();
                        }
                        if (pageIndex == totalPage && mCartLv.isHasAddFooterView()) {
                            mCartLv.removeFooterView();
                        }
                        // A page shorter than rows, or the last page, leaves pageIndex unchanged,
                        // so the next load-more requests that same page.
                        if (goodSize == mData.data.rows && pageIndex < totalPage) {
                            if (pageIndex == 1 && !mCartLv.isHasAddFooterView()) {
                                mCartLv.addFooterView();
                            }
                            pageIndex += 1;
                        }
                        mCartLv.showContent();
                        cartList.addAll(goods.list);
                        mCartLv.notifyAdapterChanged();
                        // A non-empty page shows the operation bar and edit button again, undoing
                        // an earlier empty state.
                        setOperationVisible(false);
                    } else {
                        // An empty or missing page 1 means an empty cart; an empty later page only
                        // removes the footer.
                        if(pageIndex == 1) {
                            setOperationVisible(true);
                        } else if (mCartLv.isHasAddFooterView()) {
                            mCartLv.removeFooterView();
                        }
                    }
                } else {
                    if(pageIndex == 1) {
                        setOperationVisible(true);
                    } else if (mCartLv.isHasAddFooterView()) {
                        mCartLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                mCartLv.reset();
            }
        });
    }

    /**
     * Collects selected entries found in cartList and joins their ids with a trailing comma, so
     * ids a1 and b2 give "a1,b2,". An entry without an id still goes to the order screen but is
     * left out of the id string.
     */
    private void createOrderFromSelection() {
        List<Cart> selectedCarts = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        List<Cart> selected = adapter.getSelectedCarts();
        if (selected != null && selected.size() > 0) {
            int selectedSize = selected.size();
            for (int i = 0; i < selectedSize; i ++) {
                Cart selectedCart = selected.get(i);
                if (selectedCart != null && cartList.contains(selectedCart)) {
                    int tempIndex = cartList.indexOf(selectedCart);
                    selectedCarts.add(cartList.get(tempIndex));

                    if(!StringUtils.getInstance().isNullOrEmpty(selectedCart.id)) {
                        stringBuilder.append(selectedCart.id);
                        stringBuilder.append(",");
                    }
                }
            }
        }

        // With no matching entry a toast asks the user to pick goods.
        if (selectedCarts == null || selectedCarts.size() == 0) {
            PromptUtils.getInstance().showShortPromptToast(context, "请选择商品");
            return;
        }

        String cartIds = stringBuilder.toString();

        // If entries were found but none has an id, the method returns without any message.
        if(StringUtils.getInstance().isNullOrEmpty(cartIds)) {
            return;
        }

        submitOrder(cartIds, selectedCarts);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Paired with the unregister in onDestroy; EventBus throws if the same object registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);

        mCartLv.setInit(true);
        fetchCartList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Event id 22 reloads the cart from page 1; other ids are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 22:
                    pageIndex = 1;
                    fetchCartList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops paging and reloads from page 1.
        pageIndex = 1;
        refreshCartList();
    }

}
