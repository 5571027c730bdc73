/*
 * Holds one class's statistics as an immutable Serializable value that Gson can fill from JSON.
 */
package cn.com.dratavo.a_common.data.ebook

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills beginTime from either the "beginTIme" or the "beginTime" key.
 */
data class ClassStatsBean(
    val praiseNum: Int = 0,

    val interactionNum: Double = 0.0,

    val submitQuesNum: Int = 0,

    val scoreRate: Double = 0.0,

    @SerializedName(value = "beginTIme", alternate = ["beginTime"])
    val beginTime: String = ""
) : Serializable
