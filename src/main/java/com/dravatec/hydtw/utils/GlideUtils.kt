/*
 * Turns a dp corner radius into pixels using the context's display metrics, then hands it to
 * GlideRoundedCorners together with an image URL or a mipmap id found by name; circle loading
 * takes no radius.
 */
package com.dravatec.hydtw.utils

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import com.dravatec.xyyqssns.GlideRoundedCorners

class GlideUtils {
    fun roundImages(mContext: Context?, url: String, view: ImageView, radiusDp: Int) {
        // applyDimension multiplies dp by the screen density, and toInt truncates the result, so 5
        // dp at density 1.5 gives 7.5, then 7 pixels.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radiusDp.toFloat(), mContext?.resources?.displayMetrics
        ).toInt()
        GlideRoundedCorners.loadRoundedImage(mContext, url, view,radius)
    }


    fun roundImagesFromDrawa(mContext: Context?, resourceName: String, view: ImageView, radiusDp: Int) {
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radiusDp.toFloat(), mContext?.resources?.displayMetrics
        ).toInt()

        GlideRoundedCorners.loadRoundedImageFromDrawa(mContext, getMipmapId(mContext,resourceName), view,radius)
    }


    fun circleImages(mContext: Context , url: String, view: ImageView) {

        GlideRoundedCorners.loadCircleImage(mContext, url, view)
    }
    /**
     * Looks the name up under the mipmap type in this app's package; the result is null when the
     * context is null, and getIdentifier returns 0 for an unknown name.
     */
    private fun getMipmapId(context: Context?, resourceName: String): Int? {
        return context?.resources?.getIdentifier(
            resourceName,
            "mipmap",
            context.packageName
        )
    }
}
