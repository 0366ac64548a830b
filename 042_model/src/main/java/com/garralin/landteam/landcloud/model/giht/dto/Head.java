/*
 * Holds the five header values of a message as plain strings and turns them into an XML fragment.
 * Each toXxxXml method wraps one field in a start and end tag named after that field, and toXml
 * joins all five inside a Head element in a fixed order. The getters and setters only read and
 * write the fields, so the fields must be set before toXml is called for the output to carry real
 * values.
 */
package com.garralin.landteam.landcloud.model.giht.dto;

public class Head {

    /**
     * 该条消息的唯一标识
     */
    String MsgID;

    /**
     * 行政区代码
     */
    String XZQDM;

    /**
     * 上报单位编码
     */
    String CommitCode;

    /**
     * 数字签名
     */
    String DigitalSign;

    /**
     * 数据发送时间
     */
    String DataTransTime;

    /**
     * Sets every field to a sample value and prints the result between markers, e.g.
     * ======<Head><MsgID>111</MsgID><XZQDM>220000</XZQDM>...<DataTransTime>555</DataTransTime></Head>======.
     */
    public static void main(String[] args) {
        Head head = new Head();
        head.setMsgID("111");
        head.setXZQDM("220000");
        head.setCommitCode("333");
        head.setDigitalSign("444");
        head.setDataTransTime("555");
        System.out.println("======" + head.toXml() + "======");

    }

    public String toXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<Head>");
        // Child order is fixed as MsgID, XZQDM, CommitCode, DigitalSign, DataTransTime, and each
        // part is rebuilt from the current field values on every call.
        builder.append(this.toMsgXml()).append(this.toXZQDMXml()).append(this.toCommitCodeXml())
                .append(this.toDigitalSignXml()).append(this.toDataTransTimeXml());
        builder.append("</Head>");
        return builder.toString();
    }

    /**
     * StringBuilder appends a null field as the text null, so an unset MsgID gives
     * <MsgID>null</MsgID>; the other four builders behave the same way.
     */
    public String toMsgXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<MsgID>");
        builder.append(MsgID);
        builder.append("</MsgID>");
        return builder.toString();
    }

    public String toXZQDMXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<XZQDM>");
        builder.append(XZQDM);
        builder.append("</XZQDM>");
        return builder.toString();
    }

    public String toCommitCodeXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<CommitCode>");
        builder.append(CommitCode);
        builder.append("</CommitCode>");
        return builder.toString();
    }

    public String toDigitalSignXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<DigitalSign>");
        builder.append(DigitalSign);
        builder.append("</DigitalSign>");
        return builder.toString();
    }

    public String toDataTransTimeXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<DataTransTime>");
        builder.append(DataTransTime);
        builder.append("</DataTransTime>");
        return builder.toString();
    }

    public String getMsgID() {
        return MsgID;
    }

    public String getXZQDM() {
        return XZQDM;
    }

    public String getCommitCode() {
        return CommitCode;
    }

    public String getDigitalSign() {
        return DigitalSign;
    }

    public String getDataTransTime() {
        return DataTransTime;
    }

    public void setMsgID(final String MsgID) {
        this.MsgID = MsgID;
    }

    public void setXZQDM(final String XZQDM) {
        this.XZQDM = XZQDM;
    }

    public void setCommitCode(final String CommitCode) {
        this.CommitCode = CommitCode;
    }

    public void setDigitalSign(final String DigitalSign) {
        this.DigitalSign = DigitalSign;
    }

    public void setDataTransTime(final String DataTransTime) {
        this.DataTransTime = DataTransTime;
    }

}
