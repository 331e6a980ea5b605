// Stand-in for the PCM client library's error, thrown by PortalContext.
package com.portal.pcm;

public class EBufException extends Exception {
    public EBufException(String msg) {
        super(msg);
    }
}
