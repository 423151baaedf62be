/*
 * An empty FileProvider subclass, giving the app its own provider class.
 */
package com.norrovio.stroke.utils

import androidx.core.content.FileProvider

class ShareProvider : FileProvider()
