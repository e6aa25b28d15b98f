/*
 * A FileProvider subclass with no behaviour of its own, so it can be declared as a separate
 * provider.
 */
package com.braretra.mobile.utils

import androidx.core.content.FileProvider

class PictureFileProvider : FileProvider() {
}
