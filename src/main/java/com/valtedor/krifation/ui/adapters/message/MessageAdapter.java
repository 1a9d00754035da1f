/*
 * Binds a list of messages to rows showing the title and an unread marker when state is 0. Tapping
 * a row with a non-empty id opens the detail screen, marks the message read in place and redraws
 * so the marker disappears.
 */
package com.valtedor.krifation.ui.adapters.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.personal.Message;
import com.valtedor.krifation.ui.activities.message.MessageDetailActivity;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    class MessageViewHolder{
        TextView titleView;
        ImageView unreadIcon;
    }

    private Context context;
    /**
     * The caller's list itself, so read-state changes made on tap are visible to its owner.
     */
    private List<Message> messages;

    public MessageAdapter(Context context,List<Message> messages){
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages!=null?messages.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (messages!=null&&messages.size()>position){
            return messages.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        // Child views are inflated and cached only for a new row; recycled rows reuse the holder
        // from their tag.
        if (convertView==null){
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_message,null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_unread);
            convertView.setTag(holder);
        }else{
            holder = (MessageViewHolder) convertView.getTag();
        }
        final Message message = messages.get(position);
        if (message!=null){
            StringUtils.getInstance().setText(message.title,holder.titleView);
            // 状态 0:未读 1：已读
            holder.unreadIcon.setVisibility(message.state==0?View.VISIBLE:View.GONE);

            // Set on every bind so a recycled row opens its current message, not the one it showed
            // before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Messages without an id are ignored, so they stay unread.
                    if (!StringUtils.getInstance().isNullOrEmpty(message.id)) {
                        MessageDetailActivity.start(context, message.id);
                        message.state = 1;
                        // Removing and re-inserting the same object at the same position keeps the
                        // order; the redraw then hides the unread icon.
                        messages.remove(position);
                        messages.add(position, message);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

}
