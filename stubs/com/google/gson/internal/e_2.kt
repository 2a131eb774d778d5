/* Stand-in for a library cue encoder, renamed in the app: cues and their duration as UTF-8 JSON. */
package com.google.gson.internal

import org.json.JSONArray
import org.json.JSONObject

object e_2 {
    @JvmStatic
    fun j(cues: List<String>, duration: Long): ByteArray =
        JSONObject().put("cues", JSONArray(cues)).put("durationUs", duration).toString().toByteArray(Charsets.UTF_8)
}
