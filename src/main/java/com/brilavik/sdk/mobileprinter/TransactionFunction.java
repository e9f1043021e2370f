package com.brilavik.sdk.mobileprinter;

/**
 * START queues the following commands, PRINT sends the queue, CLEAR drops it.
 */
public enum TransactionFunction {
    TRANSACTION_START,
    TRANSACTION_PRINT,
    TRANSACTION_CLEAR
}
