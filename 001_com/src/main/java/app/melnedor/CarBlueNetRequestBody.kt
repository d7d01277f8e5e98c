/*
 * Gson body that serialises requestUrl as "URL" and dataToken as "token".
 */
package app.melnedor

import com.google.gson.annotations.SerializedName

data class CarBlueNetRequestBody(
    @SerializedName("URL") var requestUrl: String,
    @SerializedName("token") var dataToken: String
)
