/*
 * JPA entity for table tb_exchange_field_formater holding one formatting rule (type, translator,
 * pattern and param) under a uuid2 key. fomat applies the rule to a string: a literal text replace
 * for string rules, a date re-layout for time rules, and single-quote doubling in every other
 * case.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_exchange_field_formater")
public class TbExchangeFieldFormater implements Serializable, GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_type")
    protected String type;
    @Column(name = "f_pattern")
    protected String pattern;
    @Column(name = "f_translator")
    protected String translator;
    @Column(name = "f_param")
    protected String param;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * value must not be null, since every path calls a method on it; type and translator match
     * case-sensitively, and an unknown pair falls through to quote doubling.
     */
    public String fomat(String value) {
        String pattern = this.pattern;
        String param = this.param;
        if ("string".equals(type)) {
            if ("replace".equals(translator)) {
                // A blank pattern or null param skips the replace and falls to quote doubling;
                // String.replace is literal, not regex, so pattern "-" with param "/" turns a-b-c
                // into a/b/c, returned without quote doubling.
                if (StringUtils.isNotBlank(pattern) && param != null) {
                    return value.replace(pattern, param);
                }
            }
        } else if ("time".equals(type)) {
            if ("format".equals(translator)) {
                // pattern and param are SimpleDateFormat layouts; a null or invalid one throws
                // from the constructor uncaught, and parse reads from the start of value and may
                // leave trailing text unread.
                SimpleDateFormat sdfFrom = new SimpleDateFormat(pattern);
                Date date = null;
                try {
                    date = sdfFrom.parse(value);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable value comes back unchanged and skips the quote doubling; a
                    // parsed one is returned in the param layout, e.g. yyyyMMdd text re-laid as
                    // yyyy-MM-dd.
                    return value;
                }

                SimpleDateFormat sdfTo = new SimpleDateFormat(param);
                return sdfTo.format(date);

            }
        }

        // escape single quotes for SQL literals
        return value.replace("'","''");
    }
}
