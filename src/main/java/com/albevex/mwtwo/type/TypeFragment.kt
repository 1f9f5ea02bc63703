/*
 * Builds a random line of dialogue from fixed lists of characters, scenes, quotes and style tags,
 * shows it, and lets the user save it as a card in an on-screen list. When SerialConfig.adFlag is
 * 1, the generate button first runs a reward ad, and only its success reveals the result area and
 * calls generateLine; the retry button regenerates directly. Saved lines live in history as
 * normalized keys. generateLine compares against these keys to avoid repeating a saved line, and
 * the favourite button uses them to reject duplicates.
 */
package com.albevex.mwtwo.type

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.albevex.mwtwo.R
import com.albevex.mwtwo.ad.AdUtil
import com.albevex.mwtwo.base.EngineFragment
import com.albevex.mwtwo.databinding.FragmentTypeBinding
import com.albevex.mwtwo.splash.SerialConfig

/**
 * Screen for generating and saving lines; its saved list is held only in this instance's fields
 * and views.
 */
class TypeFragment : EngineFragment<FragmentTypeBinding>(R.layout.fragment_type) {

    // 已收藏台词（归一化后）的记录，生成时用于去重
    private val history = mutableListOf<String>()

    override fun initData() {}

    override fun initView() {
        binding?.apply {
            // 生成台词按钮
            btnOpen?.setOnClickListener {
                if (SerialConfig.adFlag == 1) {
                    AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                        override fun onSuccess() {
                            resultContainer?.visibility = View.VISIBLE
                            generateLine()
                        }
                        // A failed ad leaves the result area hidden and generates nothing.
                        override fun onFailure() {}
                    })
                } else {
                    resultContainer?.visibility = View.VISIBLE
                    generateLine()
                }
            }

            // 换一句按钮
            actionRetry?.setOnClickListener {
                // Unlike the first button, this skips the ad check and does not change the result
                // area's visibility.
                generateLine()
            }

            // 收藏至我的台词库按钮
            actionFav?.setOnClickListener {
                // Before any generation the view may hold no text, which the blank check catches.
                val textToSave = tvGeneratedQuote?.text?.toString()
                if (textToSave.isNullOrBlank()) {
                    Toast.makeText(requireContext(), "当前没有可收藏的台词", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // The displayed text carries the curly quotes added in generateLine, and
                // normalizing removes them, so this key equals the one generateLine computes from
                // s.
                val normalized = normalizeQuote(textToSave)
                if (history.contains(normalized)) {
                    Toast.makeText(requireContext(), "该台词已在历史记录中", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                history.add(0, normalized)
                addToHistoryUI(textToSave)

                Toast.makeText(requireContext(), "已收藏到我的台词库", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun generateLine() {
        // 示例角色数据
        val names = listOf(
            "傲娇反派",  "天然呆主角", "冷酷剑士", "热血少年", "搞笑萌弟",
            "温柔前辈",  "腹黑学长",   "病弱美少年","大小姐", "外卖小哥",
            "孤高中草",  "学霸社长",   "治愈系老师","吸血鬼王子","时间旅行者",
            "未来战士",  "冒失研究员", "天才黑客",  "幽默管家","神秘侦探",
            "冰山女王",  "善良店主",   "叛逆少女","流浪剑客",  "双面间谍",
            "魔法少女"
        )

        // 示例情境数据
        val scenes = listOf(
            "天台告白",                "雨中相遇",             "异世界相遇",           "决赛赛场",
            "深夜办公室",              "图书馆邂逅",            "深夜巴士",             "樱花树下",
            "港口月夜",                "旧仓库对决",            "废弃游乐场",           "校门口分别",
            "咖啡厅午后",              "雨后巷道",              "海边誓言",             "秘密花园",
            "地下室实验室",            "王宫宴会",              "次元裂缝",             "战场高地",
            "舞台幕后",                "屋顶烟火",              "医院长廊",             "雪山密室",
            "时光钟楼",                "古董店角落"
        )

        // 示例台词池
        val quotes = listOf(
            "我不会原谅你的背叛，但我依然无法忘记你。",
            "就算世界抛弃我，也有你在我身边。",
            "真相往往藏在最不起眼的细节里...",
            "别跑，今晚我非要你承认不可。",
            "这一刻，我只想抱紧你。",
            "从第一次见到你，我的心跳就再也没有正常。",
            "如果可以，我愿把整个世界都拆给你看。",
            "别说对不起，陪我走完这一程就够了。",
            "你笑起来的样子，像夏天悄悄来了。",
            "那道光，是你走过来时留下的温柔。",
            "真相不在结局，而在每一个被忽略的眼神里。",
            "所谓勇气，就是在害怕的时候还抱着希望。",
            "我的超能力就是特别能吃！",
            "别离开，这次我会用一辈子换一句承诺。",
            "等到樱花掉尽，我还在原地等你。",
            "笑着说再见的人，才是真正坚强的人。",
            "你的名字，是我写在心底的秘密武器。",
            "即便被误解成敌人，我也会在背后护你周全。",
            "如果时间能倒流，我会在细节处改变一切。",
            "这场游戏没输的人，只是还没学会放手。",
            "别以为我不知道你的心事，我只是给你留了台阶。",
            "夜深人静时，我总会想起那一句未说完的话。",
            "每一次退后，都是为了明天更有力地冲锋。",
            "你说过的话，我像信仰一样收藏着。",
            "在你面前，我不是强者，也不想再伪装。",
            "如果你还在原地，我愿意重来一次人生。"
        )

        // 示例风格标签（suffix）
        val suffixes = listOf("热血漫","恋爱漫","悬疑漫","搞笑漫")

        // 生成台词
        var s: String
        // Only name, scene and quote go into s, so there are 26 × 26 × 26 = 17576 distinct lines;
        // suffix never affects duplicate checks.
        var name: String
        var scene: String
        var suffix: String
        var attempt = 0
        // Keeps drawing while the new line's key is already saved, stopping after at most 20
        // draws.
        do {
            name = names.random()
            scene = scenes.random()
            val quote = quotes.random()
            suffix = suffixes.random()

            s = "$name 在 $scene 说：\"$quote\""
            attempt++

            // 若重复，尝试重新生成（最多尝试20次）
        } while (attempt < 20 && history.contains(normalizeQuote(s)))

        // 多次尝试后仍与已收藏台词重复，则提示用户
        if (attempt >= 20 && history.contains(normalizeQuote(s))) {
            Toast.makeText(requireContext(), "已接近全部组合，显示可能重复的台词", Toast.LENGTH_SHORT).show()
        }
        // UI 显示
        binding?.apply {
            tvCategoryChip?.text = suffix
            tvSample1Title?.text = name
            // Only five names have a subtitle; every other name clears the field to an empty
            // string.
            tvSample1Sub?.text = when(name) {
                "冷酷剑士"   -> "一言不合便拔剑"
                "热血少年"   -> "永不言败的斗志"
                "搞笑萌弟"   -> "笑点随时在线"
                "傲娇反派"   -> "外冷内热，腹黑又可爱"
                "天然呆主角" -> "天真烂漫却意外强大"
                else         -> ""
            }
            tvSample2Title?.text = scene
            // Likewise, only five scenes have a subtitle, and the rest get an empty string.
            tvSample2Sub?.text = when(scene) {
                "天台告白"     -> "在高处说出的真心话"
                "雨中相遇"     -> "浪漫的雨中真情流露"
                "异世界相遇"   -> "跨越世界的奇遇"
                "决赛赛场"     -> "燃到爆表的对决瞬间"
                "深夜办公室"   -> "只有夜深人才说的秘密"
                else           -> ""
            }
            // The outer curly quotes exist only for display and are stripped again by
            // normalizeQuote when saving.
            tvGeneratedQuote?.text = "“$s”"
        }
    }

    /**
     * 在历史列表顶部添加新的台词卡片
     */
    private fun addToHistoryUI(quote: String) {
        binding?.apply {
            // 隐藏空记录提示
            cardHistoryEmpty?.visibility = View.GONE

            val card = CardView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Leaves an 8dp gap above each card.
                    setMargins(0, dpToPx(8), 0, 0)
                }
                radius = dpToPx(12).toFloat()
                cardElevation = 6f
                useCompatPadding = true
            }

            val textView = TextView(requireContext()).apply {
                text = quote
                setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
                setTextColor(Color.parseColor("#1E2D2A"))
                textSize = 14f
            }

            card.addView(textView)
            // Index 0 puts the new card above older ones, in the same order as history.
            historyList?.addView(card, 0) // 新收藏放到顶部
        }
    }

    /**
     * The result is truncated toward zero, so at density 2.625, 12dp gives 31.5, which becomes
     * 31px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }


    /**
     * Removes every curly and straight quote mark anywhere in the text, then strips leading and
     * trailing whitespace and \p{Punct} characters. For example, a line ending in "细节里..." is
     * stored without the three dots, so lines differing only in those marks count as the same.
     */
    private fun normalizeQuote(raw: String): String {
        // 去掉首尾空白、引号以及首尾的空白和标点，统一文本
        val s = raw.trim()
            .replace(Regex("[“”\"']"), "")
            .replace(Regex("^[\\s\\p{Punct}]+|[\\s\\p{Punct}]+$"), "") // 去掉首尾标点
        return s.trim()
    }

}
