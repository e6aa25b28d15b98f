/*
 * Holds an OpenScreenPO and a ThemePO; either may be null, so every reader must check before use.
 */
package com.braretra.mobile.bean

data class SplashBean(
    var openScreenPO: OpenScreenPO?,
    var themePO: ThemePO?
)
