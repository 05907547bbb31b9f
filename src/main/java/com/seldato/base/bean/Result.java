package com.seldato.base.bean;

/**
 * Reply that carries only the ret flag and msg.
 */
public class Result extends BaseResponse {
}
