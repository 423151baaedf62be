// Stand-in for the Tencent "could" common component (not served): the HTTP method of a request.
package com.tencent.could.component.common.net;

public enum HttpMethod {
    POST
}
