package com.albevex.mwtwo.splash

/**
 * App switches: adFlag 1 turns ads on, adNum is how many rewarded ads the unlock takes, and baseUrl
 * is the comic server's address.
 */
object SerialConfig {
    var adFlag = 1
    var adNum = 3
    var baseUrl = "http://comic-api.example"
}
