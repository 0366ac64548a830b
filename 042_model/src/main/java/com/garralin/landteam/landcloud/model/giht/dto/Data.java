/*
 * Serializes a tree of plain string-holding objects into one XML string by string concatenation,
 * with no XML library involved. Data.toXml wraps the ResultTB list and the ResultDK list. Each
 * ResultTB writes its fields as attributes plus a DKList of DK elements. Each ResultDK writes a
 * MergeDK list, one DKAttributes block, a PW list and a File list, in that fixed order. Every
 * value except DK's shape goes through the shared escapeXml, so a null there prints as an empty
 * string. DKAttributes finds its child elements by reflection over its own declared fields, which
 * is why IllegalAccessException propagates through ResultDK.toXml up to Data.toXml.
 */
package com.garralin.landteam.landcloud.model.giht.dto;

import java.lang.reflect.Field;
import java.util.List;

public class Data {
    /**
     * Each entry renders as one ResultTB element inside ResultTBList. A null list and an empty
     * list give the same output: an empty ResultTBList element.
     */
    List<ResultTB> ResultTBList;


    /**
     * Each entry renders as one ResultDK element inside ResultDKList. Null and empty behave the
     * same way as for ResultTBList.
     */
    List<ResultDK> ResultDKList;


    /**
     * Builds the children of each list separately and then drops them into the template. Example:
     * one ResultTB and a null ResultDKList give <Data><ResultTBList><ResultTB
     * ...>...</ResultTB></ResultTBList><ResultDKList></ResultDKList></Data>. The lists are only
     * read, never changed, and children appear in each list's iteration order.
     */
    public String toXml() throws IllegalAccessException {
        // ${1} and ${2} are literal markers for String.replace, not format or regex syntax, so
        // their dollar signs and braces need no escaping.
        String tempTb = "<Data><ResultTBList>${1}</ResultTBList><ResultDKList>${2}</ResultDKList></Data>";
        //添加ResultTBList的子节点
        String firstStr = "";
        String secondStr = "";
        // Null and empty lists both leave firstStr blank; the else branch only reassigns the value
        // it already holds. The ResultTBList wrapper tags are still written, with nothing between
        // them.
        if (ResultTBList != null && ResultTBList.size() != 0) {
            for (ResultTB resultTB : ResultTBList) {
                // Children are serialized and appended in list order. A null entry in the list
                // throws NullPointerException at this call.
                firstStr += resultTB.toXml();
            }

        } else {
            //为null值,不拼接子节点
            firstStr = "";
        }
        //添加ResultDKList的子节点
        if (ResultDKList != null && ResultDKList.size() != 0) {
            // Any IllegalAccessException from a DKAttributes block leaves Data.toXml from here
            // unchanged. A null entry throws NullPointerException.
            for (ResultDK resultDK : ResultDKList) {

                secondStr += resultDK.toXml();
            }
        } else {
            //为null值,不拼接子节点
            secondStr = "";
        }


        // Each marker occurs once in the template, so each replace fills exactly one slot.
        return tempTb.replace("${1}", firstStr).replace("${2}", secondStr);


    }


    /**
     * Replaces the five characters XML reserves, so the result fits both inside a double-quoted
     * attribute and in element text. Example: "a<b" (3 chars) becomes "a&lt;b" (6 chars). The
     * initial capacity is only a starting size, and the builder grows as entities lengthen the
     * text. Null in gives "" out, so a null field renders as an empty value rather than the text
     * null. getAllLable also checks for null itself before calling this.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        // Works one UTF-16 char at a time. Every char outside the five cases, including surrogate
        // halves and control characters, is copied unchanged.
        for (char c : value.toCharArray()) {
            switch (c) {
                // Ampersand is handled in the same single pass as the other four, so the entities
                // this method emits are never escaped again within one call. Input that already
                // holds &amp; comes out as &amp;amp;.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Stores the caller's list reference, so changes the caller makes to that list later show up
     * in the next toXml.
     */
    public void setResultTBList(final List<ResultTB> ResultTBList) {
        this.ResultTBList = ResultTBList;
    }

    public void setResultDKList(final List<ResultDK> ResultDKList) {
        this.ResultDKList = ResultDKList;
    }

    /**
     * Returns the stored reference itself; edits made through it change what toXml produces.
     */
    public List<ResultTB> getResultTBList() {
        return this.ResultTBList;
    }

    public List<ResultDK> getResultDKList() {
        return this.ResultDKList;
    }

    /**
     * One ResultTB element. Nine string fields become attributes in a fixed order, and DKList
     * becomes the element's only child.
     */
    public static class ResultTB {
        //属性节点
        String JCBH = "";
        String XFSJ = "";
        String SF_SK = "";
        String SK_UserName = "";
        String SK_UserPhone = "";
        String GeoUpdateTime = "";
        String SF_QR_CXBH = "";
        String GeoDealType = "";
        /**
         * DK_Count is written exactly as stored. toXml does not derive it from the size of DKList.
         */
        String DK_Count = "";

        //子节点
        List<DK> DKList;

        /**
         * Attribute order follows the order of these calls, not field declaration order. Each
         * helper pads its attribute with a space on both sides, so neighbours are separated by two
         * spaces, which XML accepts. Example: JCBH "A1" with the rest empty starts <ResultTB
         * JCBH="A1"  XFSJ="".
         */
        public String toXml() {
            return "<ResultTB " + toJCBHXml() + toXFSJXml() + toSF_SKXml() + toSK_UserNameXml() + toSK_UserPhoneXml()
                    + toGeoUpdateTimeXml() + toSF_QR_CXBHXml() + toGeoDealTypeXml() + toDK_CountXml() + ">" + toDKListXml() + "</ResultTB>";
        }

        /**
         * 下面方法分别根据字段构建标签
         *
         * @return
         */
        public String toJCBHXml() {
            // escapeXml also turns a double quote into &quot;, so a value cannot close the
            // attribute early. A null stored through setJCBH renders as an empty attribute.
            return " JCBH=\"" + escapeXml(JCBH) + "\" ";
        }

        public String toXFSJXml() {
            return " XFSJ=\"" + escapeXml(XFSJ) + "\" ";
        }

        public String toSF_SKXml() {
            return " SF_SK=\"" + escapeXml(SF_SK) + "\" ";
        }

        public String toSK_UserNameXml() {
            return " SK_UserName=\"" + escapeXml(SK_UserName) + "\" ";
        }

        public String toSK_UserPhoneXml() {
            return " SK_UserPhone=\"" + escapeXml(SK_UserPhone) + "\" ";
        }

        public String toGeoUpdateTimeXml() {
            return " GeoUpdateTime=\"" + escapeXml(GeoUpdateTime) + "\" ";
        }

        public String toSF_QR_CXBHXml() {
            return " SF_QR_CXBH=\"" + escapeXml(SF_QR_CXBH) + "\" ";
        }


        public String toGeoDealTypeXml() {
            return " GeoDealType=\"" + escapeXml(GeoDealType) + "\" ";
        }

        /**
         * Uses the same pattern as the other attribute helpers. Adding an attribute to ResultTB
         * needs its own helper like this and a call in toXml, because this class builds nothing by
         * reflection.
         */
        public String toDK_CountXml() {
            return " DK_Count=\"" + escapeXml(DK_Count) + "\" ";
        }

        /**
         * Always returns a DKList wrapper, even with no DK children; the DK elements go inside it
         * in list order.
         */
        public String toDKListXml() {
            final String tempTb = "<DKList>${1}</DKList>";
            String firstStr = "";

            //添加子节点
            //遍历子节点,进行拼接
            if (DKList != null && DKList.size() != 0) {
                // A null entry in DKList throws NullPointerException here.
                for (DK d : DKList) {
                    firstStr += d.toXml();
                }

            } else {
                // Reassigns the value firstStr already holds, so null and empty lists both give
                // <DKList></DKList>.
                firstStr = "";
            }

            // The template holds one marker, so a single replace fills it. Example: two DKs with
            // empty shapes give <DKList><DK ...></DK><DK ...></DK></DKList>.
            return tempTb.replace("${1}", firstStr);
        }

        /**
         * Getters return the raw stored value. That value can be null if a setter was given null,
         * even though toXml prints it as empty.
         */
        public String getJCBH() {
            return this.JCBH;
        }

        public String getXFSJ() {
            return this.XFSJ;
        }

        public String getSF_SK() {
            return this.SF_SK;
        }

        public String getSK_UserName() {
            return this.SK_UserName;
        }

        public String getSK_UserPhone() {
            return this.SK_UserPhone;
        }

        public String getGeoUpdateTime() {
            return this.GeoUpdateTime;
        }

        public String getSF_QR_CXBH() {
            return this.SF_QR_CXBH;
        }

        public String getGeoDealType() {
            return this.GeoDealType;
        }

        public String getDK_Count() {
            return this.DK_Count;
        }

        public List<DK> getDKList() {
            return this.DKList;
        }

        /**
         * Setters accept null. escapeXml later prints such a value as an empty attribute.
         */
        public void setJCBH(final String JCBH) {
            this.JCBH = JCBH;
        }

        public void setXFSJ(final String XFSJ) {
            this.XFSJ = XFSJ;
        }

        public void setSF_SK(final String SF_SK) {
            this.SF_SK = SF_SK;
        }

        public void setSK_UserName(final String SK_UserName) {
            this.SK_UserName = SK_UserName;
        }

        public void setSK_UserPhone(final String SK_UserPhone) {
            this.SK_UserPhone = SK_UserPhone;
        }

        public void setGeoUpdateTime(final String GeoUpdateTime) {
            this.GeoUpdateTime = GeoUpdateTime;
        }

        public void setSF_QR_CXBH(final String SF_QR_CXBH) {
            this.SF_QR_CXBH = SF_QR_CXBH;
        }

        public void setGeoDealType(final String GeoDealType) {
            this.GeoDealType = GeoDealType;
        }

        public void setDK_Count(final String DK_Count) {
            this.DK_Count = DK_Count;
        }

        /**
         * Stores the list reference as given; later changes to that list affect toDKListXml.
         */
        public void setDKList(final List<DK> DKList) {
            this.DKList = DKList;
        }
    }

    /**
     * Holds one record of string fields with no initial values, so every unset field is null. DKBH
     * is written as the only attribute. Every other declared field becomes a child element named
     * exactly after the field, so renaming a field here renames its tag in the output.
     */
    public static class DKAttributes {
        /**
         * getAllLable skips DKBH by its name. If this field is renamed without updating that
         * check, it is written both as the attribute and as a child element.
         */
        String DKBH;
        String XFSJ;
        String DK_Unit;
        String DK_Count;
        String PDLX;
        String DKMJ;
        String  NYDMJ ;
        String  GDMJ  ;
        String  STMJ ;
        String  YJ_JBNTMJ ;
        String  STBHHXMJ ;
        String  UpdateTime ;
        String  PDYJ ;
        String  JSYDMJ ;
        String  WLYDMJ ;
        String  XZJD ;
        String  CUN ;
        String  XXDZ ;
        String  HF_SJYT ;
        String  HF_JTQX ;
        String  QT_SJYT ;
        String  SF_LZGDJF ;
        String  SF_DPF ;
        String  WFQK_SJYT ;
        String  WFQK_SF_WHZJ ;
        String  WFQK_WFLX ;
        String  ZGLX ;
        String  HFTDYMMJ ;
        String  FGDWMJ ;
        String  FGYSDW ;
        String  FGYSFZR ;
        String  YJQK_YJBM ;
        String  SHENG_PDLX ;
        String  SHENG_PDYJ ;
        String  SHENG_PDR  ;
        String  SHENG_PDSJ ;
        String  SHI_PDLX ;
        String  SHI_PDYJ ;
        String  SHI_PDR ;
        String  SHI_PDSJ ;
        String  TBR ;
        String  TBSJ ;
        String  SHENG_SHJG ;
        String  SHENG_SHYJ ;
        String  SHENG_SHR ;
        String  SHENG_SHSJ ;
        String  SHI_SHJG ;
        String  SHI_SHYJ ;
        String  SHI_SHR ;
        String  SHI_SHSJ ;
        String  WFXW_BH ;
        String  XMMC ;
        String  XMZT ;
        String  XMLX ;
        String  LXPZJG ;
        String  LXPZWH ;
        String  SF_FZYQ ;
        String  SF_BZXZF ;
        String  SF_JJXM ;
        String  CLFS ;
        String  LABH  ;
        String  SHENG_HCYJ ;
        String  SHENG_HCR    ;
        String  SHENG_HCSJ ;
        String  SPD_WFLX ;
        String  SPD_SF_LZGDJF ;
        String  SPD_SF_WHZJ ;
        String  SPD_SF_DPF ;
        String  SPD_SF_JJXM ;
        String  SPD_SF_FZYQ ;
        String  SPD_SF_BZXZF ;
        String  CCFGS_SHYJ ;
        String  CCFGS_SHR ;
        String  CCFGS_SHSJ ;
        String  CCFGS_HCYJ ;
        String  CCFGS_HCR ;
        String  CCFGS_HCSJ ;
        /**
         * The count fields are strings like the rest and are printed as stored; nothing here
         * checks that they are numeric.
         */
        String  PW_Count ;
        String  ZMCL_Count ;
        String  Photo_Count ;

        /**
         * Combines the DKBH attribute from toDKBHXml with the child elements from getAllLable.
         * Example: DKBH "7" with only XZJD set to "x" gives <DKAttributes  DKBH="7" >, then one
         * element per other field, such as <XZJD>x</XZJD> and an empty pair for each unset field,
         * then </DKAttributes>.
         */
        public String toXml() throws IllegalAccessException {
            return "<DKAttributes " + toDKBHXml() + ">" + getAllLable()
                    + "</DKAttributes>";
        }

        /**
         * A null DKBH, which is the default here, renders as an empty DKBH attribute because
         * escapeXml maps null to an empty string.
         */
        public String toDKBHXml() {
            return " DKBH=\"" + escapeXml(DKBH) + "\" ";
        }

        /**
         * 通过反射,获取属性生成节点
         *
         * @return
         */
        public String getAllLable() throws IllegalAccessException {

            // Accumulates one element per field in the order getDeclaredFields returns them. With
            // the fields declared here that is 79 elements, one for every field except DKBH.
            String str = "";
            //1.获取当前类的字节码文件
            Class<? extends DKAttributes> aClass = this.getClass();
            //2.获取所有的属性
            Field[] declaredFields = aClass.getDeclaredFields();
            // 属性不为DKBH,加入生成的xml中,null值生成空节点
            String template = "<${1}>${value}</${1}>";
            // getDeclaredFields lists the fields declared on the runtime class, including
            // non-public and static ones, and does not promise declaration order, so element order
            // is whatever the runtime returns. A static field added to this class would also
            // become an element. Because this.getClass() is used, an instance of a subclass would
            // list only the subclass's own fields.
            for (Field f : declaredFields) {
                //获取属性的名字
                String name = f.getName();
                // Skipped because toXml already writes DKBH as an attribute. The name comparison
                // is the only filter, so every other field, whatever its type, becomes an element.
                if ("DKBH".equals(name)) {
                    // 属性为DKBH则不生成
                    continue;
                }
                //获取属性值
                Object value = f.get(this);
                // The field name is put in first and the value last. Text inside a value that
                // looks like "${1}" is then never substituted again. The name goes into both tags
                // at once, because replace() changes every match. Example: field XZJD holding
                // "a&b" gives <XZJD>a&amp;b</XZJD>. A null value gives the empty pair
                // <XZJD></XZJD>.
                String replace = template.replace("${1}", name).replace("${value}", value == null ? "" : escapeXml(value.toString()));
                // Field.get above works without setAccessible because these package-private fields
                // are read from code in their own class. Its checked IllegalAccessException is
                // passed up rather than caught.
                str += replace;
            }
            return str;
        }

        /**
         * Setters store the value as given. Null is allowed and prints as an empty element pair,
         * or as an empty attribute for DKBH.
         */
        public void setDKBH(final String DKBH) {
            this.DKBH = DKBH;
        }

        public void setXFSJ(final String XFSJ) {
            this.XFSJ = XFSJ;
        }

        public void setDK_Unit(final String DK_Unit) {
            this.DK_Unit = DK_Unit;
        }

        public void setDK_Count(final String DK_Count) {
            this.DK_Count = DK_Count;
        }

        public void setPDLX(final String PDLX) {
            this.PDLX = PDLX;
        }

        public void setDKMJ(final String DKMJ) {
            this.DKMJ = DKMJ;
        }

        public void setNYDMJ(final String NYDMJ) {
            this.NYDMJ = NYDMJ;
        }

        public void setGDMJ(final String GDMJ) {
            this.GDMJ = GDMJ;
        }

        public void setSTMJ(final String STMJ) {
            this.STMJ = STMJ;
        }

        public void setYJ_JBNTMJ(final String YJ_JBNTMJ) {
            this.YJ_JBNTMJ = YJ_JBNTMJ;
        }

        public void setSTBHHXMJ(final String STBHHXMJ) {
            this.STBHHXMJ = STBHHXMJ;
        }

        public void setUpdateTime(final String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setPDYJ(final String PDYJ) {
            this.PDYJ = PDYJ;
        }

        public void setJSYDMJ(final String JSYDMJ) {
            this.JSYDMJ = JSYDMJ;
        }

        public void setWLYDMJ(final String WLYDMJ) {
            this.WLYDMJ = WLYDMJ;
        }

        public void setXZJD(final String XZJD) {
            this.XZJD = XZJD;
        }

        public void setCUN(final String CUN) {
            this.CUN = CUN;
        }

        public void setXXDZ(final String XXDZ) {
            this.XXDZ = XXDZ;
        }

        public void setHF_SJYT(final String HF_SJYT) {
            this.HF_SJYT = HF_SJYT;
        }

        public void setHF_JTQX(final String HF_JTQX) {
            this.HF_JTQX = HF_JTQX;
        }

        public void setQT_SJYT(final String QT_SJYT) {
            this.QT_SJYT = QT_SJYT;
        }

        public void setSF_LZGDJF(final String SF_LZGDJF) {
            this.SF_LZGDJF = SF_LZGDJF;
        }

        public void setSF_DPF(final String SF_DPF) {
            this.SF_DPF = SF_DPF;
        }

        public void setWFQK_SJYT(final String WFQK_SJYT) {
            this.WFQK_SJYT = WFQK_SJYT;
        }

        public void setWFQK_SF_WHZJ(final String WFQK_SF_WHZJ) {
            this.WFQK_SF_WHZJ = WFQK_SF_WHZJ;
        }

        public void setWFQK_WFLX(final String WFQK_WFLX) {
            this.WFQK_WFLX = WFQK_WFLX;
        }

        public void setZGLX(final String ZGLX) {
            this.ZGLX = ZGLX;
        }

        public void setHFTDYMMJ(final String HFTDYMMJ) {
            this.HFTDYMMJ = HFTDYMMJ;
        }

        public void setFGDWMJ(final String FGDWMJ) {
            this.FGDWMJ = FGDWMJ;
        }

        public void setFGYSDW(final String FGYSDW) {
            this.FGYSDW = FGYSDW;
        }

        public void setFGYSFZR(final String FGYSFZR) {
            this.FGYSFZR = FGYSFZR;
        }

        public void setYJQK_YJBM(final String YJQK_YJBM) {
            this.YJQK_YJBM = YJQK_YJBM;
        }

        public void setSHENG_PDLX(final String SHENG_PDLX) {
            this.SHENG_PDLX = SHENG_PDLX;
        }

        public void setSHENG_PDYJ(final String SHENG_PDYJ) {
            this.SHENG_PDYJ = SHENG_PDYJ;
        }

        public void setSHENG_PDR(final String SHENG_PDR) {
            this.SHENG_PDR = SHENG_PDR;
        }

        public void setSHENG_PDSJ(final String SHENG_PDSJ) {
            this.SHENG_PDSJ = SHENG_PDSJ;
        }

        public void setSHI_PDLX(final String SHI_PDLX) {
            this.SHI_PDLX = SHI_PDLX;
        }

        public void setSHI_PDYJ(final String SHI_PDYJ) {
            this.SHI_PDYJ = SHI_PDYJ;
        }

        public void setSHI_PDR(final String SHI_PDR) {
            this.SHI_PDR = SHI_PDR;
        }

        public void setSHI_PDSJ(final String SHI_PDSJ) {
            this.SHI_PDSJ = SHI_PDSJ;
        }

        public void setTBR(final String TBR) {
            this.TBR = TBR;
        }

        public void setTBSJ(final String TBSJ) {
            this.TBSJ = TBSJ;
        }

        public void setSHENG_SHJG(final String SHENG_SHJG) {
            this.SHENG_SHJG = SHENG_SHJG;
        }

        public void setSHENG_SHYJ(final String SHENG_SHYJ) {
            this.SHENG_SHYJ = SHENG_SHYJ;
        }

        public void setSHENG_SHR(final String SHENG_SHR) {
            this.SHENG_SHR = SHENG_SHR;
        }

        public void setSHENG_SHSJ(final String SHENG_SHSJ) {
            this.SHENG_SHSJ = SHENG_SHSJ;
        }

        public void setSHI_SHJG(final String SHI_SHJG) {
            this.SHI_SHJG = SHI_SHJG;
        }

        public void setSHI_SHYJ(final String SHI_SHYJ) {
            this.SHI_SHYJ = SHI_SHYJ;
        }

        public void setSHI_SHR(final String SHI_SHR) {
            this.SHI_SHR = SHI_SHR;
        }

        public void setSHI_SHSJ(final String SHI_SHSJ) {
            this.SHI_SHSJ = SHI_SHSJ;
        }

        public void setWFXW_BH(final String WFXW_BH) {
            this.WFXW_BH = WFXW_BH;
        }

        public void setXMMC(final String XMMC) {
            this.XMMC = XMMC;
        }

        public void setXMZT(final String XMZT) {
            this.XMZT = XMZT;
        }

        public void setXMLX(final String XMLX) {
            this.XMLX = XMLX;
        }

        public void setLXPZJG(final String LXPZJG) {
            this.LXPZJG = LXPZJG;
        }

        public void setLXPZWH(final String LXPZWH) {
            this.LXPZWH = LXPZWH;
        }

        public void setSF_FZYQ(final String SF_FZYQ) {
            this.SF_FZYQ = SF_FZYQ;
        }

        public void setSF_BZXZF(final String SF_BZXZF) {
            this.SF_BZXZF = SF_BZXZF;
        }

        public void setSF_JJXM(final String SF_JJXM) {
            this.SF_JJXM = SF_JJXM;
        }

        public void setCLFS(final String CLFS) {
            this.CLFS = CLFS;
        }

        public void setLABH(final String LABH) {
            this.LABH = LABH;
        }

        public void setSHENG_HCYJ(final String SHENG_HCYJ) {
            this.SHENG_HCYJ = SHENG_HCYJ;
        }

        public void setSHENG_HCR(final String SHENG_HCR) {
            this.SHENG_HCR = SHENG_HCR;
        }

        public void setSHENG_HCSJ(final String SHENG_HCSJ) {
            this.SHENG_HCSJ = SHENG_HCSJ;
        }

        public void setSPD_WFLX(final String SPD_WFLX) {
            this.SPD_WFLX = SPD_WFLX;
        }

        public void setSPD_SF_LZGDJF(final String SPD_SF_LZGDJF) {
            this.SPD_SF_LZGDJF = SPD_SF_LZGDJF;
        }

        public void setSPD_SF_WHZJ(final String SPD_SF_WHZJ) {
            this.SPD_SF_WHZJ = SPD_SF_WHZJ;
        }

        public void setSPD_SF_DPF(final String SPD_SF_DPF) {
            this.SPD_SF_DPF = SPD_SF_DPF;
        }

        public void setSPD_SF_JJXM(final String SPD_SF_JJXM) {
            this.SPD_SF_JJXM = SPD_SF_JJXM;
        }

        public void setSPD_SF_FZYQ(final String SPD_SF_FZYQ) {
            this.SPD_SF_FZYQ = SPD_SF_FZYQ;
        }

        public void setSPD_SF_BZXZF(final String SPD_SF_BZXZF) {
            this.SPD_SF_BZXZF = SPD_SF_BZXZF;
        }

        public void setCCFGS_SHYJ(final String CCFGS_SHYJ) {
            this.CCFGS_SHYJ = CCFGS_SHYJ;
        }

        public void setCCFGS_SHR(final String CCFGS_SHR) {
            this.CCFGS_SHR = CCFGS_SHR;
        }

        public void setCCFGS_SHSJ(final String CCFGS_SHSJ) {
            this.CCFGS_SHSJ = CCFGS_SHSJ;
        }

        public void setCCFGS_HCYJ(final String CCFGS_HCYJ) {
            this.CCFGS_HCYJ = CCFGS_HCYJ;
        }

        public void setCCFGS_HCR(final String CCFGS_HCR) {
            this.CCFGS_HCR = CCFGS_HCR;
        }

        public void setCCFGS_HCSJ(final String CCFGS_HCSJ) {
            this.CCFGS_HCSJ = CCFGS_HCSJ;
        }

        public void setPW_Count(final String PW_Count) {
            this.PW_Count = PW_Count;
        }

        public void setZMCL_Count(final String ZMCL_Count) {
            this.ZMCL_Count = ZMCL_Count;
        }

        public void setPhoto_Count(final String Photo_Count) {
            this.Photo_Count = Photo_Count;
        }

        /**
         * Getters return null for any field never set, unlike the empty strings that the other
         * classes here start with.
         */
        public String getDKBH() {
            return this.DKBH;
        }

        public String getXFSJ() {
            return this.XFSJ;
        }

        public String getDK_Unit() {
            return this.DK_Unit;
        }

        public String getDK_Count() {
            return this.DK_Count;
        }

        public String getPDLX() {
            return this.PDLX;
        }

        public String getDKMJ() {
            return this.DKMJ;
        }

        public String getNYDMJ() {
            return this.NYDMJ;
        }

        public String getGDMJ() {
            return this.GDMJ;
        }

        public String getSTMJ() {
            return this.STMJ;
        }

        public String getYJ_JBNTMJ() {
            return this.YJ_JBNTMJ;
        }

        public String getSTBHHXMJ() {
            return this.STBHHXMJ;
        }

        public String getUpdateTime() {
            return this.UpdateTime;
        }

        public String getPDYJ() {
            return this.PDYJ;
        }

        public String getJSYDMJ() {
            return this.JSYDMJ;
        }

        public String getWLYDMJ() {
            return this.WLYDMJ;
        }

        public String getXZJD() {
            return this.XZJD;
        }

        public String getCUN() {
            return this.CUN;
        }

        public String getXXDZ() {
            return this.XXDZ;
        }

        public String getHF_SJYT() {
            return this.HF_SJYT;
        }

        public String getHF_JTQX() {
            return this.HF_JTQX;
        }

        public String getQT_SJYT() {
            return this.QT_SJYT;
        }

        public String getSF_LZGDJF() {
            return this.SF_LZGDJF;
        }

        public String getSF_DPF() {
            return this.SF_DPF;
        }

        public String getWFQK_SJYT() {
            return this.WFQK_SJYT;
        }

        public String getWFQK_SF_WHZJ() {
            return this.WFQK_SF_WHZJ;
        }

        public String getWFQK_WFLX() {
            return this.WFQK_WFLX;
        }

        public String getZGLX() {
            return this.ZGLX;
        }

        public String getHFTDYMMJ() {
            return this.HFTDYMMJ;
        }

        public String getFGDWMJ() {
            return this.FGDWMJ;
        }

        public String getFGYSDW() {
            return this.FGYSDW;
        }

        public String getFGYSFZR() {
            return this.FGYSFZR;
        }

        public String getYJQK_YJBM() {
            return this.YJQK_YJBM;
        }

        public String getSHENG_PDLX() {
            return this.SHENG_PDLX;
        }

        public String getSHENG_PDYJ() {
            return this.SHENG_PDYJ;
        }

        public String getSHENG_PDR() {
            return this.SHENG_PDR;
        }

        public String getSHENG_PDSJ() {
            return this.SHENG_PDSJ;
        }

        public String getSHI_PDLX() {
            return this.SHI_PDLX;
        }

        public String getSHI_PDYJ() {
            return this.SHI_PDYJ;
        }

        public String getSHI_PDR() {
            return this.SHI_PDR;
        }

        public String getSHI_PDSJ() {
            return this.SHI_PDSJ;
        }

        public String getTBR() {
            return this.TBR;
        }

        public String getTBSJ() {
            return this.TBSJ;
        }

        public String getSHENG_SHJG() {
            return this.SHENG_SHJG;
        }

        public String getSHENG_SHYJ() {
            return this.SHENG_SHYJ;
        }

        public String getSHENG_SHR() {
            return this.SHENG_SHR;
        }

        public String getSHENG_SHSJ() {
            return this.SHENG_SHSJ;
        }

        public String getSHI_SHJG() {
            return this.SHI_SHJG;
        }

        public String getSHI_SHYJ() {
            return this.SHI_SHYJ;
        }

        public String getSHI_SHR() {
            return this.SHI_SHR;
        }

        public String getSHI_SHSJ() {
            return this.SHI_SHSJ;
        }

        public String getWFXW_BH() {
            return this.WFXW_BH;
        }

        public String getXMMC() {
            return this.XMMC;
        }

        public String getXMZT() {
            return this.XMZT;
        }

        public String getXMLX() {
            return this.XMLX;
        }

        public String getLXPZJG() {
            return this.LXPZJG;
        }

        public String getLXPZWH() {
            return this.LXPZWH;
        }

        public String getSF_FZYQ() {
            return this.SF_FZYQ;
        }

        public String getSF_BZXZF() {
            return this.SF_BZXZF;
        }

        public String getSF_JJXM() {
            return this.SF_JJXM;
        }

        public String getCLFS() {
            return this.CLFS;
        }

        public String getLABH() {
            return this.LABH;
        }

        public String getSHENG_HCYJ() {
            return this.SHENG_HCYJ;
        }

        public String getSHENG_HCR() {
            return this.SHENG_HCR;
        }

        public String getSHENG_HCSJ() {
            return this.SHENG_HCSJ;
        }

        public String getSPD_WFLX() {
            return this.SPD_WFLX;
        }

        public String getSPD_SF_LZGDJF() {
            return this.SPD_SF_LZGDJF;
        }

        public String getSPD_SF_WHZJ() {
            return this.SPD_SF_WHZJ;
        }

        public String getSPD_SF_DPF() {
            return this.SPD_SF_DPF;
        }

        public String getSPD_SF_JJXM() {
            return this.SPD_SF_JJXM;
        }

        public String getSPD_SF_FZYQ() {
            return this.SPD_SF_FZYQ;
        }

        public String getSPD_SF_BZXZF() {
            return this.SPD_SF_BZXZF;
        }

        public String getCCFGS_SHYJ() {
            return this.CCFGS_SHYJ;
        }

        public String getCCFGS_SHR() {
            return this.CCFGS_SHR;
        }

        public String getCCFGS_SHSJ() {
            return this.CCFGS_SHSJ;
        }

        public String getCCFGS_HCYJ() {
            return this.CCFGS_HCYJ;
        }

        public String getCCFGS_HCR() {
            return this.CCFGS_HCR;
        }

        public String getCCFGS_HCSJ() {
            return this.CCFGS_HCSJ;
        }

        public String getPW_Count() {
            return this.PW_Count;
        }

        public String getZMCL_Count() {
            return this.ZMCL_Count;
        }

        public String getPhoto_Count() {
            return this.Photo_Count;
        }
    }

    /**
     * One ResultDK element with four sections that always appear, in the order MergeDKlist,
     * DKAttributes, PWlist, FileList. Each section is written as an empty element when its data is
     * missing.
     */
    public static class ResultDK {
        List<MergeDK> MergeDKlist;
        /**
         * This field has the same name as the nested DKAttributes type. In expressions Java
         * resolves the simple name to the field first, so DKAttributes.toXml() below is an
         * instance call on this field.
         */
        DKAttributes DKAttributes;
        List<PW> PWlist;
        /**
         * File here is the nested Data.File class, not java.io.File, because the member type is
         * what is in scope inside Data.
         */
        List<File> FileList;


        /**
         * The concatenation order fixes the section order. The checked exception can come only
         * from toDKAttributesXml.
         */
        public String toXml() throws IllegalAccessException {
            String s = "<ResultDK>" + toMergeDKlistXml() + toDKAttributesXml() + toPWlistXml() + toFileListXml() + "</ResultDK>";
            return s;
        }

        private String toMergeDKlistXml() {
            // Null and empty lists both give the self-closing form. MergeDK.toXml returns an empty
            // string, so a list with entries gives <MergeDKlist></MergeDKlist>, which XML reads
            // the same as <MergeDKlist/>.
            if (MergeDKlist == null || MergeDKlist.size() == 0) return "<MergeDKlist/>";
            String tempStr = "";

            for (MergeDK mergeDK : MergeDKlist) {
                // A null entry in MergeDKlist throws NullPointerException here.
                tempStr += mergeDK.toXml();
            }
            return "<MergeDKlist>" + tempStr + "</MergeDKlist>";
        }

        private String toDKAttributesXml() throws IllegalAccessException {
            // A missing block is written as a self-closing element with no DKBH attribute and no
            // children. By contrast, a present block whose fields are all null still carries an
            // empty DKBH attribute and 79 empty child elements.
            if (DKAttributes == null) return "<DKAttributes/>";
            // The name resolves to the field, so this instance call is the one that can throw
            // IllegalAccessException.
            return DKAttributes.toXml();
        }

        private String toPWlistXml() {
            // Follows the same empty rule as MergeDKlist; each PW adds one PW element in list
            // order, and a null entry throws NullPointerException.
            if (PWlist == null || PWlist.size() == 0) return "<PWlist/>";
            String tempStr = "";
            for (PW pw : PWlist) {
                tempStr += pw.toXml();
            }
            return "<PWlist>" + tempStr + "</PWlist>";
        }

        private String toFileListXml() {
            // The empty case uses an explicit open and close pair instead of a self-closing tag.
            // XML parsers read both forms the same way.
            if (FileList == null || FileList.size() == 0) return "<FileList></FileList>";
            String tempStr = "";
            for (File file : FileList) {
                tempStr += file.toXml();
            }
            return "<FileList>" + tempStr + "</FileList>";
        }


        /**
         * Setters store references as given; the caller's later changes to these lists or to the
         * DKAttributes object appear in the next toXml.
         */
        public void setMergeDKlist(final List<MergeDK> MergeDKlist) {
            this.MergeDKlist = MergeDKlist;
        }

        public void setDKAttributes(final DKAttributes DKAttributes) {
            this.DKAttributes = DKAttributes;
        }

        public void setPWlist(final List<PW> PWlist) {
            this.PWlist = PWlist;
        }

        public void setFileList(final List<File> FileList) {
            this.FileList = FileList;
        }

        public List<MergeDK> getMergeDKlist() {
            return this.MergeDKlist;
        }

        public DKAttributes getDKAttributes() {
            return this.DKAttributes;
        }

        public List<PW> getPWlist() {
            return this.PWlist;
        }

        public List<File> getFileList() {
            return this.FileList;
        }
    }

    /**
     * 首先是属性,再是如果有子节点,再写子节点
     */
    public static class PW {
        /**
         * All seventeen fields start as empty strings, so a fresh PW still prints both attributes
         * and every child element.
         */
        String PZWH = "";
        String XMMC = "";
        String PW_Source = "";
        String PWLX = "";
        String PZSJ = "";
        String YXQZ = "";
        String PZJG = "";

        String PZMJ = "";
        String PZGDMJ = "";
        String PZNYDMJ = "";
        String PZYJJBNTMJ = "";

        String PZJSYDMJ = "";
        String PZWLYMJ = "";

        String Reason = "";
        String MD5 = "";
        String LocationURL = "";
        String PW_URL = "";


        /**
         * PZWH and XMMC become attributes; the other fifteen fields become child elements in the
         * order of these calls, not in declaration order. Example: PZWH "W1" with the rest empty
         * starts <PW  PZWH="W1"  XMMC="" ><PW_Source></PW_Source>.
         */
        public String toXml() {
            return "<PW " + toPZWHXml() + toXMMCXml() + ">" + toPW_SourceXml() + toPWLXXml()
                    + toPZSJXml() + toYXQZXml() + toPZJGXml() + toPZMJXml() + toPZGDMJXml()
                    + toPZNYDMJXml() + toPZYJJBNTMJXml() + toPZJSYDMJXml()
                    + toPZWLYMJXml() + toReasonXml() + toMD5Xml() + toLocationURLXml() + toPW_URLXml() + "</PW>";
        }


        /**
         * Attribute helpers pad their output with a space on each side, which gives the double
         * spacing seen between attributes.
         */
        public String toPZWHXml() {
            return " PZWH=\"" + escapeXml(PZWH) + "\" ";
        }

        public String toXMMCXml() {
            return " XMMC=\"" + escapeXml(XMMC) + "\" ";
        }

        /**
         * Child-element helpers escape text the same way as the attributes. A null value yields an
         * empty pair such as <PW_Source></PW_Source>.
         */
        public String toPW_SourceXml() {

            return "<PW_Source>" + escapeXml(PW_Source) + "</PW_Source>";
        }

        public String toPWLXXml() {

            return "<PWLX>" + escapeXml(PWLX) + "</PWLX>";
        }

        public String toPZSJXml() {

            return "<PZSJ>" + escapeXml(PZSJ) + "</PZSJ>";
        }

        public String toYXQZXml() {

            return "<YXQZ>" + escapeXml(YXQZ) + "</YXQZ>";
        }

        public String toPZJGXml() {

            return "<PZJG>" + escapeXml(PZJG) + "</PZJG>";
        }

        public String toPZMJXml() {

            return "<PZMJ>" + escapeXml(PZMJ) + "</PZMJ>";
        }

        public String toPZGDMJXml() {

            return "<PZGDMJ>" + escapeXml(PZGDMJ) + "</PZGDMJ>";
        }

        public String toPZNYDMJXml() {

            return "<PZNYDMJ>" + escapeXml(PZNYDMJ) + "</PZNYDMJ>";
        }

        public String toPZYJJBNTMJXml() {

            return "<PZYJJBNTMJ>" + escapeXml(PZYJJBNTMJ) + "</PZYJJBNTMJ>";
        }

        public String toPZJSYDMJXml() {

            return "<PZJSYDMJ>" + escapeXml(PZJSYDMJ) + "</PZJSYDMJ>";
        }

        public String toPZWLYMJXml() {

            return "<PZWLYMJ>" + escapeXml(PZWLYMJ) + "</PZWLYMJ>";
        }

        public String toReasonXml() {

            return "<Reason>" + escapeXml(Reason) + "</Reason>";
        }

        public String toMD5Xml() {

            return "<MD5>" + escapeXml(MD5) + "</MD5>";
        }

        /**
         * Ampersands in URL query strings are escaped too. For example, a?x=1&y=2 is written as
         * a?x=1&amp;y=2, which an XML parser reads back as the original text.
         */
        public String toLocationURLXml() {

            return "<LocationURL>" + escapeXml(LocationURL) + "</LocationURL>";
        }

        public String toPW_URLXml() {

            return "<PW_URL>" + escapeXml(PW_URL) + "</PW_URL>";
        }


        /**
         * Setters store the value as given; null prints as an empty attribute or element.
         */
        public void setPZWH(final String PZWH) {
            this.PZWH = PZWH;
        }

        public void setXMMC(final String XMMC) {
            this.XMMC = XMMC;
        }

        public void setPW_Source(final String PW_Source) {
            this.PW_Source = PW_Source;
        }

        public void setPWLX(final String PWLX) {
            this.PWLX = PWLX;
        }

        public void setPZSJ(final String PZSJ) {
            this.PZSJ = PZSJ;
        }

        public void setYXQZ(final String YXQZ) {
            this.YXQZ = YXQZ;
        }

        public void setPZJG(final String PZJG) {
            this.PZJG = PZJG;
        }

        public void setPZMJ(final String PZMJ) {
            this.PZMJ = PZMJ;
        }

        public void setPZGDMJ(final String PZGDMJ) {
            this.PZGDMJ = PZGDMJ;
        }

        public void setPZNYDMJ(final String PZNYDMJ) {
            this.PZNYDMJ = PZNYDMJ;
        }

        public void setPZYJJBNTMJ(final String PZYJJBNTMJ) {
            this.PZYJJBNTMJ = PZYJJBNTMJ;
        }

        public void setPZJSYDMJ(final String PZJSYDMJ) {
            this.PZJSYDMJ = PZJSYDMJ;
        }

        public void setPZWLYMJ(final String PZWLYMJ) {
            this.PZWLYMJ = PZWLYMJ;
        }

        public void setReason(final String Reason) {
            this.Reason = Reason;
        }

        public void setMD5(final String MD5) {
            this.MD5 = MD5;
        }

        public void setLocationURL(final String LocationURL) {
            this.LocationURL = LocationURL;
        }

        public void setPW_URL(final String PW_URL) {
            this.PW_URL = PW_URL;
        }

        /**
         * Getters return the stored value unchanged, which can be null after a setter was given
         * null.
         */
        public String getPZWH() {
            return this.PZWH;
        }

        public String getXMMC() {
            return this.XMMC;
        }

        public String getPW_Source() {
            return this.PW_Source;
        }

        public String getPWLX() {
            return this.PWLX;
        }

        public String getPZSJ() {
            return this.PZSJ;
        }

        public String getYXQZ() {
            return this.YXQZ;
        }

        public String getPZJG() {
            return this.PZJG;
        }

        public String getPZMJ() {
            return this.PZMJ;
        }

        public String getPZGDMJ() {
            return this.PZGDMJ;
        }

        public String getPZNYDMJ() {
            return this.PZNYDMJ;
        }

        public String getPZYJJBNTMJ() {
            return this.PZYJJBNTMJ;
        }

        public String getPZJSYDMJ() {
            return this.PZJSYDMJ;
        }

        public String getPZWLYMJ() {
            return this.PZWLYMJ;
        }

        public String getReason() {
            return this.Reason;
        }

        public String getMD5() {
            return this.MD5;
        }

        public String getLocationURL() {
            return this.LocationURL;
        }

        public String getPW_URL() {
            return this.PW_URL;
        }
    }

    /**
     * 附件
     */
    public static class File {
        /**
         * ID is the only attribute. The remaining eleven fields become child elements, and all
         * twelve start as empty strings.
         */
        String ID = "";
        String X = "";
        String Y = "";
        String Angle = "";

        String FileName = "";
        String FileExt = "";
        String FileType = "";
        String ShootTime = "";
        String UploadTime = "";
        String UploadUserName = "";
        String FileSource = "";
        String FileURL = "";

        /**
         * Child order follows these calls. Example: ID "3" with everything else empty gives <File
         * ID="3" ><X></X><Y></Y> and so on through <FileURL></FileURL></File>.
         */
        public String toXml() {
            return "<File " + toIDXml() + ">" + toXXml() + toYXml() + toAngleXml() + toFileNameXml() + toFileExtXml()
                    + toFileTypeXml() + toShootTimeXml() + toUploadTimeXml() + toUploadUserNameXml() + toFileSourceXml()
                    + toFileURLXml() + "</File>";
        }

        public String toIDXml() {
            return " ID=\"" + escapeXml(ID) + "\" ";
        }
        /**
         * Coordinates and angle are strings and are printed as stored, with no number formatting
         * or range check.
         */
        public String toXXml() {
            return "<X>" + escapeXml(X) + "</X>";
        }
        public String toYXml() {

            return "<Y>" + escapeXml(Y) + "</Y>";
        }
        public String toAngleXml() {

            return "<Angle>" + escapeXml(Angle) + "</Angle>";
        }
        public String toFileNameXml() {

            return "<FileName>" + escapeXml(FileName) + "</FileName>";
        }
        public String toFileExtXml() {

            return "<FileExt>" + escapeXml(FileExt) + "</FileExt>";
        }
        public String toFileTypeXml() {

            return "<FileType>" + escapeXml(FileType) + "</FileType>";
        }
        public String toShootTimeXml() {

            return "<ShootTime>" + escapeXml(ShootTime) + "</ShootTime>";
        }
        public String toUploadTimeXml() {

            return "<UploadTime>" + escapeXml(UploadTime) + "</UploadTime>";
        }
        public String toUploadUserNameXml() {

            return "<UploadUserName>" + escapeXml(UploadUserName) + "</UploadUserName>";
        }
        public String toFileSourceXml() {

            return "<FileSource>" + escapeXml(FileSource) + "</FileSource>";
        }
        public String toFileURLXml() {

            return "<FileURL>" + escapeXml(FileURL) + "</FileURL>";
        }



        /**
         * Setters store the value as given; null prints as an empty attribute or element.
         */
        public void setID(final String ID) {
            this.ID = ID;
        }

        public void setX(final String X) {
            this.X = X;
        }

        public void setY(final String Y) {
            this.Y = Y;
        }

        public void setAngle(final String Angle) {
            this.Angle = Angle;
        }

        public void setFileName(final String FileName) {
            this.FileName = FileName;
        }

        public void setFileExt(final String FileExt) {
            this.FileExt = FileExt;
        }

        public void setFileType(final String FileType) {
            this.FileType = FileType;
        }

        public void setShootTime(final String ShootTime) {
            this.ShootTime = ShootTime;
        }

        public void setUploadTime(final String UploadTime) {
            this.UploadTime = UploadTime;
        }

        public void setUploadUserName(final String UploadUserName) {
            this.UploadUserName = UploadUserName;
        }

        public void setFileSource(final String FileSource) {
            this.FileSource = FileSource;
        }

        public void setFileURL(final String FileURL) {
            this.FileURL = FileURL;
        }

        /**
         * Getters return the stored value unchanged.
         */
        public String getID() {
            return this.ID;
        }

        public String getX() {
            return this.X;
        }

        public String getY() {
            return this.Y;
        }

        public String getAngle() {
            return this.Angle;
        }

        public String getFileName() {
            return this.FileName;
        }

        public String getFileExt() {
            return this.FileExt;
        }

        public String getFileType() {
            return this.FileType;
        }

        public String getShootTime() {
            return this.ShootTime;
        }

        public String getUploadTime() {
            return this.UploadTime;
        }

        public String getUploadUserName() {
            return this.UploadUserName;
        }

        public String getFileSource() {
            return this.FileSource;
        }

        public String getFileURL() {
            return this.FileURL;
        }

    }

    /**
     * Has no fields and always serializes to an empty string, so entries in a MergeDKlist add
     * nothing between its tags.
     */
    public static class MergeDK {

        public String toXml(){
            return "";
        }
    }
    /**
     * One DK element with seven escaped attributes and the shape text as its content.
     */
    public static class DK {
        String DKBH = "";
        String DKMJ = "";


        String NYDMJ = "";
        String GDMJ = "";
        String STMJ = "";

        String YJ_JBNTMJ = "";
        String STBHHXMJ = "";


        /**
         * shape is the only DK value not passed through escapeXml. toXml inserts it as-is between
         * the DK tags, so it has to be text or markup that already fits in that position.
         */
        String shape = "";



        public String toXml(){
            // Example: DKBH "D1" with the rest empty and an empty shape gives <DK  DKBH="D1"
            // DKMJ=""  NYDMJ=""  GDMJ=""  STMJ=""  YJ_JBNTMJ=""  STBHHXMJ="" ></DK>.
            String s="<DK "+toDKBHXml()+toDKMJXml()+toNYDMJXml()+toGDMJXml()+toSTMJXml()+toYJ_JBNTMJXml()+toSTBHHXMJXml()+">"+shape+"</DK>";
            return s;
        }

        /**
         * Each attribute helper escapes its value and pads it with spaces, following the same
         * pattern as ResultTB.
         */
        public String toDKBHXml() {
            return " DKBH=\"" + escapeXml(DKBH) + "\" ";
        }

        public String toDKMJXml() {
            return " DKMJ=\"" + escapeXml(DKMJ) + "\" ";
        }

        public String toNYDMJXml() {
            return " NYDMJ=\"" + escapeXml(NYDMJ) + "\" ";
        }

        public String toGDMJXml() {
            return " GDMJ=\"" + escapeXml(GDMJ) + "\" ";
        }

        public String toSTMJXml() {
            return " STMJ=\"" + escapeXml(STMJ) + "\" ";
        }

        public String toYJ_JBNTMJXml() {
            return " YJ_JBNTMJ=\"" + escapeXml(YJ_JBNTMJ) + "\" ";
        }

        public String toSTBHHXMJXml() {
            return " STBHHXMJ=\"" + escapeXml(STBHHXMJ) + "\" ";
        }



        /**
         * Setters accept null for the attribute fields, and escapeXml then prints an empty
         * attribute.
         */
        public void setDKBH(final String DKBH) {
            this.DKBH = DKBH;
        }

        public void setDKMJ(final String DKMJ) {
            this.DKMJ = DKMJ;
        }

        public void setNYDMJ(final String NYDMJ) {
            this.NYDMJ = NYDMJ;
        }

        public void setGDMJ(final String GDMJ) {
            this.GDMJ = GDMJ;
        }

        public void setSTMJ(final String STMJ) {
            this.STMJ = STMJ;
        }

        public void setYJ_JBNTMJ(final String YJ_JBNTMJ) {
            this.YJ_JBNTMJ = YJ_JBNTMJ;
        }

        public void setSTBHHXMJ(final String STBHHXMJ) {
            this.STBHHXMJ = STBHHXMJ;
        }

        /**
         * The stored shape is emitted by toXml exactly as given, with no escaping.
         */
        public void setShape(final String shape) {
            this.shape = shape;
        }

        /**
         * Getters return the stored values unchanged.
         */
        public String getDKBH() {
            return this.DKBH;
        }

        public String getDKMJ() {
            return this.DKMJ;
        }

        public String getNYDMJ() {
            return this.NYDMJ;
        }

        public String getGDMJ() {
            return this.GDMJ;
        }

        public String getSTMJ() {
            return this.STMJ;
        }

        public String getYJ_JBNTMJ() {
            return this.YJ_JBNTMJ;
        }

        public String getSTBHHXMJ() {
            return this.STBHHXMJ;
        }

        public String getShape() {
            return this.shape;
        }
    }

}
