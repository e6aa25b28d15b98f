// Stand-in for the Tencent QQ open SDK (com.tencent.connect.common, not served by any
// registry): the request code of the QQ login activity result.
package com.tencent.connect.common;

public final class Constants {
    private Constants() {
    }

    public static final int REQUEST_LOGIN = 11101;
}
