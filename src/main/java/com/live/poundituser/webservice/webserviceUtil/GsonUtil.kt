/*
 * Holds one shared Gson reference that the error helpers replace before each parse.
 */
package com.live.poundituser.webservice.webserviceUtil

import com.google.gson.Gson

object GsonUtil {
    var mGsonInstance: Gson? = null
}
