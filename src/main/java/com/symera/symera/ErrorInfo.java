/*
 * A plain error record: a main code, an optional sub-code, and optional detail text.
 */
package com.symera.symera;

public class ErrorInfo {

    public int code;
    public int subCode;
    public String detail;

    /**
     * The shorter constructors fill in defaults, a sub-code of 0 and a detail of null, and all of
     * them delegate to the three-argument one.
     */
    public ErrorInfo(int code) {
        this(code, 0, null);
    }

    public ErrorInfo(int code, int subCode) {
        this(code, subCode, null);
    }

    public ErrorInfo(int code, String detail) {
        this(code, 0, detail);
    }

    public ErrorInfo(int code, int subCode, String detail) {
        this.code = code;
        this.subCode = subCode;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getDetail() {
        return detail;
    }
}
