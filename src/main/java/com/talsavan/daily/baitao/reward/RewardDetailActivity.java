/*
 * Screen that hosts RewardDetailFragment, passing the period and sku flag it was started with into
 * the fragment's arguments and finishing when the back icon is tapped.
 */
package com.talsavan.daily.baitao.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.base.TrackedActivity;

public class RewardDetailActivity extends TrackedActivity {

    /**
     * The extras written here are read back under the same keys in onCreate, so the key strings
     * must stay in step.
     */
    public static void start(Context context, final String period, boolean skuFlag) {
        Intent intent = new Intent(context, RewardDetailActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward with
        // the activities above it removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("period", period);
        intent.putExtra("sku", skuFlag);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        findViewById(R.id.left_icon).setOnClickListener(this::onBackClick);
        String period = getIntent().getStringExtra("period");
        // A missing sku extra reads as false, which gives the list layout without products.
        boolean skuFlag = getIntent().getBooleanExtra("sku", false);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is placed in the fragment_container view of the layout set just above.
        transaction.add(R.id.fragment_container, RewardDetailFragment.newInstance(period, skuFlag));
        transaction.commit();
    }
}
