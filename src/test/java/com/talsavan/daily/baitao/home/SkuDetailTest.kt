package com.talsavan.daily.baitao.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.ItemSkuDetailInfoBinding
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.home.h.SkuHeaderAdapter
import com.talsavan.daily.baitao.model.Sku
import com.talsavan.daily.baitao.show.PhotoActivity
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SkuDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private fun open(intent: Intent): SkuDetailActivity {
        val detail = Robolectric.buildActivity(SkuDetailActivity::class.java, intent).setup().get()
        waitServer()
        return detail
    }

    private fun SkuDetailActivity.rows() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun ItemSkuDetailInfoBinding.texts() = listOf(skuName, skuPrice, skuBuyerCount).map { it.text.toString() }

    private fun SkuDetailActivity.header() = (rows().findViewHolderForAdapterPosition(0) as SkuHeaderAdapter.SkuHeaderViewHolder).binding

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun detailFromAProductRow() {
        val main = openHome()
        val hot = homeList(main, "10001")
        waitServer { hot.count() == 20 }
        hot.row(0).performClick()
        val detail = open(shadowOf(main).nextStartedActivity)
        // The header, the title row, then the first page of the row's category (hot).
        assertEquals(22, detail.rows().count())
        val header = detail.header()
        assertEquals(listOf("洗碗海绵 10片", "¥19", "3420人已抢"), header.texts())
        assertEquals(3, header.skuBanner.adapter!!.itemCount)

        // Without the shop app: a toast, then the shop page in the browser.
        header.goBuyBtn.performClick()
        assertEquals("请先安装淘宝", ShadowToast.getTextOfLatestToast())
        val buy = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, buy.action)
        assertEquals("https://shop.example/item/122", buy.dataString)

        // A tap on the second banner photo opens the viewer there.
        header.skuBanner.setCurrentItem(1, false)
        idle()
        (header.skuBanner.getChildAt(0) as RecyclerView).row(1).performClick()
        val photo = shadowOf(detail).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photo.component!!.className)
        assertEquals((1..3).map { "https://img.example/p/122_$it.jpg" }, photo.getStringArrayExtra("urls")!!.toList())
        assertEquals(1, photo.getIntExtra("position", -1))

        header.skuBuyerCount.performClick()
        val buyers = shadowOf(detail).nextStartedActivity
        assertEquals(SkuBuyerListActivity::class.java.name, buyers.component!!.className)
        val list = Robolectric.buildActivity(SkuBuyerListActivity::class.java, buyers).setup().get()
        val buyerRows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(buyerRows.count() > 1)
        // A buyer's name shows inside its row.
        val name = buyerRows.row(1).findViewById<View>(R.id.buyer_name)
        assertTrue(name.height > 0 && name.top >= 0)
    }

    @Test
    fun headerFromDetailCallAndShopLinks() {
        // A stale copy holding only the id: the detail call fills the header.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SkuDetailActivity.start(caller, Sku("104"), "3")
        val detail = open(shadowOf(caller).nextStartedActivity)
        val header = detail.header()
        assertEquals(listOf("蓝牙耳机", "¥199", "3150人已抢"), header.texts())
        assertEquals(3, header.skuBanner.adapter!!.itemCount)
        assertEquals(2 + 7, detail.rows().count())

        // With the shop app installed the link opens in it, without a toast.
        shadowOf(caller.packageManager).installPackage(PackageInfo().apply { packageName = "com.taobao.taobao" })
        header.goBuyBtn.performClick()
        assertEquals("taobao://shop.example/item/104", shadowOf(detail).nextStartedActivity.dataString)
        assertEquals(0, ShadowToast.shownToastCount())

        // Started without extras (as a lottery row does): the detail call is refused, the header
        // stays empty and go buy has no link to open.
        val bare = open(Intent(caller, SkuDetailActivity::class.java))
        val empty = bare.header()
        assertEquals(0, empty.skuBanner.adapter!!.itemCount)
        assertEquals("¥0", empty.skuPrice.text)
        empty.goBuyBtn.performClick()
        assertNull(shadowOf(bare).nextStartedActivity)
    }
}
