package com.albevex.mwtwo.comic.utils

import android.widget.ImageView
import com.albevex.mwtwo.R
import com.bumptech.glide.Glide

/**
 * Glide loads with the app icon as placeholder and on error.
 */
object ImageLoadUtil {
    fun showImgWithDefault(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).placeholder(R.mipmap.ic_app).error(R.mipmap.ic_app).into(imageView)
    }
}
