/*
 * Lists messages in a RecyclerView; each row shows title, issue time and content, with icons for
 * read state and for whether the content is expanded. Expansion is not kept in the row: each bind
 * reads the bean's letter-showing flag, so a row opens or closes only when that flag changes and
 * the row is bound again. Taps go through MessageClickListener to the listener from the
 * constructor, with a null item.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.MessageBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MessageBean> messages;
    private View itemView;
    OnItemClickListener clickListener;

    public MessageAdapter(Context context, ArrayList<MessageBean> messages, OnItemClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item_layout, viewGroup, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MessageViewHolder messageViewHolder = new MessageViewHolder(this, itemView);
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MessageViewHolder) {
            // A new listener is attached on each bind; it carries no position, only the clicked
            // view.
            viewHolder.itemView.setOnClickListener(new MessageClickListener(this));
            // Collapsed content uses GONE so the row shrinks. Read state is compared as text: only
            // "1" shows the read icon and any other value shows unread; a null read state would
            // throw.
            MessageBean message = messages.get(position);
            //判断消息内容是否显示
            if (message.getLetterShowing()) {
                ((MessageViewHolder) viewHolder).contentText.setVisibility(View.VISIBLE);
                ((MessageViewHolder) viewHolder).letterIcon.setImageResource(R.drawable.msg_open);
            } else {
                ((MessageViewHolder) viewHolder).contentText.setVisibility(View.GONE);
                ((MessageViewHolder) viewHolder).letterIcon.setImageResource(R.drawable.msg_close);
            }
            //判断是否已读
            if (message.getReadStat().equals("1")) {
                ((MessageViewHolder) viewHolder).readIcon.setImageResource(R.drawable.msg_read);
            } else {
                ((MessageViewHolder) viewHolder).readIcon.setImageResource(R.drawable.msg_unread);
            }
            //标题
            ((MessageViewHolder) viewHolder).titleText.setText("" + message.getTitle());
            //时间
            ((MessageViewHolder) viewHolder).timeText.setText("" + message.getIssueTime());
            //内容
            ((MessageViewHolder) viewHolder).contentText.setText("" + message.getContent());
        }
    }
}
