/*
 * Receives one version entry, without a separate latest-version case.
 */
package cn.calvito.common.softwareota.callback;

import cn.calvito.common.softwareota.bean.LeSwUpdateBean;

public interface LeSwOtherCheckCallback {
    void foundVersion(LeSwUpdateBean.DataBean data);
}
