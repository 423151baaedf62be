// Stand-in for the Tencent "could" common component (not served): one HTTP request to make.
package com.tencent.could.component.common.eventreport.entry;

import com.tencent.could.component.common.net.HttpMethod;

public class NetWorkParam {
    public final String url;
    public final boolean gzip;
    public final HttpMethod httpMethod;
    public final String requestData;

    private NetWorkParam(NetWorkParamBuilder builder) {
        url = builder.url;
        gzip = builder.gzip;
        httpMethod = builder.httpMethod;
        requestData = builder.requestData;
    }

    public static class NetWorkParamBuilder {
        private String url;
        private boolean gzip;
        private HttpMethod httpMethod = HttpMethod.POST;
        private String requestData;

        public static NetWorkParamBuilder newBuilder() {
            return new NetWorkParamBuilder();
        }

        public NetWorkParamBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public NetWorkParamBuilder setGzip(boolean gzip) {
            this.gzip = gzip;
            return this;
        }

        public NetWorkParamBuilder setHttpMethod(HttpMethod httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public NetWorkParamBuilder setRequestData(String requestData) {
            this.requestData = requestData;
            return this;
        }

        public NetWorkParam createNetWorkParam() {
            return new NetWorkParam(this);
        }
    }
}
