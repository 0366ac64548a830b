/*
 * Form values preset to placeholder text and zero, so fields that are never filled still give
 * printable values, plus two photo byte arrays with their descriptions and a requestId.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class Parameter {
    //待填充数值
    public String projectName = "xx";
    public String provinceName = "xx省";
    public String cityName = "xx市";
    public String countyName = "xx县";
    public String villageName = "xx村";
    public String lontitude = "0°";
    public String latitude = "0°";
    public double area = 0d;

    //两张现场照片
    public byte[] photo1;
    public byte[] photo2;
    public String photoFistDesc;
    public String photoSecondDesc;

    //待填充图片响应路径
    public String requestId;
}
