/*
 * Batch callback that may throw any Throwable, which Stepper.apply catches and logs.
 */
package com.garralin.landteam.customtask.service.util.stepper;

@FunctionalInterface
public interface ThrowableBiComsumer<T,U> {
    void accept(T batch,U param) throws Throwable;
}
