/*
 * Opens the PictureSelector gallery so the user can pick or shoot one image as an avatar. Square
 * cropping and compression are enabled, and the resulting media list is handed to a
 * caller-supplied callback.
 */
package com.cyrevo.kaoyan.common.helper

import android.app.Activity
import com.blankj.utilcode.util.PathUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.gallery.CoilEngine

object GalleryHelper {

    fun chooseAvatar(activity: Activity, choose: (List<LocalMedia>)-> Unit) {
        // Image-only gallery in single-selection mode. The crop is fixed at 1:1 with a circular
        // dimmed overlay, and rotation and scaling are off. Compressed output is written to the
        // app's external pictures directory.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.Wd_App_Gallery)
            .imageEngine(CoilEngine())
            .selectionMode(PictureConfig.SINGLE)
            .setPictureWindowAnimationStyle(
                PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                    R.anim.picture_anim_up_in, R.anim.picture_anim_down_out
                )
            )
            .isCamera(true)
            .isPreviewEggs(false)
            .isPreviewImage(true)
            .isEnableCrop(true)
            .isGif(false)
            .withAspectRatio(1, 1)
            .cutOutQuality(75)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .isDragFrame(true)
            .rotateEnabled(false)
            .scaleEnabled(false)
            .hideBottomControls(true)
            .isCompress(true)
            .compressFocusAlpha(true)
            .minimumCompressSize(100)
            .compressQuality(75)
            .synOrAsy(false)
            .compressSavePath(PathUtils.getExternalAppPicturesPath())
            .isAndroidQTransform(true)
            .setLanguage(0)
            .isAutomaticTitleRecyclerTop(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A null result is dropped without calling choose; a non-null list is passed
                // through unchanged.
                override fun onResult(result: MutableList<LocalMedia>?) {
                    result?.let {
                        choose(it)
                    }
                }

                // Cancellation is ignored, so the caller gets no callback when the user backs out.
                override fun onCancel() {
                }
            })
    }

}
