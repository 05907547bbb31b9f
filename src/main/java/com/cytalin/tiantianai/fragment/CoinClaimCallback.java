/*
 * Receives the server result for claiming one main-page coin bean and posts it to the fragment's
 * UI thread: success runs ClaimSuccessTask and failure runs ErrorToastTask, both reading the
 * fragment and bean back from this callback.
 */
package com.cytalin.tiantianai.fragment;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MainPageCoinBean;

import unnamed.ResponseCallback;

public class CoinClaimCallback implements ResponseCallback<BaseResponse> {
    public final TianTianFragment fragment;
    public final MainPageCoinBean coinBean;

    public CoinClaimCallback(TianTianFragment fragment, MainPageCoinBean bean) {
        this.fragment = fragment;
        this.coinBean = bean;
    }

    @Override
    public void onError(int errCode, String msg) {
        // Once the fragment is detached there is no activity to post to, so the result is dropped.
        if ( this.fragment.getActivity() == null) {
            return;
        }
         this.fragment.getActivity().runOnUiThread(new ErrorToastTask(this, msg));
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if ( this.fragment.getActivity() == null) {
            return;
        }
         this.fragment.getActivity().runOnUiThread(new ClaimSuccessTask(this));
    }
}
