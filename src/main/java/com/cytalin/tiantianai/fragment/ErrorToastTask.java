/*
 * Shows a short toast for a failed coin claim, using the server's message, or a fixed default text
 * when that message is null.
 */
package com.cytalin.tiantianai.fragment;

import android.content.Context;

import unnamed.ToastUtil;

public class ErrorToastTask implements Runnable {
    public final CoinClaimCallback callback;
    public final String message;

    public ErrorToastTask(CoinClaimCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Context context =  callback.fragment.getContext();

        String text = this.message;
        if (text == null) {
            text = "领取金币失败";
        }
        ToastUtil.showShortToast(context, text);
    }
}
