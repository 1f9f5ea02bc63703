package com.albevex.mwtwo.comic.bean

/**
 * One book's last read chapter and when it was read, kept in the "reading_history" prefs.
 */
data class ReadingHistoryItem(
    val bookId: String,
    val bookName: String,
    val coverUrl: String,
    val lastReadChapter: String,
    val lastReadTime: Long
)
