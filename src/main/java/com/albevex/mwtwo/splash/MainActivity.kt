package com.albevex.mwtwo.splash

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.albevex.mwtwo.R
import com.albevex.mwtwo.find.FindFragment
import com.albevex.mwtwo.homepage.HomePageFragment
import com.albevex.mwtwo.type.TypeFragment
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor

/**
 * The main screen: 首页, 分类 and 台词 pages in fl_content, switched by the bottom tabs. A page is
 * added on its first show and only shown or hidden after that.
 */
class MainActivity : AppCompatActivity() {
    private val pages = arrayOfNulls<Fragment>(3)
    private lateinit var tabs: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        // After a recreation the fragment manager has already restored the pages.
        for (i in pages.indices) pages[i] = supportFragmentManager.findFragmentByTag("page$i")
        tabs = listOf(R.id.tab_home, R.id.tab_find, R.id.tab_type).map { findViewById<TextView>(it) }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { showPage(i) } }
        showPage(0)
    }

    /**
     * Shows the find page with its tab [index] selected (0 = 分类, 1 = 最新). A page not created yet
     * keeps the index and applies it once its view exists.
     */
    fun switchToFindPage(index: Int) {
        showPage(1)
        (pages[1] as FindFragment).selectTab(index)
    }

    private fun showPage(index: Int) {
        val tx = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { i, page -> if (page != null && i != index) tx.hide(page) }
        val page = pages[index]
        if (page != null) {
            tx.show(page)
        } else {
            val created = when (index) {
                0 -> HomePageFragment()
                1 -> FindFragment()
                else -> TypeFragment()
            }
            pages[index] = created
            tx.add(R.id.fl_content, created, "page$index")
        }
        tx.commit()
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.teal_700 else R.color.black))
        }
    }
}
