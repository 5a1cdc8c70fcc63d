/*
 * Shows broadcast entries in a RecyclerView that repeats its list ten times over, so scrolling
 * looks continuous; each row inflates layout_item_broadcast and binds an avatar image and a
 * formatted line of text from one StringBundle.
 */
package com.talsavan.daily.baitao.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsavan.daily.baitao.model.StringBundle;
import com.talsavan.daily.baitao.util.FormatUtils;

import java.util.ArrayList;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.ViewHolder>{

    /**
     * While this list is empty the count is 0, so binding and its modulo never run.
     */
    ArrayList<StringBundle> items = new ArrayList<>();

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Wraps repeated positions back onto the list: with 3 items there are 30 rows, and
        // position 7 binds index 1.
        int index = position%items.size();
        StringBundle broadcast = items.get(index);
        holder.bindItem(broadcast);
    }

    @NonNull
    @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_broadcast, parent, false);
        return new ViewHolder(v);
    }

    public void setItems(ArrayList<StringBundle> items) {
        // Keeps the caller's list itself rather than a copy.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size() * 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headView;
        TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.broadcast_head);
            contentView = itemView.findViewById(R.id.broadcast_content);
        }

        public void bindItem(StringBundle broadcast) {
            // text2 is the image URI; text3 is masked before it fills the template, with text5 as
            // the second argument.
            headView.setImageURI(broadcast.text2);
            contentView.setText(contentView.getResources().getString(R.string.broadcast_template_detail_page,
                    FormatUtils.maskName(broadcast.text3), broadcast.text5));

        }

    }

}
