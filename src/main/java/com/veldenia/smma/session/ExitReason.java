/*
 * Constant order is significant, because inserting or moving a constant changes which reason wins.
 * States treat None as meaning no failure so far, and they proceed only on None.
 */
package com.veldenia.smma.session;

/**
 * Why a recognizer session ended, in rising order of weight: where parallel states end with
 * different reasons, the highest one is the session's (HighestExitReasonAggregator).
 */
public enum ExitReason {
    None,
    Completed,
    Aborted,
    TimedOut,
    SilenceTimedOut,
    ChallengeFail,
    NoEnrollments,
    ExternalAuth,
    MediaUnavailable,
    DiskSpace,
    Perms,
    Error
}
