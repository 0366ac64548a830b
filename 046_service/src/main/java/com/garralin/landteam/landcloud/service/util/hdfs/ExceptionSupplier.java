/*
 * A supplier whose get may throw any checked exception, so throwing calls can be passed as
 * lambdas.
 */
package com.garralin.landteam.landcloud.service.util.hdfs;

@FunctionalInterface
public  interface ExceptionSupplier<T> {

    T get() throws Exception;

}
