/*
 * Bottom sheet where the user picks one size and one color for a goods item, sets a quantity, and
 * then adds the item to the cart or edits an existing cart entry. The caller sets goodsId, an
 * optional editCartId and a listener, and calls initialize; onCreateView draws those values, and
 * loadGoodsDetail then fetches stock, minimum order and the size and color lists. Each size or
 * color click narrows the other list through loadAvailability, and once that request finishes,
 * loadPrice runs if both options are chosen. The confirm button runs submitCart, which sends the
 * choice and reports it to the listener on success. The selection state is held in the fields and
 * in the isHasSelect and isCanUse flags of the GoodParams items.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.cart.Cart;
import com.valtedor.krifation.model.good.GoodParams;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.NormalNumberInputLayout;
import com.valtedor.krifation.widget.viewgroup.GoodsViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * prepareWindow and dismiss are not declared here, so they come from the BottomSheetFragment
 * superclass chain.
 */
public class BottomChangeSizeAndColorFragment extends BottomSheetFragment {

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView priceView;
    private TextView stockView;
    private TextView paramsView;
    private GoodsViewGroup sizeGroup;
    private GoodsViewGroup colorGroup;
    private NormalNumberInputLayout numberInput;
    /**
     * Unit price that is shown and sent to the cart. initialize sets it, every option click resets
     * it to 0, and loadPrice sets it again; any value of 0 or below is shown as ¥0.
     */
    private double price;
    /**
     * Quantity. initialize turns values of 0 or below into 1, loadGoodsDetail raises it to
     * minCount, the plus and minus callbacks change it, and submitCart overwrites it with the
     * input's number.
     */
    private int count = 1;
    /**
     * Minimum order and stock, both taken from the server reply in loadGoodsDetail and shown in
     * stockView.
     */
    private int minCount;
    private int productCount;
    /**
     * The chosen options, null when none is chosen. After loadGoodsDetail they point at items of
     * sizeList and colorList, so setting isHasSelect on them also marks the list items.
     */
    private GoodParams selectedSize;
    private GoodParams selectedColor;
    private OnSelectionChangeListener selectionListener;
    //初始化传递值用
    private String goodsName;
    private String coverUrl;
    /**
     * Both lists start empty, so the refresh methods draw nothing until the server returns
     * non-empty lists.
     */
    private List<GoodParams> sizeList = new ArrayList<>();
    private List<GoodParams> colorList = new ArrayList<>();
    /**
     * Every request method checks this id, so while it stays empty, no request is made.
     */
    private String goodsId = "";
    //购物车ID
    private String editCartId = "";
    //当前是否已选择尺寸和颜色
    private boolean hasSizeSelected = false;
    private boolean hasColorSelected = false;

    /**
     * Redraws the size buttons from the flags in sizeList and installs the click handler. It runs
     * again after each flag change, so each call sets the items again and replaces the listener;
     * with an empty list it does nothing.
     */
    private void refreshSizeOptions() {
        if (sizeList != null && sizeList.size() > 0) {
            sizeGroup.setItems(sizeList, "BTNMODE");
            sizeGroup.setItemTextSize(13f);
            sizeGroup.setGroupClickListener(new GoodsViewGroup.GroupClickListener() {
                @Override
                public void onItemClick(int position) {
                    GoodParams params = sizeList.get(position);
                    // Sizes whose isCanUse is false ignore clicks entirely.
                    if (params.isCanUse) {
                        // The old flag is read before the loop clears every flag, so a second
                        // click on the chosen size deselects it.
                        boolean isSelected = params.isHasSelect;
                        for (int i = 0; i < sizeList.size(); i++) {
                            sizeList.get(i).isHasSelect = false;
                        }
                        //如果已经选中了就取消选择
                        if (isSelected) {
                            selectedSize = null;
                            hasSizeSelected = false;
                            sizeList.get(position).isHasSelect = false;
                        } else {
                            selectedSize = params;
                            selectedSize.isHasSelect = true;
                            hasSizeSelected = true;
                            sizeList.get(position).isHasSelect = true;
                        }
                        //如果尺码没有选了就显示所有颜色
                        if (!hasSizeSelected) {
                            // Every color becomes usable again, and only the chosen color, matched
                            // by id, stays marked.
                            for (int j = 0; j < colorList.size(); j++) {
                                colorList.get(j).isCanUse = true;
                                colorList.get(j).isHasSelect = false;
                                if (selectedColor != null) {
                                    if (colorList.get(j).id.equals(selectedColor.id)) {
                                        colorList.get(j).isHasSelect = true;
                                    }
                                }
                            }
                            refreshColorOptions();
                        } else {
                            //先把所有的颜色都取消选定，只保留已选中的颜色，再加载可用的颜色
                            for (int j = 0; j < colorList.size(); j++) {
                                colorList.get(j).isHasSelect = false;
                                if (selectedColor != null) {
                                    if (colorList.get(j).id.equals(selectedColor.id)) {
                                        colorList.get(j).isHasSelect = true;
                                    }
                                }
                            }
                            // Asks which colors exist for this size; the empty color id tells
                            // loadAvailability to update only colorList.
                            loadAvailability(selectedSize.id, "");
                        }
                        // Redraws the sizes so the new selection shows.
                        refreshSizeOptions();

                        String colorName = selectedColor != null ? selectedColor.name : "";
                        String sizeName = selectedSize != null ? selectedSize.name : "";

                        // Either name may be empty; for example, size M with no color shows the
                        // label, then M, then two trailing spaces.
                        paramsView.setText("已选择：" + sizeName + "  " + colorName);
                        // The price is cleared on every change, and only loadPrice sets it again,
                        // once both options are chosen.
                        price = 0;
                        priceView.setText((price <= 0) ? "价格： ¥0" : "价格： ¥" + price);
                    }

                }
            });
        }
    }

    /**
     * Mirror of refreshSizeOptions for colors: it redraws colorGroup and replaces its click
     * handler, and it does nothing with an empty list.
     */
    private void refreshColorOptions() {
        if (colorList != null && colorList.size() > 0) {
            colorGroup.setItems(colorList, "BTNMODE");
            colorGroup.setItemTextSize(13f);
            colorGroup.setGroupClickListener(new GoodsViewGroup.GroupClickListener() {
                @Override
                public void onItemClick(int position) {
                    GoodParams params = colorList.get(position);
                    if (params.isCanUse) {
                        // Reading the flag before clearing all of them lets a second click on the
                        // chosen color deselect it.
                        boolean isSelected = params.isHasSelect;
                        for (int i = 0; i < colorList.size(); i++) {
                            colorList.get(i).isHasSelect = false;
                        }
                        //如果已经选中了，那么就取消选择
                        if (isSelected) {
                            selectedColor = null;
                            hasColorSelected = false;
                            colorList.get(position).isHasSelect = false;
                        } else {
                            selectedColor = params;
                            selectedColor.isHasSelect = true;
                            hasColorSelected = true;
                            colorList.get(position).isHasSelect = true;
                        }
                        //判断是否有选择颜色，如果没选择颜色就显示所有的尺码
                        if (!hasColorSelected) {
                            //将所有的尺码都显示出来
                            for (int i = 0; i < sizeList.size(); i++) {
                                sizeList.get(i).isCanUse = true;
                                sizeList.get(i).isHasSelect = false;
                                if (selectedSize != null) {
                                    if (sizeList.get(i).id.equals(selectedSize.id)) {
                                        sizeList.get(i).isHasSelect = true;
                                    }
                                }
                            }
                            refreshSizeOptions();
                        } else {
                            //先把所有的尺码都取消选定，只保留已选中的尺码
                            for (int i = 0; i < sizeList.size(); i++) {
                                sizeList.get(i).isHasSelect = false;
                                if (selectedSize != null) {
                                    if (sizeList.get(i).id.equals(selectedSize.id)) {
                                        sizeList.get(i).isHasSelect = true;
                                    }
                                }
                            }
                            //加载可用的尺码
                            loadAvailability("", selectedColor.id);
                        }
                        // Redraws the colors so the new selection shows.
                        refreshColorOptions();
                        String colorName = selectedColor != null ? selectedColor.name : "";
                        String sizeName = selectedSize != null ? selectedSize.name : "";

                        paramsView.setText("已选择：" + sizeName + "  " + colorName);
                        price = 0;
                        priceView.setText((price <= 0) ? "价格： ¥0" : "价格： ¥" + price);
                    }


                }
            });
        }
    }

    /**
     * Fetches the options that combine with the given one. With a size id it rewrites isCanUse in
     * colorList, and with a color id it rewrites it in sizeList; callers pass exactly one
     * non-empty id. Without a goodsId it does nothing.
     */
    private void loadAvailability(final String sizeId, final String colorId) {
        if (!StringUtils.getInstance().isNullOrEmpty(goodsId)) {
            OkHttpClientManager.getInstance().getGoodParamsByIdAndParams(goodsId, sizeId, colorId, new WtNetWorkListener<List<GoodParams>>() {
                @Override
                public void onError(String errorCode, final String message) {
                    if (!StringUtils.getInstance().isNullOrEmpty(message)) {
                        ((BaseActivity) getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PromptUtils.getInstance().showShortPromptToast(getActivity(), message);
                            }
                        });
                    }
                }

                @Override
                public void onFinished() {
                    // The price lookup is tied to the request finishing, not only to success;
                    // loadPrice returns early unless both a size and a color are chosen.
                    loadPrice();
                }

                @Override
                public void onSucess(RemoteReturnData<List<GoodParams>> data) {
                    if (data != null && data.data != null) {
                        List<GoodParams> useableList = data.data;

                        //根据尺码获取可用的颜色
                        if (!TextUtils.isEmpty(sizeId)) {
                            // Each color is first disabled and then enabled if equals matches any
                            // returned item. For example, with colors red and blue and a reply
                            // holding only blue, red becomes unusable.
                            for (int i = 0; i < colorList.size(); i++) {
                                colorList.get(i).isCanUse = false;
                                //如果可以使用就显示出来
                                for (int j = 0; j < useableList.size(); j++) {
                                    if (colorList.get(i).equals(useableList.get(j))) {
                                        colorList.get(i).isCanUse = true;
                                    }
                                }
                            }
                            // Redraws so the disabled colors show.
                            refreshColorOptions();
                        }
                        //根据颜色获取可用的尺码
                        if (!TextUtils.isEmpty(colorId)) {
                            for (int i = 0; i < sizeList.size(); i++) {
                                sizeList.get(i).isCanUse = false;
                                for (int j = 0; j < useableList.size(); j++) {
                                    if (sizeList.get(i).equals(useableList.get(j))) {
                                        sizeList.get(i).isCanUse = true;
                                        // The first match is enough to enable a size, so the inner
                                        // loop stops there.
                                        break;
                                    }
                                }
                            }
                            // Redraws so the disabled sizes show.
                            refreshSizeOptions();
                        }


                    }
                }
            });
        }
    }

    /**
     * Loads the item details after the views exist, since the reply writes straight into them. A
     * returned list replaces the one already held only when it is non-empty.
     */
    private void loadGoodsDetail() {
        if (!StringUtils.getInstance().isNullOrEmpty(goodsId)) {
            OkHttpClientManager.getInstance().getGoodParamsById(goodsId, new WtNetWorkListener<Goods>() {
                @Override
                public void onError(String errorCode, final String message) {
                    if (!StringUtils.getInstance().isNullOrEmpty(message)) {
                        ((BaseActivity) getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PromptUtils.getInstance().showShortPromptToast(getActivity(), message);
                            }
                        });
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSucess(RemoteReturnData<Goods> data) {
                    if (data != null && data.data != null) {
                        minCount = data.data.minCount;
                        productCount = data.data.productCount;
                        // Shows minimum order and stock together in one label.
                        StringUtils.getInstance().setText("起订量:" + minCount + "    库存:" + productCount, stockView);
                        // The server's minimum order raises any smaller count passed to initialize.
                        // For example, a count of 3 with a minCount of 10 shows 10.
                        if (count < minCount) {
                            count = minCount;
                        }
                        // The input shows the count after it has been raised to the minimum.
                        numberInput.setNumber(count);
                        // An empty server cover keeps the URL from initialize; whichever URL is
                        // kept is also the one sent with the cart request.
                        if (!StringUtils.getInstance().isNullOrEmpty(data.data.coverUrl)) {
                            coverUrl = data.data.coverUrl;
                            ImageUtils.getInstance().setImageURL(data.data.coverUrl, productImage);
                        }
                        List<GoodParams> sizeListNew = data.data.sizeList;
                        if (sizeListNew != null && sizeListNew.size() > 0) {
                            sizeList = sizeListNew;
                        }
                        List<GoodParams> colorListNew = data.data.colorList;
                        if (colorListNew != null && colorListNew.size() > 0) {
                            colorList = colorListNew;
                        }
                        // Points the selections at items of the new lists and marks them; a name
                        // with no match drops that selection.
                        selectedSize = markSelected(sizeList, selectedSize);
                        selectedColor = markSelected(colorList, selectedColor);
                        hasSizeSelected = selectedSize != null;
                        hasColorSelected = selectedColor != null;
                        refreshSizeOptions();
                        refreshColorOptions();
                    }
                }
            });
        }
    }

    /**
     * The option passed to initialize carries only a name, so it is matched by name and replaced
     * by the listed option, which carries the id; null when none matches.
     */
    private GoodParams markSelected(List<GoodParams> list, GoodParams selected) {
        if (list == null || selected == null) {
            return null;
        }
        GoodParams listed = null;
        for (GoodParams p : list) {
            // Every item's flag is rewritten, so older marks are cleared; if several items share
            // the name, all of them are marked and the last one is returned.
            p.isHasSelect = p.name != null && p.name.equals(selected.name);
            if (p.isHasSelect) {
                listed = p;
            }
        }
        return listed;
    }

    /**
     * Requests the unit price for the chosen size and color pair; it is skipped unless goodsId and
     * both selections are set.
     */
    private void loadPrice() {
        if (!StringUtils.getInstance().isNullOrEmpty(goodsId) && selectedColor != null && selectedSize != null) {
            OkHttpClientManager.getInstance().getPriceBySizeAndColor(goodsId, selectedSize.id, selectedColor.id, new WtNetWorkListener<Goods>() {
                @Override
                public void onError(String errorCode, final String message) {
                    if (!StringUtils.getInstance().isNullOrEmpty(message)) {
                        ((BaseActivity) getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PromptUtils.getInstance().showShortPromptToast(getActivity(), message);
                            }
                        });
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSucess(RemoteReturnData<Goods> data) {
                    if (data != null && data.data != null) {
                        // money is parsed as a double; for example, 25.5 is shown as ¥25.5, while
                        // 0 or a negative value is shown as ¥0.
                        price = Double.parseDouble(data.data.money);
                        priceView.setText((price <= 0) ? "价格： ¥0" : "价格： ¥" + price);
                    }
                }
            });
        }
    }

    private void submitCart() {
        // A size is required only when sizes are listed, and a color only when colors are; with
        // both lists empty the request goes out with empty ids.
        if (selectedSize == null && sizeList != null && sizeList.size() > 0) {
            PromptUtils.getInstance().showShortPromptToast(getActivity(), "请选择尺寸");
            return;
        }
        if (selectedColor == null && colorList != null && colorList.size() > 0) {
            PromptUtils.getInstance().showShortPromptToast(getActivity(), "请选择颜色");
            return;
        }
        // The number shown in the input is what gets sent, whatever the plus and minus callbacks
        // counted.
        count = numberInput.getNumber();

        try {
            // editCartId chooses between adding, when it is empty, and editing, when it is not;
            // price is whatever the last loadPrice or reset left in the field.
            OkHttpClientManager.getInstance().addToCartOrEditCart(editCartId, goodsId,
                    selectedSize != null ? selectedSize.id : "", selectedColor != null ? selectedColor.id : "",
                    price, count, coverUrl, new WtNetWorkListener<Cart>() {
                        @Override
                        public void onError(String errorCode, final String message) {
                            if (!StringUtils.getInstance().isNullOrEmpty(message)) {
                                ((BaseActivity) getActivity()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PromptUtils.getInstance().showShortPromptToast(getActivity(), message);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSucess(RemoteReturnData<Cart> data) {
                            // Only a reply that carries data counts as success: the listener
                            // receives the final price, options and count, and then the sheet
                            // closes.
                            if (data != null && data.data != null) {
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged(price, selectedSize, selectedColor, count);
                                }
                                dismiss();
                                if (!StringUtils.getInstance().isNullOrEmpty(editCartId)) {
                                    PromptUtils.getInstance().showShortPromptToast(getActivity(), "修改成功");
                                } else {
                                    PromptUtils.getInstance().showShortPromptToast(getActivity(), "添加购物车成功");
                                }

                            } else {
                                // A reply without data gets the failure message that matches
                                // adding or editing.
                                if (!StringUtils.getInstance().isNullOrEmpty(editCartId)) {
                                    PromptUtils.getInstance().showShortPromptToast(getActivity(), "修改失败");
                                } else {
                                    PromptUtils.getInstance().showShortPromptToast(getActivity(), "添加购物车失败");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; server errors arrive
            // through onError.
            e.printStackTrace();
        }

    }

    /**
     * 选择接口
     *
     * @param price         选中的单价
     * @param selectedSize  尺寸
     * @param selectedColor 颜色
     */
    public interface OnSelectionChangeListener {
        /**
         * count is the quantity that was sent with the cart request.
         */
        void onSelectionChanged(double price, GoodParams selectedSize, GoodParams selectedColor, int count);
    }

    /**
     * Stores the starting values that onCreateView draws, so it takes visible effect only when
     * called before the view is created. The selections passed here are matched by name later, in
     * loadGoodsDetail.
     */
    public void initialize(int count, String goodsName, String coverUrl, double price, GoodParams selectedSize, GoodParams selectedColor) {
        this.count = count;
        // A count of 0 or less becomes 1.
        if (this.count <= 0) {
            this.count = 1;
        }
        this.coverUrl = coverUrl;
        this.goodsName = goodsName;
        this.price = price;
        this.selectedSize = selectedSize;
        this.selectedColor = selectedColor;
        this.hasSizeSelected = selectedSize != null;
        this.hasColorSelected = selectedColor != null;
    }

    /**
     * The listener is optional; submitCart checks it for null before calling it.
     */
    public void setSelectionListener(OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Must be set before the view is created, because loadGoodsDetail runs from onCreateView.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Overrides the name passed to initialize if it is called after that, and before the view is
     * created.
     */
    public void setName(String goodsName) {
        this.goodsName = goodsName;
    }

    //设置购物车id
    public void setEditCartId(String editCartId) {
        // A non-empty id turns the confirm action into an edit of that cart entry.
        this.editCartId = editCartId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window setup from the superclass runs before the layout is inflated.
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_change_size_and_color, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.layout_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs validation and the cart request; the sheet stays open until the
                // request succeeds.
                submitCart();
            }
        });


        productImage = (SimpleDraweeView) view.findViewById(R.id.sdv_picture);
        // Shows the cover from initialize at once; loadGoodsDetail may replace it.
        ImageUtils.getInstance().setImageURL(coverUrl, productImage);

        nameView = (TextView) view.findViewById(R.id.tv_name);
        StringUtils.getInstance().setText(goodsName, nameView);

        priceView = (TextView) view.findViewById(R.id.tv_price);
        // Uses the same rule as everywhere else: 0 or below is shown as ¥0.
        priceView.setText((price <= 0) ? "价格： ¥0" : "价格： ¥" + price);

        stockView = (TextView) view.findViewById(R.id.tv_min_count_and_product_count);
        paramsView = (TextView) view.findViewById(R.id.tv_params);

        sizeGroup = (GoodsViewGroup) view.findViewById(R.id.gvg_size_params);
        colorGroup = (GoodsViewGroup) view.findViewById(R.id.gvg_color_params);
        numberInput = (NormalNumberInputLayout) view.findViewById(R.id.layout_number_input);
        // Shows the count from initialize until the server's minimum raises it.
        numberInput.setNumber(count);
        // Plus raises count with no upper limit here, while minus never takes it below 1.
        numberInput.setListener(new NormalNumberInputLayout.OnAddOrMinusListener() {
            @Override
            public void onAdd() {
                count++;
            }

            @Override
            public void onMinus() {
                if (count > 1) {
                    count--;
                }
            }

            @Override
            public void onContentClick() {

            }
        });
        numberInput.setContentEnable(true);

        // Started last, after every view has been found, because its reply writes into them.
        loadGoodsDetail();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Sets the disappear animation on the root view before the fragment stops.
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_disappear));
        super.onStop();
    }
}
