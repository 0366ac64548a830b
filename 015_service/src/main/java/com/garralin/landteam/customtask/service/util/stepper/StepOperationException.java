/*
 * Checked exception that signals a failed batch when the stepper is set to stop on failure.
 */
package com.garralin.landteam.customtask.service.util.stepper;

public class StepOperationException extends Exception{
    public StepOperationException() {
    }
    public StepOperationException(String mesage) {
        super(mesage);
    }
    public StepOperationException(String mesage,Throwable exception) {
        super(mesage,exception);
    }
}
