/*
 * Fluent configurator for one Stepper created in the constructor. Each chained call writes
 * straight onto that instance, and build returns that same instance, so builder calls made after
 * build still change it. The create factories require P to extend IStepParam. The one-argument
 * form rejects a null operator and sets it up front, after which calling operator() throws because
 * the operator is write-once.
 */
package com.garralin.landteam.customtask.service.util.stepper;

import java.util.List;

public class StepperBuilder<T,P> {
    private Stepper<T,P> stepper;
    private StepperBuilder() {
        stepper = new Stepper<>();
    }

    private StepperBuilder(ThrowableBiComsumer<List<T>, P> operator) {
        stepper = new Stepper<>();
        stepper.setOperator(operator);
    }

    public static <T, P extends IStepParam> StepperBuilder<T, P> create() {
        return new StepperBuilder<>();
    }

    public static <T, P extends IStepParam> StepperBuilder<T, P> create(ThrowableBiComsumer<List<T>, P> operator) {
        if(operator==null) {
            throw new RuntimeException();
        }
        return new StepperBuilder<>(operator);
    }

    public StepperBuilder<T,P> operator(ThrowableBiComsumer<List<T>,P> consumer){
        this.stepper.setOperator(consumer);
        return this;
    }

    public StepperBuilder<T,P> param(P param){
        this.stepper.setParam(param);
        return this;
    }

    public StepperBuilder<T,P> step(Integer step){
        this.stepper.setStep(step);
        return this;
    }

    public StepperBuilder<T,P> continueWhenException(boolean continueWhenException){
        this.stepper.setContinueWhenException(continueWhenException);
        return this;
    }

    public Stepper<T,P> build() {
        if(stepper==null) {
            throw new RuntimeException("Can not build EMPTY StepOperator");
        }
        return this.stepper;
    }
}
