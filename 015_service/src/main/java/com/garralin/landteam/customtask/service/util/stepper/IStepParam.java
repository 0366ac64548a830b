/*
 * Marker type that bounds the parameter type accepted by the builder factories.
 */
package com.garralin.landteam.customtask.service.util.stepper;

public interface IStepParam {}
