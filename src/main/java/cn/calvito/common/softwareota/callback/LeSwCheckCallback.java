/*
 * Reports a version-check result: the newer version's DataBean, or that the installed one is
 * already latest.
 */
package cn.calvito.common.softwareota.callback;

import cn.calvito.common.softwareota.bean.LeSwUpdateBean;

public interface LeSwCheckCallback {
    /**
     * 获取到bean的回调
     *
     * @param updateInfo bean
     */
    void foundNewVersion(LeSwUpdateBean.DataBean updateInfo);

    /**
     * 更新的就是最新版本
     */
    void isLatestVersion();
}
