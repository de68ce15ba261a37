/*
 * Carries the reply to a version check: an outer envelope with a numeric code, message, error text
 * and success flag, wrapping one DataBean that describes a single software version. Callers pass
 * the nested DataBean on, and the update dialog shows its remark and version. Its forcible flag
 * decides whether the dialog can be dismissed. Both classes are plain mutable holders with no
 * checks, so every field keeps Java's default (0, false or null) until its setter runs.
 */
package cn.calvito.common.softwareota.bean;

public class LeSwUpdateBean {

    private int code;
    private String message;
    private String errorMessage;
    private DataBean data;
    /**
     * success is stored apart from code, and nothing here keeps the two consistent, so callers
     * must pick which one they test.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }


    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints data through DataBean.toString. An unset data or string field prints as the text null
     * rather than throwing, because string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "LeSwUpdateBean{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One version entry. host and path are kept as separate strings and are not joined here. The
     * timestamps stay as raw text, with no parsing.
     */
    public static class DataBean {

        private String version;
        private String remark;
        /**
         * When true, UpdateDialog hides its close row and turns off back-key and outside-touch
         * cancellation.
         */
        private boolean is_forcible;
        private String host;
        private String path;
        private int state;
        private String created_at;
        private String updated_at;

        public String getVersion() {
            return version;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isIs_forcible() {
            return is_forcible;
        }

        public String getHost() {
            return host;
        }

        public String getPath() {
            return path;
        }

        public int getState() {
            return state;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setIs_forcible(boolean is_forcible) {
            this.is_forcible = is_forcible;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Quotes each string field but not is_forcible or state, so a null string shows as 'null'
         * inside quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "version='" + version + '\'' +
                    ", remark='" + remark + '\'' +
                    ", is_forcible=" + is_forcible +
                    ", host='" + host + '\'' +
                    ", path='" + path + '\'' +
                    ", state=" + state +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    '}';
        }
    }
}
