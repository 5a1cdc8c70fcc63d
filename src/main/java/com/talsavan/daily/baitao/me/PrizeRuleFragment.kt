/*
 * Shows one page of prize rules picked by an integer position. newInstance stores the position in
 * the arguments bundle, and onViewCreated reads it back, sets up a vertical list and fills it. The
 * position selects one of four fixed pairs of RuleInfo entries, which go to RuleListAdapter along
 * with the position.
 */
package com.talsavan.daily.baitao.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.binding.RuleDetailFragmentBinding
import com.talsavan.daily.baitao.me.adapter.RuleListAdapter
import com.talsavan.daily.baitao.model.RuleInfo

class PrizeRuleFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    private lateinit var binding: RuleDetailFragmentBinding

    /**
     * Stays 0 when no arguments are set, so the first rule set is shown by default.
     */
    private var position = 0

    private var adapter: RuleListAdapter? = null

    /**
     * Must run before loadRules, because loadRules reaches the adapter through a safe call and
     * would silently skip the update while it is still null.
     */
    private fun initRecyclerView() {
        adapter = RuleListAdapter(requireContext())

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each branch adds two entries in display order. A position outside 0 to 3, such as 4, matches
     * no branch and passes an empty list. Two entries carry a drawable resource as the third
     * argument, and the rest pass -1.
     */
    private fun loadRules() {
        val list = arrayListOf<RuleInfo>()
        when (position) {
            0 -> {
                val spf1 = RuleInfo("参与抢购", "选择自己想要的商品，点击抢购按钮即可开始免费参与抢购，参与成功后，将获得一个抢购号码，抢购号码为开奖后兑奖凭证。", -1)
                val spf2 = RuleInfo("获取多个抢购码", "根据奖品放入热度，单个商品可以获取1-6个抢购码，以提升该奖品的中奖率。单个奖品获取抢购码的上限为6个。", -1)
                list.add(spf1)
                list.add(spf2)
            }
            1 -> {
                val kj1 = RuleInfo("开奖时间", "每日0点至23:59:59期间参与抢购视为一期，将在次日早上10点开出前一天的中奖结果，本平台会在开奖结果页展示中奖用户的头像和中奖的抢购码。\n" +
                        "例如:小红在1号早上8点参与了一个抢购，晚上22点又参与了一个抢购，这两个抢购结果小红可以在2号早上10点看到开奖结果。", -1)
                val kj2 = RuleInfo("开奖码产生规则", "开奖码由7位数字按顺序组成，开奖码通过7个城市(北京、上海、广州、深圳、成都、杭州、武汉)早上8点的“第三方地图平均车速”的第二位小数按顺序拼成7位中奖号码:如果第二位小数为0则取0作为号码；“第三方地图平均车速”由高得地图提供的第三方数据，可点击第三方地图官网进行各城市平均车速查询；第三方地图官网:https://report.amap.com/detail do?city=110000", R.drawable.img_rule_map)
                list.add(kj1)
                list.add(kj2)
            }
            2 -> {
                val cj1 = RuleInfo("规则详细说明", "", R.drawable.img_rule_sheet)
                val cj2 = RuleInfo("规则详细说明", "抢购码与开奖码一致(数值和顺序均一致)，即为中免单奖，可以0元抢购商品，中奖号码6位且顺序一致则为相似奖，可以1元抢购商品。中奖号码5位且顺序一致，可以获取0.5元返现红包；中奖号码4位且顺序一致，可以获取0.4元返现红包；中奖号码3位且顺序一致，可以获取0.3元返现红包；中奖号码2位且顺序一致，可以获取0.2元返现红包，红包会自动到账。", -1)
                list.add(cj1)
                list.add(cj2)
            }
            3 -> {
                val lj1 = RuleInfo("免单奖领取说明", "开奖后，中奖用户需主动领取奖品，中免单奖之日起，超过5日未领奖，将视为自动放弃该奖品。领取操作：进入参与记录找到中奖当期点击进入，找到中奖奖品并联系客服，客服确认中奖信息后并进行派奖，派奖成功后点击入口跳转至领取页面(跳转至淘宝app)；用户领取后将获得“淘礼金”，即可1元购买中奖商品(需在淘宝app中完成购买流程，提交商品订单时，淘礼金可直接抵扣支付金额)；领取的中奖商品仅限当前商品使用，目有效期为中奖之日起5天，请务必在有效期限内使用。因过期未使用、收货地址填写错误、有效期内上架调整商品价格造成价差等非平台造成的损失，需由用户承担。", -1)
                val lj2 = RuleInfo("幸运奖领取说明", "点击【开奖】可以看到最新一期的幸运奖情况，点击【去领取】点击红包即可领取。点击【参与记录】或【中奖记录】选择对应期，点击幸运奖的【去领取】即可领取。", -1)
                list.add(lj1)
                list.add(lj2)
            }
        }
        // The position is passed along with the list, so the adapter receives which rule set it is
        // showing.
        adapter?.setRules(list, position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RuleDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle or a missing key both leave position at 0.
        arguments?.let {
            position = it.getInt("position", 0)
        }
        initRecyclerView()
        // Runs only after position is read, so the rules match the requested page.
        loadRules()
    }

    companion object {
        fun newInstance(position: Int): PrizeRuleFragment {
            val prizeRuleFragment = PrizeRuleFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated, or the fragment falls back to
            // position 0.
            bundle.putInt("position", position)
            prizeRuleFragment.arguments = bundle
            return prizeRuleFragment
        }
    }

}
