package com.dravatec.xyyqssns

/**
 * One quiz entry parsed by Gson: a prompt, two choices, and ra, the correct choice's text.
 */
data class DrawaStory(
    val title: String,
    val a1: String,
    val a2: String,
    val ra: String
)
