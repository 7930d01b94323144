/*
 * Unchecked exception that keeps an int code beside its message, so callers need not declare it.
 */
package com.britero.water.model;

/**
 * 升级异常，带有 IConstant.ExceptionCode 中的错误码
 */
public class UpgradeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so the code given to the constructor can never change afterwards.
     */
    private final int code;

    public UpgradeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
