/*
 * Splits a list into consecutive batches of at most step elements and hands each batch, together
 * with one shared parameter, to a write-once operator. The static run methods fill one reusable
 * list and call apply whenever it reaches step size, then call it once more for the remainder.
 * apply skips empty batches and logs operator failures. It then either carries on or wraps the
 * failure in StepOperationException, according to continueWhenException.
 */
package com.garralin.landteam.customtask.service.util.stepper;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;

public class Stepper<D,P> {
    private final GiLoger logger = GwLoger.getLoger(Stepper.class.getName());
    private final static Integer DEFAULT_STEP = 500;
    private ThrowableBiComsumer<List<D>,P> operator;
    private P param;
    private Integer step = DEFAULT_STEP;
    /**
     * True by default, so a failing batch is only logged and later batches still run.
     */
    private Boolean continueWhenException=true;

    public P getParam() {
        return param;
    }

    public void setParam(P param) {
        this.param = param;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        // Zero or negative sizes fall back to the default, so setStep(0) gives batches of 500.
        this.step = step > 0 ? step : DEFAULT_STEP;
    }

    public ThrowableBiComsumer<List<D>,P> getOperator() {
        return operator;
    }

    public void setOperator(ThrowableBiComsumer<List<D>, P> operator) {
        // The operator can be set only once: a second call throws even with a valid value.
        if(this.operator!=null) {
            throw new RuntimeException("Operator can not change.");
        }
        if(operator==null) {
            throw new RuntimeException("Operator can not be null.");
        }
        this.operator = operator;
    }

    public Boolean getContinueWhenException() {
        return continueWhenException;
    }

    public void setContinueWhenException(Boolean continueWhenException) {
        this.continueWhenException = continueWhenException;
    }

    public void apply(List<D> batchList) throws StepOperationException {
        if(batchList.isEmpty()) {
            return;
        }
        try {
            operator.accept(batchList,param);
        }catch (Throwable e) {
            logger.warn(e.getMessage(),e);
            if(!continueWhenException) {
                throw new StepOperationException("分批操作失败",e);
            }
        }finally {
            // Runs on success and on failure alike, so the caller's shared list is always empty
            // afterwards and the operator must not keep it.
            batchList.clear();
        }
    }

    public static <C,P> void run(List<C> data, StepperBuilder<C,P> builder) throws StepOperationException {
        Stepper<C,P> operator = builder.build();
        run(data,operator);
    }

    /**
     * With 1200 elements and step 500, apply receives batches of 500, 500 and then 200.
     */
    public static <C,P> void run(List<C> data, Stepper<C,P> operator) throws StepOperationException {
        List<C> batchList = new ArrayList<>();
        for (C element:data) {
            //数据存储到集合
            batchList.add(element);
            //判断是否达到分批大小
            if (batchList.size()>=operator.getStep()) {
                operator.apply(batchList);
                //清空集合
                batchList.clear();
            }
        }
        // Flushes the remainder. With 1000 elements or an empty input, this batch is empty and
        // apply returns at once.
        operator.apply(batchList);
    }
}
