/*
 * Declares a report call that may block and throw InterruptedException, and a result-string check
 * whose JSON parsing may throw JSONException.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportApi {

    DataReportResult sendReport(DataReportRequest request) throws InterruptedException;

    boolean parseResult(String inputValue) throws JSONException;
}
