/*
 * Binds a list of cart entries to rows with a picture, checkbox, name, chosen size and color,
 * quantity stepper, price and minimum count, and tracks which entries are selected. Selection
 * lives in selectedCarts and is matched against carts by contains/remove, so it depends on Cart
 * equality. Row controls change nothing themselves: they pass the row position to a
 * CartActionListener. The listener also hears when the all-selected state flips or the cart
 * becomes empty. deleteSelected sends the selected ids to the server and, on success, removes
 * those entries from the list the caller passed in.
 */
package com.valtedor.krifation.ui.adapters.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.cart.Cart;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.NormalNumberInputLayout;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {

    /**
     * Cached in the inflated view's tag so recycled rows skip findViewById.
     */
    class CartViewHolder {
        SimpleDraweeView pictureView;
        CheckBox checkBox;
        TextView nameView,sizeView,minCountView,priceView;
        NormalNumberInputLayout numberInput;
    }

    public interface CartActionListener{
        // 选择状态变化
        void onSelectAllChanged(boolean selectAll);
        // 减
        void onMinus(int position);
        // 加
        void onAdd(int position);
        // 尺码按钮点击
        void onSizeClick(int position);
        // 数量输入按钮点击
        void onNumberInput(int position);
        // 购物车为空
        void onCartEmpty();
    }

    private Context context;
    /**
     * carts is the caller's list itself, not a copy, so deletions here show in the caller's list;
     * selectedCarts belongs to the adapter and is only cleared and refilled, never replaced.
     */
    private List<Cart> carts,selectedCarts = new ArrayList<Cart>();
    private CartActionListener listener;
    /**
     * Only read in getView, so a change appears after the next notifyDataSetChanged.
     */
    private boolean editMode = false;

    public CartAdapter(Context context,List<Cart> carts){
        this.context = context;
        this.carts = carts;
    }

    /**
     * Returns the live internal list, so edits to it change the adapter's selection.
     */
    public List<Cart> getSelectedCarts() {
        return selectedCarts;
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries rather than keeping the list; null or empty clears the selection. The
     * listener is not told.
     */
    public void setSelectedCarts(List<Cart> selectedCarts) {
        this.selectedCarts.clear();
        if (selectedCarts!=null&&selectedCarts.size()>0){
            this.selectedCarts.addAll(selectedCarts);
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean edit){
        this.editMode = edit;
    }

    /**
     * Compares counts only: 3 carts with 3 selected gives true, and an empty cart with nothing
     * selected also gives true (0 == 0).
     */
    public boolean isAllSelected(){
        return selectedCarts!=null&&selectedCarts.size()==this.carts.size();
    }

    public void selectAll(){
        this.selectedCarts.clear();
        this.selectedCarts.addAll(carts);
        notifyDataSetChanged();
        if (listener!=null){
            listener.onSelectAllChanged(true);
        }
    }

    public void deselectAll(){
        this.selectedCarts.clear();
        notifyDataSetChanged();
        if (listener!=null){
            listener.onSelectAllChanged(false);
        }
    }

    public void deleteSelected(){
        if (selectedCarts!=null&&selectedCarts.size()>0){
            // Joins ids of selected entries that have a non-empty id and are still in carts, e.g.
            // ids 12 and 15 become "12,15".
            StringBuilder deleteStr = new StringBuilder();
            final int count = selectedCarts.size();
            // Snapshot because the callback runs later, when selectedCarts may have changed; count
            // is fixed with it so both loops cover the same entries.
            final List<Cart> sentCarts = new ArrayList<Cart>(selectedCarts);
            for (int i=0;i<count;i++){
                if (selectedCarts.get(i)!=null&&!StringUtils.getInstance().isNullOrEmpty(selectedCarts.get(i).id)){
                    if (carts.contains(selectedCarts.get(i))) {
                        if (deleteStr.length() > 0) {
                            deleteStr.append(",");
                        }
                        deleteStr.append(selectedCarts.get(i).id);
                    }
                }
            }
            try {
                // The request is still sent when no entry qualified, with an empty id string.
                OkHttpClientManager.getInstance().deleteCart(deleteStr.toString(), new WtNetWorkListener<JsonElement>() {
                    @Override
                    public void onError(String code, final String message) {
                        ((BaseActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PromptUtils.getInstance().showShortPromptToast(context,message);
                            }
                        });
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSucess(RemoteReturnData<JsonElement> data) {
                        // Removes each non-null snapshot entry still in carts, then clears the
                        // selection and redraws; onCartEmpty fires only when the list ends up
                        // empty.
                        for (int j=0;j<count;j++){
                            if (sentCarts.get(j)!=null){
                                if (CartAdapter.this.carts.contains(sentCarts.get(j))) {
                                    CartAdapter.this.carts.remove(sentCarts.get(j));
                                }
                            }
                        }
                        selectedCarts.clear();
                        notifyDataSetChanged();
                        if ((carts==null)||(carts.size()==0)){
                            if (listener!=null){
                                listener.onCartEmpty();
                            }
                        }
                        PromptUtils.getInstance().showShortPromptToast(context,"删除成功");
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return carts!=null?carts.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (carts!=null&&carts.size()>position){
            return carts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after deletions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView==null){
            holder = new CartViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_cart,null);
            holder.pictureView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            holder.minCountView = (TextView) convertView.findViewById(R.id.tv_min_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.numberInput = (NormalNumberInputLayout) convertView.findViewById(R.id.layout_normal_input);
            convertView.setTag(holder);
        }else{
            holder = (CartViewHolder) convertView.getTag();
        }
        // Listeners below are set again on each bind because recycled views still carry the
        // previous row's listeners and cart.
        final Cart cart = carts.get(position);
        if (cart!=null){
            ImageUtils.getInstance().setImageURL(cart.shopUrl,holder.pictureView);
            holder.checkBox.setChecked(selectedCarts.contains(cart));
            // Toggles this entry's membership; the checkbox redraws itself, so no
            // notifyDataSetChanged. Adding reports true only when selection size reaches cart
            // size, e.g. 3 carts with 2 selected plus this one gives 3 and true; removing always
            // reports false.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedCarts.contains(cart)){
                        selectedCarts.remove(cart);
                        if (listener!=null){
                            listener.onSelectAllChanged(false);
                        }
                    }else{
                        selectedCarts.add(cart);
                        if (selectedCarts.size()==carts.size()){
                            listener.onSelectAllChanged(true);
                        }else{
                            listener.onSelectAllChanged(false);
                        }
                    }
                }
            });

            StringUtils.getInstance().setText(cart.shopName,holder.nameView);

            String size = cart.size;
            String color = cart.color;
            // An empty size or color falls back to a fixed label, so a row can read "已选择：M  默认".
            if (StringUtils.getInstance().isNullOrEmpty(size)){
                size = "默认";
            }
            if (StringUtils.getInstance().isNullOrEmpty(color)){
                color = "默认";
            }

            StringUtils.getInstance().setText("已选择："+size+"  "+color,holder.sizeView);
            holder.sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onSizeClick(position);
                    }
                }
            });

            // The quantity comes from cart.num; add, minus and tapping the number only pass the
            // position on, so the listener must update the cart and refresh the adapter.
            holder.numberInput.setNumber(cart.num);
            holder.numberInput.setListener(new NormalNumberInputLayout.OnAddOrMinusListener() {
                @Override
                public void onAdd() {
                    if (listener!=null){
                        listener.onAdd(position);
                    }
                }

                @Override
                public void onMinus() {
                    if (listener!=null){
                        listener.onMinus(position);
                    }
                }

                @Override
                public void onContentClick() {
                    if (listener!=null){
                        listener.onNumberInput(position);
                    }
                }
            });

            // Edit mode hides the name and shows the size/color row; normal mode does the reverse.
            // Direct number entry is disabled in both.
            if (editMode){

                holder.nameView.setVisibility(View.GONE);
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.numberInput.setContentEnable(false);

            }else{

                holder.nameView.setVisibility(View.VISIBLE);
                holder.sizeView.setVisibility(View.GONE);
                holder.numberInput.setContentEnable(false);

            }

            // Price and minimum count are shown as raw field values after fixed prefixes.
            StringUtils.getInstance().setText("¥" + cart.money, holder.priceView);
            StringUtils.getInstance().setText("起订量:" + cart.minCount, holder.minCountView);

        }
        return convertView;
    }

}
