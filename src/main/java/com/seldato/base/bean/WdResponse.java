/*
 * Extends BaseResponse with a list of Wd records in data, which stays null until setData is
 * called.
 */
package com.seldato.base.bean;

import java.util.List;

public class WdResponse extends BaseResponse {
    private List<Wd> data;

    public List<Wd> getData() {
        return data;
    }

    public void setData(List<Wd> data) {
        this.data = data;
    }
}
