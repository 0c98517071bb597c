// Stand-in for the IronSource ad SDK's error.
package com.ironsource.mediationsdk.logger;

/**
 * Unlike IronSource's class, this stub has no getErrorCode or getErrorMessage.
 */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
