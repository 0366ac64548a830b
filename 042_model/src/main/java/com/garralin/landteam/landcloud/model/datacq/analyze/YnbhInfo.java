/*
 * Holds report inputs: region codes and names, coordinates, several area and Mj totals, three
 * scores, and three nested sections. Every numeric field is a primitive double, so an unset one
 * reads 0.0, while pddj, gddb and kcxs stay null until assigned.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class YnbhInfo {
    public boolean narrow; //报告范围是否窄
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String userName = "";
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public String villageName = "";
    public String lontitude;
    public String latitude;
    public double area;

    public double jbntArea;
    public double sthxArea;
    public double bwdgdArea;
    public double czcdydArea;
    public double dkgzd;
    public double hhaxMj;
    public double pewyMj;
    public double ssnydMj;

    public Pddj pddj;
    public Gddb gddb;
    public Kcxs kcxs;

    public double dlScore;
    public double jmdScore;
    public double jzlpScore;

    //报告输出文件名
    public String outFile;

    /**
     * Pddj, Gddb and Kcxs each hold an area and a score plus their own max and other figures;
     * being static, they can be created without a YnbhInfo instance.
     */
    public static class Pddj{
        public double area;
        public double pgdPdjb;
        public double maxPdjb;
        public double pdttArea;
        public double pgdArea;
        public double score;
    }

    public static class Gddb{
        public double area;
        public double avgGddb;
        public double maxGddb;
        public double score;
    }

    public static class Kcxs{
        public double area;
        public double maxKcxs;
        public double avgKcxs;
        public double score;
    }

}
