/*
 * Shows a list of card beans in a RecyclerView, one row per card with its code and available
 * balance. The recycler calls getItemCount, then onCreateViewHolder for new rows and
 * onBindViewHolder to fill each row by position. Each bind attaches a fresh CardClickListener,
 * which reports taps through the listener given to the constructor.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.MyCardListBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MyCardListBean> cards;
    private View itemView;
    /**
     * Package-visible so CardClickListener can reach it; it receives the clicked view and a null
     * item, never the card itself.
     */
    OnItemClickListener clickListener;

    public CardListAdapter(Context context, ArrayList<MyCardListBean> items, OnItemClickListener listener) {
        this.context = context;
        this.cards = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item_layout, viewGroup, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TitleViewHolder holder = new TitleViewHolder(this, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TitleViewHolder) {
            // A new listener is attached on every bind and replaces the one left from the row's
            // previous use.
            viewHolder.itemView.setOnClickListener(new CardClickListener(this));
            MyCardListBean card = cards.get(position);
            //卡号
            String no = ""+card.getCardCode();
            // The code shows only when its text has more than four characters; for example a code
            // of 123 gives "123", length 3, and the row stays blank. A null reference would become
            // "null", also four characters, so it is blanked too.
            if(!TextUtils.isEmpty(no)&&no.length()>4){
                ((TitleViewHolder) viewHolder).nameText.setText(""+no);
            }else{
                ((TitleViewHolder) viewHolder).nameText.setText("");
            }
            //余额
            String balance = card.getAvaBalance();
            // The text "null" counts as missing and shows as blank.
            if(!TextUtils.isEmpty(balance)&&!balance.equals("null")){
                ((TitleViewHolder) viewHolder).valueText.setText("余额:"+card.getAvaBalance()+"元");
            }else{
                ((TitleViewHolder) viewHolder).valueText.setText("");
            }
        }
    }
}
