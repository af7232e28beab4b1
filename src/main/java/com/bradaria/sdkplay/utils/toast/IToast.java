/*
 * A prompt that its holder can dismiss early by calling cancel.
 */
package com.bradaria.sdkplay.utils.toast;

/**
 * 可取消的提示
 */
public interface IToast {
    void cancel();
}
