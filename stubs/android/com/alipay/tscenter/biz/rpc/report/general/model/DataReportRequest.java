// Stand-in for the Alipay security SDK's DataReportRequest (the SDK can't be had): the request
// type of unnamed.ReportApi, which nothing calls; no members are used.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
