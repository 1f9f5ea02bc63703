/*
 * Holds one ranking entry; coverUrl defaults to empty when omitted.
 */
package com.albevex.mwtwo.homepage

data class RankingItem(
    val rank: Int,
    val title: String,
    val sub: String,
    val heat: String,
    val coverUrl: String = ""
)
