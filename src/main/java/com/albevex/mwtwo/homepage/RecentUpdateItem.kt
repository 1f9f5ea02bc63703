/*
 * Holds one recent-update row: a book plus its display texts.
 */
package com.albevex.mwtwo.homepage

import com.albevex.mwtwo.comic.bean.BookItemBean

data class RecentUpdateItem(
    val book: BookItemBean,
    val chapterTitle: String,
    val updateDesc: String,
    val viewDesc: String
)
