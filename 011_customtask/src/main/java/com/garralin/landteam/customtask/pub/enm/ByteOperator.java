/*
 * Bit operations on int masks, each paired with a text form: ADD sets the right operand's bits,
 * ERASE clears them, SETTER takes the right value. applyAsInt runs the int form and getOptString
 * builds the same step as an expression string.
 */
package com.garralin.landteam.customtask.pub.enm;

import java.util.function.BiFunction;
import java.util.function.IntBinaryOperator;

/**
 * byte操作函数
 * @ClassName ByteOperator.java
 */
public enum ByteOperator implements IntBinaryOperator {
    /**
     * With left 6 (0110) and right 3 (0011), ADD gives 7, ERASE gives 4 and SETTER gives 3.
     */
    ADD((a, b) -> a | b,ByteOperator::addString),
    ERASE((a, b) -> a & ~b,ByteOperator::eraseString),
    SETTER((a, b) -> b,ByteOperator::setterString);

    private IntBinaryOperator operator;

    private BiFunction<String,String,String> optConverter;

    private ByteOperator(IntBinaryOperator operator,BiFunction<String,String,String> converter){
        this.operator = operator;
        this.optConverter = converter;
    }

    @Override
    public int applyAsInt(int left, int right) {
        return operator.applyAsInt(left, right);
    }


    public String getOptString(String a,String b){
        return this.optConverter.apply(a,b);
    }

    private static String addString(String a, String b){
        return String.format("(%s | %s)",a,b);
    }

    private static String eraseString(String a, String b){
        // Wrapping b in parentheses makes ~ negate the whole right expression, and both results
        // are parenthesized so they nest, e.g. ((x & ~(y)) | z).
        return String.format("(%s & ~(%s))",a,b);
    }

    private static String setterString(String a, String b){
        return b;
    }
}
