package com.seldato.base.bean;

/**
 * Reply of the WeChat login; its msg carries the open id.
 */
public class AskResponse extends BaseResponse {
}
