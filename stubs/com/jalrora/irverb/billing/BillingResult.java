/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

public class BillingResult {

    public static final int OK = 0;
    public static final int ERROR = 6;

    private final int response;

    public BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
