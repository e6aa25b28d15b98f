package com.braretra.mobile

import androidx.core.content.FileProvider

/**
 * 复用 FileProvider。
 */
class DeerPickerProvider : FileProvider()
