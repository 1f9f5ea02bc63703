package com.albevex.mwtwo.comic.bean

/**
 * A series as the comic server and the app's prefs store it. viewCount is the chapter count as
 * text.
 */
data class BookItemBean(
    val id: String,
    val name: String,
    val title: String,
    var description: String,
    var coverUrl: String,
    val viewCount: String,
    val isFinished: Boolean,
    val tags: List<String>
)
