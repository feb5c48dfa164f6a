/*
 * ImageView extensions that load a URL through TalriTorGlide as a plain, rounded-corner, circle or
 * bordered-circle image. Each call sends the token from BluettiUtils.getToken under the
 * IMAGE_AUTHORIZATION_KEY header and shows a placeholder drawable. bluettiLoadAvatar only chooses
 * between the two circle loaders.
 */
package net.talritor.bluetti_cn.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestListener

import net.talritor.bluetti_cn.R
import net.talritor.lib_image.TalriTorGlide
import net.talritor.lib_image.progress.OnProgressListener

// image library use the name of "Proxy-Authorization", so here is one-to-one correspondence
const val IMAGE_AUTHORIZATION_KEY = "Proxy-Authorization"

/**
 * Defaults to user_default_avatar and passes it through, so avatars never fall back to the
 * device_cover_default placeholder that the circle loaders declare.
 */
fun ImageView.bluettiLoadAvatar(
    url: String?,
    showBorder: Boolean = false,
    @DrawableRes placeHolder: Int = R.mipmap.user_default_avatar,
) {
    if (showBorder) {
        this.bluettiLoadCircleWithBorder(url, placeHolder = placeHolder)
    } else {
        this.bluettiLoadCircle(url, placeHolder)
    }
}

/**
 * defaultResId is another name for placeHolder.
 */
fun ImageView.bluettiLoadUrl(
    url: String?, @DrawableRes placeHolder: Int = R.mipmap.device_cover_default,
    progressListener: OnProgressListener? = null,
    listener: RequestListener<Drawable>? = null,
    @DrawableRes defaultResId: Int? = null,
) {
    // The token is read on every call, so the latest saved token is sent; when none is stored the
    // header value is "". A non-null defaultResId wins: placeHolder A with defaultResId B loads
    // with B.
    TalriTorGlide.loadImage(this, this.context, url, defaultResId ?: placeHolder, progressListener, listener, mutableMapOf(IMAGE_AUTHORIZATION_KEY to BluettiUtils.getToken(this.context.applicationContext)))
}

/**
 * placeholder and default are other names for placeHolder.
 */
fun ImageView.bluettiLoadRound(
    url: String?, radius: Int = 40, @DrawableRes placeHolder: Int = R.mipmap.device_cover_default,
    @DrawableRes placeholder: Int? = null, @DrawableRes default: Int? = null,
) {
    // Placeholder precedence is placeholder, then default, then placeHolder. For example, passing
    // only default = X uses X.
    TalriTorGlide.loadRoundCornerImage(this, this.context, url, radius, placeHolder = placeholder ?: default ?: placeHolder,
        headers = mutableMapOf(IMAGE_AUTHORIZATION_KEY to BluettiUtils.getToken(this.context)))
}

fun ImageView.bluettiLoadCircle(url: String?, @DrawableRes placeHolder: Int = R.mipmap.device_cover_default) {
    TalriTorGlide.loadCircleImage(this, this.context, url, placeHolder, mutableMapOf(IMAGE_AUTHORIZATION_KEY to BluettiUtils.getToken(this.context)))
}

fun ImageView.bluettiLoadCircleWithBorder(
    url: String?,
    @Dimension borderWidth: Int = 1,
    @ColorInt borderColor: Int = ContextCompat.getColor(this.context, R.color.dividerLineColor),
    @DrawableRes placeHolder: Int = R.mipmap.device_cover_default,
) {
    // The border defaults to width 1 and the dividerLineColor resource, resolved from the view's
    // context when the function is called.
    TalriTorGlide.loadCircleWithBorderImage(this, this.context, url, borderWidth, borderColor, placeHolder = placeHolder,
        mutableMapOf(IMAGE_AUTHORIZATION_KEY to BluettiUtils.getToken(this.context)))
}
