/*
 * Attaches an integer type to a LocalMedia item from the picture library; both fields are mutable.
 */
package com.braretra.mobile.bean

import com.luck.picture.lib.entity.LocalMedia

data class MyLocalMedia(
    var localMedia: LocalMedia,
    var type : Int
)
