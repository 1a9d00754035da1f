/*
 * Binds a list of Account objects to rows that show an image, a type name, a partly masked account
 * number and a selection tick. Selection state lives in selectedMap, keyed by row position.
 * clearSelection or selectPosition must fill the map for every position before the list draws,
 * because getView unboxes the entry of each row it binds. When a selected row is drawn, getView
 * also stores its account in selectedAccount. Rows are recycled through AccountViewHolder, so the
 * child view lookups run once per inflated row.
 */
package com.valtedor.krifation.ui.adapters.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.wallet.Account;

import java.util.HashMap;
import java.util.List;

public class AccountAdapter extends BaseAdapter {

    /**
     * Set only inside getView, so it holds the last selected row actually drawn, not the position
     * last passed to selectPosition.
     */
    private Account selectedAccount;
    private Context context;
    private List<Account> accounts;
    //进行选择的标识
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public AccountAdapter(Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    /**
     * 重置所有的选择
     */
    public void clearSelection() {
        // Writes an explicit false for each current position so that getView finds a value for
        // every row.
        for (int i = 0; i < accounts.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    /**
     * 透过Position来标识选择
     */
    public void selectPosition(int position) {
        clearSelection();
        // The bound check uses the map size, which is at least the list size after clearSelection.
        // For example, with 3 accounts selectPosition(1) leaves {0:false,1:true,2:false}, while
        // selectPosition(5) leaves all three false.
        if (selectedMap.size() > position) {
            selectedMap.put(position, true);
        }
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        if (accounts != null && accounts.size() > position) {
            return accounts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new AccountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_account, null);
            viewHolder.imageView =  convertView.findViewById(R.id.iv_account);
            viewHolder.selectIcon = convertView.findViewById(R.id.iv_select);
            viewHolder.nameText = convertView.findViewById(R.id.tv_account_name);
            viewHolder.numberText = convertView.findViewById(R.id.tv_account_no);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder in the tag, so its child views need no new
            // lookups.
            viewHolder = (AccountViewHolder) convertView.getTag();
        }
        Account account = accounts.get(position);
        if (account != null) {
            //加载图片

            if (!StringUtils.getInstance().isNullOrEmpty(account.imageUrl)) {
                ImageUtils.getInstance().setImageURL(account.imageUrl, viewHolder.imageView);
            } else if (!StringUtils.getInstance().isNullOrEmpty(account.image)) {
                ImageUtils.getInstance().setImageURL(account.image, viewHolder.imageView);
            } else {
                ImageUtils.getInstance().setImageResId(account.localImage, viewHolder.imageView);
            }

            //选择标识
            viewHolder.selectIcon.setVisibility(View.GONE);
            if (selectedMap.get(position)) {
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                selectedAccount = account;
            }

            //类别名称
            StringUtils.getInstance().setText(account.typeName, viewHolder.nameText);
            //账号
            String showText = account.account;
            // Only numbers longer than four characters are masked, and the length is kept:
            // "12345678" becomes "****5678". A value such as "1234", or an empty or null value, is
            // shown as it is.
            if (!TextUtils.isEmpty(showText) && showText.length() > 4) {
                //前4位以****代替
                showText = "****" + showText.substring(4, showText.length()) ;
                StringUtils.getInstance().setText(showText, viewHolder.numberText);
            } else {
                StringUtils.getInstance().setText(account.account, viewHolder.numberText);
            }

        }
        return convertView;
    }

    class AccountViewHolder {
        SimpleDraweeView imageView; //账号图片
        ImageView selectIcon; //选择标识
        TextView nameText; //账号类别名称
        TextView numberText; //账号
    }

}
