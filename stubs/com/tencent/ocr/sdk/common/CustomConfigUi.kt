// Stand-in for the Tencent OCR SDK (not served): the look of the capture page, which is never shown here.
package com.tencent.ocr.sdk.common

class CustomConfigUi {
    var isShowStatusBar = true
    var isShowTitleBar = true
    var cardFrameColor = 0
    var statusBarColor = 0
    var remindDialogText: String? = null
    var imageSelectResId = 0
    var takePicturesResId = 0
    var lightImageOnResId = 0
    var lightImageOffResId = 0
}
