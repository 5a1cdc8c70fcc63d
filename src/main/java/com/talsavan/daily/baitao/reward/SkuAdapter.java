/*
 * Lists products under a single title row: position 0 is the title, and each later position shows
 * the name of the product at position - 1. With no products there are no rows at all, so the title
 * appears only once something is added.
 */
package com.talsavan.daily.baitao.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.model.PeriodListPage.Product;

import java.util.ArrayList;
import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter {
    private List<Product> skus = new ArrayList<>();

    /**
     * A non-null page is appended and the whole list redrawn; null is ignored.
     */
    public void addItems(List<Product> more) {
        if (more != null) {
            skus.addAll(more);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying, so the old rows stay until the next notification.
     */
    public void clearItems() {
        skus.clear();
    }

    @Override
    public int getItemCount() {
        // For example, 3 products give 4 rows, and none give 0 rather than a lone title.
        return skus.size() > 0 ? skus.size() + 1 : 0; // +title
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the title and 2 a product; onCreateViewHolder builds a title holder for any
        // type other than 2.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public class SkuTitleHolder extends RecyclerView.ViewHolder {
        public SkuTitleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title holder has nothing to bind. Product rows shift by one for the title, so
        // positions 1 to 3 show products 0 to 2.
        if (holder instanceof SkuHolder) {
            ((SkuHolder)holder).bindData(skus.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new SkuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false));
        } else {
            return new SkuTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participation_sku_title, parent, false));
        }
    }

    public class SkuHolder extends RecyclerView.ViewHolder {

        TextView skuName;

        public SkuHolder(@NonNull View itemView) {
            super(itemView);
            skuName = itemView.findViewById(R.id.sku_name);
        }

        public void bindData(Product product) {
            skuName.setText(product.name);
            // The holder is stored as the row's tag, so code that holds only the row view can get
            // it back.
            itemView.setTag(this);
        }
    }
}
