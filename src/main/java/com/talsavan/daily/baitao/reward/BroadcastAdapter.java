/*
 * Feeds a scrolling broadcast list, showing a head image and a formatted message for each
 * StringBundle. The stored items are reported ten times over, and each position is mapped back
 * onto the real list by remainder.
 */
package com.talsavan.daily.baitao.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsavan.daily.baitao.model.StringBundle;

import java.util.ArrayList;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder> {
    ArrayList<StringBundle> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(BroadcastViewHolder holder, int position) {
        // Positions wrap round the real list: with 3 items, position 7 binds item 1. An empty list
        // reports zero rows, so this is not reached with a size of zero.
        int index = position % items.size();
        holder.bind(items.get(index));
    }

    @Override
    public BroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BroadcastViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_reward_detail_broadcast, parent, false));
    }

    public void setItems(ArrayList<StringBundle> items) {
        // The given list itself is kept and no notify call is made, so the caller must refresh the
        // adapter after setting new items.
        this.items = items;
    }

    // The items are repeated ten times so the broadcast keeps scrolling.
    @Override
    public int getItemCount() {
        return items.size() * 10;
    }

    public class BroadcastViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView contentView;

        public BroadcastViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.broadcast_head);
            contentView = itemView.findViewById(R.id.broadcast_content);
        }

        public void bind(StringBundle item) {
            // text2 is loaded as the head image and text4 fills the broadcast template.
            headImage.setImageURI(item.text2);
            contentView.setText(contentView.getResources().getString(R.string.broadcast_template_main_page, item.text4));
        }
    }
}
