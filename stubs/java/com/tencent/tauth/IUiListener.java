// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served by any registry):
// the outcome callbacks of a QQ login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
